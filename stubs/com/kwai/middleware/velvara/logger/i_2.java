// Stand-in for the analytics SDK's page-event logger: records page events into the local log; nothing is uploaded.
package com.kwai.middleware.velvara.logger;

import android.app.Activity;
import android.util.Log;

public class i_2 {

    private static final String TAG = "PageEventLogger";

    /** Logs a page event of the activity; immediate asks for an immediate upload, which this stand-in cannot do. */
    public void a(Activity activity, String event, boolean immediate) {
        String page = activity != null ? activity.getClass().getSimpleName() : "none";
        Log.i(TAG, page + " " + event);
    }
}
