/*
 * Vibrates once for 500 ms using the system Vibrator fetched when the object is built. It tags the
 * vibration with alarm attributes on Lollipop and above, and logs any exception instead of
 * throwing it.
 */
package app.merchant.notify;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;

import com.kwai.robust.PatchProxy;

import app.logging.ErrorLogger;

/**
 * 播放 APP 内震动
 */
public class VibrationPlayer {

    public static final long VIBRATE_DURATION_MS = 500;

    public static final String TAG = "VibratorAction";

    public Vibrator vibrator;

    public VibrationPlayer(Context cxt) {
        vibrator = (Vibrator) cxt.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        if (PatchProxy.applyVoid(null, this, VibrationPlayer.class, "1")) {
            return;
        }
        try {
            // Pattern {0, 500} means no delay, then 500 ms on; repeat index -1 plays it once.
            long[] pattern = {0, VIBRATE_DURATION_MS};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Alarm usage with sonification content lets the system treat the vibration as an
                // alert rather than media.
                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                vibrator.vibrate(pattern, -1, attrs);
            } else {
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            ErrorLogger.logError(TAG, "in app vibrate error", e);
        }
    }
}
