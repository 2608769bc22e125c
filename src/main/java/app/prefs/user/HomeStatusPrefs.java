package app.prefs.user;

import android.content.SharedPreferences;

import com.kuaishou.merchant.core.model.HomePageParams;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import preference.PreferenceFactory;

@KwaiAptGenerated("com.smile.gifshow.annotation.preference.processing.PreferenceProcessorV2")
public final class HomeStatusPrefs {
  /**
   * Every accessor here uses this one store; changing its name leaves values saved under the old
   * name unread.
   */
  public static final SharedPreferences prefs = PreferenceFactory.getPreferences("BaseComponentPreferenceDataHelper");

  /**
   * Returns the int value of "otherMessage"
   */
  public static int getOtherMessage() {
    // The -1 default lets callers tell a never-stored value from a stored 0.
    return prefs.getInt(PreferenceFactory.getKeyPrefix("user") + "otherMessage", -1);
  }

  /**
   * Sets the int value of "otherMessage" to "value"
   *
   * @param value The new value to set
   */
  public static void setOtherMessage(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    // Keys carry the "user" prefix from PreferenceFactory; getter and setter must build the same
    // prefix plus name, or they miss each other's value.
    editor.putInt(PreferenceFactory.getKeyPrefix("user") + "otherMessage", value);
    // apply() updates the in-memory values at once and writes to disk in the background, so a read
    // right after sees the new value.
    editor.apply();
  }

  /**
   * Returns the String value of "total_count"
   */
  public static String getTotalCount() {
    // An unset string reads as "", not null.
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "total_count", "");
  }

  /**
   * Sets the String value of "total_count" to "value"
   *
   * @param value The new value to set
   */
  public static void setTotalCount(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "total_count", value);
    editor.apply();
  }

  /**
   * Returns the String value of "status_go_live"
   */
  public static String getStatusGoLive() {
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "status_go_live", "");
  }

  /**
   * Sets the String value of "status_go_live" to "value"
   *
   * @param value The new value to set
   */
  public static void setStatusGoLive(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "status_go_live", value);
    editor.apply();
  }

  /**
   * Returns the String value of "status_no_plan"
   */
  public static String getStatusNoPlan() {
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "status_no_plan", "");
  }

  /**
   * Sets the String value of "status_no_plan" to "value"
   *
   * @param value The new value to set
   */
  public static void setStatusNoPlan(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "status_no_plan", value);
    editor.apply();
  }

  /**
   * Returns the String value of "status_on_living"
   */
  public static String getStatusOnLiving() {
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "status_on_living", "");
  }

  /**
   * Sets the String value of "status_on_living" to "value"
   *
   * @param value The new value to set
   */
  public static void setStatusOnLiving(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "status_on_living", value);
    editor.apply();
  }

  /**
   * Sets the HomePageParams value of "mHomePageParams" to "value"
   *
   * @param value The new value to set
   */
  public static void setHomePageParams(HomePageParams value) {
    SharedPreferences.Editor editor = prefs.edit();
    // The object is kept as one serialized string, so reading it back needs the matching
    // PreferenceFactory format.
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "mHomePageParams", PreferenceFactory.serialize(value));
    editor.apply();
  }
}
