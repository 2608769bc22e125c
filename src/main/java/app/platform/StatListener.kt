/*
 * Receives statistic events as a key plus a preformatted parameter string.
 */
package app.platform

interface StatListener {
    fun report(key: String, params: String)
}
