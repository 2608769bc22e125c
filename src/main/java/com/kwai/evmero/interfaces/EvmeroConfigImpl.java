/*
 * Carries the settings of the event log library as final fields copied from a mutable Builder. The
 * Builder is filled by its setters, or from an existing config through toBuilder, and its
 * autoBuild passes itself to the private constructor, which copies each field one to one. Every
 * getter returns its field unchanged, and neither the setters nor the constructors validate
 * values, so a negative interval or a sample rate above 1 reaches callers as set. Lists and
 * suppliers are shared by reference between a builder, the config it builds and any builder made
 * from that config.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.evmero.api.ExtraParamProvider;
import app.evmero.api.Logger2;
import app.evmero.api.SampleRateProvider;
import app.evmero.api.Supplier2;

/**
 * The value class behind {@link EvmeroConfig}, written out the way AutoValue would generate it
 * (the build runs no annotation processor). The builder's setMinReportInterval fills
 * getFirstReportDelay and setMaxCacheTime fills getSessionTimeout, as do setFirstReportDelay and
 * setSessionTimeout. Properties never set keep their Java defaults (null, 0, false);
 * EvmeroConfig.Builder.build() checks the ones that must be there. The eventId requirement stays
 * off unless setEventIdRequired(true) is called.
 */
final class EvmeroConfigImpl extends EvmeroConfig {
    /**
     * Passed in through setLogListener; null if that setter was never called.
     */
    private final Logger2 mLogListener;
    /**
     * Device id, IMEI and OAID each have a plain supplier, whose setter accepts null, and a
     * default supplier set by a separate setter. The two are kept apart and neither is derived
     * from the other here.
     */
    private final Supplier2<String> mKeyProvider;
    private final Supplier2<String> mDefaultDeviceIdProvider;
    private final Supplier2<String> mDeviceIdProvider;
    private final Supplier2<String> mImeiProvider;
    private final Supplier2<String> mDefaultImeiProvider;
    private final Supplier2<String> mOaidProvider;
    private final Supplier2<String> mDefaultOaidProvider;
    /**
     * Set through setSwitchProvider, which accepts null.
     */
    private final Supplier2<Boolean> mSwitchProvider;
    /**
     * mExtraParamProvider and mExtraParamsProvider are separate properties with separate setters;
     * the second supplies a String map and may be null.
     */
    private final ExtraParamProvider mExtraParamProvider;
    private final Supplier2<Map<String, String>> mExtraParamsProvider;
    private final OnAddLaunchEventListener mLaunchEventListener;
    /**
     * A boxed Boolean, so it is null when setSyncFlag was never called or was called with null.
     * Unboxing that null in a caller throws NullPointerException.
     */
    private final Boolean mSyncFlag;
    /**
     * This and the boolean flags below are false unless their setter was called with true.
     */
    private final boolean mDebugMode;
    private final boolean mEnableTrace;
    private final boolean mEnableSilent;
    private final boolean mEnableAuto;
    private final boolean mEnableCrashReport;
    private final boolean mEnableUpload;
    private final boolean mEnableBackground;
    private final boolean mEnableDebugLog;
    private final boolean mEnableAutoReport;
    private final boolean mEnableAppOnlineTime;
    /**
     * mLegacyFlag and mEnableLegacy are distinct: setLegacyFlag fills the first and
     * setEnableLegacy the second.
     */
    private final boolean mLegacyFlag;
    private final boolean mEnableLegacy;
    /**
     * May be null, as setBizId accepts null and the field defaults to null.
     */
    private final String mBizId;
    private final boolean mEnableSessionCheck;
    private final boolean mEnableCompress;
    /**
     * Written by both setSessionTimeout and setMaxCacheTime, so it holds whichever value was set
     * last.
     */
    private final long mSessionTimeout;
    private final int mLogLevel;
    private final List<String> mHosts;
    /**
     * 0f if setSampleRate was never called; it is held apart from mSampleRateProvider, and no
     * value is checked against a range.
     */
    private final float mSampleRate;
    private final SampleRateProvider mSampleRateProvider;
    /**
     * These long intervals and timeouts are 0 unless set, and an explicit 0 looks the same as an
     * unset one; no unit or bound is enforced here.
     */
    private final long mRetryInterval;
    private final long mStatInterval;
    private final long mSyncInterval;
    /**
     * Filled only by setFirstReportInterval, unlike mFirstReportDelay below.
     */
    private final long mFirstReportInterval;
    private final long mIdleInterval;
    private final long mReportTimeout;
    private final long mForegroundInterval;
    private final long mBackgroundInterval;
    private final long mHeartbeatInterval;
    /**
     * Written by both setFirstReportDelay and setMinReportInterval; the later call wins.
     */
    private final long mFirstReportDelay;
    private final long mConnectTimeout;
    /**
     * The same list object passed to setCacheFiles, not a copy, so later changes to that list show
     * through getCacheFiles.
     */
    private final List<File> mCacheFiles;
    private final boolean mEventIdRequired;

