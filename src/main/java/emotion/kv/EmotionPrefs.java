/*
 * Thin wrapper over a single private SharedPreferences file, emotionsdk_kvt, used by all four
 * accessors, so callers such as EmotionKv must keep their keys apart. As in EmotionKv, PatchProxy
 * is consulted first and can end the call early.
 */
package emotion.kv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 基于 SharedPreferences 保存KeyValue记录
 */
public class EmotionPrefs {

  public static final String PREF_FILE = "emotionsdk_kvt";
  public static final int PREF_MODE = Context.MODE_PRIVATE;

  @SuppressLint("SharedPreferencesObtain")
  public static void putString(Context context, String key, String value) {
    if (PatchProxy.applyVoidThreeRefs(context, key, value, null, EmotionPrefs.class, "3")) {
      return;
    }
    SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, PREF_MODE);
    // apply() updates the in-memory map at once and writes to disk in the background, so a later
    // get sees the value even before it is saved.
    preferences.edit().putString(key, value).apply();
  }

  @SuppressLint("SharedPreferencesObtain")
  public static String getString(Context context, String key, String defValue) {
    Object applyThreeRefs = PatchProxy.applyThreeRefs(context, key, defValue, null, EmotionPrefs.class, "2");
    if (applyThreeRefs != PatchProxyResult.class) {
      return (String) applyThreeRefs;
    }
    SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, PREF_MODE);
    // defValue is returned only when the key is absent; a key stored with another type throws
    // ClassCastException.
    return preferences.getString(key, defValue);
  }

  @SuppressLint("SharedPreferencesObtain")
  public static void putInt(Context context, String key, int value) {
    if (PatchProxy.isSupport(EmotionPrefs.class)
        && PatchProxy.applyVoidThreeRefs(context, key, Integer.valueOf(value), null, EmotionPrefs.class, "5")) {
      return;
    }
    SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, PREF_MODE);
    preferences.edit().putInt(key, value).apply();
  }

  @SuppressLint("SharedPreferencesObtain")
  public static int getInt(Context context, String key, int defValue) {
    if (PatchProxy.isSupport(EmotionPrefs.class)) {
      Object applyThreeRefs = PatchProxy.applyThreeRefs(context, key, Integer.valueOf(defValue), null, EmotionPrefs.class, "4");
      if (applyThreeRefs != PatchProxyResult.class) {
        return ((Number) applyThreeRefs).intValue();
      }
    }
    SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, PREF_MODE);
    // Same rule as getString: defValue covers only a missing key.
    return preferences.getInt(key, defValue);
  }
}
