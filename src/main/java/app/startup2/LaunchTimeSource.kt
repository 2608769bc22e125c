/*
 * Exposes four read-only startup timestamps: cold, warm, first-screen and process start.
 */
package app.startup2

interface LaunchTimeSource {
    val coldStartTime: Long
    val warmStartTime: Long
    val firstScreenTime: Long
    val processStartTime: Long
}
