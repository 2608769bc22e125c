package face.verify.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes a map of settings as a JSON object.
 */
public final class MapJsonUtil {
    private MapJsonUtil() {
    }

    public static String toJson(Map<String, String> map) {
        if (map == null) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }
}
