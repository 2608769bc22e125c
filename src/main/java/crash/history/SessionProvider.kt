package crash.history

/** Extra settings handed to the crash monitor: the id of the current app session. */
interface SessionProvider {
    fun getSessionId(): String?
}
