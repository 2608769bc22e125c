/*
 * Implements tkconfig's ConfigService for the app with several features switched off: AB testing
 * and whitelisting report false, and string overrides and resource names come back null. The
 * remaining methods hand out a new ConfigCenterStore or AppCommonParams on each call, resolve
 * theme colours from ThemeColorManager, and open SharedPreferences through PreferenceFactory.
 */
package app.errorreport;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import logging.CrashLogger;

import org.json.JSONException;
import org.json.JSONObject;

import preference.PreferenceFactory;

import theme.ThemeColorManager;

import tkconfig.CommonParams;
import tkconfig.ConfigService;
import tkconfig.ConfigStore;

public class ConfigProvider implements ConfigService {

    @Override
    public boolean isAbTestEnabled() {
        return false;
    }

    @Override
    public boolean isWhitelisted(String key) {
        return false;
    }

    @Override
    public String getStringOverride(String key, String defaultValue) {
        return null;
    }

    @Override
    public String getResourceName(String key) {
        return null;
    }

    @androidx.annotation.NonNull
    @Override
    public ConfigStore createKvStore() {
        Object result = PatchProxy.apply(null, this, ConfigProvider.class, "2");
        if (result != PatchProxyResult.class) {
            return (ConfigStore) result;
        }
        return new ConfigCenterStore();
    }

    @Override
    public String getThemeColor(String key, boolean isDarkMode, com.zalnedex.core.bridge.b_2 jsContext) {
        if (PatchProxy.isSupport(ConfigProvider.class)) {
            Object result = PatchProxy.applyThreeRefs(key, isDarkMode, jsContext, this, ConfigProvider.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // A configured colour is either a plain value returned as is, or a JSON object whose
        // "light" and "dark" keys are chosen by isDarkMode; for example
        // {"light":"#FFFFFF","dark":"#000000"} with isDarkMode true yields #000000.
        String themeColor = ThemeColorManager.getInstance().getColorConfig(key);
        String color = "";
        if (!TextUtils.isEmpty(themeColor)) {
            if (themeColor.contains("{") && themeColor.contains("}")) {
                try {
                    JSONObject json = new JSONObject(themeColor);
                    themeColor = isDarkMode ? json.getString("dark") : json.getString("light");
                } catch (JSONException e) {
                    CrashLogger.reportError(jsContext, e);
                    themeColor = null;
                }
                return TextUtils.isEmpty(themeColor) ? "#00000000" : themeColor;
            }
            color = themeColor;
        }
        themeColor = color;
        // An empty or absent configuration also falls back to #00000000, so this method's own code
        // returns no null or empty colour.
        return TextUtils.isEmpty(themeColor) ? "#00000000" : themeColor;
    }

    @Override
    public CommonParams getCommonParams() {
        Object result = PatchProxy.apply(null, this, ConfigProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (CommonParams) result;
        }
        return new AppCommonParams();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        if (PatchProxy.isSupport(ConfigProvider.class)) {
            Object result = PatchProxy.applyTwoRefs(name, mode, this, ConfigProvider.class, "3");
            if (result != PatchProxyResult.class) {
                return (SharedPreferences) result;
            }
        }
        // An empty name maps to the fixed DefaultPreferenceHelper store and the requested mode is
        // dropped; any other name is opened with the given mode.
        if (com.velbeno.utility.TextUtils.isEmpty(name)) {
            return PreferenceFactory.getPreferences("DefaultPreferenceHelper");
        }
        return PreferenceFactory.getPreferencesWithMode(name, mode);
    }
}
