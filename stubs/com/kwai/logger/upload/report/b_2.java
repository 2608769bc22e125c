// Stand-in for the log-upload SDK's (Obiwan) stage reporter: stage events are written to the log; nothing is sent.
package com.kwai.logger.upload.report;

import android.util.Log;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 h() {
        return INSTANCE;
    }

    /** Reports a stage event: its stage number and message. */
    public void C(int stage, String message) {
        Log.i("ObiwanUpload", "stage " + stage + ": " + message);
    }
}
