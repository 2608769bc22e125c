// Stand-in for the React-Native bridge argument factory: builds bridge maps and arrays from Java values.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Converts Java lists, maps and Bundles into bridge maps and arrays and back, recursing into
 * nested maps, lists and Bundles.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap res = new WritableNativeMap();
        res.merge(JavaOnlyMap.from(map));
        return res;
    }

    public static WritableArray makeNativeArray(List<?> list) {
        WritableNativeArray res = new WritableNativeArray();
        if (list != null) {
            for (Object o : list) {
                pushValue(res, o);
            }
        }
        return res;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof List) {
                map.putArray(key, makeNativeArray((List<?>) value));
            } else {
                // Any other value, arrays included, is stored as its toString() text; React
                // Native's Arguments throws IllegalArgumentException for a type it cannot convert.
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    public static Bundle toBundle(ReadableMap map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (java.util.Iterator<String> it = map.keyIterator(); it.hasNext(); ) {
            String key = it.next();
            switch (map.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, map.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, map.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, map.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(map.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, map.getArray(key).toArrayList());
                    break;
            }
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    private static void pushValue(WritableArray array, Object o) {
        if (o == null) {
            array.pushNull();
        } else if (o instanceof Boolean) {
            array.pushBoolean((Boolean) o);
        } else if (o instanceof Integer) {
            array.pushInt((Integer) o);
        } else if (o instanceof Number) {
            array.pushDouble(((Number) o).doubleValue());
        } else if (o instanceof Map) {
            array.pushMap(makeNativeMap((Map<String, Object>) o));
        } else if (o instanceof List) {
            array.pushArray(makeNativeArray((List<?>) o));
        } else if (o instanceof ReadableMap) {
            array.pushMap((ReadableMap) o);
        } else if (o instanceof ReadableArray) {
            array.pushArray((ReadableArray) o);
        } else {
            // Unknown element types become their toString() text here, where React Native throws
            // IllegalArgumentException.
            array.pushString(o.toString());
        }
    }
}
