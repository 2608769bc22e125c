/*
 * Holds the SDK's immutable configuration: identity suppliers, feature switches, upload hosts,
 * sample rate and timing values in milliseconds. defaultConfig(context) returns a builder
 * prefilled with defaults, and the caller then adds at least the key provider. build() fills a
 * missing sync flag and throws IllegalArgumentException for an empty key or a missing default IMEI
 * value. It then builds the value and passes its required fields and ranges to TaskLogger checks.
 * The fixed-value setters for device id, IMEI and OAID wrap the string in a supplier, so the
 * config exposes these values as Supplier2.
 */
package com.kwai.evmero.interfaces;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.content.Context;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.evmero.BuildConfig2;

import app.evmero.api.ExtraParamProvider;
import app.evmero.api.Log2;
import app.evmero.api.Logger2;
import app.evmero.api.SampleRateProvider;
import app.evmero.api.Supplier2;

import util.CollectionUtils2;
import utils.EventIdChecker;
import utils.TaskLogger;

@AutoValue
public abstract class EvmeroConfig {

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setKeyProvider(Supplier2<String> keyProvider);

        /**
         * Captures deviceId as it is at this call in a supplier that returns it unchanged,
         * replacing any provider set earlier. A null argument yields a supplier that returns null.
         */
        public Builder setDeviceId(@Nullable String deviceId) {
            Object proxyResult = PatchProxy.applyOneRefs(deviceId, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return setDeviceIdProvider(() -> deviceIdValue(deviceId));
        }

        /**
         * Returns its argument unchanged. The lambda in setDeviceId delegates here, as setImei and
         * setOaid do with their own helpers, so the supplier yields the captured value.
         */
        public static String deviceIdValue(String deviceId) {
            return deviceId;
        }

        public abstract Builder setDeviceIdProvider(@Nullable Supplier2<String> deviceIdProvider);

        /**
         * Same pattern as setDeviceId: the IMEI string is fixed at call time and wrapped in a
         * supplier.
         */
        public Builder setImei(@Nullable String imei) {
            Object proxyResult = PatchProxy.applyOneRefs(imei, this, Builder.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return setImeiProvider(() -> imeiValue(imei));
        }

        public static String imeiValue(String imei) {
            return imei;
        }

        public abstract Builder setImeiProvider(@Nullable Supplier2<String> imeiProvider);

        /**
         * Default suppliers are separate properties from the explicit device id, IMEI and OAID
         * providers, so setting one kind does not change the other.
         */
        public abstract Builder setDefaultDeviceIdProvider(Supplier2<String> deviceIdProvider);

        public Builder setOaid(@Nullable String oaid) {
            Object proxyResult = PatchProxy.applyOneRefs(oaid, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return setOaidProvider(() -> oaidValue(oaid));
        }

        public static String oaidValue(String oaid) {
            return oaid;
        }

        public abstract Builder setOaidProvider(@Nullable Supplier2<String> oaidProvider);

        public abstract Builder setDefaultOaidProvider(Supplier2<String> oaidProvider);

        public abstract Builder setDefaultImeiProvider(Supplier2<String> imeiProvider);

        /**
         * Boxed so that null can mean unset; build() replaces null with Azeroth2's debug mode.
         */
        public abstract Builder setSyncFlag(Boolean syncFlag);

        public abstract Builder setDebugMode(boolean debugMode);

        public abstract Builder setEnableTrace(boolean enableTrace);

        public abstract Builder setEnableSilent(boolean enableSilent);

        public abstract Builder setEnableAuto(boolean enableAuto);

        public abstract Builder setEnableCrashReport(boolean enableCrashReport);

        public abstract Builder setEnableUpload(boolean enableUpload);

        public abstract Builder setEnableBackground(boolean enableBackground);

        public abstract Builder setBackgroundInterval(@IntRange(from = 1000) long backgroundInterval);

        /**
         * Alias with no property of its own: the value, named backgroundInterval here, is stored
         * as firstReportDelay. A later setFirstReportDelay call therefore overwrites it, and the
         * reverse also holds. defaultConfig uses this setter for 10000 ms.
         */
        public Builder setMinReportInterval(@IntRange(from = 1000) long backgroundInterval) {
            return setFirstReportDelay(backgroundInterval);
        }

        public abstract Builder setFirstReportDelay(@IntRange(from = 1000) long firstReportDelay);

        public abstract Builder setSessionTimeout(long sessionTimeout);

        public abstract Builder setEventIdRequired(boolean eventIdRequired);

        public abstract Builder setHeartbeatInterval(@IntRange(from = 1000) long heartbeatInterval);

        public abstract Builder setCacheFiles(List<File> cacheFiles);

        public abstract Builder setForegroundInterval(long foregroundInterval);

        public abstract Builder setSyncInterval(long syncInterval);

        public abstract Builder setHosts(List<String> hosts);

        public abstract Builder setFirstReportInterval(long firstReportInterval);

        public abstract Builder setIdleInterval(long idleInterval);

        public abstract Builder setReportTimeout(long reportTimeout);

        public abstract Builder setStatInterval(long statInterval);

        public abstract Builder setEnableLegacy(boolean legacy);

        public abstract Builder setEnableDebugLog(boolean isDebug);

        public abstract Builder setEnableAutoReport(boolean enableAutoReport);

        public abstract Builder setEnableAppOnlineTime(boolean enableAppOnlineTime);

        public abstract Builder setEnableSessionCheck(boolean enableSessionCheck);

        public abstract Builder setEnableCompress(boolean enableCompress);

        public abstract Builder setRetryInterval(long retryInterval);

        public abstract Builder setLogLevel(int logLevel);

        public abstract Builder setLogListener(Logger2 logListener);

        public abstract Builder setSwitchProvider(@Nullable Supplier2<Boolean> switchProvider);

        public abstract Builder setMaxCacheTime(long maxCacheTime);

        /**
         * Static rate that build() checks to lie within 0 to 1 inclusive. defaultConfig sets 0.01
         * here and also sets a SampleRateProvider, which is held as a separate property.
         */
        public abstract Builder setSampleRate(@FloatRange(from = 0, to = 1) float sampleRate);

        public abstract Builder setSampleRateProvider(SampleRateProvider sampleRateProvider);

        public abstract Builder setConnectTimeout(long connectTimeout);

        public abstract Builder setBizId(@Nullable String bizId);

        public abstract Builder setExtraParamProvider(ExtraParamProvider extraParamProvider);

        /**
         * Map-based extra params supplier, nullable and unset by defaultConfig. It is separate
         * from the ExtraParamProvider that build() passes to TaskLogger.checkRequired.
         */
        public abstract Builder setExtraParamsProvider(@Nullable Supplier2<Map<String, String>> extraParamsProvider);

        public abstract Builder setLaunchEventListener(@Nullable OnAddLaunchEventListener launchEventListener);

        @Deprecated
        public abstract Builder setLegacyFlag(boolean legacyFlag);

        /**
         * Builder getters read values before autoBuild. build() uses them to default the sync flag
         * and to validate the key and default IMEI suppliers.
         */
        public abstract Supplier2<String> getKeyProvider();

        public abstract Boolean getSyncFlag();

        public abstract Supplier2<String> getDefaultImeiProvider();

        public abstract EvmeroConfig autoBuild();


        /**
         * The steps run in a fixed order: fill the sync flag, validate the key and default IMEI
         * suppliers on the builder, call autoBuild, then check the built values. The two builder
         * checks throw before any value exists, and the later checks are handed to TaskLogger.
         */
        public EvmeroConfig build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (EvmeroConfig) proxyResult;
            }
            // Only an unset flag is filled in; an explicit false stays false even in debug mode.
            if (getSyncFlag() == null) {
                setSyncFlag(Azeroth2.INSTANCE.isDebugMode());
            }

            // The key supplier is invoked here on every build. defaultConfig sets no key provider,
            // so callers must supply one before building.
            if (EventIdChecker.isEmpty(getKeyProvider().get())) {
                throw new IllegalArgumentException(
                        "请确认之前传入的值是如何实现的，kanas不再预埋实现，以免产生同一台设备上app和kanas设置的deviceID不一致的情况。\n"
                                + "请和之前设置的值保持一致，避免因deviceID规则不一致，导致新增设备跳变的情况产生！！\n"
                                + "kanas的默认实现是KanasEventHelper.getDeviceId(context)\n"
                                + "azeroth的默认实现是DeviceIDUtil.getDeviceId(context)");
            }

            // The check rejects both a missing default IMEI supplier and one that returns null;
            // the supplier is invoked here to find out.
            if (getDefaultImeiProvider() == null || getDefaultImeiProvider().get() == null) {
                throw new IllegalArgumentException(
                        "Android 10之后无法获取IMEI，所以必须使用OAID作为补充。可从安全组的KSecurity SDK中进行获取，具体可以联系安全组-张三进行接入");
            }

            // Everything below checks the built value rather than the builder, so it sees the same
            // values that callers will read.
            EvmeroConfig config = autoBuild();
            TaskLogger.checkRequired(config.getExtraParamProvider(), config.getLogListener(),
                    config.getHosts());

            // Each argument is a precomputed condition on the built config, for example a sample
            // rate within 0 to 1 inclusive. defaultConfig's 0.01 and positive intervals such as
            // 30000 ms meet these conditions. sessionTimeout is not set by defaultConfig, so the
            // caller's value decides that condition.
            TaskLogger.checkRanges(config.getForegroundInterval() > 0,
                    config.getSampleRate() >= 0 && config.getSampleRate() <= 1,
                    config.getConnectTimeout() > 0,
                    config.getFirstReportInterval() > 0,
                    config.getIdleInterval() > 0,
                    config.getReportTimeout() > 0,
                    config.getStatInterval() > 0,
                    config.getSyncInterval() > 0,
                    config.getSessionTimeout() > 0);

            // Values are in milliseconds: the default heartbeat and background intervals of 2
            // minutes convert to 120000 ms, above the 1000 ms floor.
            TaskLogger.checkCondition(
                    config.getHeartbeatInterval() >= 1000,
                    "心跳间隔需要 >= 1000ms");
            TaskLogger.checkCondition(
                    config.getBackgroundInterval() >= 1000,
                    "应用使用时长定时上报间隔需要 >= 1000ms");

            // firstReportDelay is also what setMinReportInterval writes; the default of 10 seconds
            // gives 10000 ms.
            TaskLogger.checkCondition(
                    config.getFirstReportDelay() >= 1000,
                    "应用使用时长首次上报间隔需要 >= 1000ms");
            return config;
        }
    }

