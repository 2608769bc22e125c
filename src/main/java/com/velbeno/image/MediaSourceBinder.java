/*
 * Wraps the host's config JSON as one parsed Gson object and answers typed lookups by key, using
 * the caller's default whenever a value is missing or cannot be read.
 */
package com.velbeno.image;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The image library's startup configuration: the switch-config JSON the host passed at init,
 * parsed once. Values are read by key with a default for missing or malformed entries.
 */
public class MediaSourceBinder {

    @NonNull private final String rawJson;
    @NonNull private final JsonObject values;

    public MediaSourceBinder(String rawJson) {
        // A null string becomes "", which toString prints as "{}".
        this.rawJson = rawJson == null ? "" : rawJson;
        JsonObject parsed = null;
        try {
            if (!this.rawJson.isEmpty()) {
                // A top level that is valid JSON but not an object, such as [1], makes
                // getAsJsonObject throw, and the values stay an empty object.
                parsed = JsonParser.parseString(this.rawJson).getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // A malformed config string leaves every value at its default.
        }
        this.values = parsed != null ? parsed : new JsonObject();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            // A string value is parsed, so "true" reads as true, while any other string reads as
            // false rather than as the default.
            return values.has(key) ? values.get(key).getAsBoolean() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A JSON null, an array or an unparseable string makes the getter throw and returns
            // the default, while the string "12" reads as 12.
            return values.has(key) ? values.get(key).getAsInt() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return values.has(key) ? values.get(key).getAsLong() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            return values.has(key) ? values.get(key).getAsFloat() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return values.has(key) ? values.get(key).getAsString() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @NonNull
    public JsonObject getValues() {
        // Returns the live object, so every getter sees changes made through it.
        return values;
    }

    @NonNull
    @Override
    public String toString() {
        return rawJson.isEmpty() ? "{}" : rawJson;
    }
}
