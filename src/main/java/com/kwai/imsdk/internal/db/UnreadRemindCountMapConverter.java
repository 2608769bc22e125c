package com.kwai.imsdk.internal.db;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores a conversation's unread remind counts (remind type -> count) as a JSON object string in
 * the database, and reads them back.
 */
public final class UnreadRemindCountMapConverter {
    private UnreadRemindCountMapConverter() {
    }

    /** The map as JSON; null or empty maps give "{}". */
    public static String toJson(Map<Integer, Integer> counts) {
        JSONObject json = new JSONObject();
        if (counts != null) {
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                try {
                    json.put(String.valueOf(entry.getKey()), entry.getValue().intValue());
                } catch (JSONException ignored) {
                    // Keys are decimal strings and values ints: put does not fail for them.
                }
            }
        }
        return json.toString();
    }

    /** The map stored as JSON; bad or empty input gives an empty map. */
    public static Map<Integer, Integer> fromJson(String text) {
        Map<Integer, Integer> counts = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return counts;
        }
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    counts.put(Integer.parseInt(key), json.getInt(key));
                } catch (NumberFormatException | JSONException ignored) {
                    // A key that is not a number, or a value that is not an int, is skipped.
                }
            }
        } catch (JSONException ignored) {
            // Not a JSON object: no counts.
        }
        return counts;
    }
}
