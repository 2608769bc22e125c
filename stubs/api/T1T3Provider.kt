// Stand-in for the white-screen detector SDK's launch-phase hook: the app's T1/T3 timing, read only by the SDK's time limiter.
package api

interface T1T3Provider
