// Stand-in for the JavaScript engine binding (the V8 runtime behind the template engine): there is no native runtime here, so values sent to it are kept on the Java side only and nothing runs.
package com.gardatro.v8;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class V8 extends V8Object {

    /** The bundle and the session that the runtime was made for. */
    public String bundleId;
    public String sessionId;

    public V8() {
        v8 = this;
    }

    private static final AtomicLong NEXT_SERIAL_ID = new AtomicLong(1);
    private static final Map<Long, String> SERIALIZED_MAPS = new ConcurrentHashMap<>();
    private static final Map<String, Object> DYNAMIC_ENVS = new ConcurrentHashMap<>();

    /** Keeps the JSON of a map and returns its handle (never 0). */
    public static long serializeMapIntoNative(String json) {
        long id = NEXT_SERIAL_ID.getAndIncrement();
        SERIALIZED_MAPS.put(id, json == null ? "" : json);
        return id;
    }

    /** Drops the map kept under the handle; unknown handles and 0 are ignored. */
    public static void releaseSerializeMap(long serialId) {
        SERIALIZED_MAPS.remove(serialId);
    }

    /** Hands serialized bytes to the runtime; without a runtime they are not read. */
    public static void _syncSerializerToNative(ByteBuffer buffer, int index, int offset) {
    }

    /** Sets environment values given as alternating key and value slots. */
    public static void _updateDynamicEnvs(Object[] items, int length) {
        for (int i = 0; i + 1 < length && i + 1 < items.length; i += 2) {
            if (items[i] instanceof String) {
                _updateDynamicEnv((String) items[i], items[i + 1]);
            }
        }
    }

    /** Sets one environment value; a null value removes the key. */
    public static void _updateDynamicEnv(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            DYNAMIC_ENVS.remove(key);
        } else {
            DYNAMIC_ENVS.put(key, value);
        }
    }

    /** Removes the first {@code length} keys from the environment. */
    public static void _deleteDynamicEnvs(String[] keys, int length) {
        for (int i = 0; i < length && i < keys.length; i++) {
            if (keys[i] != null) {
                DYNAMIC_ENVS.remove(keys[i]);
            }
        }
    }

    /** Lets the engine collect the proxy once scripts no longer reach it; no engine holds proxies here. */
    public void weakJSONProxy(V8JSONProxy proxy) {
    }
}
