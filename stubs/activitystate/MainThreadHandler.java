// Activity state helper of the UI library: tells whether an activity can still show UI.
package activitystate;

import android.app.Activity;

public final class MainThreadHandler {

    private MainThreadHandler() {
    }

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
