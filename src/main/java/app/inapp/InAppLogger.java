/*
 * Static log(message) hands the message to PatchProxy.applyVoidOneRefs and ignores its result.
 */
package app.inapp;

import com.kwai.robust.PatchProxy;

public final class InAppLogger {
    public static final String TAG = "InAppLogger";

    public static final void log(final String message) {
        PatchProxy.applyVoidOneRefs(message, null, InAppLogger.class, "1");
    }
}