    /**
     * Private, so autoBuild is the way to create one. Because every field is final and copied
     * here, later setter calls on the same builder do not change a config already built.
     */
    private EvmeroConfigImpl(Builder builder) {
        this.mLogListener = builder.mLogListener;
        this.mKeyProvider = builder.mKeyProvider;
        this.mDefaultDeviceIdProvider = builder.mDefaultDeviceIdProvider;
        this.mDeviceIdProvider = builder.mDeviceIdProvider;
        this.mImeiProvider = builder.mImeiProvider;
        this.mDefaultImeiProvider = builder.mDefaultImeiProvider;
        this.mOaidProvider = builder.mOaidProvider;
        this.mDefaultOaidProvider = builder.mDefaultOaidProvider;
        this.mSwitchProvider = builder.mSwitchProvider;
        this.mExtraParamProvider = builder.mExtraParamProvider;
        this.mExtraParamsProvider = builder.mExtraParamsProvider;
        this.mLaunchEventListener = builder.mLaunchEventListener;
        this.mSyncFlag = builder.mSyncFlag;
        this.mDebugMode = builder.mDebugMode;
        this.mEnableTrace = builder.mEnableTrace;
        this.mEnableSilent = builder.mEnableSilent;
        this.mEnableAuto = builder.mEnableAuto;
        this.mEnableCrashReport = builder.mEnableCrashReport;
        this.mEnableUpload = builder.mEnableUpload;
        this.mEnableBackground = builder.mEnableBackground;
        this.mEnableDebugLog = builder.mEnableDebugLog;
        this.mEnableAutoReport = builder.mEnableAutoReport;
        this.mEnableAppOnlineTime = builder.mEnableAppOnlineTime;
        this.mLegacyFlag = builder.mLegacyFlag;
        this.mEnableLegacy = builder.mEnableLegacy;
        this.mBizId = builder.mBizId;
        this.mEnableSessionCheck = builder.mEnableSessionCheck;
        this.mEnableCompress = builder.mEnableCompress;
        this.mSessionTimeout = builder.mSessionTimeout;
        this.mLogLevel = builder.mLogLevel;
        this.mHosts = builder.mHosts;
        this.mSampleRate = builder.mSampleRate;
        this.mSampleRateProvider = builder.mSampleRateProvider;
        this.mRetryInterval = builder.mRetryInterval;
        this.mStatInterval = builder.mStatInterval;
        this.mSyncInterval = builder.mSyncInterval;
        this.mFirstReportInterval = builder.mFirstReportInterval;
        this.mIdleInterval = builder.mIdleInterval;
        this.mReportTimeout = builder.mReportTimeout;
        this.mForegroundInterval = builder.mForegroundInterval;
        this.mBackgroundInterval = builder.mBackgroundInterval;
        this.mHeartbeatInterval = builder.mHeartbeatInterval;
        this.mFirstReportDelay = builder.mFirstReportDelay;
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mCacheFiles = builder.mCacheFiles;
        this.mEventIdRequired = builder.mEventIdRequired;
    }

