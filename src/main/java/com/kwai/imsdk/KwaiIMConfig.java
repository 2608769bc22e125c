/*
 * Holds the settings an IM client starts with, as mostly final public fields that are filled once
 * from a Builder. Callers get a Builder from create(), call its setters and add methods in any
 * order, then call build(). build() throws IllegalArgumentException if the sid, file save path or
 * log dir path is null, and otherwise hands the Builder to the private constructor, which copies
 * its values across. Collections, maps and listeners pass by reference, not as copies, so a built
 * config shares them with its Builder. Several methods first consult PatchProxy and return its
 * result instead of running their body whenever that result is not the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.imsdk;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.im.download.ImLoader;

import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KwaiIMConfig {
    /**
     * Used as the prefix of the message that checkRequired throws.
     */
    public static final String TAG = "KwaiIMConfig";
    /**
     * Backs isSupport. It is null when setSupportMst was never called, and then isSupport returns
     * false for every type.
     */
    public final Set<Integer> mSupportMsgTypes;
    public final String mSid;
    public final String mAppName;
    public final int mAppVersionCode;
    public final String mAppVersionName;
    public final String mAppChannel;
    public final String mFileSavePath;
    public final String mLogDirPath;
    public final int mTestEnv;
    public final int mLongHeartbeatMode;
    public final int mLogLevel;
    public final boolean mEnableCrashTracing;
    public final boolean mEnableLinkLog;
    public final Supplier<String> mDeviceNameSupplier;
    public final boolean mEnableRecalledMinus;
    public final boolean mEnableResourceConfigRequest;
    public final boolean mEnablePowerSave;
    public final int mServerIpLimitCount;
    /**
     * Boxed, so null means setBindServiceFlag was never called. A reader must check for null
     * before unboxing, or it gets a NullPointerException.
     */
    public final Integer mBindServiceFlag;
    public final boolean mEnableWebp;
    /**
     * Taken from the Builder's set, which starts as an empty HashSet. It is therefore non-null
     * unless a caller assigned null to the Builder's public field.
     */
    @Deprecated
    public Set<Integer> supportCategoryIds;

    public final boolean mAlwaysAskServerToCreateConversation;
    public final boolean mEnablePreloadResourceClear;
    /**
     * Holds each entry in the form BizDispatcher.getStringOrMain returned it in addSupportSubBiz.
     * It is null if no sub-biz was ever added.
     */
    public Set<String> mSupportSubBizs;
    public final long mMaxAggregationConversationUpdateTimeMs;

    /**
     * Starts as this config's own empty HashSet. The constructor swaps it for the Builder's set
     * only when that set holds at least one loader, so it is non-null right after construction.
     */
    public Set<ImLoader> mLoaders = new HashSet<>();

    public SendAvailableStateChangeListener mSendAvailableStateChangeListener;

    public final boolean mEnableFailedRetry;

    /**
     * Filled from the Builder's mSupportCategoryIdsMap, so only the last map passed to
     * setSupportCategoryIdsMap or addSupportCategoryIdsMap ends up here.
     */
    public Map<String, Set<Integer>> supportedCategoryIdsMap;
    public final boolean mEnableMutedUnreadCountCalculate;

    /**
     * Not final, unlike most settings above it, so it can change after build().
     * isEnableConversationFolder reads the current value.
     */
    public boolean mEnableConversationFolder;

    public final boolean mEnableDeletingAbnormalMessage;
    public final boolean mEnableQuickSend;
    public final Set<Integer> mSupportQuickSendMessageTypes;
    public final int mMaxUserOnlineStatusCacheSize;
    public final int mMaxGroupOnlineStatusCacheSize;
    public final Set<String> mSupportTagSubBizs;

    public final String mKSwitchConfig;

    public final boolean mDisableSyncInBackground;
    public final boolean mEnableBugFixLog;

    public final Set<String> mChatOnlineStateAutoRefreshConfig;

    public final Set<String> mEnableAutoRefreshGroupMemberOnlineStatus;
    public final KLog mLogger;
    /**
     * The constructor reassigns these initialized fields from the Builder after the initializers
     * have run, so these inline defaults never survive construction.
     */
    public boolean mEnableSyncConfigOptimize = false;
    public boolean mEnableBizUnreadCount = false;
    public long mBizUnreadCountExpireIntervalMs;
    public boolean mEnableFtsSearch = false;
    public Set<Integer> mSupportFtsSearchMsgTypes;
    public int mFtsSupplementMsgCount;
    public String mSupportFtsSearchMsgTypesVersion;
    public int mPullOldRetryTimes;

    public List<String> mEnableConversationValidateSubBizList;
    public boolean mInConversationValidateWhiteList;

    public boolean mEnableCheckUidBeforeSendMsg;

    public boolean mEnableAsyncGetOnlineStatus;

    public boolean mEnableNewConversationCacheLogic;

    public boolean mEnableUpstreamAckUserIdFilter;
    public boolean mEnableUpstreamUserIdFilter;


    public boolean mEnableGroupMessageReadInfo;

    public boolean mEnableFilterInvalidSyncSession;

    public boolean mDisableBigFileResumeUpload;
    public boolean mEnableMsgCacheConsecutiveOptimize;

    public boolean mEnableRemindCountMapAffectUnreadCount;

    public long mMsgTimestampInterval;

    public boolean mEnableOpenPageListOpt;

    public boolean mEnableDbOptionCostStat;

    public float mDbPerformanceStatRate;

    public int mDbSlowExecThresholdMs;

    public boolean mEnableAggregateConversationDbQueryOpt;

    /**
     * Maps a string key to a list of integers, shared with the Builder. It is null unless
     * setSkipRemindersQueryCategories was called.
     */
    public Map<String, List<Integer>> mSkipRemindersQueryCategories;

    public boolean mEnableSwitchInject;

    public boolean mEnableImSdkWal;

    public int mConversationFolderReferenceLimit;

    /**
     * Static and independent of any config instance: it reads the app id from the
     * KwaiSignalManager singleton's client app info. A non-sentinel PatchProxy result is unboxed
     * through Number.intValue and returned instead.
     */
    public static int getAppId() {
        Object apply = PatchProxy.apply(null, null, KwaiIMConfig.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
    }

    /**
     * Static. It reads the device id from the Azeroth singleton's params, not from this config. A
     * non-sentinel PatchProxy result is cast to String and returned.
     */
    public static String getDeviceId() {
        Object apply = PatchProxy.apply(null, null, KwaiIMConfig.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return Azeroth.getInstance().getParams().getDeviceId();
    }


    /**
     * The PatchProxy.isSupport guard runs first, and applyOneRefs is consulted only when that
     * guard is true. Example: after setSupportMst(3, 5) the set is {0, 3, 5}, so isSupport(0) and
     * isSupport(5) are true and isSupport(4) is false. After setSupportMst() with no arguments the
     * set is empty, so every type is false.
     */
    public boolean isSupport(int messageType) {
        if (PatchProxy.isSupport(KwaiIMConfig.class)) {
            Object apply = PatchProxy.applyOneRefs(messageType, this, KwaiIMConfig.class, "2");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
        }
        // The null check covers a Builder whose setSupportMst was never called. The int is boxed
        // so that it matches the Integer elements.
        return mSupportMsgTypes != null && mSupportMsgTypes.contains(Integer.valueOf(messageType));
    }

    /**
     * Builder's constructor is private, so outside this class this is the way to get a Builder.
     */
    public static KwaiIMConfig.Builder create() {
        Object apply = PatchProxy.apply(null, null, KwaiIMConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KwaiIMConfig.Builder) apply;
        }

        return new KwaiIMConfig.Builder();
    }


    /**
     * Returns the set shared with the Builder by reference. It is null unless
     * setEnableAutoRefreshGroupMemberOnlineStatus was given one.
     */
    public Set<String> getEnableAutoRefreshGroupMemberOnlineStatus() {
        return mEnableAutoRefreshGroupMemberOnlineStatus;
    }

    /**
     * Its public fields hold the defaults below until a setter replaces them, and each setter
     * returns this so calls can be chained. build() may be called more than once, and each
     * resulting config shares this Builder's collection objects, so adding to a set that already
     * exists after build() changes the earlier configs too.
     */
    public static final class Builder {

        /**
         * Private, so callers from outside go through KwaiIMConfig.create().
         */
        private Builder() {
        }

        /**
         * Stays null until one of the setSupportMst overloads runs.
         */
        public Set<Integer> mSupportMsgTypes;

        /**
         * Defaults to a non-null value, so the sid check in build() passes unless setSid(null) was
         * called.
         */
        public String mSid = "unknown";

        public String mAppName = "unknown";

        public int mAppVersionCode = 0;

        public String mAppVersionName;

        public String mAppChannel = "unknown";

        /**
         * Has no default, so build() throws unless setFileSavePath was called with a non-null
         * path.
         */
        public String mFileSavePath;

        public int mLongHeartbeatMode = 0;

        public int mLogLevel = 0;

        public boolean mEnableCrashTracing = true;

        public  boolean mEnableLinkLog = true;

        public boolean mEnableRecalledMinus = true;

        public Supplier<String> mDeviceNameSupplier;

        public boolean mEnableResourceConfigRequest = true;

        public boolean mEnablePowerSave = false;

        public int mServerIpLimitCount = 0;

        /**
         * Boxed so that null can mean "never set". setBindServiceFlag is what makes it non-null.
         */
        public Integer mBindServiceFlag;

        public int mTestEnv = 0;


        /**
         * Has no default, so build() throws unless setLogDirPath supplied a non-null value.
         */
        public String mLogDirPath;
        public boolean mEnableWebp = true;

        /**
         * Created eagerly, so a config built without calling addSupportCategoryIds still gets an
         * empty, non-null set.
         */
        public Set<Integer> mSupportCategoryIds = new HashSet<>();
        public boolean mAlwaysAskServerToCreateConversation = true;
        public Map<String, Set<Integer>> mSupportCategoryIdsMap;

        public boolean mEnablePreloadResourceClear = true;

        public Set<String> mSupportSubBizs;

        public long mMaxAggregationConversationUpdateTimeMs = 0;

        /**
         * Stays null until addLoader receives a non-null loader. The constructor then keeps its
         * own empty set.
         */
        public Set<ImLoader> mLoaders;

        public SendAvailableStateChangeListener mSendAvailableStateChangeListener;

        public boolean mEnableFailedRetry;

        public boolean mEnableConversationFolder;

        public boolean mEnableDeletingAbnormalMessage;

        public boolean mEnableQuickSend;

        public Set<Integer> mSupportQuickSendMessageTypes;

        public int mMaxUserOnlineStatusCacheSize;

        public int mMaxGroupOnlineStatusCacheSize;

        public Set<String> mSupportTagSubBizs;

        public String mKSwitchConfig;

        public boolean mDisableSyncInBackground;
        public boolean mEnableBugFixLog;

        public Set<String> mChatOnlineStateAutoRefreshConfig;
        public Set<String> mEnableAutoRefreshGroupMemberOnlineStatus;
        public KLog mLogger;

        public boolean mEnableSyncConfigOptimize;
        public boolean mEnableBizUnreadCount;
        public long mBizUnreadCountExpireIntervalMs;
        public boolean mEnableFtsSearch;

        public int mFtsSupplementMsgCount;

        public Set<Integer> mSupportFtsSearchMsgTypes;
        public String mSupportFtsSearchMsgTypesVersion;

        public List<String> mEnableConversationValidateSubBizList;
        public boolean mInConversationValidateWhiteList;

        public boolean mEnableCheckUidBeforeSendMsg;

        public boolean mEnableAsyncGetOnlineStatus;

        public boolean mEnableNewConversationCacheLogic;
        public boolean mEnableMutedUnreadCountCalculate;

        public boolean mReservedFlag;
        public boolean mEnableNewDeleteMsgLogic;

        public boolean mEnableUpstreamAckUserIdFilter;
        public boolean mEnableUpstreamUserIdFilter;


        public boolean mEnableGroupMessageReadInfo;

        public boolean mEnableFilterInvalidSyncSession;

        public boolean mDisableBigFileResumeUpload;

        public boolean mEnableMsgCacheConsecutiveOptimize;

        public boolean mEnableRemindCountMapAffectUnreadCount;

        public long mMsgTimestampInterval;

        public boolean mEnableOpenPageListOpt;

        public boolean mEnableDbOptionCostStat;

        public float mDbPerformanceStatRate;

        public int mDbSlowExecThresholdMs;

        public boolean mEnableAggregateConversationDbQueryOpt;

        public Map<String, List<Integer>> mSkipRemindersQueryCategories;

        public boolean mEnableSwitchInject;
        public int mConversationFolderReferenceLimit;

        public boolean mEnableImSdkWal;

        public int mPullOldRetryTimes;



        /**
         * Assigns even a null map, which clears any map set earlier.
         */
        public Builder setSupportCategoryIdsMap(Map<String, Set<Integer>> set) {
            mSupportCategoryIdsMap = set;
            return this;
        }

        /**
         * Replaces the whole map rather than merging entries, and ignores null. For example,
         * addSupportCategoryIdsMap(a), then (b), then (null) leaves b.
         */
        public Builder addSupportCategoryIdsMap(Map<String, Set<Integer>> map) {
            if (map != null) {
                mSupportCategoryIdsMap = map;
            }
            return this;
        }

        @Deprecated
        public Builder addSupportCategoryIds(Integer category) {
            if (mSupportCategoryIds == null) {
                mSupportCategoryIds = new HashSet<>();
            }
            mSupportCategoryIds.add(category);
            return this;
        }

        /**
         * Ignores a null loader. It creates the set on first use, and loaders that are equal by
         * equals and hashCode collapse to one entry.
         */
        public Builder addLoader(ImLoader loader) {
            Object apply = PatchProxy.applyOneRefs(loader, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (loader != null) {
                if (mLoaders == null) mLoaders = new HashSet<>();
                mLoaders.add(loader);
            }

            return this;
        }
        public Builder setAppName(@NonNull String appName) {
            mAppName = appName;
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            mAppVersionCode = appVersionCode;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            mAppVersionName = appVersionName;
            return this;
        }

        public Builder setAppChannel(@NonNull String appChannel) {
            mAppChannel = appChannel;
            return this;
        }

        public Builder setEnableFailedRetry(boolean mEnableFailedRetry) {
            this.mEnableFailedRetry = mEnableFailedRetry;
            return this;
        }

        /**
         * Required: build() rejects a null value with IllegalArgumentException.
         */
        public Builder setFileSavePath(@NonNull String fileSavePath) {
            mFileSavePath = fileSavePath;
            return this;
        }

        /**
         * Required: build() rejects a null value, and the message names " log dir path ".
         */
        public Builder setLogDirPath(@NonNull String logPath) {
            mLogDirPath = logPath;
            return this;
        }

        public Builder setLongHeartbeatMode(int longHeartbeatMode) {
            mLongHeartbeatMode = longHeartbeatMode;
            return this;
        }

        public Builder setTestEnv(int testEnv) {
            mTestEnv = testEnv;
            return this;
        }

        public Builder setEnableQuickSend(boolean enableQuickSend) {
            mEnableQuickSend = enableQuickSend;
            return this;
        }

        /**
         * Creates the set on first use and autoboxes the int, and repeated types collapse. It does
         * not turn on mEnableQuickSend, which needs setEnableQuickSend.
         */
        public Builder addSupportQuickSendMessageTypes(int messageType) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(messageType, this, Builder.class, "6");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }
            if (mSupportQuickSendMessageTypes == null) {
                mSupportQuickSendMessageTypes = new HashSet<>();
            }
            mSupportQuickSendMessageTypes.add(messageType);
            return this;
        }

        /**
         * Stores the string unchanged, whereas addSupportSubBiz passes each value through
         * BizDispatcher.getStringOrMain first.
         */
        public Builder addSupportTagSubBiz(String tagSubBiz) {
            Object apply = PatchProxy.applyOneRefs(tagSubBiz, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (mSupportTagSubBizs == null) {
                mSupportTagSubBizs = new HashSet<>();
            }
            mSupportTagSubBizs.add(tagSubBiz);
            return this;
        }

        @CheckResult
        public KwaiIMConfig build() {
            // A non-sentinel PatchProxy result is returned as the config, and then none of the
            // required-field checks run.
            Object apply = PatchProxy.apply(null, this, Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (KwaiIMConfig) apply;
            }
            // Checks run in this order and the first null throws, so with sid set and both paths
            // null, only the file save path is reported.
            checkRequired(mSid, "sid ");
            checkRequired(mFileSavePath, " file save path ");
            checkRequired(mLogDirPath, " log dir path ");
            // The Builder itself is passed, and the constructor reads its fields directly.
            return new KwaiIMConfig(this);
        }

        public Builder setAlwaysAskServerToCreateConversation(boolean alwaysAskServerToCreateConversation) {
            mAlwaysAskServerToCreateConversation = alwaysAskServerToCreateConversation;
            return this;
        }

        public Builder setEnableWebp(boolean enableWebp) {
            this.mEnableWebp = enableWebp;
            return this;
        }

        public Builder setEnableResourceConfigRequest(boolean enable) {
            this.mEnableResourceConfigRequest = enable;
            return this;
        }

        public Builder setEnablePowerSave(boolean enable) {
            this.mEnablePowerSave = enable;
            return this;
        }

        public Builder setServerIpLimitCount(int limitCount) {
            this.mServerIpLimitCount = limitCount;
            return this;
        }

        /**
         * A null array passed explicitly reaches supportMsgType.length and throws
         * NullPointerException.
         */
        public Builder setSupportMst(@NonNull int... supportMsgType) {
            Object apply = PatchProxy.applyOneRefs(supportMsgType, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // With no types given, the result is an immutable empty set, type 0 is not added, and
            // isSupport returns false for every type.
            if (supportMsgType.length == 0) {
                this.mSupportMsgTypes = Collections.emptySet();
                return this;
            }
            // type 0 is always supported once any type is given
            Set<Integer> supportMsgsTypesSet = new HashSet<>();
            supportMsgsTypesSet.add(0);
            for (int type : supportMsgType) {
                supportMsgsTypesSet.add(type);
            }
            // Replaces any earlier call rather than merging with it. setSupportMst(1) followed by
            // setSupportMst(2) leaves {0, 2}. The unmodifiable wrapper makes add on the config's
            // set throw UnsupportedOperationException.
            this.mSupportMsgTypes = Collections.unmodifiableSet(supportMsgsTypesSet);
            return this;
        }

        /**
         * Unlike the int overload, this adds no type 0 and keeps the caller's set by reference, so
         * later changes the caller makes to that set show through in the config.
         */
        public Builder setSupportMst(@NonNull Set<Integer> supportMsgType) {
            this.mSupportMsgTypes = supportMsgType;
            return this;
        }

        /**
         * Assigning null here makes build() throw "KwaiIMConfig:sid must be set!".
         */
        public Builder setSid(@NonNull String sid) {
            this.mSid = sid;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.mLogLevel = logLevel;
            return this;
        }

        public Builder setEnableCrashTracing(boolean enableCrashTracing) {
            this.mEnableCrashTracing = enableCrashTracing;
            return this;
        }

        public Builder setEnableLinkLog(boolean enableLinkLog){
            this.mEnableLinkLog = enableLinkLog;
            return this;
        }

        public Builder setEnableRecalledMinus(boolean enableRecalledMinus) {
            this.mEnableRecalledMinus = enableRecalledMinus;
            return this;
        }

        /**
         * Only stores the supplier; nothing in this class calls get on it.
         */
        public Builder setDeviceNameSupplier(Supplier<String> supplierConfig) {
            mDeviceNameSupplier = supplierConfig;
            return this;
        }

        /**
         * The value goes through BizDispatcher.getStringOrMain before it is stored in the HashSet,
         * so two inputs that map to the same string keep one entry.
         */
        public Builder addSupportSubBiz(String subBiz) {
            Object apply = PatchProxy.applyOneRefs(subBiz, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (mSupportSubBizs == null) {
                mSupportSubBizs = new HashSet<>();
            }
            mSupportSubBizs.add(BizDispatcher.getStringOrMain(subBiz));
            return this;

        }

        /**
         * A call with a single String argument binds to the non-varargs overload above, because
         * Java tries fixed-arity methods before varargs. Here the set is created even for a null
         * array, so addSupportSubBiz((String[]) null) leaves an empty, non-null set.
         */
        public Builder addSupportSubBiz(String... subBiz) {
            Object apply = PatchProxy.applyOneRefs(subBiz, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (mSupportSubBizs == null) {
                mSupportSubBizs = new HashSet<>();
            }
            if(subBiz!=null){
                for (String biz : subBiz) {
                    mSupportSubBizs.add(BizDispatcher.getStringOrMain(biz));
                }
            }
            return this;
        }

        public Builder setSendAvailableStateChangeListener(SendAvailableStateChangeListener listener) {
            mSendAvailableStateChangeListener = listener;
            return this;
        }

        public Builder setEnablePreloadResourceClear(boolean enable) {
            mEnablePreloadResourceClear = enable;
            return this;
        }

        /**
         * Stored as given. Without this call the value stays 0.
         */
        public Builder setMaxAggregationConversationUpdateTimeMs(long ms) {
            mMaxAggregationConversationUpdateTimeMs = ms;
            return this;
        }

        public Builder setEnableConversationFolder(boolean enableConversationFolder) {
            mEnableConversationFolder = enableConversationFolder;
            return this;
        }

        public Builder setEnableDeletingAbnormalMessage(boolean enable) {
            mEnableDeletingAbnormalMessage = enable;
            return this;
        }

        public Builder setEnableMutedUnreadCountCalculate(boolean enableMutedUnreadCountCalculate) {
            mEnableMutedUnreadCountCalculate = enableMutedUnreadCountCalculate;
            return this;
        }

        public Builder setMaxUserOnlineStatusCacheSize(int maxUserOnlineStatusCacheSize) {
            mMaxUserOnlineStatusCacheSize = maxUserOnlineStatusCacheSize;
            return this;
        }

        public Builder setMaxGroupOnlineStatusCacheSize(int maxGroupOnlineStatusCacheSize) {
            mMaxGroupOnlineStatusCacheSize = maxGroupOnlineStatusCacheSize;
            return this;
        }

        public Builder setKSwitchConfig(String ksSwitchType) {
            mKSwitchConfig = ksSwitchType;
            return this;
        }

        public Builder setDisableSyncInBackground(boolean disableSyncInBackground) {
            mDisableSyncInBackground = disableSyncInBackground;
            return this;
        }

        public Builder setEnableBugFixLog(boolean enableLog) {
            mEnableBugFixLog = enableLog;
            return this;
        }

        public Builder setPullOldRetryTimes(int pullOldRetryTimes) {
            mPullOldRetryTimes = pullOldRetryTimes;
            return this;
        }

        /**
         * Autoboxes into the Integer field, so after this call the config's mBindServiceFlag is
         * non-null.
         */
        public Builder setBindServiceFlag(int bindServiceFlag) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(bindServiceFlag, this, Builder.class, "2");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }
            mBindServiceFlag = bindServiceFlag;
            return this;
        }

        /**
         * Kept by reference, not copied, and shared with every config built afterwards.
         */
        public Builder setChatOnlineStateAutoRefreshConfig(Set<String> chatOnlineStateAutoRefreshConfig) {
            mChatOnlineStateAutoRefreshConfig = chatOnlineStateAutoRefreshConfig;
            return this;
        }

        public Builder setEnableAutoRefreshGroupMemberOnlineStatus(Set<String> set) {
            mEnableAutoRefreshGroupMemberOnlineStatus = set;
            return this;
        }

        public Builder setLogger(KLog log) {
            mLogger = log;
            return this;
        }

        public Builder setEnableSyncConfigOptimize(boolean enable) {
            mEnableSyncConfigOptimize = enable;
            return this;
        }

        public Builder setEnableBizUnreadCount(boolean enable) {
            mEnableBizUnreadCount = enable;
            return this;
        }

        /**
         * Fills mBizUnreadCountExpireIntervalMs, which the config exposes through
         * getBizUnreadCountExpireIntervalMS. The default is 0.
         */
        public Builder setBizUnreadCountExpireIntervalMS(long expireIntervalMS) {
            mBizUnreadCountExpireIntervalMs = expireIntervalMS;
            return this;
        }

        public Builder setEnableFtsSearch(boolean enable) {
            mEnableFtsSearch = enable;
            return this;
        }

        /**
         * Kept by reference. getSupportFtsSearchMsgTypes returns this same set object.
         */
        public Builder setSupportFtsSearchMsgTypes(Set<Integer> types) {
            mSupportFtsSearchMsgTypes = types;
            return this;
        }

        public Builder setFtsSupplementMsgCount(int ftsSupplementMsgCount) {
            mFtsSupplementMsgCount = ftsSupplementMsgCount;
            return this;
        }

        public Builder setSupportFtsSearchMsgTypesVersion(String version) {
            mSupportFtsSearchMsgTypesVersion = version;
            return this;
        }


        /**
         * Kept by reference, so later edits to the caller's list show through in the config.
         */
        public Builder setEnableConversationValidateSubBizList(List<String> enableConversationValidateSubBizList) {
            mEnableConversationValidateSubBizList = enableConversationValidateSubBizList;
            return this;
        }

        public Builder setInConversationValidateWhiteList(boolean inWhiteList) {
            mInConversationValidateWhiteList = inWhiteList;
            return this;
        }
        public Builder setEnableCheckUidBeforeSendMsg(boolean enableCheckUidBeforeSendMsg) {
            this.mEnableCheckUidBeforeSendMsg = enableCheckUidBeforeSendMsg;
            return this;
        }

        public Builder setEnableAsyncGetOnlineStatus(boolean asyncStatus){
            mEnableAsyncGetOnlineStatus = asyncStatus;
            return this;
        }

        public Builder setEnableNewConversationCacheLogic(boolean enableNewConversationCacheLogic) {
            this.mEnableNewConversationCacheLogic = enableNewConversationCacheLogic;
            return this;
        }

        public Builder setEnableNewDeleteMsgLogic(boolean enableNewDeleteMsgLogic) {
            mEnableNewDeleteMsgLogic = enableNewDeleteMsgLogic;
            return this;
        }

        public Builder setEnableIMEnableUpstreamAckUserIdFilter(boolean enableUpstreamAckUserIdFilter) {
            mEnableUpstreamAckUserIdFilter = enableUpstreamAckUserIdFilter;
            return this;
        }
        public Builder setEnableUpstreamUserIdFilter(boolean enableUpstreamUserIdFilter) {
            mEnableUpstreamUserIdFilter = enableUpstreamUserIdFilter;
            return this;
        }

        public Builder setEnableGroupMessageReadInfo(boolean enableGroupMessageReadInfo) {
            mEnableGroupMessageReadInfo = enableGroupMessageReadInfo;
            return this;
        }
        public Builder setEnableFilterInvalidSyncSession(boolean enableFilterInvalidSyncSession) {
            mEnableFilterInvalidSyncSession = enableFilterInvalidSyncSession;
            return this;
        }

        public Builder setDisableBigFileResumeUpload(boolean disable) {
            mDisableBigFileResumeUpload = disable;
            return this;
        }

        public Builder setEnableMsgCacheConsecutiveOptimize(boolean enable) {
            mEnableMsgCacheConsecutiveOptimize = enable;
            return this;
        }

        public Builder setEnableRemindCountMapAffectUnreadCount(boolean enable) {
            mEnableRemindCountMapAffectUnreadCount = enable;
            return this;
        }


        public Builder setMsgTimestampInterval(long msgTimestampInterval){
            mMsgTimestampInterval = msgTimestampInterval;
            return this;
        }

        public Builder setEnableOpenPageListOpt(boolean enable){
            mEnableOpenPageListOpt = enable;
            return this;
        }

        public Builder setEnableImSdkWal(boolean enableImSdkWal) {
            this.mEnableImSdkWal = enableImSdkWal;
            return this;
        }

        public Builder setConversationFolderReferenceLimit(int conversationFolderReferenceLimit) {
            this.mConversationFolderReferenceLimit = conversationFolderReferenceLimit;
            return this;
        }

        public Builder setEnableDbOptionCostStat(boolean enable) {
            this.mEnableDbOptionCostStat = enable;
            return this;
        }

        /**
         * Stored as given, with no range enforced here. The default is 0.0f.
         */
        public Builder setDbPerformanceStatRate(float rate) {
            this.mDbPerformanceStatRate = rate;
            return this;
        }

        /**
         * Stored as given. The default is 0 when this setter is not called.
         */
        public Builder setDbSlowExecThresholdMs(int thresholdMs) {
            this.mDbSlowExecThresholdMs = thresholdMs;
            return this;
        }


        public Builder setEnableAggregateConversationDbQueryOpt(boolean enable) {
            this.mEnableAggregateConversationDbQueryOpt = enable;
            return this;
        }

        /**
         * The map and its lists are shared by reference with every config built from this Builder.
         */
        public Builder setSkipRemindersQueryCategories(Map<String, List<Integer>> skipRemindersQueryCategories) {
            this.mSkipRemindersQueryCategories = skipRemindersQueryCategories;
            return this;
        }

        public Builder setEnableSwitchInject(boolean enableSwitchInject) {
            this.mEnableSwitchInject = enableSwitchInject;
            return this;
        }



        /**
         * Static, so build() can call it without a Builder instance. When applyVoidTwoRefs returns
         * true, the check is skipped entirely. Otherwise only a null value fails, and any non-null
         * value passes whatever its content.
         */
        public static void checkRequired(Object object, String infoName) {
            if (PatchProxy.applyVoidTwoRefs(object, infoName, null, Builder.class, "9")) {
                return;
            }
            if (object == null) {
                // With TAG "KwaiIMConfig" and infoName " file save path ", the format yields
                // "KwaiIMConfig: file save path must be set!"; the spaces inside infoName supply
                // the separators.
                String errorInfo = String.format("%s:%smust be set!", TAG,infoName);
                throw new IllegalArgumentException(errorInfo);
            }
        }
    }

    /**
     * Reached only through build(), after the required fields have passed checkRequired or the
     * check was skipped by PatchProxy. It assigns from the Builder's fields one by one and does
     * not clone any collection or map.
     */
    private KwaiIMConfig(KwaiIMConfig.Builder builder) {
        this.mSupportMsgTypes = builder.mSupportMsgTypes;
        this.mSid = builder.mSid;
        this.mAppName = builder.mAppName;
        this.mAppVersionCode = builder.mAppVersionCode;
        this.mAppVersionName = builder.mAppVersionName;
        this.mAppChannel = builder.mAppChannel;
        this.mLogLevel = builder.mLogLevel;
        this.mLogDirPath = builder.mLogDirPath;
        this.mFileSavePath = builder.mFileSavePath;
        this.mTestEnv = builder.mTestEnv;
        this.mLongHeartbeatMode = builder.mLongHeartbeatMode;
        this.mEnableCrashTracing = builder.mEnableCrashTracing;
        this.mEnableLinkLog = builder.mEnableLinkLog;
        this.mDeviceNameSupplier = builder.mDeviceNameSupplier;
        this.mEnableRecalledMinus = builder.mEnableRecalledMinus;
        this.mEnableResourceConfigRequest = builder.mEnableResourceConfigRequest;
        this.mEnablePowerSave = builder.mEnablePowerSave;
        this.mServerIpLimitCount = builder.mServerIpLimitCount;
        this.mBindServiceFlag = builder.mBindServiceFlag;
        this.mEnableWebp = builder.mEnableWebp;
        // Copies the Builder's set reference, which starts as an empty HashSet, so this deprecated
        // field is normally non-null.
        this.supportCategoryIds = builder.mSupportCategoryIds;
        this.mAlwaysAskServerToCreateConversation = builder.mAlwaysAskServerToCreateConversation;
        this.mEnablePreloadResourceClear = builder.mEnablePreloadResourceClear;
        this.mSupportSubBizs = builder.mSupportSubBizs;
        this.mMaxAggregationConversationUpdateTimeMs = builder.mMaxAggregationConversationUpdateTimeMs;
        // An empty or null Builder set leaves the fresh empty HashSet from the field initializer
        // in place, so the config never holds null here.
        if (builder.mLoaders != null && builder.mLoaders.size() > 0) {
            this.mLoaders = builder.mLoaders;
        }
        this.mSendAvailableStateChangeListener = builder.mSendAvailableStateChangeListener;
        this.mEnableFailedRetry = builder.mEnableFailedRetry;
        // The field names differ: the Builder's mSupportCategoryIdsMap lands in
        // supportedCategoryIdsMap.
        this.supportedCategoryIdsMap = builder.mSupportCategoryIdsMap;
        this.mEnableMutedUnreadCountCalculate = builder.mEnableMutedUnreadCountCalculate;
        this.mEnableConversationFolder = builder.mEnableConversationFolder;
        this.mEnableDeletingAbnormalMessage = builder.mEnableDeletingAbnormalMessage;
        this.mEnableQuickSend = builder.mEnableQuickSend;
        this.mSupportQuickSendMessageTypes = builder.mSupportQuickSendMessageTypes;
        this.mMaxUserOnlineStatusCacheSize = builder.mMaxUserOnlineStatusCacheSize;
        this.mMaxGroupOnlineStatusCacheSize = builder.mMaxGroupOnlineStatusCacheSize;
        this.mSupportTagSubBizs = builder.mSupportTagSubBizs;
        this.mKSwitchConfig = builder.mKSwitchConfig;
        this.mDisableSyncInBackground = builder.mDisableSyncInBackground;
        this.mEnableBugFixLog = builder.mEnableBugFixLog;
        this.mChatOnlineStateAutoRefreshConfig = builder.mChatOnlineStateAutoRefreshConfig;
        this.mEnableAutoRefreshGroupMemberOnlineStatus = builder.mEnableAutoRefreshGroupMemberOnlineStatus;
        this.mLogger = builder.mLogger;
        this.mEnableSyncConfigOptimize = builder.mEnableSyncConfigOptimize;
        this.mEnableBizUnreadCount = builder.mEnableBizUnreadCount;
        this.mBizUnreadCountExpireIntervalMs = builder.mBizUnreadCountExpireIntervalMs;
        this.mEnableFtsSearch = builder.mEnableFtsSearch;
        this.mSupportFtsSearchMsgTypes = builder.mSupportFtsSearchMsgTypes;
        this.mFtsSupplementMsgCount = builder.mFtsSupplementMsgCount;
        this.mSupportFtsSearchMsgTypesVersion = builder.mSupportFtsSearchMsgTypesVersion;
        this.mPullOldRetryTimes = builder.mPullOldRetryTimes;
        this.mEnableConversationValidateSubBizList = builder.mEnableConversationValidateSubBizList;
        this.mInConversationValidateWhiteList = builder.mInConversationValidateWhiteList;
        this.mEnableCheckUidBeforeSendMsg = builder.mEnableCheckUidBeforeSendMsg;
        this.mEnableAsyncGetOnlineStatus = builder.mEnableAsyncGetOnlineStatus;
        this.mEnableNewConversationCacheLogic = builder.mEnableNewConversationCacheLogic;
        this.mEnableUpstreamAckUserIdFilter = builder.mEnableUpstreamAckUserIdFilter;
        this.mEnableUpstreamUserIdFilter = builder.mEnableUpstreamUserIdFilter;
        this.mEnableGroupMessageReadInfo = builder.mEnableGroupMessageReadInfo;
        this.mEnableFilterInvalidSyncSession = builder.mEnableFilterInvalidSyncSession;
        this.mDisableBigFileResumeUpload = builder.mDisableBigFileResumeUpload;
        this.mEnableMsgCacheConsecutiveOptimize = builder.mEnableMsgCacheConsecutiveOptimize;
        this.mEnableRemindCountMapAffectUnreadCount = builder.mEnableRemindCountMapAffectUnreadCount;
        this.mMsgTimestampInterval = builder.mMsgTimestampInterval;
        this.mEnableOpenPageListOpt = builder.mEnableOpenPageListOpt;
        this.mEnableDbOptionCostStat = builder.mEnableDbOptionCostStat;
        this.mDbPerformanceStatRate = builder.mDbPerformanceStatRate;
        this.mDbSlowExecThresholdMs = builder.mDbSlowExecThresholdMs;
        this.mEnableAggregateConversationDbQueryOpt = builder.mEnableAggregateConversationDbQueryOpt;
        this.mSkipRemindersQueryCategories = builder.mSkipRemindersQueryCategories;
        this.mEnableSwitchInject = builder.mEnableSwitchInject;
        this.mEnableImSdkWal = builder.mEnableImSdkWal;
        this.mConversationFolderReferenceLimit = builder.mConversationFolderReferenceLimit;
    }

    /**
     * Returns the value set through setBizUnreadCountExpireIntervalMS, or 0 if it was never set.
     */
    public long getBizUnreadCountExpireIntervalMS() {
        return mBizUnreadCountExpireIntervalMs;
    }

    public int getFtsSupplementMsgCount() {
        return mFtsSupplementMsgCount;
    }

    /**
     * Returns the set object the Builder was given, not a copy. It is null when never set.
     */
    public Set<Integer> getSupportFtsSearchMsgTypes() {
        return mSupportFtsSearchMsgTypes;
    }

    public String getSupportFtsSearchMsgTypesVersion() {
        return mSupportFtsSearchMsgTypesVersion;
    }


    /**
     * May be null when setEnableConversationValidateSubBizList was never called.
     */
    public List<String> getEnableConversationValidateSubBizList() {
        return mEnableConversationValidateSubBizList;
    }

    public boolean isInConversationValidateWhiteList() {
        return mInConversationValidateWhiteList;
    }

    public boolean isEnableCheckUidBeforeSendMsg() {
        return mEnableCheckUidBeforeSendMsg;
    }

    public boolean isEnableAsyncGetOnlineStatus(){
        return mEnableAsyncGetOnlineStatus;
    }

    public Set<String> getChatOnlineStateAutoRefreshConfig() {
        return mChatOnlineStateAutoRefreshConfig;
    }

    public boolean isEnableSyncConfigOptimize() {
        return mEnableSyncConfigOptimize;
    }

    public boolean isEnableBizUnreadCount() {
        return mEnableBizUnreadCount;
    }

    public boolean isEnableFtsSearch() {
        return mEnableFtsSearch;
    }

    public boolean isEnableUpstreamAckUserIdFilter() {
        return mEnableUpstreamAckUserIdFilter;
    }
    public boolean isEnableUpstreamUserIdFilter() {
        return mEnableUpstreamUserIdFilter;
    }

    public boolean isEnableGroupMessageReadInfo() {
        return mEnableGroupMessageReadInfo;
    }

    public boolean isEnableFilterInvalidSyncSession() {
        return mEnableFilterInvalidSyncSession;
    }

    public boolean isEnableConversationFolder() {
        return mEnableConversationFolder;
    }

    public boolean isDisableBigFileResumeUpload() {
        return mDisableBigFileResumeUpload;
    }

    public boolean isEnableMsgCacheConsecutiveOptimize() {
        return mEnableMsgCacheConsecutiveOptimize;
    }

    public boolean isEnableRemindCountMapAffectUnreadCount() {
        return mEnableRemindCountMapAffectUnreadCount;
    }

    /**
     * 0 unless setMsgTimestampInterval was called.
     */
    public long getMsgTimestampInterval(){
        return mMsgTimestampInterval;
    }

    public boolean isEnableOpenPageListOpt() { return mEnableOpenPageListOpt; }

    public boolean isEnableDbOptionCostStat() {
        return mEnableDbOptionCostStat;
    }

    /**
     * 0.0f unless setDbPerformanceStatRate was called. No range is enforced between setter and
     * getter.
     */
    public float getDbPerformanceStatRate() {
        return mDbPerformanceStatRate;
    }

    /**
     * 0 unless setDbSlowExecThresholdMs was called.
     */
    public int getDbSlowExecThresholdMs() {
        return mDbSlowExecThresholdMs;
    }

    public boolean isEnableAggregateConversationDbQueryOpt() {
        return mEnableAggregateConversationDbQueryOpt;
    }

    /**
     * Returns the map shared with the Builder. It is null unless setSkipRemindersQueryCategories
     * was called.
     */
    public Map<String, List<Integer>> getSkipRemindersQueryCategories() {
        return mSkipRemindersQueryCategories;
    }

}
