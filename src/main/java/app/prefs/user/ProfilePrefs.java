package app.prefs.user;

import android.content.SharedPreferences;

import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import java.util.List;

import preference.PreferenceFactory;

@KwaiAptGenerated("com.smile.gifshow.annotation.preference.processing.PreferenceProcessorV2")
public final class ProfilePrefs {
  /**
   * Values for this class live in their own named store; renaming it orphans what was saved
   * before.
   */
  public static final SharedPreferences prefs = PreferenceFactory.getPreferences("ProfileDataHelper");

  /**
   * Sets the List&lt;Entrance&gt; value of "entrance" to "value"
   *
   * @param value The new value to set
   */
  public static void setEntrance(List<UserInfoDataBean.Entrance> value) {
    SharedPreferences.Editor editor = prefs.edit();
    // The whole list is stored as one serialized string under "entrance" and is replaced on each
    // call.
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "entrance", PreferenceFactory.serialize(value));
    editor.apply();
  }

  /**
   * Returns the int value of "role_type"
   */
  public static int getRoleType() {
    // Unset role_type and identity_type read as 0, which cannot be told apart from a stored 0.
    return prefs.getInt(PreferenceFactory.getKeyPrefix("user") + "role_type", 0);
  }

  /**
   * Sets the int value of "role_type" to "value"
   *
   * @param value The new value to set
   */
  public static void setRoleType(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(PreferenceFactory.getKeyPrefix("user") + "role_type", value);
    editor.apply();
  }

  /**
   * Returns the String value of "phase"
   */
  public static String getPhase() {
    // Unset phase and levelImage read as "", not null.
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "phase", "");
  }

  /**
   * Sets the String value of "phase" to "value"
   *
   * @param value The new value to set
   */
  public static void setPhase(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "phase", value);
    editor.apply();
  }

  /**
   * Returns the String value of "levelImage"
   */
  public static String getLevelImage() {
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "levelImage", "");
  }

  /**
   * Sets the String value of "levelImage" to "value"
   *
   * @param value The new value to set
   */
  public static void setLevelImage(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "levelImage", value);
    editor.apply();
  }

  /**
   * Returns the int value of "identity_type"
   */
  public static int getIdentityType() {
    return prefs.getInt(PreferenceFactory.getKeyPrefix("user") + "identity_type", 0);
  }

  /**
   * Sets the int value of "identity_type" to "value"
   *
   * @param value The new value to set
   */
  public static void setIdentityType(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(PreferenceFactory.getKeyPrefix("user") + "identity_type", value);
    editor.apply();
  }

  /**
   * Sets the int value of "brandSellerType" to "value"
   *
   * @param value The new value to set
   */
  public static void setBrandSellerType(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    // Written with the same "user" key prefix as the other fields, so a reader must build the key
    // the same way.
    editor.putInt(PreferenceFactory.getKeyPrefix("user") + "brandSellerType", value);
    editor.apply();
  }
}