    /**
     * Each getter returns its field as stored, including null, 0 or false for properties never
     * set.
     */
    @Override
    public Logger2 getLogListener() {
        return mLogListener;
    }

    @Override
    public Supplier2<String> getKeyProvider() {
        return mKeyProvider;
    }

    @Override
    public Supplier2<String> getDefaultDeviceIdProvider() {
        return mDefaultDeviceIdProvider;
    }

    @Override
    public Supplier2<String> getDeviceIdProvider() {
        return mDeviceIdProvider;
    }

    @Override
    public Supplier2<String> getImeiProvider() {
        return mImeiProvider;
    }

    @Override
    public Supplier2<String> getDefaultImeiProvider() {
        return mDefaultImeiProvider;
    }

    @Override
    public Supplier2<String> getOaidProvider() {
        return mOaidProvider;
    }

    @Override
    public Supplier2<String> getDefaultOaidProvider() {
        return mDefaultOaidProvider;
    }

    @Override
    public Supplier2<Boolean> getSwitchProvider() {
        return mSwitchProvider;
    }

    @Override
    public ExtraParamProvider getExtraParamProvider() {
        return mExtraParamProvider;
    }

    @Override
    public Supplier2<Map<String, String>> getExtraParamsProvider() {
        return mExtraParamsProvider;
    }

    @Override
    public OnAddLaunchEventListener getLaunchEventListener() {
        return mLaunchEventListener;
    }

    /**
     * Can return null; see mSyncFlag.
     */
    @Override
    public Boolean getSyncFlag() {
        return mSyncFlag;
    }

    @Override
    public boolean isDebugMode() {
        return mDebugMode;
    }

    @Override
    public boolean isEnableTrace() {
        return mEnableTrace;
    }

    @Override
    public boolean isEnableSilent() {
        return mEnableSilent;
    }

    @Override
    public boolean isEnableAuto() {
        return mEnableAuto;
    }

    @Override
    public boolean isEnableCrashReport() {
        return mEnableCrashReport;
    }

    @Override
    public boolean isEnableUpload() {
        return mEnableUpload;
    }

    @Override
    public boolean isEnableBackground() {
        return mEnableBackground;
    }

    @Override
    public boolean isEnableDebugLog() {
        return mEnableDebugLog;
    }

    @Override
    public boolean isEnableAutoReport() {
        return mEnableAutoReport;
    }

    @Override
    public boolean isEnableAppOnlineTime() {
        return mEnableAppOnlineTime;
    }

    /**
     * Reads mLegacyFlag, not mEnableLegacy, which isEnableLegacy returns.
     */
    @Override
    public boolean getLegacyFlag() {
        return mLegacyFlag;
    }

    @Override
    public boolean isEnableLegacy() {
        return mEnableLegacy;
    }

    @Override
    public String getBizId() {
        return mBizId;
    }

    @Override
    public boolean isEnableSessionCheck() {
        return mEnableSessionCheck;
    }

    @Override
    public boolean isEnableCompress() {
        return mEnableCompress;
    }

    /**
     * For example, setSessionTimeout(30000) followed by setMaxCacheTime(60000) makes this return
     * 60000.
     */
    @Override
    public long getSessionTimeout() {
        return mSessionTimeout;
    }

    @Override
    public int getLogLevel() {
        return mLogLevel;
    }

    /**
     * Returns the very list handed to setHosts, or null if setHosts was never called.
     */
    @Override
    public List<String> getHosts() {
        return mHosts;
    }

    /**
     * Returned as set, so a value of 1.5f or -1f comes back unchanged.
     */
    @Override
    public float getSampleRate() {
        return mSampleRate;
    }

    @Override
    public SampleRateProvider getSampleRateProvider() {
        return mSampleRateProvider;
    }

    @Override
    public long getRetryInterval() {
        return mRetryInterval;
    }

    @Override
    public long getStatInterval() {
        return mStatInterval;
    }

