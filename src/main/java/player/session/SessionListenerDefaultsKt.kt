/*
 * SessionListener extensions: onSessionKeyChanged does nothing, and callSessionDetach calls
 * onSessionDetach without using extra.
 */
package player.session

import app.base.NamedObject
import com.kwai.library.kwaiplayerkit.framework.session.SessionListener

fun SessionListener.onSessionKeyChanged(sessionKey: NamedObject, surfaceChanged: Boolean) {
}

fun SessionListener.callSessionDetach(extra: SessionExtra) {
    onSessionDetach()
}
