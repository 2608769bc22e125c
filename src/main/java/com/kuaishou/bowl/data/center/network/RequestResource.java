package com.kuaishou.bowl.data.center.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One resource of a material request: the resource code, the ids of its materials and, for each
 * material the page knows, the page id it belongs to. Also parses page parameters.
 */
public class RequestResource implements Serializable {

    @SerializedName("resourceCode")
    public String resourceCode;

    @SerializedName("materialIds")
    public List<Object> materialIds = new ArrayList<>();

    @SerializedName("pageIds")
    public Map<String, String> pageIds = new LinkedHashMap<>();

    public RequestResource(String resourceCode, List materialIds, Map<Long, String> pageIdMap) {
        this.resourceCode = resourceCode;
        if (materialIds != null) {
            for (Object id : materialIds) {
                this.materialIds.add(id);
                if (pageIdMap != null && id instanceof Long && pageIdMap.containsKey(id)) {
                    pageIds.put(String.valueOf(id), pageIdMap.get(id));
                }
            }
        }
    }

    /**
     * The parameters of "a=1&b=2" (url-decoded) or of a JSON object "{...}" as a map; an empty map
     * for an empty string.
     */
    public static Map<String, String> splitQuery2Map(String query) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        String trimmed = query.trim();
        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
            JsonObject object = JsonParser.parseString(trimmed).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return map;
        }
        for (String pair : trimmed.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /** The parameters of the query (or JSON object) as a JSON object string. */
    public static String splitQuery2String(String query) throws UnsupportedEncodingException {
        return new Gson().toJson(splitQuery2Map(query));
    }
}
