/*
 * Static fallback values for AppEnvironment getters, each taking the environment as its argument.
 * isUserIdEmpty is the only method that reads from it, through getUserId, and AppEnvironment's
 * default isUserIdEmpty forwards here. Every other method returns a fixed constant, a new instance
 * or null without touching the environment, so the answer is the same whatever environment is
 * passed.
 */
package app.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.utility.TextUtils;

public final class ApiDefaults {
    @API(level = APIAccessLevel.DEPRECATED)
    public static boolean isUserIdEmpty(AppEnvironment environment) {
        // Answers whatever TextUtils.isEmpty says about the id from getUserId; the environment
        // itself must not be null, since getUserId is called on it.
        return TextUtils.isEmpty(environment.getUserId());
    }

    public static Gson createGson(AppEnvironment environment) {
        // A new Gson with default settings is built on every call, so callers never share an
        // instance through this method.
        return new Gson();
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static RetrofitConfig createRetrofitConfig(AppEnvironment environment) {
        // Likewise builds a fresh RetrofitConfig on each call.
        return new RetrofitConfig();
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static int getLocaleCodeDefault(AppEnvironment environment) {
        return 15;
    }

    public static boolean isDebugBuildDefault(AppEnvironment environment) {
        return false;
    }

    public static boolean isTablet(AppEnvironment environment) {
        return false;
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static String getSourceDefault(AppEnvironment environment) {
        return "";
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static String getSimOperatorDefault(AppEnvironment environment) {
        return "0";
    }

    public static boolean isEmulator(AppEnvironment environment) {
        return false;
    }

    public static boolean isMainProcess(AppEnvironment environment) {
        return false;
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static int getNetworkCode(AppEnvironment environment) {
        return 13;
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static String getImeiDefault(AppEnvironment environment) {
        return "";
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static String getPlatformDefault(AppEnvironment environment) {
        return "KUAISHOU";
    }

    @API(level = APIAccessLevel.DEPRECATED)
    public static String getMacAddressDefault(AppEnvironment environment) {
        return "0";
    }

    @Nullable
    @API(level = APIAccessLevel.DEPRECATED)
    public static CookieProvider getExtraInfoDefault(AppEnvironment environment) {
        // Null agrees with the @Nullable here and on AppEnvironment.getExtraInfo, so callers of
        // either must handle a missing provider.
        return null;
    }
}