    @Override
    public long getSyncInterval() {
        return mSyncInterval;
    }

    @Override
    public long getFirstReportInterval() {
        return mFirstReportInterval;
    }

    @Override
    public long getIdleInterval() {
        return mIdleInterval;
    }

    @Override
    public long getReportTimeout() {
        return mReportTimeout;
    }

    @Override
    public long getForegroundInterval() {
        return mForegroundInterval;
    }

    @Override
    public long getBackgroundInterval() {
        return mBackgroundInterval;
    }

    @Override
    public long getHeartbeatInterval() {
        return mHeartbeatInterval;
    }

    /**
     * For example, setFirstReportDelay(500) followed by setMinReportInterval(2000) makes this
     * return 2000, while getFirstReportInterval is unaffected.
     */
    @Override
    public long getFirstReportDelay() {
        return mFirstReportDelay;
    }

    @Override
    public long getConnectTimeout() {
        return mConnectTimeout;
    }

    @Override
    public List<File> getCacheFiles() {
        return mCacheFiles;
    }

    @Override
    public boolean isEventIdRequired() {
        return mEventIdRequired;
    }

    /**
     * Returns a new Builder holding every property of this config, so changes made on it build a
     * new config and leave this one as it is.
     */
    @Override
    public EvmeroConfig.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Each setter stores its argument as given and returns this for chaining. The fields start at
     * the Java defaults of null, 0, 0f and false.
     */
    static final class Builder extends EvmeroConfig.Builder {
        private Logger2 mLogListener;
        private Supplier2<String> mKeyProvider;
        private Supplier2<String> mDefaultDeviceIdProvider;
        private Supplier2<String> mDeviceIdProvider;
        private Supplier2<String> mImeiProvider;
        private Supplier2<String> mDefaultImeiProvider;
        private Supplier2<String> mOaidProvider;
        private Supplier2<String> mDefaultOaidProvider;
        private Supplier2<Boolean> mSwitchProvider;
        private ExtraParamProvider mExtraParamProvider;
        private Supplier2<Map<String, String>> mExtraParamsProvider;
        private OnAddLaunchEventListener mLaunchEventListener;
        /**
         * Boxed like the config's field, so null stays possible here as well.
         */
        private Boolean mSyncFlag;
        private boolean mDebugMode;
        private boolean mEnableTrace;
        private boolean mEnableSilent;
        private boolean mEnableAuto;
        private boolean mEnableCrashReport;
        private boolean mEnableUpload;
        private boolean mEnableBackground;
        private boolean mEnableDebugLog;
        private boolean mEnableAutoReport;
        private boolean mEnableAppOnlineTime;
        private boolean mLegacyFlag;
        private boolean mEnableLegacy;
        private String mBizId;
        private boolean mEnableSessionCheck;
        private boolean mEnableCompress;
        private long mSessionTimeout;
        private int mLogLevel;
        private List<String> mHosts;
        /**
         * 0f until setSampleRate runs, and autoBuild carries that 0f into the config.
         */
        private float mSampleRate;
        private SampleRateProvider mSampleRateProvider;
        private long mRetryInterval;
        private long mStatInterval;
        private long mSyncInterval;
        private long mFirstReportInterval;
        private long mIdleInterval;
        private long mReportTimeout;
        private long mForegroundInterval;
        private long mBackgroundInterval;
        private long mHeartbeatInterval;
        private long mFirstReportDelay;
        private long mConnectTimeout;
        private List<File> mCacheFiles;
        private boolean mEventIdRequired;

        /**
         * Starts with every property at its Java default; nothing is filled in until a setter
         * runs.
         */
        Builder() {
        }

