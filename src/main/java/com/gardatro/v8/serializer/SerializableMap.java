/*
 * Holds values in a raw HashMap and converts them once into JSON text, which is handed to native
 * code; native code returns a nonzero id for the stored result. serialize caches that id, so later
 * changes to the map are not reflected in it. finalize passes the id back to native code for
 * release when the map is collected.
 */
package com.gardatro.v8.serializer;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gardatro.v8.BuildConfig;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8Trace;

import java.util.HashMap;

import json.DimenRes2;

public class SerializableMap extends HashMap {
    public long mSerialId; //序列化的结果

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            V8Trace.logI("SerializableMap", "finalize: " + mSerialId);
        }
        V8.releaseSerializeMap(mSerialId);
    }

    public long getSerialId() {
        return mSerialId;
    }

    /**
     * 是否有有效的序列化的数据
     */
    public boolean hasValidSerializerData() {
        return mSerialId != 0;
    }

    /**
     * 转json存储到native的buffer
     */
    public long serialize() {
        if (mSerialId != 0) { //已经序列化过
            return mSerialId;
        }
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            // In performance-analysis builds a call on the main thread returns 0 without storing
            // an id, so a later call from another thread still serializes.
            boolean run_on_main_thread = false;
            try {
                Looper mainLooper = Looper.getMainLooper();
                run_on_main_thread = (mainLooper.getThread() == Thread.currentThread());
            } catch (Throwable e) {
                V8Trace.logI("SerializableMap", "get getMainLooper exception");
            }
            if (run_on_main_thread) {
                V8Trace.logI("SerializableMap", "run on main thread !!!");
                return 0L;
            } else {
                V8Trace.logI("SerializableMap", "serialize: " + this);
            }
        }

        mSerialId = V8.serializeMapIntoNative(toJsonString()); // json转native
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            V8Trace.logI("SerializableMap", "serialize: " + mSerialId);
        }
        return mSerialId;
    }

    public final String toJsonString() {
        String jsonString = "";
        // An empty map yields the empty string, not "{}".
        if (isEmpty()) {
            return jsonString;
        }


        JsonObject jsonObject = new JsonObject();
        for (Object keyO : this.keySet()) {
            // Every key must be a String; a key of any other type makes this cast throw
            // ClassCastException.
            String key = (String) keyO;
            Object value = get(key);
            if (value == null) {
                // A null value is stored as DimenRes2.INSTANCE rather than skipped.
                jsonObject.add(key, DimenRes2.INSTANCE);
            } else if (value instanceof Character) {
                jsonObject.addProperty(key, (Character) value);
            } else if (value instanceof String) {
                jsonObject.addProperty(key, (String) value);
            } else if (value instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) value);
            } else if (value instanceof Number) {
                jsonObject.addProperty(key, (Number) value);
            } else if (value instanceof JsonElement) {
                jsonObject.add(key, (JsonElement) value);
            } else {
                // Values of any other type are only logged and left out of the JSON, so a nested
                // Map or List is dropped.
                V8Trace.logI(
                        "SerializableMap", "unSupport key: " + key + ", " + value.getClass()
                );
            }
        }
        jsonString = jsonObject.toString();
        return jsonString;
    }
}
