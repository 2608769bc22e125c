/*
 * Declares, as abstract getters only, what a host must supply: app identity and version, device
 * and user ids, locale, platform, channel, a Gson, the Application, shared preferences and several
 * mode flags. Because it implements AppInfo, a concrete subclass can be the AppInfo that
 * HostDelegate.getCommonParams returns.
 */
package app.ixbetra;

import android.app.Application;
import android.content.SharedPreferences;
import com.google.gson.Gson;

/** The common request parameters the host app supplies to the React-Native runtime. */
public abstract class CommonParamsBase implements AppInfo {
    public abstract Gson getGson();

    public abstract boolean isTestMode();

    public abstract int getAppCode();

    public abstract boolean isLpflEnabled();

    public abstract String getAppVersion();

    public abstract String getChannel();

    public abstract Application getContext();

    public abstract String getDeviceId();

    public abstract String getGlobalId();

    public abstract String getLocale();

    public abstract String getPlatform();

    public abstract String getProductName();

    public abstract String getOaid();

    public abstract SharedPreferences getSharedPreferences(String str, int i);

    public abstract String getUserAgent();

    public abstract String getUserId();

    public abstract boolean isEnabled();

    public abstract boolean isDebugMode();

}
