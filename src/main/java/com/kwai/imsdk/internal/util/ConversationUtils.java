package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;

import org.json.JSONArray;

import java.util.List;

/** Conversation helpers of the IM SDK. */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    /** The reminders as a JSON array string, one JSON object per reminder; null gives "[]". */
    public static String array2Json(List<KwaiRemindBody> reminders) {
        JSONArray array = new JSONArray();
        if (reminders != null) {
            for (KwaiRemindBody body : reminders) {
                if (body != null) {
                    array.put(body.toJSONObject());
                }
            }
        }
        return array.toString();
    }
}
