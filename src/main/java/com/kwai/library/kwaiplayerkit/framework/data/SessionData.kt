/*
 * Observable session data, with a key for the current frame bitmap.
 */
package com.kwai.library.kwaiplayerkit.framework.data

class SessionData : ObserverData() {

    companion object {
        const val CURRENT_FRAME_BITMAP = "CURRENT_FRAME_BITMAP"
    }
}
