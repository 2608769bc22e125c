/*
 * Callback that receives each GothamPlayDebugInfo built by GothamPlayTroubleShooter.
 */
package lorrirel

interface GothamPlayEventListener {
    fun onGothamPlayEvent(info: GothamPlayDebugInfo)
}
