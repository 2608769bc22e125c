/*
 * Describes one shared-preference entry by key and type name, which Gson can fill through the
 * SerializedName fields. putValueInto picks a reader through the case-insensitive type checks and
 * copies the stored value into a WritableMap. PatchProxy may replace the result of each method.
 */
package rn.prefs;

import android.content.SharedPreferences;

import com.facebook.react.bridge.WritableMap;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import preference.PreferenceFactory;

public class PrefEntry {

  @SerializedName("key")
  public String key;

  @SerializedName("type")
  public String type;

  /**
   * Each instance looks up the DefaultPreferenceHelper store when constructed.
   */
  public SharedPreferences preferences = PreferenceFactory.get("DefaultPreferenceHelper");

  public boolean isStringType() {
    Object obj = PatchProxy.apply(null, this, PrefEntry.class, "1");
    if (obj != PatchProxyResult.class) {
      return (Boolean) obj;
    }
    // equalsIgnoreCase with a null type returns false, so an entry without a type matches no
    // check.
    return "string".equalsIgnoreCase(type);
  }

  public boolean isBooleanType() {
    Object obj = PatchProxy.apply(null, this, PrefEntry.class, "2");
    if (obj != PatchProxyResult.class) {
      return (Boolean) obj;
    }
    return "boolean".equalsIgnoreCase(type);
  }

  public boolean isLongType() {
    Object obj = PatchProxy.apply(null, this, PrefEntry.class, "3");
    if (obj != PatchProxyResult.class) {
      return (Boolean) obj;
    }
    return "long".equalsIgnoreCase(type);
  }

  public boolean isFloatType() {
    Object obj = PatchProxy.apply(null, this, PrefEntry.class, "4");
    if (obj != PatchProxyResult.class) {
      return (Boolean) obj;
    }
    return "float".equalsIgnoreCase(type);
  }

  public boolean isIntType() {
    Object obj = PatchProxy.apply(null, this, PrefEntry.class, "5");
    if (obj != PatchProxyResult.class) {
      return (Boolean) obj;
    }
    return "int".equalsIgnoreCase(type);
  }

  public void putValueInto(WritableMap map) {
    if (PatchProxy.applyVoidOneRefs(map, this, PrefEntry.class, "6")) {
      return;
    }
    // Checks run string, boolean, int, float, long; a missing key yields the default shown, and a
    // type matching none writes nothing to the map.
    if (this.isStringType()) {
      String v = preferences.getString(this.key, "");
      map.putString(this.key, v);
    } else if (this.isBooleanType()) {
      boolean v = preferences.getBoolean(key, false);
      map.putBoolean(key, v);
    } else if (this.isIntType()) {
      int v = preferences.getInt(key, 0);
      map.putInt(key, v);
    } else if (this.isFloatType()) {
      float v = preferences.getFloat(key, 0);
      // Widening keeps the float's exact value, so 0.1f arrives as 0.10000000149011612.
      map.putDouble(key, v);
    } else if (this.isLongType()) {
      long v = preferences.getLong(key, 0);
      // Longs travel as doubles, so values beyond 2^53 round: 9007199254740993 becomes
      // 9007199254740992.
      map.putDouble(key, (double) v);
    }
  }
}
