/*
 * Hands out the ShareService that runs the current share session.
 */
package share3

interface ShareSessionProvider {
    fun getShareSession() : ShareService
}
