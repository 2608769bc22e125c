/*
 * Wraps a React Native ReadableMap to read typed values. Primitive getters fall back to a default
 * when the map reports the key as null. The array, map and string getters forward directly and may
 * return null.
 */
package app.zenvolio;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

public class PropsReader {
    public final ReadableMap map;

    public PropsReader(ReadableMap map) {
        this.map = map;
    }

    public ReadableMap getMap() {
        return this.map;
    }

    @Nullable
    public ReadableArray getArrayByKey(String key) {
        return this.map.getArray(key);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        // For example, getBooleanOr("k", true) returns true when "k" is null. Type mismatches are
        // left to ReadableMap.
        if (this.map.isNull(key)) return defaultValue;
        return this.map.getBoolean(key);
    }

    public float getFloatOr(String key, float defaultValue) {
        if (this.map.isNull(key)) return defaultValue;
        // The double is narrowed to float, which can lose precision.
        return (float)this.map.getDouble(key);
    }

    public int getIntOr(String key, int defaultValue) {
        if (this.map.isNull(key)) return defaultValue;
        return this.map.getInt(key);
    }

    @Nullable
    public ReadableMap getMapByKey(String key) {
        return this.map.getMap(key);
    }

    @Nullable
    public String getStringByKey(String key) {
        return this.map.getString(key);
    }

    public boolean hasKey(String key) {
        return this.map.hasKey(key);
    }

    @Override
    public String toString() {
        // For example, this gives "{ PropsReader: <map text> }".
        return "{ " + PropsReader.class.getSimpleName() + ": " + this.map.toString() + " }";
    }

    public Map<String, Object> toHashMap() {
        return this.map.toHashMap();
    }
}
