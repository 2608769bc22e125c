/*
 * Contract through which RemoteSwitchManager reads and observes remote switches; key-only lookups
 * reach it with a null group.
 */
package app.remoteconfig;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface ConfigDelegate {
    public static final String KEY_TEXT_CUT_FIX = "krnEnableTextCutFix2";
    public static final String KEY_TEXT_INPUT_FIXED = "krnEnableTextInputFixed";

    /**
     * Reached through RemoteSwitchManager.getBoolean(int, String, boolean), which forwards its
     * arguments unchanged.
     */
    boolean fetchBoolean(int configId, @NonNull String key, boolean defaultValue);

    <T> T fetchValue(String group, String key, Type type, T defaultValue);

    JsonElement fetchJson(String group, String key, JsonElement defaultValue);

    <T> void observeValue(String key, Type type, T defaultValue, ValueObserver<T> observer);
}
