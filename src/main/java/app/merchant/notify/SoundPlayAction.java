/*
 * Plays a notification sound by resource name through SoundPlayerManager, logging any exception
 * instead of throwing it, after PatchProxy has had the chance to take over the call.
 */
package app.merchant.notify;

import com.kuaishou.merchant.core.push.notification.SoundPlayerManager;
import com.kwai.robust.PatchProxy;

import app.logging.ErrorLogger;

public class SoundPlayAction {

    public static final String TAG = "SoundAction";

    /**
     * 播放通知声音
     */
    public void playSound(String resName) {
        if (PatchProxy.applyVoidOneRefs(resName, this, SoundPlayAction.class, "1")) {
            return;
        }
        try {
            SoundPlayerManager.getInstance().playSound(resName);
        } catch (Exception e) {
            ErrorLogger.logError("SoundAction","playSound error", e);
        }
    }
}