        /**
         * Copies every property through the source's getters, so any EvmeroConfig can seed a
         * builder; lists and suppliers are shared, not copied.
         */
        private Builder(EvmeroConfig source) {
            this.mLogListener = source.getLogListener();
            this.mKeyProvider = source.getKeyProvider();
            this.mDefaultDeviceIdProvider = source.getDefaultDeviceIdProvider();
            this.mDeviceIdProvider = source.getDeviceIdProvider();
            this.mImeiProvider = source.getImeiProvider();
            this.mDefaultImeiProvider = source.getDefaultImeiProvider();
            this.mOaidProvider = source.getOaidProvider();
            this.mDefaultOaidProvider = source.getDefaultOaidProvider();
            this.mSwitchProvider = source.getSwitchProvider();
            this.mExtraParamProvider = source.getExtraParamProvider();
            this.mExtraParamsProvider = source.getExtraParamsProvider();
            this.mLaunchEventListener = source.getLaunchEventListener();
            this.mSyncFlag = source.getSyncFlag();
            this.mDebugMode = source.isDebugMode();
            this.mEnableTrace = source.isEnableTrace();
            this.mEnableSilent = source.isEnableSilent();
            this.mEnableAuto = source.isEnableAuto();
            this.mEnableCrashReport = source.isEnableCrashReport();
            this.mEnableUpload = source.isEnableUpload();
            this.mEnableBackground = source.isEnableBackground();
            this.mEnableDebugLog = source.isEnableDebugLog();
            this.mEnableAutoReport = source.isEnableAutoReport();
            this.mEnableAppOnlineTime = source.isEnableAppOnlineTime();
            this.mLegacyFlag = source.getLegacyFlag();
            this.mEnableLegacy = source.isEnableLegacy();
            this.mBizId = source.getBizId();
            this.mEnableSessionCheck = source.isEnableSessionCheck();
            this.mEnableCompress = source.isEnableCompress();
            this.mSessionTimeout = source.getSessionTimeout();
            this.mLogLevel = source.getLogLevel();
            this.mHosts = source.getHosts();
            this.mSampleRate = source.getSampleRate();
            this.mSampleRateProvider = source.getSampleRateProvider();
            this.mRetryInterval = source.getRetryInterval();
            this.mStatInterval = source.getStatInterval();
            this.mSyncInterval = source.getSyncInterval();
            this.mFirstReportInterval = source.getFirstReportInterval();
            this.mIdleInterval = source.getIdleInterval();
            this.mReportTimeout = source.getReportTimeout();
            this.mForegroundInterval = source.getForegroundInterval();
            this.mBackgroundInterval = source.getBackgroundInterval();
            this.mHeartbeatInterval = source.getHeartbeatInterval();
            this.mFirstReportDelay = source.getFirstReportDelay();
            this.mConnectTimeout = source.getConnectTimeout();
            this.mCacheFiles = source.getCacheFiles();
            this.mEventIdRequired = source.isEventIdRequired();
        }

        /**
         * Read back by getKeyProvider below, so its value can be inspected before the config is
         * built.
         */
        @Override
        public EvmeroConfig.Builder setKeyProvider(Supplier2<String> keyProvider) {
            this.mKeyProvider = keyProvider;
            return this;
        }

