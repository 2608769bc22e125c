/*
 * Groups five token update strings, each defaulting to empty rather than null.
 */
package app.rtc2

data class UpdateTokenInfo(val sellerId: String = "", val channel: String = "", val roomId: String = "", val token: String = "", val extra: String = "")
