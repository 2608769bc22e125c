package com.kwai.video.ksvodplayercore;

import org.json.JSONObject;

/**
 * Converts KSVodAdaptiveContext to and from JSON. The context has no fields the app names, so its
 * JSON is an empty object; null goes to null.
 */
public final class KSVodAdaptiveContext_JsonUtils {
    private KSVodAdaptiveContext_JsonUtils() {
    }

    public static KSVodAdaptiveContext fromJson(JSONObject json) {
        return json == null ? null : new KSVodAdaptiveContext();
    }

    public static String toJson(KSVodAdaptiveContext item) {
        JSONObject json = toJsonObject(item);
        return json == null ? null : json.toString();
    }

    public static JSONObject toJsonObject(KSVodAdaptiveContext item) {
        return item == null ? null : new JSONObject();
    }
}
