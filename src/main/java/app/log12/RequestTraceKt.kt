/*
 * Builds a trace path from a request's encoded path, a trace key and its X-REQUESTID header,
 * returning an empty string when the offline flag is off.
 */
package app.log12

import app.network.FeatureFlags

import okhttp3.Request

fun Request.buildTracePath(traceKey: String): String {
    if (!FeatureFlags.getInstance().isOfflineEnabled) return ""
    return runCatching {
        // A missing header or any thrown error gives an empty string; e.g. path /a, key k and id 5
        // give /a?trace=k&sequenceId=5.
        val requestId = this.getRequestId() ?: return@runCatching ""
        return@runCatching url().encodedPath() + "?trace=" + traceKey + "&sequenceId=" + requestId
    }.getOrDefault("")
}

fun Request.getRequestId(): String? {
    return header("X-REQUESTID")
}
