/*
 * Holds a status code and message, with code defaulting to -1 when not supplied.
 */
package app.rtc2

data class Result(val code: Int = -1, val message: String? = null)
