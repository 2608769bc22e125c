/*
 * Accepts log messages, each tagged with an integer level.
 */
package app.bridge3

interface Logger2 {

    fun log(level: Int, message: String)
}
