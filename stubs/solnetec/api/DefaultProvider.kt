// Stand-in for the white-screen detector SDK's defaults hook: values the app supplies in place of the SDK's built-in defaults.
package solnetec.api

interface DefaultProvider
