// Stand-in for the voice call SDK's call manager: no call engine here, so there is never a call in progress.
package callflow;

import androidx.annotation.Nullable;

public final class CallFlowManager {
    private CallFlowManager() {
    }

    /** The call in progress, or null when there is none; always null here. */
    @Nullable
    public static Object getCurrentCall() {
        return null;
    }
}
