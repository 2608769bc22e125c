// Outside code (the IM SDK's debug printing): logs the first entries of a conversation list.
package com.kwai.imsdk.internal.utils;

import android.util.Log;

import com.kwai.imsdk.KwaiConversation;

import java.util.List;

public final class PrintUtil {
    private static final String TAG = "PrintUtil";

    private PrintUtil() {
    }

    /** Logs at most {@code max} conversations of the list, one line each. */
    public static void printConversationList(String subBiz, List<KwaiConversation> conversations, int max) {
        if (conversations == null) {
            Log.d(TAG, subBiz + " conversations: null");
            return;
        }
        int n = Math.min(max, conversations.size());
        Log.d(TAG, subBiz + " conversations: " + conversations.size());
        for (int i = 0; i < n; i++) {
            KwaiConversation c = conversations.get(i);
            Log.d(TAG, i + ": " + (c == null ? null : c.getTargetType() + "/" + c.getTarget()));
        }
    }
}
