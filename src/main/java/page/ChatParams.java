package page;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Ids that scope page events of the page bus: the page id of an activity and the id of a
 * fragment inside it.
 */
public final class ChatParams {

    private ChatParams() {
    }

    public static String pageId(Activity activity) {
        return pagehelper.ChatParams.getPageId(activity);
    }

    public static String SPBFragmentId(Fragment fragment) {
        return pagehelper.ChatParams.getFragmentId(fragment);
    }
}
