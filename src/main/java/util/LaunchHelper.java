package util;

import android.app.Activity;
import android.os.SystemClock;

/** Marks the end of the cold start: the moment the main page is on screen. */
public final class LaunchHelper {

    private static volatile long mainPageReadyAt;

    private LaunchHelper() {
    }

    /** Records when the main page became ready; only the first call counts. */
    public static void onMainPageReady(Activity activity) {
        if (mainPageReadyAt == 0 && activity != null) {
            mainPageReadyAt = SystemClock.elapsedRealtime();
        }
    }
}
