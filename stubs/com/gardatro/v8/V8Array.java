// Stand-in for the embedded V8 engine's array: with no engine, its elements live in a Java list.
package com.gardatro.v8;

import java.util.ArrayList;
import java.util.List;

public class V8Array extends V8Object {

    private final List<Object> elements = new ArrayList<>();

    public V8Array push(Object value) {
        elements.add(value);
        return this;
    }

    public int length() {
        return elements.size();
    }

    public Object get(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public int getInteger(int index) {
        Object value = get(index);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : String.valueOf(value);
    }
}
