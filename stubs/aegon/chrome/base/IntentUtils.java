// Stand-in for the network library's Chromium intent helpers: extras read without throwing.
package aegon.chrome.base;

import android.content.Intent;

public final class IntentUtils {

    private IntentUtils() {
    }

    /** The string extra, or null when the intent is null, lacks it, or its extras cannot be read. */
    public static String safeGetStringExtra(Intent intent, String name) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
