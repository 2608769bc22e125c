/*
 * Keeps per-user boolean switches and one long timestamp in a SharedPreferences store that
 * PreferenceFactory opens under the name "CsConfigDataHelper", not the name DefaultPrefs uses.
 * Every accessor joins PreferenceFactory.getPrefix("user"), fetched at call time, to a literal
 * key, and every setter applies its own editor. Unset switches read as false and the timestamp
 * reads as 0.
 */
package app.config3;

import android.content.SharedPreferences;

import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import preference.PreferenceFactory;

@KwaiAptGenerated("com.smile.gifshow.annotation.preference.processing.PreferenceProcessorV2")
public final class MerchantCsPrefs {
  // Every key is prefixed with the current user's scope.
  public static final SharedPreferences prefs = PreferenceFactory.getPreferences("CsConfigDataHelper");

  public static boolean isCooperate() {
    // Returns false both for a switch never set and for one set to false, because nothing stored
    // distinguishes the two.
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_cooperate", false);
  }

  public static boolean hasShowBubble() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_has_show_bubble", false);
  }

  public static boolean isNewReferenceSwitch() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_new_reference_switch", false);
  }

  public static boolean isOwnerDispatchSwitch() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_owner_dispatch_switch", false);
  }

  public static boolean isStatusSwitch() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_status_switch", false);
  }

  public static long getNextPermissionDialogValidTimestamp() {
    // Returns 0 until setNextPermissionDialogValidTimestamp stores a value under the current
    // prefix; the unit of the value is whatever the storing caller uses.
    return prefs.getLong(PreferenceFactory.getPrefix("user") + "next_permission_dialog_valid_timestamp", 0);
  }

  public static void setCooperate(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_cooperate", value);
    // apply() makes the new value visible to getters at once and writes to disk in the background,
    // with no failure reported.
    editor.apply();
  }

  public static void setHasShowBubble(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_has_show_bubble", value);
    editor.apply();
  }

  public static void setQueryRecommendSwitch(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    // Changing a key literal in any setter or getter leaves values already saved under the old key
    // unread, and a setter and its getter must use the same literal to meet.
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_is_query_recommend_switch", value);
    editor.apply();
  }

  public static void setNewReferenceSwitch(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_new_reference_switch", value);
    editor.apply();
  }

  public static void setNewStyleSwitch(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_new_style_switch", value);
    editor.apply();
  }

  public static void setOwnerDispatchSwitch(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_owner_dispatch_switch", value);
    editor.apply();
  }

  public static void setStatusSwitch(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "merchant_cs_status_switch", value);
    editor.apply();
  }

  public static void setNextPermissionDialogValidTimestamp(long value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(PreferenceFactory.getPrefix("user") + "next_permission_dialog_valid_timestamp", value);
    editor.apply();
  }
}
