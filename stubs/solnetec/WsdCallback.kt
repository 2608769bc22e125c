// Stand-in for the white-screen detector SDK's page render callback: told each time a watched page fails to render.
package solnetec

interface WsdCallback {
    fun onFailed()
}
