package page;

import android.app.Activity;

import androidx.annotation.Nullable;

/** A screen that hosts a React Native page: it gives the page its activity and can close it. */
public interface PageHost {

    /** The hosting activity; the host itself when it is one. */
    @Nullable
    default Activity getActivity() {
        return this instanceof Activity ? (Activity) this : null;
    }

    /**
     * Closes the hosted page. With {@code animated} false it goes without the exit transition.
     */
    default void finishWith(boolean animated) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
        if (!animated) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
