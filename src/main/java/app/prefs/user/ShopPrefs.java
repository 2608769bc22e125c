package app.prefs.user;

import android.content.SharedPreferences;

import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import preference.PreferenceFactory;

@KwaiAptGenerated("com.smile.gifshow.annotation.preference.processing.PreferenceProcessorV2")
public final class ShopPrefs {
  /**
   * This class has its own store name, so its keys live apart from those of the other preference
   * classes.
   */
  public static final SharedPreferences prefs = PreferenceFactory.getPreferences("KSMUserCheckerWrapperPreferenceDataHelper");

  /**
   * Returns the boolean value of "mCanOpenShop"
   */
  public static boolean getCanOpenShop() {
    // An unset flag reads as false, the same as a stored false.
    return prefs.getBoolean(PreferenceFactory.getKeyPrefix("user") + "mCanOpenShop", false);
  }

  /**
   * Sets the boolean value of "mCanOpenShop" to "value"
   *
   * @param value The new value to set
   */
  public static void setCanOpenShop(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getKeyPrefix("user") + "mCanOpenShop", value);
    // apply() writes to disk in the background; the new value is visible to reads right away.
    editor.apply();
  }

  /**
   * Returns the boolean value of "mShowLivePlan"
   */
  public static boolean getShowLivePlan() {
    return prefs.getBoolean(PreferenceFactory.getKeyPrefix("user") + "mShowLivePlan", false);
  }

  /**
   * Sets the boolean value of "mShowLivePlan" to "value"
   *
   * @param value The new value to set
   */
  public static void setShowLivePlan(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PreferenceFactory.getKeyPrefix("user") + "mShowLivePlan", value);
    editor.apply();
  }

  /**
   * Returns the String value of "mOpenShopUrl"
   */
  public static String getOpenShopUrl() {
    // An unset URL comes back as "", not null.
    return prefs.getString(PreferenceFactory.getKeyPrefix("user") + "mOpenShopUrl", "");
  }

  /**
   * Sets the String value of "mOpenShopUrl" to "value"
   *
   * @param value The new value to set
   */
  public static void setOpenShopUrl(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PreferenceFactory.getKeyPrefix("user") + "mOpenShopUrl", value);
    editor.apply();
  }
}