        /**
         * Accepts null, which clears a supplier set earlier; the default device id supplier is
         * left as it was.
         */
        @Override
        public EvmeroConfig.Builder setDeviceIdProvider(@Nullable Supplier2<String> deviceIdProvider) {
            this.mDeviceIdProvider = deviceIdProvider;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setImeiProvider(@Nullable Supplier2<String> imeiProvider) {
            this.mImeiProvider = imeiProvider;
            return this;
        }

        /**
         * Fills mDefaultDeviceIdProvider only, leaving the plain device id supplier set by
         * setDeviceIdProvider untouched.
         */
        @Override
        public EvmeroConfig.Builder setDefaultDeviceIdProvider(Supplier2<String> deviceIdProvider) {
            this.mDefaultDeviceIdProvider = deviceIdProvider;
            return this;
        }

        /**
         * Like setDeviceIdProvider, this accepts null and leaves the default OAID supplier alone.
         */
        @Override
        public EvmeroConfig.Builder setOaidProvider(@Nullable Supplier2<String> oaidProvider) {
            this.mOaidProvider = oaidProvider;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setDefaultOaidProvider(Supplier2<String> oaidProvider) {
            this.mDefaultOaidProvider = oaidProvider;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setDefaultImeiProvider(Supplier2<String> imeiProvider) {
            this.mDefaultImeiProvider = imeiProvider;
            return this;
        }

        /**
         * Passing null returns the flag to its unset state.
         */
        @Override
        public EvmeroConfig.Builder setSyncFlag(Boolean syncFlag) {
            this.mSyncFlag = syncFlag;
            return this;
        }

        /**
         * mDebugMode is separate from mEnableDebugLog, which setEnableDebugLog fills.
         */
        @Override
        public EvmeroConfig.Builder setDebugMode(boolean debugMode) {
            this.mDebugMode = debugMode;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableTrace(boolean enableTrace) {
            this.mEnableTrace = enableTrace;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableSilent(boolean enableSilent) {
            this.mEnableSilent = enableSilent;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableAuto(boolean enableAuto) {
            this.mEnableAuto = enableAuto;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableCrashReport(boolean enableCrashReport) {
            this.mEnableCrashReport = enableCrashReport;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableUpload(boolean enableUpload) {
            this.mEnableUpload = enableUpload;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableBackground(boolean enableBackground) {
            this.mEnableBackground = enableBackground;
            return this;
        }

        /**
         * Fills mBackgroundInterval only and has no effect on getFirstReportDelay.
         */
        @Override
        public EvmeroConfig.Builder setBackgroundInterval(long backgroundInterval) {
            this.mBackgroundInterval = backgroundInterval;
            return this;
        }

        /**
         * Shares mFirstReportDelay with setFirstReportDelay, so of the two, the last call decides
         * the value.
         */
        @Override
        public EvmeroConfig.Builder setMinReportInterval(long backgroundInterval) {
            this.mFirstReportDelay = backgroundInterval;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setFirstReportDelay(long firstReportDelay) {
            this.mFirstReportDelay = firstReportDelay;
            return this;
        }

        /**
         * Shares mSessionTimeout with setMaxCacheTime; the last of the two calls wins.
         */
        @Override
        public EvmeroConfig.Builder setSessionTimeout(long sessionTimeout) {
            this.mSessionTimeout = sessionTimeout;
            return this;
        }

        /**
         * The only setter of mEventIdRequired; toBuilder carries its current value across to the
         * new builder.
         */
        @Override
        public EvmeroConfig.Builder setEventIdRequired(boolean eventIdRequired) {
            this.mEventIdRequired = eventIdRequired;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setHeartbeatInterval(long heartbeatInterval) {
            this.mHeartbeatInterval = heartbeatInterval;
            return this;
        }

        /**
         * Keeps a reference to the given list, so changes made to it afterwards reach the built
         * config.
         */
        @Override
        public EvmeroConfig.Builder setCacheFiles(List<File> cacheFiles) {
            this.mCacheFiles = cacheFiles;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setForegroundInterval(long foregroundInterval) {
            this.mForegroundInterval = foregroundInterval;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setSyncInterval(long syncInterval) {
            this.mSyncInterval = syncInterval;
            return this;
        }

        /**
         * Shares the list the same way setCacheFiles does: it is stored, not copied.
         */
        @Override
        public EvmeroConfig.Builder setHosts(List<String> hosts) {
            this.mHosts = hosts;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setFirstReportInterval(long firstReportInterval) {
            this.mFirstReportInterval = firstReportInterval;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setIdleInterval(long idleInterval) {
            this.mIdleInterval = idleInterval;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setReportTimeout(long reportTimeout) {
            this.mReportTimeout = reportTimeout;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setStatInterval(long statInterval) {
            this.mStatInterval = statInterval;
            return this;
        }

        /**
         * Fills mEnableLegacy; setLegacyFlag further down fills the separate mLegacyFlag.
         */
        @Override
        public EvmeroConfig.Builder setEnableLegacy(boolean legacy) {
            this.mEnableLegacy = legacy;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableDebugLog(boolean isDebug) {
            this.mEnableDebugLog = isDebug;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableAutoReport(boolean enableAutoReport) {
            this.mEnableAutoReport = enableAutoReport;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableAppOnlineTime(boolean enableAppOnlineTime) {
            this.mEnableAppOnlineTime = enableAppOnlineTime;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableSessionCheck(boolean enableSessionCheck) {
            this.mEnableSessionCheck = enableSessionCheck;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setEnableCompress(boolean enableCompress) {
            this.mEnableCompress = enableCompress;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setRetryInterval(long retryInterval) {
            this.mRetryInterval = retryInterval;
            return this;
        }

        /**
         * Any int is stored. 0 is also the value when this was never called, so getLogLevel cannot
         * tell the two cases apart.
         */
        @Override
        public EvmeroConfig.Builder setLogLevel(int logLevel) {
            this.mLogLevel = logLevel;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setLogListener(Logger2 logListener) {
            this.mLogListener = logListener;
            return this;
        }

        /**
         * Null is accepted and clears a supplier set earlier.
         */
        @Override
        public EvmeroConfig.Builder setSwitchProvider(@Nullable Supplier2<Boolean> switchProvider) {
            this.mSwitchProvider = switchProvider;
            return this;
        }

        /**
         * Writes mSessionTimeout, the field that getSessionTimeout returns.
         */
        @Override
        public EvmeroConfig.Builder setMaxCacheTime(long maxCacheTime) {
            this.mSessionTimeout = maxCacheTime;
            return this;
        }

        /**
         * No range check is made; the float is stored as given.
         */
        @Override
        public EvmeroConfig.Builder setSampleRate(float sampleRate) {
            this.mSampleRate = sampleRate;
            return this;
        }

        /**
         * Stored alongside mSampleRate; neither setter touches the other's field.
         */
        @Override
        public EvmeroConfig.Builder setSampleRateProvider(SampleRateProvider sampleRateProvider) {
            this.mSampleRateProvider = sampleRateProvider;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setConnectTimeout(long connectTimeout) {
            this.mConnectTimeout = connectTimeout;
            return this;
        }

        /**
         * Null is accepted and clears a bizId set earlier.
         */
        @Override
        public EvmeroConfig.Builder setBizId(@Nullable String bizId) {
            this.mBizId = bizId;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setExtraParamProvider(ExtraParamProvider extraParamProvider) {
            this.mExtraParamProvider = extraParamProvider;
            return this;
        }

        @Override
        public EvmeroConfig.Builder setExtraParamsProvider(@Nullable Supplier2<Map<String, String>> extraParamsProvider) {
            this.mExtraParamsProvider = extraParamsProvider;
            return this;
        }

        /**
         * Accepts null, which clears a listener set earlier.
         */
        @Override
        public EvmeroConfig.Builder setLaunchEventListener(@Nullable OnAddLaunchEventListener launchEventListener) {
            this.mLaunchEventListener = launchEventListener;
            return this;
        }

        /**
         * Fills mLegacyFlag, read through getLegacyFlag, not isEnableLegacy.
         */
        @Override
        public EvmeroConfig.Builder setLegacyFlag(boolean legacyFlag) {
            this.mLegacyFlag = legacyFlag;
            return this;
        }

        /**
         * These three getters return the builder's current value, or null when it is unset,
         * without throwing, so callers can test for a value before building.
         */
        @Override
        public Supplier2<String> getKeyProvider() {
            return mKeyProvider;
        }

        @Override
        public Boolean getSyncFlag() {
            return mSyncFlag;
        }

        @Override
        public Supplier2<String> getDefaultImeiProvider() {
            return mDefaultImeiProvider;
        }

        /**
         * Performs no checks of its own. It copies the current builder state into a new
         * EvmeroConfigImpl, so the same builder can be built again and each result is a separate
         * object.
         */
        @Override
        public EvmeroConfig autoBuild() {
            return new EvmeroConfigImpl(this);
        }
    }
}
