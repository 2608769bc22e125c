// Stand-in for the RTC engine's call manager as the call page reads it: the same calls that
// call.RtcCallManager keeps (one engine, two names).
package manager;

import androidx.annotation.Nullable;

import call.RtcCallManager;

public final class CallManager {
    private CallManager() {
    }

    /** The call going on now; null when there is none. */
    @Nullable
    public static RtcCallManager.Call current() {
        return RtcCallManager.currentCall();
    }
}
