/*
 * Declares the same four read-only startup timestamps that LaunchTimeSource has.
 */
package app.startup2

interface LaunchTimes {
    val coldStartTime: Long
    val warmStartTime: Long
    val firstScreenTime: Long
    val processStartTime: Long
}
