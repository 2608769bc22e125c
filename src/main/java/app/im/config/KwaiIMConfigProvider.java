/*
 * Holds one process-wide config object, plus a config loader derived from it, and answers
 * feature-flag and limit queries from them. Callers fetch the shared instance through getInstance
 * and install the config with setConfig; until then, boolean queries report false and the others
 * return fixed defaults, empty collections or null. Many methods first pass the call to PatchProxy
 * and return its result whenever that result is not the PatchProxyResult.class sentinel, so the
 * body below runs only when nothing was returned there. Numeric getters clamp or replace config
 * values that are out of range.
 */
package app.im.config;

import androidx.annotation.NonNull;

import app.im.download.ConfigLoader;
import app.im.download.ExtensionInitHelper;
import app.im.log.Logger2;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.TimeUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KwaiIMConfigProvider {
    public static final String TAG = "KwaiIMConfigProvider";

    /**
     * Fallback for both online-status cache sizes when there is no config or its value is zero or
     * negative.
     */
    public static final int DEFAULT_CACHE_SIZE = 200;
    /**
     * Fallback for getMsgTimestampInterval when the config value is missing or not positive.
     */
    public static final long DEFAULT_MSG_TIMESTAMP_INTERVAL = 180000L;
    /**
     * Fallback for getLegacyMsgTimestampInterval; it reads the same config value as the non-legacy
     * getter and differs only in this default.
     */
    public static final long LEGACY_MSG_TIMESTAMP_INTERVAL = 300000L;
    /**
     * Fallback for getDbSlowExecThresholdMs, used only when the config value is negative, so a
     * configured 0 is kept.
     */
    public static final long DEFAULT_DB_SLOW_EXEC_THRESHOLD_MS = 200L;

    /**
     * Source for nearly every query; null until setConfig runs, and each reader checks for null
     * before dereferencing it.
     */
    public KwaiIMConfig config;
    /**
     * Replaced together with config in setConfig; among the methods shown, only
     * getPullRetryTimesNew reads it.
     */
    public ConfigLoader remoteConfig;

    public static KwaiIMConfigProvider getInstance() {
        // A non-sentinel result from PatchProxy is returned in place of the shared instance, and
        // the lazy creation below is skipped.
        Object result = PatchProxy.apply(null, null, KwaiIMConfigProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiIMConfigProvider) result;
        }
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both passed the outer check from each
        // building an instance.
        if (instance == null) {
            synchronized (KwaiIMConfigProvider.class) {
                if (instance == null) {
                    instance = new KwaiIMConfigProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Volatile so a thread that sees a non-null value in the unlocked outer check in getInstance
     * also sees a fully constructed object.
     */
    public static volatile KwaiIMConfigProvider instance;

    public void setConfig(KwaiIMConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, KwaiIMConfigProvider.class, "2")) {
            return;
        }
        this.config = config;
        // Rebuilt from the new config on every call, so the loader and the config it came from
        // stay paired.
        remoteConfig = ExtensionInitHelper.findConfigLoader(config);
    }

    public final boolean isQuickSendEnabled() {
        return config != null && config.mEnableQuickSend;
    }

    public boolean isTestEnv() {
        return config != null && config.mTestEnv != 0;
    }

    public boolean canQuickSend(int messageType) {
        // Unlike most methods here, the PatchProxy lookup runs only when PatchProxy.isSupport
        // reports support for this class; the int argument is boxed for applyOneRefs.
        if (PatchProxy.isSupport(KwaiIMConfigProvider.class)) {
            Object result = PatchProxy.applyOneRefs(messageType, this, KwaiIMConfigProvider.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Both the global quick-send switch and the per-type list must allow the type; for
        // example, a type that is in the list still returns false while the switch is off.
        return isQuickSendEnabled() && isQuickSendMessageType(messageType);
    }

    public final boolean isQuickSendMessageType(int messageType) {
        if (PatchProxy.isSupport(KwaiIMConfigProvider.class)) {
            Object result = PatchProxy.applyOneRefs(messageType, this, KwaiIMConfigProvider.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // A null type set means no type qualifies, rather than every type.
        return config != null && config.mSupportQuickSendMessageTypes != null
                && config.mSupportQuickSendMessageTypes.contains(messageType);
    }

    public boolean isSupportTagSubBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, KwaiIMConfigProvider.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.mSupportTagSubBizs != null && config.mSupportTagSubBizs.contains(subBiz);
    }

    public boolean isConversationFolderEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableConversationFolder();
    }

    @NonNull
    public List<Integer> getSupportedCategoryIds(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, KwaiIMConfigProvider.class, "7");
        if (result != PatchProxyResult.class) {
            return (List<Integer>) result;
        }
        // Builds a new list each call, so the caller gets its own mutable list, and an empty one
        // when there is no config, no map or no entry.
        List<Integer> categoryIds = new ArrayList<>();
        if (config != null && config.supportedCategoryIdsMap != null) {
            // The map is looked up with subBiz exactly as given, with no BizDispatcher
            // normalization.
            if (!CollectionUtils.isEmpty(config.supportedCategoryIdsMap.get(subBiz))) {
                categoryIds.addAll(config.supportedCategoryIdsMap.get(subBiz));
            }
        }
        return categoryIds;
    }

    public boolean isChatOnlineStateAutoRefresh(String bizType) {
        Object result = PatchProxy.applyOneRefs(bizType, this, KwaiIMConfigProvider.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The configured collection is matched against what BizDispatcher.getStringOrMain returns
        // for bizType, not against bizType itself.
        return config != null && !CollectionUtils.isEmpty(config.getChatOnlineStateAutoRefreshConfig())
                && config.getChatOnlineStateAutoRefreshConfig().contains(BizDispatcher.getStringOrMain(bizType));
    }

    public boolean isGroupMemberOnlineStatusAutoRefresh(String bizType) {
        Object result = PatchProxy.applyOneRefs(bizType, this, KwaiIMConfigProvider.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && !CollectionUtils.isEmpty(config.getEnableAutoRefreshGroupMemberOnlineStatus())
                && config.getEnableAutoRefreshGroupMemberOnlineStatus().contains(BizDispatcher.getStringOrMain(bizType));
    }

    public boolean isSyncConfigOptimizeEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableSyncConfigOptimize();
    }

    public boolean isBizUnreadCountEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableBizUnreadCount();
    }

    public long getBizUnreadCountExpireTime() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        if (config == null) {
            return 0;
        }
        // Produces a cutoff timestamp on the NTP clock: with an NTP time of 1000000 and an
        // interval of 600000, the result is 400000. Without config it returns 0.
        return TimeUtils.getNtpTime() - config.getBizUnreadCountExpireIntervalMS();
    }

    public boolean isFtsSearchEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableFtsSearch();
    }

    @NonNull
    public Set<Integer> getSupportFtsSearchMsgTypes() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "14");
        if (result != PatchProxyResult.class) {
            return (Set<Integer>) result;
        }
        // Without config, or when its set is null, a new empty HashSet is returned, so callers
        // always get a non-null set.
        if (config != null && config.getSupportFtsSearchMsgTypes() != null) {
            return config.getSupportFtsSearchMsgTypes();
        }
        return new HashSet<>();
    }

    public int getFtsSupplementMsgCount() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return config != null ? config.getFtsSupplementMsgCount() : 0;
    }

    @NonNull
    public String getSupportFtsSearchMsgTypesVersion() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "16");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return config != null ? config.getSupportFtsSearchMsgTypesVersion() : "";
    }

    public int getPullRetryTimes() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The switch flag picks the source: the remote loader when it is set, otherwise the plain
        // config field.
        if (config != null && config.mEnableSwitchInject) {
            return getPullRetryTimesNew();
        }
        return getPullRetryTimesOld();
    }

    public int getPullRetryTimesNew() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Uses key "pullOldRetryTimes" with default 5, including when no loader exists; the next
        // line raises any smaller value to 5, so a remote 3 gives 5 and a remote 8 gives 8.
        int retryTimes = remoteConfig != null ? remoteConfig.getInt("pullOldRetryTimes", 5) : 5;
        retryTimes = Math.max(retryTimes, 5);
        Logger2.i(TAG, "getPullRetryTimesNew: " + retryTimes);
        return retryTimes;
    }

    public int getPullRetryTimesOld() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "19");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Same floor of 5 as the remote path, applied to the config field: 2 becomes 5, and 7
        // stays 7. Each call also logs the chosen value.
        int retryTimes = config != null ? config.mPullOldRetryTimes : 5;
        retryTimes = Math.max(retryTimes, 5);
        Logger2.i(TAG, "getPullRetryTimesOld: " + retryTimes);
        return retryTimes;
    }

    public boolean isConversationValidateSubBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, KwaiIMConfigProvider.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Copies the configured list into a fresh one, so a null or empty config list simply
        // yields false for any subBiz.
        List<String> subBizs = new ArrayList<>();
        if (config != null) {
            List<String> enableConversationValidateSubBizList = config.getEnableConversationValidateSubBizList();
            if (!CollectionUtils.isEmpty(enableConversationValidateSubBizList)) {
                subBizs.addAll(enableConversationValidateSubBizList);
            }
        }
        return subBizs.contains(subBiz);
    }

    public boolean isConversationValidateWhiteListed() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "21");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isInConversationValidateWhiteList();
    }

    public boolean isCheckUidBeforeSendMsgEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "22");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableCheckUidBeforeSendMsg();
    }

    public boolean isAsyncGetOnlineStatusEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableAsyncGetOnlineStatus();
    }

    public Set<String> getSupportSubBizs() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "24");
        if (result != PatchProxyResult.class) {
            return (Set<String>) result;
        }
        // An empty configured set and a null one both lead to Collections.emptySet, which is
        // immutable. A non-empty set is returned as the config holds it.
        if (config != null && !CollectionUtils.isEmpty(config.mSupportSubBizs)) {
            return config.mSupportSubBizs;
        }
        return Collections.emptySet();
    }

    public boolean isUpstreamUserIdFilterEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "26");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableUpstreamUserIdFilter();
    }

    public boolean isGroupMessageReadInfoEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "27");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableGroupMessageReadInfo();
    }

    public boolean isFilterInvalidSyncSessionEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "28");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableFilterInvalidSyncSession();
    }

    public boolean isBigFileResumeUploadDisabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "29");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isDisableBigFileResumeUpload();
    }

    public boolean isMsgCacheConsecutiveOptimizeEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "30");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableMsgCacheConsecutiveOptimize();
    }

    public boolean isRemindCountMapAffectUnreadCountEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "31");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableRemindCountMapAffectUnreadCount();
    }

    public long getMsgTimestampInterval() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "32");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // A config value of 60000 is returned as is, while 0 or -5 gives 180000.
        return (config == null || config.getMsgTimestampInterval() <= 0) ? DEFAULT_MSG_TIMESTAMP_INTERVAL :
                config.getMsgTimestampInterval();
    }

    public long getLegacyMsgTimestampInterval() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "33");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // With a config value of 0, this returns 300000 while getMsgTimestampInterval returns
        // 180000; any positive value makes the two return the same number.
        return (config == null || config.getMsgTimestampInterval() <= 0) ? LEGACY_MSG_TIMESTAMP_INTERVAL :
                config.getMsgTimestampInterval();
    }

    public int getGroupOnlineStatusCacheSize() {
        // A configured size of 500 is used as is, while 0 or a negative size gives
        // DEFAULT_CACHE_SIZE (200). The user cache size below follows the same rule.
        return config != null && config.mMaxGroupOnlineStatusCacheSize > 0 ? config.mMaxGroupOnlineStatusCacheSize : DEFAULT_CACHE_SIZE;
    }

    public int getUserOnlineStatusCacheSize() {
        return config != null && config.mMaxUserOnlineStatusCacheSize > 0 ? config.mMaxUserOnlineStatusCacheSize : DEFAULT_CACHE_SIZE;
    }

    public boolean isImSdkWalEnabled() {
        return config != null && config.mEnableImSdkWal;
    }

    public long getDbSlowExecThresholdMs() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "35");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // Only negative values fall back, so -1 gives 200 while 0 returns 0, unlike the interval
        // getters, which also replace 0.
        return (config == null || config.getDbSlowExecThresholdMs() < 0) ? DEFAULT_DB_SLOW_EXEC_THRESHOLD_MS :
                config.getDbSlowExecThresholdMs();
    }

    public boolean isAggregateConversationDbQueryOptEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "36");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableAggregateConversationDbQueryOpt();
    }

    public List<Integer> getSkipRemindersQueryCategories(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, this, KwaiIMConfigProvider.class, "37");
        if (result != PatchProxyResult.class) {
            return (List<Integer>) result;
        }
        // Not annotated @NonNull: returns null when there is no config, no map, or no entry for
        // the key.
        if (config == null) {
            return null;
        }
        Map<String, List<Integer>> map = config.getSkipRemindersQueryCategories();
        if (map == null) {
            return null;
        }
        // The key is the BizDispatcher.getStringOrMain form of subBiz, not the raw value.
        return map.get(BizDispatcher.getStringOrMain(subBiz));
    }

    public int getConversationFolderReferenceLimit() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "38");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 20000 is a floor, not just a default: a configured 5000 gives 20000 and 30000 gives
        // 30000.
        int max = 20000;
        if (config != null) {
            max = config.mConversationFolderReferenceLimit;
        }
        return Math.max(max, 20000);
    }

    /**
     * This and the other plain field reads below skip the PatchProxy step, so they always return
     * the config field, or false when there is no config.
     */
    public boolean isNewConversationCacheLogicEnabled() {
        return config != null && config.mEnableNewConversationCacheLogic;
    }

    public boolean isSyncInBackgroundDisabled() {
        return config != null && config.mDisableSyncInBackground;
    }

    public boolean isMutedUnreadCountCalculateEnabled() {
        return config != null && config.mEnableMutedUnreadCountCalculate;
    }

    public boolean isOpenPageListOptEnabled() {
        Object result = PatchProxy.apply(null, this, KwaiIMConfigProvider.class, "34");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return config != null && config.isEnableOpenPageListOpt();
    }

    public boolean isDeletingAbnormalMessageEnabled() {
        return config != null && config.mEnableDeletingAbnormalMessage;
    }

    public boolean isFailedRetryEnabled() {
        return config != null && config.mEnableFailedRetry;
    }

    public boolean isBugFixLogEnabled() {
        return config != null && config.mEnableBugFixLog;
    }
}
