package logging

/**
 * Receives the diagnostics of the white-screen report serializer.
 */
interface WsdLogger {
    fun log(message: String)
}
