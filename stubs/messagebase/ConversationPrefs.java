// Stand-in for the message module's preferences store: the conversation page's saved values in SharedPreferences.
package messagebase;

import android.content.Context;
import android.content.SharedPreferences;

import app.resource2.ResourceUtils;

/** Values the conversation pages keep between starts. */
public final class ConversationPrefs {
    private static final String FILE = "conversation_prefs";

    private ConversationPrefs() {
    }

    private static SharedPreferences prefs() {
        return ResourceUtils.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The time (ms) before which the permission guide is not shown again; 0 when none is set. */
    public static long getPermissionGuideValidTime() {
        return prefs().getLong("permission_guide_valid_time", 0L);
    }

    public static void setPermissionGuideValidTime(long time) {
        prefs().edit().putLong("permission_guide_valid_time", time).apply();
    }
}
