// Stand-in for the white-screen detector SDK's scene hook: the app's say on which scenes are checked (the SDK's own rules when not overridden).
package solnetec.api

interface SceneChecker
