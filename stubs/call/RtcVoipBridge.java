// Stand-in for the RTC engine's VOIP bridge module (what the incoming-call and in-call pages
// call): no media runs here; it moves the current call of RtcCallManager through its states,
// keeps the speaker and microphone switches and opens or closes the in-call page.
package call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.bridge4.ResultCallback;

import bridge2.VoipBridge;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.rtc.scaffold.enums.VoipCallState;
import com.kuaishou.merchant.core.rtc.ui.VoipCallActivity;
import com.kuaishou.merchant.core.rtc.ui.VoipFloatingPopupManager;
import com.kuaishou.render.engine.communication.SPB;

/**
 * Each call that needs a call answers onError with ERROR_NO_CALL when RtcCallManager has no
 * current call; minimizeVoipWindow makes no such check. Closing and rejecting both go through
 * finish, which clears the current call, releases the floating pop-up and dispatches the finish
 * event before reporting success. Accepting and maximizing open VoipCallActivity, from the
 * application context with a new task when no activity is given.
 */
public class RtcVoipBridge implements VoipBridge {

    public static final String MODULE_NAME = "voip";
    public static final int ERROR_NO_CALL = -1;

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    public void closeVoip(ResultCallback<Object> callback) {
        finish(VoipCallState.ENDED, callback);
    }

    @Override
    public void setVoipSpeaker(boolean enable, ResultCallback<Object> callback) {
        RtcCallManager.Call call = RtcCallManager.currentCall();
        if (call == null) {
            noCall(callback);
            return;
        }
        call.speakerOn = enable;
        callback.onSuccess(null);
    }

    @Override
    public void onVoipChatPageReady(ResultCallback<Object> callback) {
        if (RtcCallManager.currentCall() == null) {
            noCall(callback);
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void receiveVoipCall(Activity activity, ResultCallback<Object> callback) {
        if (RtcCallManager.currentCall() == null) {
            noCall(callback);
            return;
        }
        RtcCallManager.updateState(VoipCallState.ACCEPTED);
        openCallPage(activity);
        callback.onSuccess(null);
    }

    @Override
    public void minimizeVoipWindow(Activity activity, ResultCallback<Object> callback) {
        // Leaving the in-call page brings the floating pop-up back (the page shows it in onStop).
        if (activity instanceof VoipCallActivity) {
            activity.finish();
        }
        callback.onSuccess(null);
    }

    @Override
    public void setVoipMicrophone(boolean enable, ResultCallback<Object> callback) {
        RtcCallManager.Call call = RtcCallManager.currentCall();
        if (call == null) {
            noCall(callback);
            return;
        }
        call.microphoneOn = enable;
        callback.onSuccess(null);
    }

    @Override
    public void maximizeWindow(ResultCallback<Object> callback) {
        if (RtcCallManager.currentCall() == null) {
            noCall(callback);
            return;
        }
        openCallPage(null);
        callback.onSuccess(null);
    }

    @Override
    public void rejectVoipCall(ResultCallback<Object> callback, String code) {
        finish(VoipCallState.REJECTED, callback);
    }

    private void finish(VoipCallState state, ResultCallback<Object> callback) {
        if (RtcCallManager.currentCall() == null) {
            noCall(callback);
            return;
        }
        RtcCallManager.updateState(state);
        VoipFloatingPopupManager.INSTANCE.release();
        SPB.Event.dispatchGlobalEvent(VoipCallActivity.FINISH_CALL_EVENT, null);
        callback.onSuccess(null);
    }

    private static void openCallPage(Activity activity) {
        Context context = activity != null ? activity : App.Companion.requireInstance().getApplication();
        Intent intent = new Intent(context, VoipCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void noCall(ResultCallback<Object> callback) {
        callback.onError(ERROR_NO_CALL, "no call", null);
    }
}
