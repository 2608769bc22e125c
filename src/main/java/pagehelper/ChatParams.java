package pagehelper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Ids that scope page events: an activity's page id and a fragment's id, both stable for the
 * life of the object.
 */
public final class ChatParams {

    private ChatParams() {
    }

    public static String getPageId(Activity activity) {
        return activity == null ? "" : activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    public static String getFragmentId(Fragment fragment) {
        return fragment == null ? "" : fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
    }
}
