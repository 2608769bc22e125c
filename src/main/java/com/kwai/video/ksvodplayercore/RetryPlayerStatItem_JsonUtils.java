package com.kwai.video.ksvodplayercore;

import org.json.JSONObject;

/**
 * Converts RetryPlayerStat.RetryPlayerStatItem to and from JSON. The item has no fields the app
 * names, so its JSON is an empty object; null goes to null.
 */
public final class RetryPlayerStatItem_JsonUtils {
    private RetryPlayerStatItem_JsonUtils() {
    }

    public static RetryPlayerStat.RetryPlayerStatItem fromJson(JSONObject json) {
        return json == null ? null : new RetryPlayerStat.RetryPlayerStatItem();
    }

    public static String toJson(RetryPlayerStat.RetryPlayerStatItem item) {
        JSONObject json = toJsonObject(item);
        return json == null ? null : json.toString();
    }

    public static JSONObject toJsonObject(RetryPlayerStat.RetryPlayerStatItem item) {
        return item == null ? null : new JSONObject();
    }
}
