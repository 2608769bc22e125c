// Stand-in for the RTC call engine's call manager (voice calls with customers): no media runs here;
// a started call is kept as the current call, with its state, until it is ended.
package call;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.rtc2.RtcConfig;

import bridge2.VoipBridge;

import com.kuaishou.merchant.core.api.bridge.beans.VoipInfo;
import com.kuaishou.merchant.core.rtc.scaffold.enums.VoipCallState;
import com.kwai.bridge.BridgeCenter;

public final class RtcCallManager {

    /** One call: the room it joined, the app id it joined with, the push's call info and its state. */
    public static final class Call {
        @Nullable
        public final String roomId;
        @Nullable
        public final String appId;
        @Nullable
        public final VoipInfo voipInfo;
        public volatile VoipCallState state = VoipCallState.RINGING;
        public volatile boolean speakerOn;
        public volatile boolean microphoneOn = true;

        Call(@Nullable String roomId, @Nullable String appId, @Nullable VoipInfo voipInfo) {
            this.roomId = roomId;
            this.appId = appId;
            this.voipInfo = voipInfo;
        }

        @Nullable
        public VoipInfo getVoipInfo() {
            return voipInfo;
        }

        public VoipCallState getState() {
            return state;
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

    /**
     * Starts the call described by voipInfo; it becomes the current call, ringing. The engine's
     * bridge module (what the call pages call) is registered with the first call.
     */
    public static void startCall(Activity activity, RtcConfig config, VoipInfo voipInfo) {
        current = new Call(voipInfo == null ? null : voipInfo.getRoomId(), config == null ? null : config.appId,
                voipInfo);
        if (BridgeCenter.getBridgeModule(VoipBridge.class) == null) {
            BridgeCenter.registerBridgeModule(VoipBridge.class, new RtcVoipBridge());
        }
    }

    /** Moves the current call to the given state; ended and rejected calls stop being current. */
    public static void updateState(VoipCallState state) {
        Call call = current;
        if (call == null) {
            return;
        }
        call.state = state;
        if (state == VoipCallState.ENDED || state == VoipCallState.REJECTED) {
            current = null;
        }
    }
}