    public abstract Builder toBuilder();

    /**
     * Returns a builder, not a config, so callers can override any default and must still call
     * build(), which also needs a key provider that is not set here. Debug mode is on when
     * Azeroth2 is in debug mode or its environment is anything other than "online". Compression
     * and app online time follow Azeroth2's debug mode alone. Upload follows Azeroth2's init
     * config unless BuildConfig2.DEFAULT_FEATURE_FLAG is true, which turns it off.
     */
    public static Builder defaultConfig(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, EvmeroConfig.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Durations are converted to milliseconds with TimeUnit: MILLISECONDS.convert(30, SECONDS)
        // is 30000 for the retry interval, report timeout and first report interval. Connect
        // timeout, foreground interval and first report delay are 10000. Idle, sync and stat
        // intervals are 60000, heartbeat and background intervals are 120000, and max cache time
        // is 300000.
        return new EvmeroConfigImpl.Builder()
                .setLogListener(new Logger2() {
                    @Override
                    public void log(String message, String tag) {
                        Log2.logMessage(this, message, tag);
                    }

                    @Override
                    public void logThrowable(Throwable throwable) {
                        Log2.logError(this, throwable);
                    }
                })
                .setRetryInterval(MILLISECONDS.convert(30, SECONDS))
                .setHosts(CollectionUtils2.asList(new String[]{"collector-one.example",
                        "collector-two.example"}))
                .setBizId("")
                // default 0.01f
                .setSampleRate(0.01f)
                .setSampleRateProvider(new SampleRateProvider())
                .setCacheFiles(new ArrayList<>())
                .setEnableAuto(true)
                .setEnableBackground(true)
                .setConnectTimeout(MILLISECONDS.convert(10, SECONDS))
                .setMinReportInterval(MILLISECONDS.convert(10, SECONDS))
                .setBackgroundInterval(MILLISECONDS.convert(2, MINUTES))
                .setReportTimeout(MILLISECONDS.convert(30, SECONDS))
                .setFirstReportInterval(MILLISECONDS.convert(30, SECONDS))
                .setIdleInterval(MILLISECONDS.convert(1, MINUTES))
                .setSyncInterval(MILLISECONDS.convert(1, MINUTES))
                .setStatInterval(MILLISECONDS.convert(1, MINUTES))
                .setEnableTrace(false)
                .setEnableUpload(!BuildConfig2.DEFAULT_FEATURE_FLAG ? Azeroth2.INSTANCE.getInitConfig().isUploadEnabled() : false)
                .setEnableDebugLog(false)
                .setEnableAutoReport(false)
                .setMaxCacheTime(MILLISECONDS.convert(5, MINUTES))
                .setDefaultDeviceIdProvider(
                        EvmeroConfig::getDefaultDeviceId
                )
                .setDefaultOaidProvider(EvmeroConfig::getDefaultOaid)
                .setDefaultImeiProvider(EvmeroConfig::getDefaultImei)
                .setDebugMode(Azeroth2.INSTANCE.isDebugMode()
                        || !"online".equals(Azeroth2.INSTANCE.getEnv()))
                .setEnableCrashReport(false)
                .setEnableLegacy(false)
                .setEnableCompress(Azeroth2.INSTANCE.isDebugMode())
                .setEnableSilent(false)
                .setHeartbeatInterval(MILLISECONDS.convert(2, MINUTES))
                .setForegroundInterval(MILLISECONDS.convert(10, SECONDS))
                .setEnableAppOnlineTime(Azeroth2.INSTANCE.isDebugMode())
                .setEnableSessionCheck(true)
                .setLegacyFlag(false);
    }

