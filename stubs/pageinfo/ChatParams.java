// Stand-in for the page-info helpers of the page framework: the page id of an activity (see page.ChatParams).
package pageinfo;

import android.app.Activity;

public final class ChatParams {

    private ChatParams() {
    }

    public static String pageId(Activity activity) {
        return page.ChatParams.pageId(activity);
    }
}
