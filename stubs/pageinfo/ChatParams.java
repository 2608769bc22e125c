// Stand-in for the page-info helpers of the page framework: the page id of an activity (see page.ChatParams).
package pageinfo;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class ChatParams {

    private ChatParams() {
    }

    public static String pageId(Activity activity) {
        return page.ChatParams.pageId(activity);
    }

    /** The hash code a page (fragment) is told apart by; "" without a fragment. */
    public static String getPageHashCode(Fragment fragment) {
        return fragment == null ? "" : String.valueOf(System.identityHashCode(fragment));
    }
}
