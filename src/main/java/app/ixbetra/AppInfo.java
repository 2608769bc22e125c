package app.ixbetra;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * What the React-Native host tells its pages about the app, the device and the user. Every
 * method has a neutral default, so an implementation overrides what it knows.
 */
public interface AppInfo {
    default Application getContext() {
        return null;
    }

    default Gson getGson() {
        return new Gson();
    }

    default String getProductName() {
        return "";
    }

    default String getAppVersion() {
        return "";
    }

    default int getAppCode() {
        return 0;
    }

    default String getChannel() {
        return "";
    }

    default String getPlatform() {
        return "ANDROID_PHONE";
    }

    default String getDeviceId() {
        return "";
    }

    default String getGlobalId() {
        return "";
    }

    default String getOaid() {
        return "";
    }

    default String getLocale() {
        return "";
    }

    default String getUserAgent() {
        return "";
    }

    default String getUserId() {
        return "";
    }

    default SharedPreferences getSharedPreferences(String name, int mode) {
        Application context = getContext();
        return context == null ? null : context.getSharedPreferences(name, mode);
    }

    /** Whether device identifiers may be read (the user agreed to the privacy terms). */
    default boolean canReadDeviceInfo() {
        return false;
    }

    default boolean isTestMode() {
        return false;
    }

    default boolean isDebugMode() {
        return false;
    }

    default boolean isLpflEnabled() {
        return false;
    }

    default boolean isEnabled() {
        return true;
    }
}
