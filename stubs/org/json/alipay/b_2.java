// Stand-in for the payment SDK's bundled JSON object type: a JSON object whose nested values are b_2/a_2 again.
package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public b_2() {
    }

    /** Parses JSON object text; nested objects and arrays become b_2 and a_2. */
    public b_2(String source) {
        this(parse(source));
    }

    public b_2(Map<String, Object> values) {
        if (values != null) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getValue() != null) {
                    map.put(e.getKey(), wrap(e.getValue()));
                }
            }
        }
    }

    b_2(JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, wrap(object.opt(key)));
        }
    }

    private static JSONObject parse(String source) {
        try {
            Object value = new JSONTokener(source).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new IllegalArgumentException("A JSON object text must begin with '{'");
            }
            return (JSONObject) value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new b_2((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new a_2((JSONArray) value);
        }
        if (value instanceof Map) {
            return new b_2((Map<String, Object>) value);
        }
        if (value instanceof java.util.Collection) {
            return new a_2(new java.util.ArrayList<Object>((java.util.Collection<Object>) value));
        }
        return value;
    }

    /** The value under the key, or null. */
    public Object a(String key) {
        return map.get(key);
    }

    /** The keys, in the order they were read. */
    public Iterator<String> a() {
        return map.keySet().iterator();
    }

    /** Whether the object has the key. */
    public boolean b(String key) {
        return map.containsKey(key);
    }

    /** The text as a quoted JSON string. */
    public static String c(String text) {
        return JSONObject.quote(text);
    }

    static String valueToString(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof b_2 || value instanceof a_2 || value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Number) {
            try {
                return JSONObject.numberToString((Number) value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
        return c(value.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(c(e.getKey())).append(':').append(valueToString(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
