/*
 * Snapshot of a play session's key, id, player tag and last state. contextDes and moduleData are
 * set after construction and stay null when no context is given.
 */
package lorrirel

import com.kwai.library.kwaiplayerkit.framework.session.SessionState
import app.base.NamedObject

data class GothamPlayDebugInfo(
    val sessionKey: NamedObject,
    val sessionId: String,
    val playerId: String?,
    val lastState: SessionState
) {
    var contextDes: String? = null
    var moduleData: Map<String, GothamModuleData>? = null
}