    /**
     * defaultConfig references this method as the default device id supplier; getDefaultOaid and
     * getDefaultImei fill the other two defaults the same way.
     */
    public static String getDefaultDeviceId() {
        return "";
    }

    public static String getDefaultOaid() {
        return "";
    }

    public static String getDefaultImei() {
        return "";
    }

    /**
     * 日志监听
     */
    public abstract Logger2 getLogListener();

    public abstract Supplier2<String> getKeyProvider();

    public abstract Supplier2<String> getDefaultDeviceIdProvider();

    /**
     * Null unless setDeviceId or setDeviceIdProvider was called; the default supplier is a
     * separate property.
     */
    @Nullable
    public abstract Supplier2<String> getDeviceIdProvider();

    public abstract Supplier2<String> getImeiProvider();

    public abstract Supplier2<String> getDefaultImeiProvider();

    public abstract Supplier2<String> getOaidProvider();

    public abstract Supplier2<String> getDefaultOaidProvider();

    @Nullable
    public abstract Supplier2<Boolean> getSwitchProvider();

    public abstract ExtraParamProvider getExtraParamProvider();

    @Nullable
    public abstract Supplier2<Map<String, String>> getExtraParamsProvider();

    @Nullable
    public abstract OnAddLaunchEventListener getLaunchEventListener();

