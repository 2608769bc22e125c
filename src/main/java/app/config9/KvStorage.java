/*
 * A small key-value facade over SharedPreferences: every read and write first resolves a store by
 * name through getPrefs, and the key then picks the entry, so the same key under two names means
 * two separate values. A missing key reads back as null, 0, 0L or false.
 */
package app.config9;

import android.content.SharedPreferences;

import prefs.PreferenceStore;
import storage.PreferenceFactory;

import java.util.Set;

public class KvStorage {
  public static final String PREFS_NAME = "kv_storage";

  public Set getStringSet(String name) {
    return PreferenceStore.getKeys(getPrefs(name));
  }

  public String getString8(String name, String key) {
    // A missing key gives null here, while the numeric and boolean getters give 0 or false, so an
    // int stored as 0 and one never stored look the same.
    return getPrefs(name).getString(key, null);
  }

  public int getInt4(String name, String key) {
    return getPrefs(name).getInt(key, 0);
  }

  public long getLong3(String name, String key) {
    return getPrefs(name).getLong(key, 0L);
  }

  public boolean getBoolean2(String name, String key) {
    return getPrefs(name).getBoolean(key, false);
  }

  public void putString4(String name, String key, String value) {
    // apply() changes the in-memory store at once and writes to disk in the background, so a read
    // right after this call already sees the new value.
    getPrefs(name).edit().putString(key, value).apply();
  }

  public void putInt3(String name, String key, int value) {
    getPrefs(name).edit().putInt(key, value).apply();
  }

  public void putLong2(String name, String key, long value) {
    getPrefs(name).edit().putLong(key, value).apply();
  }

  public SharedPreferences getPrefs(String name) {
    return PreferenceFactory.obtain(name);
  }
}
