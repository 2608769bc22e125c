/*
 * Describes the device, app build, user session, location and process that a network layer needs,
 * plus the Context, Gson and RetrofitConfig it works with. Implementations supply every value.
 * isUserIdEmpty alone has a body, which hands this environment to ApiDefaults. Most values come
 * back as strings, including latitude, longitude and locale code, while network type and OS type
 * are ints.
 */
package app.network;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.model.LocationConfigModel;

public interface AppEnvironment {
    @API(level = APIAccessLevel.DEPRECATED)
    String getAndroidId();

    @API(level = APIAccessLevel.DEPRECATED)
    String getAppVersion();

    @API(level = APIAccessLevel.DEPRECATED)
    String getBrand();

    @API(level = APIAccessLevel.DEPRECATED)
    String getBuildId();

    @API(level = APIAccessLevel.DEPRECATED)
    String getBuildNumber();

    @API(level = APIAccessLevel.DEPRECATED)
    String getCarrier();

    @API(level = APIAccessLevel.DEPRECATED)
    String getChannel();

    @API(level = APIAccessLevel.DEPRECATED)
    String getCountryCode();

    Context getContext();

    @API(level = APIAccessLevel.DEPRECATED)
    String getDeviceId();

    @API(level = APIAccessLevel.DEPRECATED)
    String getDeviceModel();

    /**
     * May return null; ApiDefaults.getExtraInfoDefault returns null as its fallback.
     */
    @Nullable
    @API(level = APIAccessLevel.DEPRECATED)
    CookieProvider getExtraInfo();

    /**
     * ApiDefaults.createGson offers a plain default Gson for implementations without a configured
     * one.
     */
    Gson getGson();

    @API(level = APIAccessLevel.DEPRECATED)
    String getImei();

    @API(level = APIAccessLevel.DEPRECATED)
    String getKpn();

    @API(level = APIAccessLevel.DEPRECATED)
    String getLatitude();

    @API(level = APIAccessLevel.DEPRECATED)
    LocationConfigModel getLocationConfig();

    /**
     * Declared as a String, whereas ApiDefaults.getLocaleCodeDefault returns an int, so an
     * implementation that falls back to that default has to convert it.
     */
    @API(level = APIAccessLevel.DEPRECATED)
    String getLocaleCode();

    @API(level = APIAccessLevel.DEPRECATED)
    String getLongitude();

    @API(level = APIAccessLevel.DEPRECATED)
    String getMacAddress();

    @API(level = APIAccessLevel.DEPRECATED)
    int getNetworkType();

    @API(level = APIAccessLevel.DEPRECATED)
    int getOsType();

    @API(level = APIAccessLevel.DEPRECATED)
    String getOsVersion();

    @API(level = APIAccessLevel.DEPRECATED)
    String getPlatform();

    @API(level = APIAccessLevel.DEPRECATED)
    String getProductName();

    @API(level = APIAccessLevel.DEPRECATED)
    String getRegion();

    @API(level = APIAccessLevel.DEPRECATED)
    RetrofitConfig getRetrofitConfig();

    @API(level = APIAccessLevel.DEPRECATED)
    String getSerial();

    @API(level = APIAccessLevel.DEPRECATED)
    String getSessionToken();

    @API(level = APIAccessLevel.DEPRECATED)
    String getSimOperator();

    @API(level = APIAccessLevel.DEPRECATED)
    String getSource();

    @API(level = APIAccessLevel.DEPRECATED)
    String getTimezone();

    @API(level = APIAccessLevel.DEPRECATED)
    String getUserAgent();

    @API(level = APIAccessLevel.DEPRECATED)
    String getUserId();

    @API(level = APIAccessLevel.DEPRECATED)
    String getVersion();

    boolean isDebugBuild();

    boolean isEmulator();

    /**
     * Implementations may skip this method; because it reads getUserId through ApiDefaults,
     * overriding getUserId also changes its result.
     */
    @API(level = APIAccessLevel.DEPRECATED)
    default boolean isUserIdEmpty() {
        return ApiDefaults.isUserIdEmpty(this);
    }

    /** True on a device with little memory; NetworkConfig reads it as its test-environment flag. */
    boolean isLowMemoryDevice();

    boolean isMainProcess();

    boolean isTablet();
}
