/*
 * Answers the ReportParams queries of the logging stack, mostly with fixed constants or empty
 * defaults, and builds the connection setup used for uploads. getExtraInfo and getNetwork each
 * build a ConnectionInfo from the shared uploader field, a fresh map from buildChannelConfigs and
 * the static LOG_LISTENER. Values needing live state come from MerchantAppConfig, Aegon, the
 * running App, or the LoginPlugin found through ServiceRegistry. isEnabled returns false and
 * shouldReport returns that value, so shouldReport rejects every event. Each method that starts
 * with PatchProxy returns the patch's result instead when one is supplied.
 */
package app.logging2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableMap;
import com.kuaishou.aegon.Aegon;
import com.kuaishou.android.vader.Channel;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

import app.page3.PageInfo;
import app.page3.ReportConfig;
import app.page3.ReportParams;

import app.melrodor.GeoInfo;
import app.melrodor.PageRange;
import app.melrodor.PageParams;

import app.account.LoginPlugin;
import app.config9.MerchantAppConfig;
import app.service2.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logupload.ChannelConfig;
import app.network.ConnectionInfo;
import logupload.LogUploader;
import vader.VaderLogger;

public class LogConfig implements ReportParams {

    /**
     * Timings are seconds converted to milliseconds, so 5 seconds becomes 5000;
     * buildChannelConfigs gives all three channels this base delay, RETRY_DELAY_MS and
     * MAX_WAIT_MS, varying only the second value.
     */
    public static final long BASE_DELAY_MS = TimeUnit.SECONDS.toMillis(5);
    // 准实时
    public static final long REAL_TIME_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);
    // 高频
    public static final long HIGH_FREQ_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);
    // 普通
    public static final long NORMAL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(120);
    public static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    public static final long MAX_WAIT_MS = TimeUnit.SECONDS.toMillis(120);
    /**
     * Not referenced by getExtraParams, which builds a new mutable HashMap on every call instead.
     */
    public static final ImmutableMap<String, String> EXTRA_PARAMS = ImmutableMap.of();
    /**
     * One static listener is shared by all instances and by every ConnectionInfo built here; its
     * callbacks only hand a message tagged VaderLogger to Log.g, or the exception to Log.h.
     */
    public static final VaderLogger LOG_LISTENER = new VaderLogger() {

        @Override
        public void logCustomEvent(String key, String value) {
            // getClass() is the anonymous listener class, so its keys "1" to "3" are separate from
            // the keys that LogConfig.class uses.
            if (PatchProxy.applyVoidTwoRefs(key, value, this, getClass(), "1")) {
                return;
            }
            Log.g("VaderLogger", "vader custom event: " + key + ",value: " + value);
        }

        @Override
        public void logEvent(String taskName, String text) {
            if (PatchProxy.applyVoidTwoRefs(taskName, text, this, getClass(), "2")) {
                return;
            }
            Log.g("VaderLogger", "vader event: " + taskName + ", value: " + text);
        }

        @Override
        public void logException(Exception exception) {
            if (PatchProxy.applyVoidOneRefs(exception, this, getClass(), "3")) {
                return;
            }
            Log.h("VaderLogger", "vader exception: ", exception);
        }
    };

    /**
     * Read each time getExtraInfo or getNetwork runs and placed in all three uploader slots;
     * reassigning it affects ConnectionInfo objects built afterwards, not ones already returned.
     */
    public LogUploader uploader = new EmptyLogUploader();

    /**
     * Called anew each time the ReportConfig from getConfig is invoked, so each caller gets its
     * own empty list.
     */
    public static ClientEvent.ExpTagTransList createExpTagTransList() {
        return new ClientEvent.ExpTagTransList();
    }

    /**
     * A new HashMap per call, so the two ConnectionInfo getters never share one map and callers
     * may change theirs; the intervals come out as 10000, 10000 and 120000 ms for REAL_TIME,
     * HIGH_FREQ and NORMAL.
     */
    public final Map<Channel, ChannelConfig> buildChannelConfigs() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        Map<Channel, ChannelConfig> configs = new HashMap<>();
        configs.put(Channel.REAL_TIME, ChannelConfig.create(BASE_DELAY_MS, REAL_TIME_INTERVAL_MS,
                RETRY_DELAY_MS,
                MAX_WAIT_MS));
        configs.put(Channel.HIGH_FREQ, ChannelConfig.create(BASE_DELAY_MS, HIGH_FREQ_INTERVAL_MS,
                RETRY_DELAY_MS,
                MAX_WAIT_MS));
        configs.put(Channel.NORMAL, ChannelConfig.create(BASE_DELAY_MS, NORMAL_INTERVAL_MS,
                RETRY_DELAY_MS,
                MAX_WAIT_MS));

        return configs;
    }

    @Override
    public String getAppKey() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The key reported is the app version read from MerchantAppConfig, while getAppVersion
        // below returns an empty string.
        return MerchantAppConfig.getAppVersion();
    }

    @Override
    public int getAppType() {
        return 6666;
    }

    @Override
    public int getBatteryLevel() {
        return 0;
    }

    @Override
    public String getBrand() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "16");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return Aegon.B();
    }

    @Override
    public String getBuildId() {
        return "";
    }

    @Override
    public String getCarrier() {
        return "0";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public ReportConfig getConfig() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "12");
        if (result != PatchProxyResult.class) {
            return (ReportConfig) result;
        }
        // ReportConfig is built as a lambda, so every getConfig call returns a new object backed
        // by createExpTagTransList.
        return () -> createExpTagTransList();
    }

    @Override
    public String getUserIdText() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The service stored under 1005742908 is cast to LoginPlugin; a null or empty id is turned
        // into "", so this method never returns null on its unpatched path.
        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    @Override
    public String getDeviceId() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The id is computed from the application context of the running App, not from an activity
        // context.
        return MerchantAppConfig.getDeviceIdentifier(App.Companion.requireInstance().getApplication().getApplicationContext());
    }

    @Override
    public ConnectionInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "13");
        if (result != PatchProxyResult.class) {
            return (ConnectionInfo) result;
        }
        // Same construction as getNetwork: each call yields a separate setup, identical in
        // content, with a fresh channel map.
        return ConnectionInfo.create(ConnectionInfo.DEFAULT_NAME,
                uploader,
                uploader,
                uploader,
                buildChannelConfigs(),
                LOG_LISTENER);
    }

    @Override
    public ConnectionInfo getNetwork() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "14");
        if (result != PatchProxyResult.class) {
            return (ConnectionInfo) result;
        }
        return ConnectionInfo.create(ConnectionInfo.DEFAULT_NAME,
                uploader,
                uploader,
                uploader,
                buildChannelConfigs(),
                LOG_LISTENER);
    }

    @Override
    @Nullable
    public Map<String, String> getExtraParams() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // The unpatched path never yields null; it returns a new empty map that callers may fill.
        return new HashMap<>();
    }

    @Override
    public String getGlobalId() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The global id is the device model from MerchantAppConfig, so devices of the same model
        // report the same value.
        return MerchantAppConfig.getDeviceModel();
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public GeoInfo getLocation() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "10");
        if (result != PatchProxyResult.class) {
            return (GeoInfo) result;
        }
        // A fresh default GeoInfo on every call; no location is read.
        return new GeoInfo();
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public int getNetworkType() {
        return 0;
    }

    @NonNull
    @Override
    public PageRange getNetworkStatus() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "15");
        if (result != PatchProxyResult.class) {
            return (PageRange) result;
        }
        return new PageRange();
    }

    @NonNull
    @Override
    public PageInfo getPageInfo() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "18");
        if (result != PatchProxyResult.class) {
            return (PageInfo) result;
        }
        // Each call builds a new anonymous PageInfo whose getPageParams in turn returns a new
        // empty map, so page params are never shared between callers.
        return new PageInfo() {

            @Override
            public Map<String, Map<String, PageParams>> getPageParams() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Map) result;
                }
                return new HashMap<>();
            }
        };
    }

    @Override
    public String getPackageName() {
        return "com.example.merchantshop";
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public int getOsVersion() {
        return 91;
    }

    @Override
    public String getSimOperator() {
        return "merchant";
    }

    @Override
    public int getScreenDensity() {
        return 0;
    }

    @Override
    public String getChannel() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return MerchantAppConfig.getChannel();
    }

    @Override
    public List<String> getTags() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "17");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return new ArrayList<>();
    }

    @Override
    public String getRegion() {
        return "UNKNOWN";
    }

    @Override
    public String getModel() {
        return "ANDROID_UNKNOWN";
    }

    @Override
    public Long getSessionId() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "11");
        if (result != PatchProxyResult.class) {
            return (Long) result;
        }
        return 0L;
    }

    @Override
    public String getSessionKey() {
        return "";
    }

    @Override
    public String getRomVersion() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Reads MerchantAppConfig.getChannel, so the unpatched value always matches getChannel.
        return MerchantAppConfig.getChannel();
    }

    @Override
    public Long getUserId() {
        Object result = PatchProxy.apply(null, this, LogConfig.class, "7");
        if (result != PatchProxyResult.class) {
            return (Long) result;
        }
        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        // Long.valueOf parses the text, so "12345" gives 12345L and a null or empty id gives 0L; a
        // non-numeric id throws NumberFormatException from here.
        return TextUtils.isEmpty(userId) ? 0L : Long.valueOf(userId);
    }

    @Override
    public String getUuid() {
        return "ANDROID_UNKNOWN";
    }

    @Override
    public boolean isForeground() {
        return false;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isRooted() {
        return false;
    }

    @Override
    public String getCpuArch() {
        return "ANDROID_UNKNOWN";
    }

    @Override
    public boolean shouldReport(@NonNull ClientLog.ReportEvent reportEvent) {
        // Because isEnabled returns false, every event is rejected unless a subclass overrides
        // isEnabled.
        return isEnabled();
    }

    @Override
    public String serializeEvent(ClientLog.ReportEvent reportEvent) {
        // The argument is not read; every event serializes to an empty string.
        return "";
    }
}
