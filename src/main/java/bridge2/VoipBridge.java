/*
 * Bridge module contract for VOIP controls. All eight calls set forceMainThread = true and reply
 * through a ResultCallback<Object>. Only receiveVoipCall and minimizeVoipWindow take an Activity,
 * and the two enable calls bind a boolean enable field.
 */
package bridge2;

import android.app.Activity;

import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

public interface VoipBridge extends BridgeModule {
    @Bridge(forceMainThread = true, value = "closeVOIP")
    void closeVoip(ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "enableVOIPSpeaker")
    void setVoipSpeaker(@Param("enable") boolean enable, ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "VOIPChatPageReady")
    void onVoipChatPageReady(ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "receiveVOIPCall")
    void receiveVoipCall(Activity activity, ResultCallback<Object> callback);

    /**
     * Exported as minimizeWindow, while maximizeWindow below keeps the same name in Java.
     */
    @Bridge(forceMainThread = true, value = "minimizeWindow")
    void minimizeVoipWindow(Activity activity, ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "enableVOIPMicrophone")
    void setVoipMicrophone(@Param("enable") boolean enable, ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "maximizeWindow")
    void maximizeWindow(ResultCallback<Object> callback);

    /**
     * Takes the callback first and the code field second, the reverse of the order used by the two
     * enable calls.
     */
    @Bridge(forceMainThread = true, value = "rejectVOIPCall")
    void rejectVoipCall(ResultCallback<Object> callback, @Param("code") String code);
}
