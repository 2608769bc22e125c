// Stand-in for the RTC call engine's call manager (voice calls with customers): no media runs here;
// a started call is kept as the current call until it is ended.
package call;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.rtc2.RtcConfig;

public final class RtcCallManager {

    /** One call: the room it joined and the app id it joined with. */
    public static final class Call {
        @Nullable
        public final String roomId;
        @Nullable
        public final String appId;

        Call(@Nullable String roomId, @Nullable String appId) {
            this.roomId = roomId;
            this.appId = appId;
        }
    }

    @Nullable
    private static volatile Call current;

    private RtcCallManager() {
    }

    /** The call going on now; null when there is none. */
    @Nullable
    public static Call currentCall() {
        return current;
    }

    /** Starts the call described by voipInfo; it becomes the current call. */
    public static void startCall(Activity activity, RtcConfig config,
            com.kuaishou.merchant.core.api.bridge.beans.VoipInfo voipInfo) {
        current = new Call(voipInfo == null ? null : voipInfo.getRoomId(), config == null ? null : config.appId);
    }

    /** Ends the current call. */
    public static void endCall() {
        current = null;
    }
}
