// Stand-in for the voice call SDK's call manager: the same calls that call.RtcCallManager keeps
// (one engine, two names); no call engine runs here.
package callflow;

import androidx.annotation.Nullable;

import call.RtcCallManager;

public final class CallFlowManager {
    private CallFlowManager() {
    }

    /** The call in progress, or null when there is none. */
    @Nullable
    public static Object getCurrentCall() {
        return RtcCallManager.currentCall();
    }
}