    /**
     * Nullable on the value type, yet build() fills it from Azeroth2's debug mode whenever the
     * caller left it unset.
     */
    @Nullable
    public abstract Boolean getSyncFlag();

    public abstract boolean isDebugMode();

    /**
     * 是否打开日志追踪
     */
    public abstract boolean isEnableTrace();

    /**
     * 是否静默
     */
    public abstract boolean isEnableSilent();

    /**
     * 是否自动化
     */
    public abstract boolean isEnableAuto();

    /**
     * 是否打开crash监控
     */
    public abstract boolean isEnableCrashReport();

    /**
     * 允许网络上传
     */
    public abstract boolean isEnableUpload();

    /**
     * 是否允许在后台运行
     */
    public abstract boolean isEnableBackground();

    /**
     * 是否打开调试日志
     */
    public abstract boolean isEnableDebugLog();

    /**
     * 开启自动上报
     */
    public abstract boolean isEnableAutoReport();

    /**
     * 是否上报应用使用时长
     */
    public abstract boolean isEnableAppOnlineTime();

    /**
     * Kept as its own property alongside isEnableLegacy; defaultConfig sets both to false.
     */
    @Deprecated
    public abstract boolean getLegacyFlag();

    /**
     * 开启Legacy模式
     */
    public abstract boolean isEnableLegacy();

    /**
     * 切割业务 biz_id
     */
    @Nullable
    public abstract String getBizId();

    /**
     * 是否开启session校验
     */
    public abstract boolean isEnableSessionCheck();

    /**
     * 是否开启event_id压缩上传
     */
    public abstract boolean isEnableCompress();

    /**
     * Whether a TaskEvent without an eventId is reported as an error.
     */
    public abstract boolean isEventIdRequired();

    /**
     * session过期时间
     */
    public abstract long getSessionTimeout();

    /**
     * 日志等级
     */
    public abstract int getLogLevel();

    /**
     * 日志上报的域名列表
     */
    public abstract List<String> getHosts();

    /**
     * 采样率
     */
    @FloatRange(from = 0, to = 1)
    public abstract float getSampleRate();

    /**
     * 采样率Provider
     */
    public abstract SampleRateProvider getSampleRateProvider();

    /**
     * 重试间隔
     */
    public abstract long getRetryInterval();

    /**
     * 统计间隔
     */
    public abstract long getStatInterval();

    /**
     * 同步间隔
     */
    public abstract long getSyncInterval();

    /**
     * 首次上报间隔
     */
    public abstract long getFirstReportInterval();

    /**
     * 空闲状态间隔
     */
    public abstract long getIdleInterval();

    /**
     * 上报超时时间
     */
    public abstract long getReportTimeout();

    /**
     * 前台模式下的间隔
     */
    public abstract long getForegroundInterval();

    /**
     * 应用使用时长定时上报间隔
     */
    public abstract long getBackgroundInterval();

    /**
     * 心跳间隔
     */
    public abstract long getHeartbeatInterval();

    /**
     * 应用使用时长首次上报间隔
     */
    public abstract long getFirstReportDelay();

    /**
     * 连接超时
     */
    public abstract long getConnectTimeout();

    /**
     * 文件上传缓存
     */
    public abstract List<File> getCacheFiles();
}
