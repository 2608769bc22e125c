// Stand-in for the log-upload SDK's (Obiwan) retrieve-task starter: the request is written to the log; no task runs and nothing is uploaded.
package com.kwai.logger.upload.internal;

import android.util.Log;

public final class j {
    private j() {
    }

    /** Starts a retrieve task for the push message, from the given source and of the given type. */
    public static void j(String message, String source, String taskType) {
        Log.i("ObiwanUpload", "retrieve requested (" + source + ", " + taskType + "): " + message);
    }
}
