/*
 * Keeps, per user and sub-business, the device time of the last check in a private
 * SharedPreferences file; with no Context available, reads return 0 and writes are skipped.
 */
package com.kwai.imsdk.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.middleware.azeroth.Azeroth;

/** When the conversation list of a user and sub-business was last checked against the server. */
public final class ConversationValidateUtils {
    private static final String PREFS = "imsdk_conversation_validate";

    private ConversationValidateUtils() {
    }

    private static SharedPreferences prefs() {
        Context context = Azeroth.get().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String uid, String subBiz) {
        // A uid of "42" with a null sub-business gives "42_", the same key as an empty
        // sub-business.
        return uid + "_" + (subBiz == null ? "" : subBiz);
    }

    /** 0 when never checked. */
    public static long getConversationValidateTimestamp(String uid, String subBiz) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0L : prefs.getLong(key(uid, subBiz), 0L);
    }

    public static void updateConversationValidateTimestamp(String uid, String subBiz) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk in the background, but the next read already sees the new
            // value.
            prefs.edit().putLong(key(uid, subBiz), System.currentTimeMillis()).apply();
        }
    }
}
