// Stand-in for the React-Native Java-side bridge map: a plain insertion-ordered map of bridge values.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps bridge values in a LinkedHashMap, so keys iterate in insertion order, which React Native's
 * HashMap-backed JavaOnlyMap does not promise.
 */
public class JavaOnlyMap implements WritableMap {

    private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

    public JavaOnlyMap() {
    }

    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        // A trailing key without a value is dropped and keys go through String.valueOf, where
        // React Native casts each key to String and needs an even count.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.mBackingMap.put(String.valueOf(keysAndValues[i]), Values.wrap(keysAndValues[i + 1]));
        }
        return map;
    }

    public static JavaOnlyMap from(Map<String, ?> source) {
        JavaOnlyMap map = new JavaOnlyMap();
        if (source != null) {
            for (Map.Entry<String, ?> e : source.entrySet()) {
                map.mBackingMap.put(e.getKey(), Values.wrap(e.getValue()));
            }
        }
        return map;
    }

    public static JavaOnlyMap deepClone(ReadableMap map) {
        JavaOnlyMap res = new JavaOnlyMap();
        if (map != null) {
            res.merge(map);
        }
        return res;
    }

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mBackingMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mBackingMap.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mBackingMap.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        // Non-string values come back as toString() text; React Native casts and throws
        // ClassCastException.
        Object v = mBackingMap.get(name);
        return v == null ? null : v.toString();
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) mBackingMap.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) mBackingMap.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return Values.typeOf(mBackingMap.get(name));
    }

    @Override
    public Iterator<String> keyIterator() {
        return new ArrayList<>(mBackingMap.keySet()).iterator();
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> res = new HashMap<>();
        for (Map.Entry<String, Object> e : mBackingMap.entrySet()) {
            res.put(e.getKey(), Values.unwrap(e.getValue()));
        }
        return res;
    }

    @Override
    public void putNull(String key) {
        mBackingMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        if (source == null) {
            return;
        }
        for (Iterator<String> it = source.keyIterator(); it.hasNext(); ) {
            String key = it.next();
            mBackingMap.put(key, Values.wrap(Values.read(source, key)));
        }
    }

    @Override
    public WritableMap copy() {
        return deepClone(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaOnlyMap && mBackingMap.equals(((JavaOnlyMap) o).mBackingMap);
    }

    @Override
    public int hashCode() {
        return mBackingMap.hashCode();
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
