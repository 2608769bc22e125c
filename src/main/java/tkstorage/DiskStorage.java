/*
 * Implements TKStorage on SharedPreferences: each namespace gets its own private preferences file
 * named tk_storage_ plus the namespace. Values are written as Gson JSON strings, and reads parse
 * them back through JsonConverter.toMapFixDouble. Every operation first resolves the file through
 * prefs, and returns false or null, or does nothing, when no application context is available.
 */
package tkstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import jsonutil.JsonConverter;

import app.resource2.ResourceUtils;

/**
 * Persistent store: one SharedPreferences file per namespace, each value kept as JSON and read
 * back as plain maps, lists, strings, numbers and booleans.
 */
public class DiskStorage implements TKStorage {

    private static final String FILE_PREFIX = "tk_storage_";
    private final Gson mGson = new Gson();

    private SharedPreferences prefs(String namespace) {
        Context context = ResourceUtils.getContext();
        if (context == null) {
            return null;
        }
        // A null namespace uses the same file as the empty namespace, so null and "" name one
        // store.
        return context.getSharedPreferences(FILE_PREFIX + (namespace == null ? "" : namespace), Context.MODE_PRIVATE);
    }

    @Override
    public boolean put(String namespace, String key, Object value) {
        SharedPreferences prefs = prefs(namespace);
        if (prefs == null || key == null) {
            return false;
        }
        // Storing null deletes the key, so a later get returns null and contains returns false.
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        // commit writes synchronously and returns whether the write succeeded.
        return prefs.edit().putString(key, mGson.toJson(value)).commit();
    }

    @Override
    public Object get(String namespace, String key) {
        SharedPreferences prefs = prefs(namespace);
        if (prefs == null || key == null) {
            return null;
        }
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        // A stored string that does not parse as JSON is returned as the raw string instead of
        // failing.
        try {
            JsonElement element = JsonParser.parseString(json);
            return JsonConverter.toMapFixDouble(element);
        } catch (RuntimeException e) {
            return json;
        }
    }

    @Override
    public boolean contains(String namespace, String key) {
        SharedPreferences prefs = prefs(namespace);
        return prefs != null && key != null && prefs.contains(key);
    }

    @Override
    public Object remove(String namespace, String key) {
        // The old value is read first so that it can be returned; the removal itself commits
        // synchronously.
        Object old = get(namespace, key);
        SharedPreferences prefs = prefs(namespace);
        if (prefs != null && key != null) {
            prefs.edit().remove(key).commit();
        }
        return old;
    }

    @Override
    public void clear(String namespace) {
        SharedPreferences prefs = prefs(namespace);
        if (prefs != null) {
            // Unlike put and remove, clear uses apply, which writes in the background and reports
            // no result.
            prefs.edit().clear().apply();
        }
    }
}
