// Stand-in for the embedded V8 engine's conversion helpers: turns Java buffers into script values; with no engine, a value is a V8Object holding the Java buffer.
package com.gardatro.v8.utils;

import androidx.annotation.Nullable;

import com.gardatro.v8.V8;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8Value;

import java.util.Map;

/** Java-to-script value conversion; cache, when given, maps a Java object to its converted value. */
public final class V8ObjectUtilsQuick {
    private V8ObjectUtilsQuick() {
    }

    public static V8Value toV8ArrayBuffer(V8 v8, ArrayBuffer buffer, @Nullable Map<Object, V8Value> cache) {
        return convert(v8, buffer, cache);
    }

    public static V8Value toV8TypedArray(V8 v8, TypedArray array, @Nullable Map<Object, V8Value> cache) {
        return convert(v8, array, cache);
    }

    private static V8Value convert(V8 v8, Object value, @Nullable Map<Object, V8Value> cache) {
        if (cache != null && cache.containsKey(value)) {
            return cache.get(value);
        }
        V8Object result = new V8Object();
        result.v8 = v8;
        result.setNativeObject(value);
        if (cache != null) {
            cache.put(value, result);
        }
        return result;
    }
}
