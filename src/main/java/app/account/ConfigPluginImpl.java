package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.merchant.core.App;

import app.ShopFlags;
import app.config9.MerchantAppConfig;
import app.plugin3.EnvConfig;
import plugin.IDebugConfig;

/**
 * The config plugin the registry hands out under ConfigPlugin's id. Environment facts come from
 * MerchantAppConfig; the debug switches and overridden config values live in the "config_plugin"
 * preferences that the debug tools write. An install without them runs on the production hosts
 * with every switch off and each value at its default.
 */
public class ConfigPluginImpl implements ConfigPlugin, IDebugConfig, EnvConfig {

    public static final String PREFS_NAME = "config_plugin";

    private SharedPreferences prefs() {
        return App.Companion.requireInstance().getApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getStringConfig(String key) {
        return prefs().getString(key, "");
    }

    @Override
    public int getIntConfig(String key) {
        return prefs().getInt(key, 0);
    }

    @Override
    public long getLongConfig(String key) {
        return prefs().getLong(key, 0L);
    }

    @Override
    public String getConfigValue(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    @Override
    public boolean isTestMode() {
        return prefs().getBoolean("testMode", false);
    }

    @Override
    public boolean isStagingMode() {
        return prefs().getBoolean("stagingMode", false);
    }

    /** The debug switch: the debug hosts, tools and engine settings are in force. */
    @Override
    public boolean isUpgradeRequired() {
        return prefs().getBoolean("debugMode", false);
    }

    /** 0: the default web engine; 1: the system WebView; 2: the app's own WebView. */
    @Override
    public int getEnvType() {
        return prefs().getInt("envType", 0);
    }

    @Override
    public String getChannel() {
        return MerchantAppConfig.getChannel();
    }

    @Override
    public String getDeviceId() {
        return MerchantAppConfig.getDeviceIdentifier(App.Companion.requireInstance().getApplication());
    }

    @Override
    public String getVersionName() {
        return MerchantAppConfig.getVersion();
    }

    @Override
    public String getRegion() {
        return prefs().getString("region", "");
    }

    @Override
    public boolean isLaunchFirst() {
        return isFirstRun();
    }

    /** The staging back end is in use (its hosts replace the default ones). */
    @Override
    public boolean isAgreed() {
        return prefs().getBoolean("stagingHost", false);
    }

    @Override
    public boolean isNotificationOn() {
        return prefs().getBoolean("notificationOn", true);
    }

    @Override
    public boolean isShowAd() {
        return prefs().getBoolean("showAd", false);
    }

    @Override
    public boolean isMinor() {
        return prefs().getBoolean("minor", false);
    }

    @Override
    public boolean isOverseas() {
        return prefs().getBoolean("overseas", false);
    }

    @Override
    public boolean isVisitor() {
        return prefs().getBoolean("visitor", false);
    }

    @Override
    public boolean hasPermission(String key) {
        return prefs().getBoolean("permission_" + key, false);
    }

    @Override
    public boolean isCached() {
        return !prefs().getAll().isEmpty();
    }

    @Override
    public boolean isMainMenuAbTest() {
        return prefs().getBoolean("mainMenuAbTest", false);
    }

    /** Set by the start's version check when this version runs for the first time. */
    @Override
    public boolean isFirstRun() {
        return ShopFlags.upgraded;
    }
}
