/*
 * Stores a fixed set of per-user settings in one SharedPreferences store, with one static getter
 * and one static setter for each key. Every accessor calls PreferenceFactory.getPrefix("user")
 * anew and joins it to a literal key name, so a value written under one prefix is not seen once
 * that prefix changes. Each setter opens its own editor and applies it, so writing several
 * settings means several separate writes. Missing scalar keys read as false, "", 0 or 0L, and the
 * server-info list is kept as a serialized string.
 */
package app.config3;

import android.content.SharedPreferences;

import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import java.lang.reflect.Type;
import java.util.List;

import preference.PreferenceFactory;

@KwaiAptGenerated("com.smile.gifshow.annotation.preference.processing.PreferenceProcessorV2")
public final class DefaultPrefs {
  // Every key is prefixed with the current user's scope.
  public static final SharedPreferences prefs = PreferenceFactory.getPreferences("DefaultPreferenceHelper");

  /**
   * A key that holds a non-boolean value makes getBoolean throw ClassCastException instead of
   * returning the default.
   */
  public static boolean isEnableDeleteMsg() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "enable_delete_msg", false);
  }

  public static boolean isEnableJumpProfile() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "enable_jump_profile", false);
  }

  // The list is stored serialized and read back with the given type.
  public static List<String> getLinkDefaultServerInfo(Type type) {
    String value = prefs.getString(PreferenceFactory.getPrefix("user") + "link_default_server_info", "null");
    if (value == null || value == "") {
      return null;
    }
    // The cast is unchecked and nothing inspects the elements, so a Type that does not describe a
    // list of strings only fails later, with ClassCastException where an element is used.
    return (List<String>) PreferenceFactory.deserialize(value, type);
  }

  public static String getMessageLoginKwaiId() {
    return prefs.getString(PreferenceFactory.getPrefix("user") + "message_login_kwai_id", "");
  }

  public static String getMessageLoginOwnerId() {
    return prefs.getString(PreferenceFactory.getPrefix("user") + "message_login_owner_id", "");
  }

  public static String getMessageLoginSecurity() {
    return prefs.getString(PreferenceFactory.getPrefix("user") + "message_login_security", "");
  }

  public static String getMessageLoginServiceToken() {
    return prefs.getString(PreferenceFactory.getPrefix("user") + "message_login_service_token", "");
  }

  public static int getMessageLoginShowType() {
    // Returns 0 both when nothing is stored and when 0 was stored, so callers cannot tell the two
    // apart.
    return prefs.getInt(PreferenceFactory.getPrefix("user") + "message_login_show_type", 0);
  }

  public static long getMessageLoginTokeUpdateTime() {
    return prefs.getLong(PreferenceFactory.getPrefix("user") + "message_login_toke_update_time", 0);
  }

  /**
   * The primitive from getBoolean is boxed, so the result is never null despite the Boolean return
   * type.
   */
  public static Boolean getMessageLoginWaiterPermission() {
    return prefs.getBoolean(PreferenceFactory.getPrefix("user") + "message_login_waiter_permission", false);
  }

  public static String getQuickSendPicturePreview() {
    return prefs.getString(PreferenceFactory.getPrefix("user") + "quick_send_picture_preview", "");
  }

  public static void setEnableDeleteMsg(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "enable_delete_msg", value);
    // apply() updates the in-memory values at once and writes to disk in the background without
    // reporting failure, so a getter called right after already sees the new value.
    editor.apply();
  }

  public static void setEnableJumpProfile(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "enable_jump_profile", value);
    editor.apply();
  }

  public static void setLinkDefaultServerInfo(List<String> value) {
    SharedPreferences.Editor editor = prefs.edit();
    // Reading this back through getLinkDefaultServerInfo needs a Type that matches List<String>.
    editor.putString(PreferenceFactory.getPrefix("user") + "link_default_server_info", PreferenceFactory.serialize(value));
    editor.apply();
  }

  public static void setMessageLoginKwaiId(String value) {
    // Passing null removes the key, since putString with null acts as remove, and the getter then
    // returns "" again.
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getPrefix("user") + "message_login_kwai_id", value);
    editor.apply();
  }

  public static void setMessageLoginOwnerId(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getPrefix("user") + "message_login_owner_id", value);
    editor.apply();
  }

  public static void setMessageLoginSecurity(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getPrefix("user") + "message_login_security", value);
    editor.apply();
  }

  public static void setMessageLoginServiceToken(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getPrefix("user") + "message_login_service_token", value);
    editor.apply();
  }

  public static void setMessageLoginShowType(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(PreferenceFactory.getPrefix("user") + "message_login_show_type", value);
    editor.apply();
  }

  public static void setMessageLoginTokeUpdateTime(long value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(PreferenceFactory.getPrefix("user") + "message_login_toke_update_time", value);
    editor.apply();
  }

  public static void setMessageLoginWaiterPermission(Boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    // putBoolean takes a primitive, so a null Boolean is unboxed here and throws
    // NullPointerException before the editor is applied.
    editor.putBoolean(PreferenceFactory.getPrefix("user") + "message_login_waiter_permission", value);
    editor.apply();
  }

  public static void setQuickSendPicturePreview(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getPrefix("user") + "quick_send_picture_preview", value);
    editor.apply();
  }
}
