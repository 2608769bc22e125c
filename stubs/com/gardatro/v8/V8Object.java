// Stand-in for the embedded V8 engine's object: with no engine, its properties live in a Java map.
package com.gardatro.v8;

import java.util.LinkedHashMap;
import java.util.Map;

public class V8Object extends V8Value {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    /** The Java object this script object stands for, if any. */
    private Object nativeObject;

    public Object getNativeObject() {
        return nativeObject;
    }

    public void setNativeObject(Object nativeObject) {
        this.nativeObject = nativeObject;
    }

    public V8Object add(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public String getString(String key) {
        Object value = properties.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int getInteger(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(properties.get(key));
    }

    public V8Object getObject(String key) {
        Object value = properties.get(key);
        return value instanceof V8Object ? (V8Object) value : null;
    }

    public String[] getKeys() {
        return properties.keySet().toArray(new String[0]);
    }

    /** A copy of all properties. */
    public Map<String, Object> getAll() {
        return new LinkedHashMap<>(properties);
    }
}
