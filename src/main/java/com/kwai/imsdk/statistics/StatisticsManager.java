/*
 * Per-sub-business telemetry for the IM SDK: each report method fills a map of event fields and
 * hands it to an asynchronous sender that serializes it to JSON as a CustomStatEvent. Fields start
 * from buildBaseParams (appId, SDK version, server link IP and port, kpn, subBiz),
 * buildEventParams adds the command name, and helpers append cost time, error code and message,
 * trace id and client unique id. Success and failure maps go to two fixed event keys through
 * reportSuccessWithRatio and reportFailureWithRatio, sampled either at the command sample ratio of
 * MessageSDKClient or at a fixed 0.0001. Shared state is small: send start times keyed by client
 * sequence id, pending conversation-sync JSON, and a cached database snapshot and SQLite version.
 * recordSendStartTime must run before reportSendMessageTimeout for a send, or the timeout check
 * finds no entry and reports nothing.
 */
package com.kwai.imsdk.statistics;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.logreport.config.LogConstants;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupMemberBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.operation.Operation;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.internal.trace.TraceLogParam;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.infra.Segment;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.SdkLoggerConfigBuilder;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import dbstat.DbStatInfo;

import stats.StatUtils;

import data.page.TaggedId;

import app.im.config.ImConfig;
import app.im.config.KwaiIMConfigProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import manager.AccountManager;

import logging.LogContext;
import logging.Logger2;

/**
 * One manager per sub-business, bound to its subBiz at construction and used for every database
 * count, config lookup and logger tag it emits; reports are built on the caller's thread and sent
 * on KwaiSchedulers.LOG, while the async variants that read counts run on KwaiSchedulers.IM_DB.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StatisticsManager {
    public static final String TAG = "StatisticsManager";
    /**
     * Factory handed to BizDispatcher: create builds a new manager for the given sub-business, and
     * both getInstance overloads obtain managers only through DISPATCHER.get.
     */
    public static final BizDispatcher<StatisticsManager> DISPATCHER = new BizDispatcher<StatisticsManager>() {
        @Override
        public StatisticsManager create(String subBiz) {
            // Every method opens by offering its arguments to PatchProxy; any result other than
            // the PatchProxyResult.class marker (or true from the void variants) is used in place
            // of the body below, so the normal logic only runs when that marker comes back.
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (StatisticsManager) result;
            }
            return new StatisticsManager(subBiz);
        }
    };
    public long startTime;
    public String sessionId;
    /**
     * Set to 0.0001 by the constructor, the same value that the low-volume reports pass as a
     * literal to reportSuccessWithRatio and reportFailureWithRatio.
     */
    public final float defaultSampleRatio;
    /**
     * Cached snapshot from getDbStatInfo; null until the first successful computation, after which
     * the same object is returned without querying the database again.
     */
    public DbStatInfo dbStatInfo;
    /**
     * Cached result of getSqliteVersion2; stays null until KwaiIMDatabaseManager returns a
     * non-null version.
     */
    public String sqliteVersion;
    // client sequence id -> time the send started
    public final Map<Long, Long> sendStartTimes;
    // session offset -> JSON with the paging flags of a pending conversation sync
    public final Map<String, String> conversationSyncParams;
    /**
     * Fixed for the life of the manager; passed to every Biz and config lookup, and (through
     * normalizeSubBiz or TextUtils.e) into the logger config of each sent event.
     */
    public final String subBiz;

    /**
     * Maps a group flag and suffix to a command name: true gives the IMSDK.Group prefix and false
     * the IMSDK.GroupMember prefix, so (false, ".Sync") yields "IMSDK.GroupMember.Sync". Only
     * ".Sync" and ".Fetch" are recognized.
     */
    public static String getGroupCommand(boolean isGroup, String suffix) {
        if (PatchProxy.isSupport(StatisticsManager.class)) {
            Object result = PatchProxy.applyTwoRefs(isGroup, suffix, null, StatisticsManager.class, "63");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (isGroup) {
            // suffix.equals is called on the argument, so a null suffix throws
            // NullPointerException on either branch.
            if (suffix.equals(".Sync")) {
                return "IMSDK.Group.Sync";
            }
            if (suffix.equals(".Fetch")) {
                return "IMSDK.Group.Fetch";
            }
        } else {
            if (suffix.equals(".Sync")) {
                return "IMSDK.GroupMember.Sync";
            }
            if (suffix.equals(".Fetch")) {
                return "IMSDK.GroupMember.Fetch";
            }
        }
        // Any suffix other than ".Sync" or ".Fetch" falls through to an empty command string,
        // which is then sent as the command field as is.
        return "";
    }

    /**
     * Shorthand for the manager of the null sub-business; whatever DISPATCHER.get returns for null
     * is what callers get here.
     */
    public static StatisticsManager getInstance() {
        Object result = PatchProxy.apply(null, null, StatisticsManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (StatisticsManager) result;
        }
        return getInstance(null);
    }

    /**
     * Every path to a manager, including the static get helper near the end, goes through here and
     * so through DISPATCHER.
     */
    public static StatisticsManager getInstance(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, StatisticsManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (StatisticsManager) result;
        }
        return DISPATCHER.get(subBiz);
    }

    /**
     * Builds the command name from the target type and an operation suffix: type 0 uses the
     * IMSDK.Message prefix, 4 uses IMSDK.GroupMessage and 5 uses IMSDK.ChannelMessage. For example
     * (4, ".Delete") traces through the second switch to "IMSDK.GroupMessage.Delete".
     */
    public static String getMessageCommand(int targetType, String suffix) {
        if (PatchProxy.isSupport(StatisticsManager.class)) {
            Object result = PatchProxy.applyTwoRefs(targetType, suffix, null, StatisticsManager.class, "62");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (targetType == 0) {
            // A Java switch on a null String throws NullPointerException, so suffix must be
            // non-null whenever targetType is 0, 4 or 5; for other types the switch is never
            // reached.
            switch (suffix) {
                case ".Forward":
                    return "IMSDK.Message.Forward";
                case ".Delete":
                    return "IMSDK.Message.Delete";
                case ".AutoPull":
                    return "IMSDK.Message.AutoPull";
                case ".Send":
                    return "IMSDK.Message.Send";
                case ".Preprocess":
                    return "IMSDK.Message.Preprocess";
                case ".UploadSend":
                    return "IMSDK.Message.UploadSend";
                case ".Receive":
                    return "IMSDK.Message.Receive";
                case ".SendPacket":
                    return "IMSDK.Message.SendPacket";
                case ".Replace":
                    return "IMSDK.Message.Replace";
                case ".Fetch":
                    return "IMSDK.Message.Fetch";
                default:
                    break;
            }
        } else if (targetType == 4) {
            switch (suffix) {
                case ".Forward":
                    return "IMSDK.GroupMessage.Forward";
                case ".Delete":
                    return "IMSDK.GroupMessage.Delete";
                case ".AutoPull":
                    return "IMSDK.GroupMessage.AutoPull";
                case ".Send":
                    return "IMSDK.GroupMessage.Send";
                case ".Preprocess":
                    return "IMSDK.GroupMessage.Preprocess";
                case ".UploadSend":
                    return "IMSDK.GroupMessage.UploadSend";
                case ".Receive":
                    return "IMSDK.GroupMessage.Receive";
                case ".SendPacket":
                    return "IMSDK.GroupMessage.SendPacket";
                case ".Replace":
                    return "IMSDK.GroupMessage.Replace";
                case ".Fetch":
                    return "IMSDK.GroupMessage.Fetch";
                default:
                    break;
            }
        } else if (targetType == 5) {
            switch (suffix) {
                case ".Forward":
                    return "IMSDK.ChannelMessage.Forward";
                case ".Delete":
                    return "IMSDK.ChannelMessage.Delete";
                case ".AutoPull":
                    return "IMSDK.ChannelMessage.AutoPull";
                case ".Send":
                    return "IMSDK.ChannelMessage.Send";
                case ".Preprocess":
                    return "IMSDK.ChannelMessage.Preprocess";
                case ".UploadSend":
                    return "IMSDK.ChannelMessage.UploadSend";
                case ".Receive":
                    return "IMSDK.ChannelMessage.Receive";
                case ".SendPacket":
                    return "IMSDK.ChannelMessage.SendPacket";
                case ".Replace":
                    return "IMSDK.ChannelMessage.Replace";
                case ".Fetch":
                    return "IMSDK.ChannelMessage.Fetch";
                default:
                    break;
            }
        }
        // Unknown target types and unrecognized suffixes both end here with an empty command, so
        // callers such as reportMessageFetch still send an event, only with an empty command
        // field.
        return "";
    }

    /**
     * Collapses the value "0" (and whatever TextUtils.k flags) to an empty string; sendEvent uses
     * this result as the sub-business in the logger config, so the default sub-business and "0"
     * are logged the same way.
     */
    public static String normalizeSubBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, StatisticsManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return TextUtils.k(subBiz) || subBiz.equals("0") ? "" : subBiz;
    }

    /**
     * Runs on KwaiSchedulers.LOG via reportResourceDownload; uses buildBaseParams plus its own
     * command field rather than buildEventParams, and the sample ratio comes from the
     * MessageSDKClient instance of the null sub-business rather than the one for subBiz.
     */
    private EmptyResponse sendResourceDownloadEvent(long timeCost, Integer errorCode, String key) throws Exception {
        Map<String, Object> params = buildBaseParams();
        params.put("timeCost", timeCost);
        params.put("command", "Resource.Download");
        // A null errorCode means the download is reported without an errorCode field; any non-null
        // value, including 0, is written.
        if (errorCode != null) {
            params.put("errorCode", errorCode);
        }
        // The logger config carries the SDK name, the sub-business passed through TextUtils.e and
        // the command sample ratio; the key and the Gson JSON of params are passed to the event
        // builder.
        CustomStatEvent event = CustomStatEvent.builder()
                .d(SdkLoggerConfigBuilder.create().setSdkName("imsdk").setSubBiz(TextUtils.e(subBiz)).setRatio(MessageSDKClient.getInstance().getCommandSampleRatio()).build())
                .f(key).h(GsonUtil.toJson(params)).c();
        com.kwai.middleware.azeroth.a_2.d().j().t(event);
        return new EmptyResponse();
    }

    /**
     * Error consumer for reportResourceDownload; any exception from building or sending the event
     * ends up here and is only logged.
     */
    public static void logResourceDownloadError(Throwable e) throws Exception {
        Logger2.logThrowable(e);
    }

    /**
     * Body of reportErrorEventAsync, run on KwaiSchedulers.LOG; it is the only sender here that
     * writes errorCode and errorMsg directly instead of through addErrorInfo.
     */
    private EmptyResponse sendErrorEvent(String command, int errorCode, String errorMsg, String key) throws Exception {
        Map<String, Object> params = buildEventParams(command);
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        CustomStatEvent event = CustomStatEvent.builder()
                .d(SdkLoggerConfigBuilder.create().setSdkName("imsdk").setSubBiz(TextUtils.e(subBiz)).setRatio(MessageSDKClient.getInstance().getCommandSampleRatio()).build())
                .f(key).h(GsonUtil.toJson(params)).c();
        com.kwai.middleware.azeroth.a_2.d().j().t(event);
        return new EmptyResponse();
    }

    /**
     * Error consumer for reportErrorEventAsync; failures are logged and never reach the caller.
     */
    public static void logSendErrorEventError(Throwable e) throws Exception {
        Logger2.logThrowable(e);
    }

    /**
     * Runs on KwaiSchedulers.LOG through reportDbSizeAsync because getDbStatInfo queries several
     * tables; the map has no command field, since it comes from buildBaseParams.
     */
    private void reportDbSize() {
        Map<String, Object> params = buildBaseParams();
        DbStatInfo statInfo = getDbStatInfo();
        // When the snapshot cannot be computed, nothing is reported for this call; a later call
        // tries again because the cache stays null.
        if (statInfo == null) {
            return;
        }
        params.put("dbSize", statInfo.getDbSize());
        params.put("messageCount", statInfo.getMessageCount());
        params.put("sessionCount", statInfo.getSessionCount());
        params.put("groupCount", statInfo.getGroupCount());
        params.put("groupMemberCount", statInfo.getGroupMemberCount());
        // Sent under its own event key instead of the success or failure key, at the command
        // sample ratio of this sub-business.
        reportEventWithSampleRatio("IMSDK_DB_FILE_TOTAL_SIZE", params);
    }

    /**
     * Common sender behind reportEventAsync: wraps params as JSON in a CustomStatEvent tagged with
     * the SDK name "IMSDK", the normalized sub-business and the given ratio. The returned
     * EmptyResponse only feeds the no-op onEventReported consumer.
     */
    private EmptyResponse sendEvent(float ratio, String key, Map<String, Object> params) throws Exception {
        CustomStatEvent event = CustomStatEvent.builder().d(SdkLoggerConfigBuilder.create().setSdkName("IMSDK").setSubBiz(normalizeSubBiz(subBiz)).setRatio(ratio).build()).f(key)
                .h(GsonUtil.toJson(params)).c();
        com.kwai.middleware.azeroth.a_2.d().j().t(event);
        return new EmptyResponse();
    }

    /**
     * Error consumer for reportEventAsync; a failure to serialize or hand over the event is logged
     * and dropped.
     */
    public static void logSendEventError(Throwable e) throws Exception {
        Logger2.logThrowable(e);
    }

    /**
     * Runs inside Observable.create on KwaiSchedulers.IM_DB. JSONException from a malformed or
     * incomplete stored string is thrown out of this method, so RxJava routes it to the
     * Logger2::logThrowable error consumer.
     */
    private void reportCachedConversationSync(String key, Exception exception, Operation operation,
            ObservableEmitter<EmptyResponse> emitter) throws Exception {
        if (getInstance(subBiz).conversationSyncParams.containsKey(key)) {
            // The stored JSON is looked up with the session offset of this sub-business turned
            // into a string key; the manager is fetched again through getInstance(subBiz) rather
            // than using this instance directly.
            String syncParams = getInstance(subBiz).conversationSyncParams.get("" + ConversationUtils.getSessionOffset(subBiz));
            JSONObject object = new JSONObject(syncParams);
            // The failure is reported with a conversation count of 0 and the total conversation
            // count read from the database at this moment, and with the exception and operation
            // supplied by the caller.
            reportConversationSyncError(object.getInt("isNextPage"), 0, object.getInt("isNewSync"),
                    KwaiConversationBiz.get(subBiz).getAllConversationsCount(), exception, operation);
            // The entry is removed only after the report, so if reportConversationSyncError
            // throws, the stored params stay for a later attempt.
            conversationSyncParams.remove("" + ConversationUtils.getSessionOffset(subBiz));
        }
    }

    /**
     * Runs on KwaiSchedulers.LOG through reportDbPerformanceAsync, since getSqliteVersion2 and
     * getDbStatInfo may query the database the first time they are called.
     */
    private void reportDatabasePerformance(String tableName, String action, long timeCost, String sql) {
        Map<String, Object> params = buildEventParams("IMSDK.Database.Performance");
        params.put("tableName", tableName);
        params.put("action", action);
        // The version is fetched once and cached; when it is still null the field is left out
        // rather than sent as null.
        String version = getSqliteVersion2();
        if (version != null) {
            params.put("sqliteVersion", version);
        }
        params.put("timeCost", timeCost);
        // slow statements also carry the SQL and the database usage
        if (timeCost > KwaiIMConfigProvider.getInstance().getDbSlowExecThresholdMs()) {
            // With a threshold of 100 ms, a statement that took 250 ms gets its SQL and the
            // database usage string added, while one that took 80 ms sends only table, action,
            // version, cost and WAL flag. The SQL is skipped when TextUtils.k flags it.
            if (!TextUtils.k(sql)) {
                params.put("SQL", sql);
            }
            DbStatInfo statInfo = getDbStatInfo();
            if (statInfo != null) {
                params.put("dbUsage", statInfo.toString());
            }
        }
        // The WAL flag is sent as 1 or 0 from KwaiIMConfigProvider and is read fresh on each
        // report.
        params.put("enableWAL", KwaiIMConfigProvider.getInstance().isImSdkWalEnabled() ? 1 : 0);
        reportSuccess(params);
    }

    /**
     * Body of reportGroupSyncErrorAsync on KwaiSchedulers.IM_DB: the total group count is read
     * from the database and isAutoFetch is put as a boolean; sampled at 0.0001.
     */
    private void reportGroupSyncError(boolean isAutoFetch, Throwable e, ObservableEmitter<EmptyResponse> emitter) throws Exception {
        Map<String, Object> params = buildEventParams(getGroupCommand(true, ".Sync"));
        params.put("totalGroupCount", KwaiGroupBiz.get(subBiz).getAllGroupsCount());
        params.put("isAutoFetch", isAutoFetch);
        // A non-KwaiIMException is wrapped with error code -1 and its own message, so every
        // failure carries a code.
        KwaiIMException imException = toIMException(e);
        addErrorInfo(params, imException.getErrorCode(), imException.getErrorMessage());
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Body of reportGroupSyncAsync on KwaiSchedulers.IM_DB; cost is measured here, on the worker
     * thread, so any queueing delay before this runs is included in timeCost.
     */
    private void reportGroupSyncCost(boolean isAutoFetch, long startTime, ObservableEmitter<EmptyResponse> emitter) throws Exception {
        Map<String, Object> params = buildEventParams(getGroupCommand(true, ".Sync"));
        params.put("isAutoFetch", isAutoFetch ? 1 : 0);
        addCostTime(params, startTime);
        params.put("totalGroupCount", KwaiGroupBiz.get(subBiz).getAllGroupsCount());
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Failure of conversation creation; serverResult is sent only when fromServer is 1, so local
     * creations carry no serverResult field. Sampled at 0.0001.
     */
    public void reportConversationCreateError(int fromServer, int serverResult, int targetType, int alreadyExist, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{fromServer, serverResult, targetType, alreadyExist, e}, this, StatisticsManager.class, "45")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Create");
        params.put("fromServer", fromServer);
        if (fromServer == 1) {
            params.put("serverResult", serverResult);
        }
        params.put("targetType", targetType);
        params.put("alreadyExist", alreadyExist);
        // buildErrorInfo turns a KwaiIMException into its own code and message and anything else
        // into -1 with getMessage(); e must be non-null.
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Time from the given elapsed-realtime start until now for a link connection, sampled at
     * 0.0001.
     */
    public void reportLinkConnectedCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "72")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Link.Connected");
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Bare counter event with only base fields and the command, sampled at 0.0001; its body is
     * guarded by PatchProxy.applyVoid alone, without the isSupport check.
     */
    public void reportReadInfoServerResult() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "121")) {
            return;
        }
        reportSuccessWithRatio(buildEventParams("IMSDK.ReadInfo.ServerResult"), 0.0001F);
    }

    /**
     * Success twin of reportConversationCreateError with the same fields and the same fromServer
     * rule, plus timeCost from startTime.
     */
    public void reportConversationCreateCost(int fromServer, int serverResult, int targetType, int alreadyExist, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{fromServer, serverResult, targetType, alreadyExist, startTime}, this, StatisticsManager.class, "44")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Create");
        params.put("fromServer", fromServer);
        if (fromServer == 1) {
            params.put("serverResult", serverResult);
        }
        params.put("targetType", targetType);
        params.put("alreadyExist", alreadyExist);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Sends the event through sendResourceDownloadEvent on KwaiSchedulers.LOG and returns at once;
     * the caller never sees success or failure, and key must be non-null.
     */
    @SuppressLint("CheckResult")
    public void reportResourceDownload(@NonNull String key, Integer errorCode, long timeCost) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(key, errorCode, timeCost, this, StatisticsManager.class, "75")) {
            return;
        }
        Observable.fromCallable(() -> sendResourceDownloadEvent(timeCost, errorCode, key)).subscribeOn(KwaiSchedulers.LOG)
                .subscribe(response -> onResourceDownloadReported(response), e -> logResourceDownloadError(e));
    }

    /**
     * Only the first message of the list is reported, tagged by StatUtils.buildSendTagForMessage;
     * an empty list or a null first element reports nothing.
     */
    public void reportMessageSendFailureList(List<KwaiMsg> messages, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(messages, errorCode, errorMsg, this, StatisticsManager.class, "33")) {
            return;
        }
        if (!CollectionUtils.isEmpty(messages) && messages.get(0) != null) {
            KwaiMsg msg = messages.get(0);
            reportMessageSend(StatUtils.buildSendTagForMessage(msg), msg, errorCode, errorMsg);
        }
    }

    /**
     * Failure of a local-search data migration; all fields are caller-supplied and the event goes
     * out at the command sample ratio.
     */
    public void reportDataMigrate(String currentVersion, String messageTypes, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(currentVersion, messageTypes, errorCode, errorMsg, this, StatisticsManager.class, "106")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.DataMigrate");
        params.put("currentVersion", currentVersion);
        params.put("messageTypes", messageTypes);
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Fire-and-forget error event under an explicit key; built and sent on KwaiSchedulers.LOG by
     * sendErrorEvent, with failures only logged.
     */
    @SuppressLint("CheckResult")
    public final void reportErrorEventAsync(@NonNull String key, String command, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(key, command, errorCode, errorMsg, this, StatisticsManager.class, "35")) {
            return;
        }
        Observable.fromCallable(() -> sendErrorEvent(command, errorCode, errorMsg, key)).subscribeOn(KwaiSchedulers.LOG)
                .subscribe(response -> onErrorEventReported(response), e -> logSendErrorEventError(e));
    }

    /**
     * Local send cost of a message, excluding upload messages, using a command tag from
     * StatUtils.buildSendLocalCostTag.
     */
    public void reportMessageTypeCost(KwaiMsg msg, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(msg, startTime, this, StatisticsManager.class, "32")) {
            return;
        }
        // A null message, an UploadFileMsg or a startTime of 0 means no start was recorded, so
        // nothing is reported.
        if (msg != null && !(msg instanceof UploadFileMsg) && startTime != 0L) {
            Map<String, Object> params = buildEventParams(StatUtils.buildSendLocalCostTag(msg));
            params.put("messageType", msg.getMsgType());
            // the time spent on the server side is not counted
            params.put("timeCost", SystemClock.elapsedRealtime() - startTime - msg.remoteTimeCost.get());
            reportSuccess(params);
        }
    }

    /**
     * Success twin of reportDataMigrate, replacing the error fields with timeCost.
     */
    public void reportDataMigrateCost(String currentVersion, String messageTypes, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(currentVersion, messageTypes, startTime, this, StatisticsManager.class, "105")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.DataMigrate");
        params.put("currentVersion", currentVersion);
        params.put("messageTypes", messageTypes);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Records a gap between two sequence ids for a chat target, along with the current user id
     * from AccountManager; sent through the success path.
     */
    public void reportSeqJump(String chatTargetId, int targetType, long seqUp, long seqDown) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(chatTargetId, targetType, seqUp, seqDown, this, StatisticsManager.class, "100")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Message.SeqJump");
        params.put("userId", AccountManager.getUserId());
        params.put("chatTargetId", chatTargetId);
        params.put("targetType", targetType);
        params.put("seqUp", seqUp);
        params.put("seqDown", seqDown);
        reportSuccess(params);
    }

    /**
     * Like reportMessageSendFailureList, only the first message is used; its send tag becomes the
     * command and startTime is passed through unchanged.
     */
    public void reportMessageSendCostList(List<KwaiMsg> messages, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(messages, startTime, this, StatisticsManager.class, "31")) {
            return;
        }
        if (!CollectionUtils.isEmpty(messages) && messages.get(0) != null) {
            KwaiMsg msg = messages.get(0);
            reportMessageSendCost(StatUtils.buildSendTagForMessage(msg), msg, startTime);
        }
    }

    /**
     * Time to store a batch of messages in the database, with the count saved; sampled at 0.0001.
     */
    public void reportDbStorage(int savedMessageCount, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidTwoRefs(savedMessageCount, startTime, this, StatisticsManager.class, "109")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Message.DBStorage");
        params.put("savedMessageCount", savedMessageCount);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Mute failure, sent at the command sample ratio; e must be non-null for buildErrorInfo.
     */
    public void reportConversationMuteError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "49")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Mute");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailure(params);
    }

    /**
     * Records a mismatch between the sender and the current user id for a send; the trace id comes
     * from the message-send operation of clientSeqId. It goes out through the success path with
     * errorCode as a plain field.
     */
    public void reportSendErrorUserId(String sender, String currentUid, boolean isSent, int errorCode, long clientSeqId) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{sender, currentUid, isSent, errorCode, clientSeqId}, this, StatisticsManager.class, "112")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.SendMsg.ErrorUserId");
        params.put("sender", sender);
        params.put("currentUid", currentUid);
        params.put("isSent", isSent);
        params.put("errorCode", errorCode);
        params.put("clientSeqId", clientSeqId);
        addTraceId(params, Operations.forMessageSend(subBiz, clientSeqId));
        reportSuccess(params);
    }

    /**
     * Failure of local-search data supplementation; reportSupplementMessagesFailed forwards here.
     */
    public void reportDataSupplement(int dataSupplementCount, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(dataSupplementCount, errorCode, errorMsg, this, StatisticsManager.class, "108")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.DataSupplement");
        params.put("dataSupplementCount", dataSupplementCount);
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Success twin of reportConversationMuteError, carrying only timeCost.
     */
    public void reportConversationMuteCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "48")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Mute");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Bare counter event with only base fields and the command, sampled at 0.0001.
     */
    public void reportUnreadCountTotal() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "124")) {
            return;
        }
        reportSuccessWithRatio(buildEventParams("IMSDK.UnreadCount.TotalCount"), 0.0001F);
    }

    /**
     * Success twin of reportDataSupplement; reportSupplementMessagesCost forwards here.
     */
    public void reportDataSupplementCost(int dataSupplementCount, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidTwoRefs(dataSupplementCount, startTime, this, StatisticsManager.class, "107")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.DataSupplement");
        params.put("dataSupplementCount", dataSupplementCount);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Returns the error code and message as a TaggedId (id and label) for addErrorInfo. A null e
     * fails the instanceof check and then throws on e.getMessage().
     */
    public final TaggedId buildErrorInfo(Throwable e) {
        Object result = PatchProxy.applyOneRefs(e, this, StatisticsManager.class, "13");
        if (result != PatchProxyResult.class) {
            return (TaggedId) result;
        }
        if (e instanceof KwaiIMException) {
            KwaiIMException imException = (KwaiIMException) e;
            return new TaggedId(imException.getErrorCode(), imException.getErrorMessage());
        }
        // Non-SDK exceptions all share code -1; their message may be null, and then errorMsg is
        // sent as null.
        return new TaggedId(-1, e.getMessage());
    }

    /**
     * Reports an unexpected unread-count change for one message, with its sequence ids; sent
     * through the success path.
     */
    public void reportUnreadCountIllegal(int msgType, int changedUnreadCount, int impactUnreadCount, long seqId, long clientSeqId) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{msgType, changedUnreadCount, impactUnreadCount, seqId, clientSeqId}, this, StatisticsManager.class, "115")) {
            return;
        }
        Map<String, Object> params = buildEventParams(" IMSDK.UnreadCount.Illegal");
        params.put("msgType", msgType);
        params.put("ChangedUnreadCount", changedUnreadCount);
        params.put("ImpactUnreadCount", impactUnreadCount);
        params.put("seqId", seqId);
        params.put("clientSeqId", clientSeqId);
        reportSuccess(params);
    }

    /**
     * Deletion failure for the target type; the code is always -1 here, even for a
     * KwaiIMException, and only the message is taken from e.
     */
    public void reportDeleteMessageError(int messageCount, int targetType, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(messageCount, targetType, e, this, StatisticsManager.class, "37")) {
            return;
        }
        // A null throwable means there is nothing to report, so the call is dropped before any map
        // is built.
        if (e == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(targetType, ".Delete"));
        params.put("messageCount", messageCount);
        addErrorInfo(params, -1, e.getMessage());
        reportFailure(params);
    }

    /**
     * Schedules the database size report on KwaiSchedulers.LOG and returns at once.
     */
    public void reportDbSizeAsync() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "73")) {
            return;
        }
        // Skipped when there is no usable user id per TextUtils.k, since the database path in
        // getDbFileSizeKb is derived from that id.
        if (TextUtils.k(AccountManager.getUserId())) {
            return;
        }
        KwaiSchedulers.LOG.scheduleDirect(() -> reportDbSize());
    }

    /**
     * WAL close failure with code -1; errorMsg is sent as given, null included, unlike
     * reportWalOpenFailed.
     */
    public void reportWalCloseFailed(String errorMsg) {
        if (PatchProxy.applyVoidOneRefs(errorMsg, this, StatisticsManager.class, "130")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.BadCase.WALCloseFailed");
        addErrorInfo(params, -1, errorMsg);
        reportFailure(params);
    }

    /**
     * Success twin of reportDeleteMessageError, with the command chosen by getMessageCommand from
     * the target type.
     */
    public void reportDeleteMessageCost(int messageCount, int targetType, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(messageCount, targetType, startTime, this, StatisticsManager.class, "36")) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(targetType, ".Delete"));
        params.put("messageCount", messageCount);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Sends under a caller-chosen key at the command sample ratio of this sub-business; used by
     * reportDbSize and reportSendMessageTimeout.
     */
    @SuppressLint("CheckResult")
    public final void reportEventWithSampleRatio(String key, Map<String, Object> params) {
        if (PatchProxy.applyVoidTwoRefs(key, params, this, StatisticsManager.class, "8")) {
            return;
        }
        reportEventAsync(key, params, MessageSDKClient.getInstance(subBiz).getCommandSampleRatio());
    }

    /**
     * WAL open failure with code -1; a null errorMsg is replaced by an empty string so the field
     * is always a string.
     */
    public void reportWalOpenFailed(String errorMsg) {
        if (PatchProxy.applyVoidOneRefs(errorMsg, this, StatisticsManager.class, "129")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.BadCase.WALOpenFailed");
        if (errorMsg != null) {
            addErrorInfo(params, -1, errorMsg);
        } else {
            addErrorInfo(params, -1, "");
        }
        reportFailure(params);
    }

    /**
     * Network-style failure where the channel is already a name; reportEventWithChannel is the
     * variant that maps a channel type number.
     */
    public void reportEventError(String command, String domain, String channel, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{command, domain, channel, errorCode, errorMsg}, this, StatisticsManager.class, "99")) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        params.put("domain", domain);
        params.put("channel", channel);
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Schedules sendEvent on KwaiSchedulers.LOG. The params map is captured and serialized later
     * on that thread, so callers must not change it after this call returns.
     */
    @SuppressLint("CheckResult")
    public void reportEventAsync(String key, Map<String, Object> params, @FloatRange(from = 0.0, to = 1.0) float ratio) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(key, params, ratio, this, StatisticsManager.class, "9")) {
            return;
        }
        Observable.fromCallable(() -> sendEvent(ratio, key, params)).subscribeOn(KwaiSchedulers.LOG)
                .subscribe(response -> onEventReported(response), e -> logSendEventError(e));
    }

    /**
     * Sticky-conversation failure, sent at the command sample ratio.
     */
    public void reportConversationStickError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "47")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Stick");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailure(params);
    }

    /**
     * Success event for a command with a domain, a channel name and a content length; timeCost is
     * added last.
     */
    public void reportEventCostWithChannelName(String command, String domain, String channel, long startTime, long contentLength) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{command, domain, channel, startTime, contentLength}, this, StatisticsManager.class, "98")) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        params.put("domain", domain);
        params.put("channel", channel);
        params.put("contentLength", contentLength);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Failure at the command sample ratio of this sub-business, read from MessageSDKClient on each
     * call.
     */
    public final void reportFailure(Map<String, Object> params) {
        if (PatchProxy.applyVoidOneRefs(params, this, StatisticsManager.class, "6")) {
            return;
        }
        reportFailureWithRatio(params, MessageSDKClient.getInstance(subBiz).getCommandSampleRatio());
    }

    /**
     * Success twin of reportConversationStickError.
     */
    public void reportConversationStickCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "46")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Stick");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Bare counter event for a fallback group sync, sampled at 0.0001.
     */
    public void reportFallbackSyncGroup() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "19")) {
            return;
        }
        reportSuccessWithRatio(buildEventParams("IMSDK.Fallback.SyncGroup"), 0.0001F);
    }

    /**
     * Every failure report funnels here and is sent under the IMSDK_TCPLINK_MESSAGESEND_FAILED
     * key; the command field inside params is what tells events apart.
     */
    @SuppressLint("CheckResult")
    public final void reportFailureWithRatio(Map<String, Object> params, @FloatRange(from = 0.0, to = 1.0) float ratio) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(params, ratio, this, StatisticsManager.class, "7")) {
            return;
        }
        reportEventAsync(LogConstants.LogEventKey.IMSDK_TCPLINK_MESSAGESEND_FAILED.getEventKey(), params, ratio);
    }

    /**
     * Failure of a sub-business aggregation, with the counts involved; the aggregated sub-business
     * is sent as a field distinct from this manager's own subBiz, which buildBaseParams also
     * writes.
     */
    public void reportSubBizAggregateError(String aggregatedSubBiz, int aggregateCount, int totalSessionCount, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(aggregatedSubBiz, aggregateCount, totalSessionCount, e, this, StatisticsManager.class, "61")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.SubBizAggregate");
        params.put("subBiz", aggregatedSubBiz);
        params.put("aggregateCount", aggregateCount);
        params.put("totalSessionCount", totalSessionCount);
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Bare counter event for a fallback session sync, sampled at 0.0001.
     */
    public void reportFallbackSyncSession() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "18")) {
            return;
        }
        reportSuccessWithRatio(buildEventParams("IMSDK.Fallback.SyncSession"), 0.0001F);
    }

    /**
     * Success at the command sample ratio of this sub-business.
     */
    public final void reportSuccess(Map<String, Object> params) {
        if (PatchProxy.applyVoidOneRefs(params, this, StatisticsManager.class, "4")) {
            return;
        }
        reportSuccessWithRatio(params, MessageSDKClient.getInstance(subBiz).getCommandSampleRatio());
    }

    /**
     * Success twin of reportSubBizAggregateError, sampled at 0.0001.
     */
    public void reportSubBizAggregateCost(String aggregatedSubBiz, long startTime, int aggregateCount, int totalSessionCount) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(aggregatedSubBiz, startTime, aggregateCount, totalSessionCount, this, StatisticsManager.class, "60")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.SubBizAggregate");
        params.put("subBiz", aggregatedSubBiz);
        params.put("aggregateCount", aggregateCount);
        params.put("totalSessionCount", totalSessionCount);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Conversation tag fetch failure, sampled at 0.0001.
     */
    public void reportConversationTagFetchError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "92")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.ConversationTag.Fetch");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Every success report funnels here and is sent under the IMSDK_TCPLINK_MESSAGESEND_SUCCESS
     * key.
     */
    @SuppressLint("CheckResult")
    public final void reportSuccessWithRatio(Map<String, Object> params, @FloatRange(from = 0.0, to = 1.0) float ratio) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(params, ratio, this, StatisticsManager.class, "5")) {
            return;
        }
        reportEventAsync(LogConstants.LogEventKey.IMSDK_TCPLINK_MESSAGESEND_SUCCESS.getEventKey(), params, ratio);
    }

    /**
     * Client config sync failure, sampled at 0.0001.
     */
    public void reportClientConfigSyncError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "84")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.ClientConfig.Sync");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Success twin of reportConversationTagFetchError with the number of tags fetched.
     */
    public void reportConversationTagFetchCost(int tagCount, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(tagCount, startTime, this, StatisticsManager.class, "91")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.ConversationTag.Fetch");
        params.put("tagCount", tagCount);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Runs reportCachedConversationSync on KwaiSchedulers.IM_DB, because it reads the total
     * conversation count from the database; returns at once and logs any error.
     */
    @SuppressLint("CheckResult")
    public void reportCachedConversationSyncAsync(String key, Exception exception, Operation operation) {
        if (PatchProxy.applyVoidThreeRefs(key, exception, operation, this, StatisticsManager.class, "57")) {
            return;
        }
        Observable.<EmptyResponse>create(emitter -> reportCachedConversationSync(key, exception, operation, emitter))
                .subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe(response -> onCachedSyncReported(response), Logger2::logThrowable);
    }

    /**
     * Client config sync success with the version and a changed flag passed as ints, sampled at
     * 0.0001.
     */
    public void reportClientConfigSyncCost(int ver, int verChanged, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(ver, verChanged, startTime, this, StatisticsManager.class, "83")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.ClientConfig.Sync");
        params.put("ver", ver);
        params.put("verChanged", verChanged);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Group fetch failure; a null throwable is dropped before any work.
     */
    public void reportGroupFetchError(int groupCount, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(groupCount, e, this, StatisticsManager.class, "69")) {
            return;
        }
        if (e == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(getGroupCommand(true, ".Fetch"));
        params.put("groupCount", groupCount);
        KwaiIMException imException = toIMException(e);
        addErrorInfo(params, imException.getErrorCode(), imException.getErrorMessage());
        reportFailure(params);
    }

    /**
     * Message fetch for a conversation with paging details; the command depends on the target
     * type, so unsupported types produce an empty command.
     */
    public void reportMessageFetch(int targetType, String targetId, long startSeq, int pullTimes, int fetchMsgCount,
            int visibleMsgCount, boolean isLoadedToEnd, String operateType, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{targetType, targetId, startSeq, pullTimes, fetchMsgCount, visibleMsgCount,
                        isLoadedToEnd, operateType, startTime}, this, StatisticsManager.class, "113")) {
            return;
        }
        // Note that the target id is added after the paging fields; key order does not matter once
        // the map is serialized.
        Map<String, Object> params = buildEventParams(getMessageCommand(targetType, ".Fetch"));
        params.put("startSeq", startSeq);
        params.put("pullTimes", pullTimes);
        params.put("fetchMsgCount", fetchMsgCount);
        params.put("visibleMsgCount", visibleMsgCount);
        params.put("isLoadedToEnd", isLoadedToEnd);
        params.put("operateType", operateType);
        params.put("targetId", targetId);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Conversation sync failure with paging flags as ints and the operation trace id; operation
     * must be non-null for addTraceId.
     */
    public void reportConversationSyncError(int isNextPage, int conversationCount, int isNewSync, int totalSessionCount,
            Throwable e, Operation operation) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{isNextPage, conversationCount, isNewSync, totalSessionCount, e, operation},
                        this, StatisticsManager.class, "55")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Sync");
        params.put("totalSessionCount", totalSessionCount);
        params.put("isNextPage", isNextPage);
        params.put("conversationCount", conversationCount);
        params.put("isNewSync", isNewSync);
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        addTraceId(params, operation);
        // The sample ratio comes from ImConfig for this sub-business, not from MessageSDKClient,
        // so conversation sync can be sampled separately from other commands.
        reportFailureWithRatio(params, ImConfig.get(subBiz).getConversationSyncSampleRatio());
    }

    /**
     * Success twin of reportGroupFetchError, at the command sample ratio.
     */
    public void reportGroupFetchCost(int groupCount, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(groupCount, startTime, this, StatisticsManager.class, "68")) {
            return;
        }
        Map<String, Object> params = buildEventParams(getGroupCommand(true, ".Fetch"));
        params.put("groupCount", groupCount);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Conversation read failure, sent at the command sample ratio.
     */
    public void reportConversationReadError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "51")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Read");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailure(params);
    }

    /**
     * Success twin of reportConversationSyncError, using the same ImConfig sample ratio so both
     * outcomes are sampled alike.
     */
    public void reportConversationSync(long startTime, int isNextPage, int conversationCount, int isNewSync,
            int totalSessionCount, Operation operation) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{startTime, isNextPage, conversationCount, isNewSync, totalSessionCount, operation},
                        this, StatisticsManager.class, "54")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Sync");
        addCostTime(params, startTime);
        addTraceId(params, operation);
        params.put("totalSessionCount", totalSessionCount);
        params.put("isNextPage", isNextPage);
        params.put("conversationCount", conversationCount);
        params.put("isNewSync", isNewSync);
        reportSuccessWithRatio(params, ImConfig.get(subBiz).getConversationSyncSampleRatio());
    }

    /**
     * First link connection failure with no cause: code -1 and an empty message, sampled at
     * 0.0001.
     */
    public void reportFirstConnectError() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "71")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Link.FirstConnect");
        addErrorInfo(params, -1, "");
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Success twin of reportConversationReadError.
     */
    public void reportConversationReadCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "50")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Read");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Conversation tag sync failure, sampled at 0.0001.
     */
    public void reportConversationTagSyncError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "90")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.ConversationTag.Sync");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Success twin of reportFirstConnectError, sampled at 0.0001.
     */
    public void reportFirstConnectCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "70")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Link.FirstConnect");
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Receive failure; dropped when e is null, and the command is chosen from the target type.
     */
    public void reportReceiveMessageError(int targetType, int messageType, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(targetType, messageType, e, this, StatisticsManager.class, "41")) {
            return;
        }
        if (e == null) {
            return;
        }
        // Converted before the map is built, so a KwaiIMException keeps its own code and other
        // throwables get -1.
        KwaiIMException imException = toIMException(e);
        Map<String, Object> params = buildEventParams(getMessageCommand(targetType, ".Receive"));
        params.put("messageType", messageType);
        addErrorInfo(params, imException.getErrorCode(), imException.getErrorMessage());
        reportFailure(params);
    }

    /**
     * Tag sync success with paging flags as booleans and the counts of added, updated and deleted
     * tags; sampled at 0.0001.
     */
    public void reportConversationTagSyncCost(boolean isNextPage, boolean isNewSync, int addedTagCount, int updatedTagCount,
            int deletedTagCount, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{isNextPage, isNewSync, addedTagCount, updatedTagCount, deletedTagCount, startTime},
                        this, StatisticsManager.class, "89")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.ConversationTag.Sync");
        params.put("isNextPage", isNextPage);
        params.put("isNewSync", isNewSync);
        params.put("addedTagCount", addedTagCount);
        params.put("updatedTagCount", updatedTagCount);
        params.put("deletedTagCount", deletedTagCount);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Forward failure; e must be non-null, since toIMException calls getMessage on anything that
     * is not a KwaiIMException.
     */
    public void reportForwardMessageError(int forwardType, int targetType, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(forwardType, targetType, e, this, StatisticsManager.class, "39")) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(targetType, ".Forward"));
        params.put("forwardType", forwardType);
        KwaiIMException imException = toIMException(e);
        addErrorInfo(params, imException.getErrorCode(), imException.getErrorMessage());
        reportFailure(params);
    }

    /**
     * Receive success for one message: sender, target, sequence id, the caller's log param, the
     * trace id extracted from traceContext by Segment, and an optional total reach cost. msg must
     * be non-null.
     */
    public void reportReceiveMessage(KwaiMsg msg, long startTime, String traceContext, String logParam, long reachTotalCost) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{msg, startTime, traceContext, logParam, reachTotalCost}, this, StatisticsManager.class, "40")) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(msg.getTargetType(), ".Receive"));
        params.put("messageType", msg.getMsgType());
        addCostTime(params, startTime);
        params.put("fromUid", msg.getSender());
        params.put("targetId", msg.getTarget());
        params.put("seqId", msg.getSeq());
        params.put("logParam", logParam);
        params.put("clientTraceId", Segment.getTraceIdFromContext(traceContext));
        // A reachTotalCost of zero or less is treated as unknown and left out.
        if (reachTotalCost > 0L) {
            params.put("reachTotalCost", reachTotalCost);
        }
        // The unique id is clientSeq and sender joined by an underscore, letting this event be
        // matched with send-side events for the same message.
        putClientUniqueId(params, msg);
        reportSuccess(params);
    }

    /**
     * Download rule sync failure, sampled at 0.0001.
     */
    public void reportDownloadRuleSyncError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "86")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.DownloadRule.Sync");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Success twin of reportForwardMessageError.
     */
    public void reportForwardMessageCost(int forwardType, int targetType, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(forwardType, targetType, startTime, this, StatisticsManager.class, "38")) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(targetType, ".Forward"));
        params.put("forwardType", forwardType);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Removal failure; retainMessage inverts deleteMessages, so deleting messages gives 0 and
     * keeping them gives 1.
     */
    public void reportConversationRemoveError(boolean deleteMessages, Throwable e, Operation operation) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(deleteMessages, e, operation, this, StatisticsManager.class, "43")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Remove");
        params.put("retainMessage", !deleteMessages ? 1 : 0);
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        addTraceId(params, operation);
        reportFailure(params);
    }

    /**
     * Download rule sync success with version and changed flag, sampled at 0.0001.
     */
    public void reportDownloadRuleSyncCost(int ver, int verChanged, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(ver, verChanged, startTime, this, StatisticsManager.class, "85")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.DownloadRule.Sync");
        params.put("ver", ver);
        params.put("verChanged", verChanged);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Success twin of reportConversationRemoveError, with the same inverted retainMessage flag.
     */
    public void reportConversationRemoveCost(boolean deleteMessages, long startTime, Operation operation) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(deleteMessages, startTime, operation, this, StatisticsManager.class, "42")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Remove");
        params.put("retainMessage", !deleteMessages ? 1 : 0);
        addCostTime(params, startTime);
        addTraceId(params, operation);
        reportSuccess(params);
    }

    /**
     * Schedules reportGroupSyncError on KwaiSchedulers.IM_DB since it counts groups in the
     * database; a null throwable is dropped here, before scheduling.
     */
    @SuppressLint("CheckResult")
    public void reportGroupSyncErrorAsync(boolean isAutoFetch, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(isAutoFetch, e, this, StatisticsManager.class, "65")) {
            return;
        }
        if (e == null) {
            return;
        }
        Observable.<EmptyResponse>create(emitter -> reportGroupSyncError(isAutoFetch, e, emitter))
                .subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe(response -> onGroupSyncErrorReported(response), Logger2::logThrowable);
    }

    /**
     * Computes the database size in KB and the message, category-0 conversation, group and
     * group-member counts on first use, then keeps the snapshot; must run off the main thread
     * because of these queries.
     */
    @Nullable
    @WorkerThread
    public final DbStatInfo getDbStatInfo() {
        Object result = PatchProxy.apply(null, this, StatisticsManager.class, "127");
        if (result != PatchProxyResult.class) {
            return (DbStatInfo) result;
        }
        if (dbStatInfo == null) {
            try {
                long dbSize = getDbFileSizeKb();
                long allMessagesCount = KwaiMsgBiz.get(subBiz).getAllMessagesCount();
                long conversationCountByCategory = KwaiConversationBiz.get(subBiz).getConversationCountByCategory(0);
                long allGroupsCount = KwaiGroupBiz.get(subBiz).getAllGroupsCount();
                long allMemberCount = KwaiGroupMemberBiz.getInstance(subBiz).getAllMemberCount();
                // Only a fully successful computation is cached; the snapshot is not refreshed
                // later, so reports show counts from the first call.
                dbStatInfo = new DbStatInfo(dbSize, allMessagesCount, conversationCountByCategory, allGroupsCount, allMemberCount);
            } catch (Exception e) {
                Logger2.error(TAG, "getDataBaseStatInfo failed", e);
                return null;
            }
        }
        return dbStatInfo;
    }

    /**
     * One report for both outcomes: an errorCode of 0 sends a success event without error fields,
     * any other code a failure event carrying code and message.
     */
    public void reportRebuildLocalData(long taskId, String dataTypes, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(taskId, dataTypes, errorCode, errorMsg, this, StatisticsManager.class, "117")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Repair.RebuildLocalData");
        params.put("taskId", taskId);
        params.put("dataTypes", dataTypes);
        if (errorCode != 0) {
            addErrorInfo(params, errorCode, errorMsg);
            reportFailure(params);
        } else {
            reportSuccess(params);
        }
    }

    /**
     * Schedules reportGroupSyncCost on KwaiSchedulers.IM_DB and returns at once; startTime is
     * captured and measured against when that task runs.
     */
    @SuppressLint("CheckResult")
    public void reportGroupSyncAsync(boolean isAutoFetch, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(isAutoFetch, startTime, this, StatisticsManager.class, "64")) {
            return;
        }
        Observable.<EmptyResponse>create(emitter -> reportGroupSyncCost(isAutoFetch, startTime, emitter))
                .subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe(response -> onGroupSyncReported(response), Logger2::logThrowable);
    }

    /**
     * Size of this user's database file in whole KB, using the database name derived from subBiz,
     * "imsdk.db" and the user id.
     */
    public final long getDbFileSizeKb() {
        Object result = PatchProxy.apply(null, this, StatisticsManager.class, "74");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        String loginToken = AccountManager.getLoginToken();
        String databaseName = KwaiDatabaseHelper.getDatabaseName(subBiz, "imsdk.db", TextUtils.e(AccountManager.getUserId()));
        File databasePath = com.kwai.middleware.azeroth.a_2.d().g().getDatabasePath(databaseName);
        // Returns 0 when TextUtils.k flags the login token or the file does not exist, so a
        // logged-out state reads as an empty database.
        if (!TextUtils.k(loginToken) && databasePath.exists()) {
            // Integer division rounds down: a file of 1500 bytes gives 1 KB and one under 1024
            // bytes gives 0.
            return databasePath.length() / 1024L;
        }
        return 0L;
    }

    /**
     * Same success-or-failure rule as reportRebuildLocalData; the uploaded URI is added only when
     * non-null.
     */
    public void reportUploadLocalData(long taskId, String ksUri, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(taskId, ksUri, errorCode, errorMsg, this, StatisticsManager.class, "116")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Repair.UploadLocalData");
        params.put("taskId", taskId);
        if (ksUri != null) {
            params.put("ksUri", ksUri);
        }
        if (errorCode != 0) {
            addErrorInfo(params, errorCode, errorMsg);
            reportFailure(params);
        } else {
            reportSuccess(params);
        }
    }

    /**
     * Group member sync failure for one group, with isAutoFetch sent as 1 or 0; dropped when e is
     * null. Sampled at 0.0001.
     */
    public void reportGroupMemberSyncError(String groupId, boolean isAutoFetch, Throwable e) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(groupId, isAutoFetch, e, this, StatisticsManager.class, "67")) {
            return;
        }
        if (e == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(getGroupCommand(false, ".Sync"));
        params.put("groupId", groupId);
        params.put("isAutoFetch", isAutoFetch ? 1 : 0);
        KwaiIMException imException = toIMException(e);
        addErrorInfo(params, imException.getErrorCode(), imException.getErrorMessage());
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * A retried message deletion that failed; only the code is known, so errorMsg is empty.
     */
    public void reportMessageDeleteRetry(int errorCode) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(errorCode, this, StatisticsManager.class, "82")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Retry.MessageDelete");
        addErrorInfo(params, errorCode, "");
        reportFailure(params);
    }

    /**
     * Success twin of reportGroupMemberSyncError under the IMSDK.GroupMember.Sync command.
     */
    public void reportGroupMemberSyncCost(String groupId, boolean isAutoFetch, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(groupId, isAutoFetch, startTime, this, StatisticsManager.class, "66")) {
            return;
        }
        Map<String, Object> params = buildEventParams(getGroupCommand(false, ".Sync"));
        params.put("groupId", groupId);
        params.put("isAutoFetch", isAutoFetch ? 1 : 0);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Success twin of reportMessageDeleteRetry.
     */
    public void reportMessageDeleteRetryCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "81")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Retry.MessageDelete");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Message attachment sync failure, sampled at 0.0001.
     */
    public void reportMessageAttachmentSyncError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "88")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.MessageAttachment.Sync");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * A retried conversation read that failed, with an empty message.
     */
    public void reportConversationReadRetry(int errorCode) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(errorCode, this, StatisticsManager.class, "80")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Retry.ConversationRead");
        addErrorInfo(params, errorCode, "");
        reportFailure(params);
    }

    /**
     * Attachment sync success with paging flags and attachment count, sampled at 0.0001.
     */
    public void reportMessageAttachmentSyncCost(boolean isNextPage, boolean isNewSync, int attachmentCount, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(isNextPage, isNewSync, attachmentCount, startTime, this, StatisticsManager.class, "87")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.MessageAttachment.Sync");
        params.put("isNextPage", isNextPage);
        params.put("isNewSync", isNewSync);
        params.put("attachmentCount", attachmentCount);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Success twin of reportConversationReadRetry.
     */
    public void reportConversationReadRetryCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "79")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Retry.ConversationRead");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Generic success for any command name with a response content length.
     */
    public void reportCommandCost(long contentLength, long startTime, String command) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(contentLength, startTime, command, this, StatisticsManager.class, "17")) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        addCostTime(params, startTime);
        params.put("contentLength", contentLength);
        reportSuccess(params);
    }

    /**
     * Returns e itself when it is already a KwaiIMException, otherwise a new one with code -1 and
     * e's message; e must be non-null.
     */
    public final KwaiIMException toIMException(Throwable e) {
        Object result = PatchProxy.applyOneRefs(e, this, StatisticsManager.class, "14");
        if (result != PatchProxyResult.class) {
            return (KwaiIMException) result;
        }
        return e instanceof KwaiIMException ? (KwaiIMException) e : new KwaiIMException(-1, e.getMessage());
    }

    /**
     * A retried message send that failed, with an empty message.
     */
    public void reportMessageSendRetry(int errorCode) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(errorCode, this, StatisticsManager.class, "78")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Retry.MessageSend");
        addErrorInfo(params, errorCode, "");
        reportFailure(params);
    }

    /**
     * Unread marking failure, sent at the command sample ratio.
     */
    public void reportConversationUnreadError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, StatisticsManager.class, "53")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Unread");
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailure(params);
    }

    /**
     * Success twin of reportMessageSendRetry.
     */
    public void reportMessageSendRetryCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "77")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Retry.MessageSend");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Success twin of reportConversationUnreadError.
     */
    public void reportConversationUnreadCost(long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidOneRefs(startTime, this, StatisticsManager.class, "52")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.Unread");
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Fresh map shared by all events: app id, SDK version, server link address parts, product name
     * and subBiz. A new HashMap is built per call, so each report owns its map.
     */
    public final Map<String, Object> buildBaseParams() {
        Object result = PatchProxy.apply(null, this, StatisticsManager.class, "94");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        Map<String, Object> params = new HashMap<>();
        // KwaiSignalManager must already hold client app info; this line calls getAppId on it
        // directly.
        params.put("appId", KwaiSignalManager.getInstance().getClientAppInfo().getAppId());
        params.put("imsdkVersion", "11.10.30.2-merchant-alpha-20240909-1310");
        // the server link address has the form "ip:port"
        String serverLinkAddress = StatUtils.getPrefix();
        // When TextUtils.k flags the link address, both link fields are left out.
        if (!TextUtils.k(serverLinkAddress)) {
            // A value with no colon splits into one part and adds neither field; with more than
            // one colon only the first two pieces are used.
            String[] parts = serverLinkAddress.split(":");
            if (parts.length >= 2) {
                params.put("serverLinkIP", parts[0]);
                params.put("serverLinkPort", parts[1]);
            }
        }
        params.put("kpn", com.kwai.middleware.azeroth.a_2.d().e().getProductName());
        // The raw subBiz is stored here, while sendEvent normalizes it separately for the logger
        // config.
        params.put("subBiz", subBiz);
        return params;
    }

    /**
     * Failed search within one conversation, with the keyword and conversation details.
     */
    public void reportSearchDetail(String keyword, String conversationId, int conversationType, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{keyword, conversationId, conversationType, errorCode, errorMsg}, this, StatisticsManager.class, "104")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.SearchDetail");
        params.put("keyword", keyword);
        params.put("conversationId", conversationId);
        params.put("conversationType", conversationType);
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Bad case of an upload with empty content: code -1 and an empty message.
     */
    public void reportUploadEmpty() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "20")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.BadCase.UploadEmpty");
        addErrorInfo(params, -1, "");
        reportFailure(params);
    }

    /**
     * Base fields plus the command name; every report method here that sends a command starts from
     * this map.
     */
    public final Map<String, Object> buildEventParams(String command) {
        Object result = PatchProxy.applyOneRefs(command, this, StatisticsManager.class, "95");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        Map<String, Object> params = buildBaseParams();
        params.put("command", command);
        return params;
    }

    /**
     * Success twin of reportSearchDetail.
     */
    public void reportSearchDetailCost(String keyword, String conversationId, int conversationType, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(keyword, conversationId, conversationType, startTime, this, StatisticsManager.class, "103")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.SearchDetail");
        params.put("keyword", keyword);
        params.put("conversationId", conversationId);
        params.put("conversationType", conversationType);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Alias that only forwards to reportUploadNoExists.
     */
    public void reportUploadNoExistsBadCase() {
        reportUploadNoExists();
    }

    /**
     * Alias that only forwards to reportUploadEmpty.
     */
    public void reportUploadEmptyBadCase() {
        reportUploadEmpty();
    }

    /**
     * Bad case of an upload whose file does not exist: code -1 and an empty message.
     */
    public void reportUploadNoExists() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "21")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.BadCase.UploadNoExists");
        addErrorInfo(params, -1, "");
        reportFailure(params);
    }

    /**
     * Reads the SQLite version through KwaiIMDatabaseManager on first use; must run off the main
     * thread.
     */
    @Nullable
    @WorkerThread
    public final String getSqliteVersion2() {
        Object result = PatchProxy.apply(null, this, StatisticsManager.class, "128");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null result is not remembered as missing, so the next call asks the database again.
        if (sqliteVersion == null) {
            sqliteVersion = KwaiIMDatabaseManager.get(subBiz).getSqliteVersion();
        }
        return sqliteVersion;
    }

    /**
     * Failed keyword search across conversations.
     */
    public void reportSearchSummary(String keyword, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(keyword, errorCode, errorMsg, this, StatisticsManager.class, "102")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.SearchSummary");
        params.put("keyword", keyword);
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Failure whose channel is given as a type number and turned into a name by channelName; for
     * example type 2 is sent as "group".
     */
    public void reportEventWithChannel(String command, String domain, int channelType, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{command, domain, channelType, errorCode, errorMsg}, this, StatisticsManager.class, "97")) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        params.put("domain", domain);
        params.put("channel", channelName(channelType));
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Success twin of reportSearchSummary.
     */
    public void reportSearchSummaryCost(String keyword, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(keyword, startTime, this, StatisticsManager.class, "101")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.LocalSearch.SearchSummary");
        params.put("keyword", keyword);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Success twin of reportEventWithChannel, adding content length and timeCost.
     */
    public void reportEventCost(String command, String domain, int channelType, long startTime, long contentLength) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{command, domain, channelType, startTime, contentLength}, this, StatisticsManager.class, "96")) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        params.put("domain", domain);
        params.put("channel", channelName(channelType));
        params.put("contentLength", contentLength);
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Bad case of an invalid group id: code -1 and an empty message.
     */
    public void reportGroupIdBadCase() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "22")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.BadCase.GroupID");
        addErrorInfo(params, -1, "");
        reportFailure(params);
    }

    /**
     * Chooses the command by target type: 4 gives "Message.Group.Send", 5 gives
     * "Message.Channel.Send", and any other type or a null message keeps "Message.Send". Sent
     * through reportErrorEventAsync under the IMSDK_MESSAGESEND_FAILED key.
     */
    public void reportMessageSendFailure(KwaiMsg msg, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(msg, errorCode, errorMsg, this, StatisticsManager.class, "34")) {
            return;
        }
        String command = "Message.Send";
        if (msg != null) {
            int targetType = msg.getTargetType();
            if (targetType != 4) {
                if (targetType == 5) {
                    command = "Message.Channel.Send";
                }
            } else {
                command = "Message.Group.Send";
            }
        }
        reportErrorEventAsync(LogConstants.LogEventKey.IMSDK_MESSAGESEND_FAILED.getEventKey(), command, errorCode, errorMsg);
    }

    /**
     * Send failure of one message under a caller-chosen command, with the message type, its
     * TraceLogParam content, the send trace id and the unique id; a null message is ignored.
     */
    public void reportMessageSend(String command, KwaiMsg msg, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(command, msg, errorCode, errorMsg, this, StatisticsManager.class, "27")) {
            return;
        }
        if (msg == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        params.put("messageType", msg.getMsgType());
        addLogParam(params, msg.getMsgType());
        addTraceId(params, Operations.forMessageSend(subBiz, msg.getClientSeq()));
        addErrorInfo(params, errorCode, errorMsg);
        putClientUniqueId(params, msg);
        reportFailure(params);
    }

    /**
     * Failure of the packet step of a send, using the command from getMessageCommand with
     * ".SendPacket"; a null message is ignored. No unique id is added here.
     */
    public void reportMessageSendPacketError(KwaiMsg msg, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(msg, errorCode, errorMsg, this, StatisticsManager.class, "25")) {
            return;
        }
        if (msg == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(msg.getTargetType(), ".SendPacket"));
        params.put("messageType", msg.getMsgType());
        addLogParam(params, msg.getMsgType());
        addTraceId(params, Operations.forMessageSend(subBiz, msg.getClientSeq()));
        addErrorInfo(params, errorCode, errorMsg);
        reportFailure(params);
    }

    /**
     * Success twin of reportMessageSendPacketError, adding timeCost instead of error fields.
     */
    public void reportMessageSendPacketCost(KwaiMsg msg, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(msg, startTime, this, StatisticsManager.class, "24")) {
            return;
        }
        if (msg == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(getMessageCommand(msg.getTargetType(), ".SendPacket"));
        params.put("messageType", msg.getMsgType());
        addLogParam(params, msg.getMsgType());
        addTraceId(params, Operations.forMessageSend(subBiz, msg.getClientSeq()));
        addCostTime(params, startTime);
        reportSuccess(params);
    }

    /**
     * Success twin of reportMessageSend, with the same fields plus timeCost.
     */
    public void reportMessageSendCost(String command, KwaiMsg msg, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(command, msg, startTime, this, StatisticsManager.class, "26")) {
            return;
        }
        if (msg == null) {
            return;
        }
        Map<String, Object> params = buildEventParams(command);
        params.put("messageType", msg.getMsgType());
        addLogParam(params, msg.getMsgType());
        addTraceId(params, Operations.forMessageSend(subBiz, msg.getClientSeq()));
        addCostTime(params, startTime);
        putClientUniqueId(params, msg);
        reportSuccess(params);
    }

    /**
     * Checks one send against its recorded start and, if it ran too long, reports the elapsed time
     * under IMSDK_CASE_IM_SEND_TIMEOUT at the command sample ratio; begin, timeout and end are
     * written to Logger2.
     */
    public void reportSendMessageTimeout(long clientSeq, int targetType, int contentType) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(clientSeq, targetType, contentType, this, StatisticsManager.class, "16")) {
            return;
        }
        LogContext logContext = new LogContext("StatisticsManager#sendMessageTimeoutEvent");
        Logger2.info(logContext.begin());
        // isSendTimeout reads the same map; without a recorded start it returns false and nothing
        // is reported.
        if (isSendTimeout(clientSeq, contentType)) {
            Logger2.info(logContext.event("timeout"));
            Long sendStartTime = sendStartTimes.get(clientSeq);
            // Re-read here because the entry could be removed between the check and this read by
            // another call on the same clientSeq.
            if (sendStartTime != null) {
                Map<String, Object> params = buildEventParams(StatUtils.buildSendTag(targetType));
                addCostTime(params, sendStartTime);
                params.put("chatTargetType", targetType);
                params.put("contentType", contentType);
                reportEventWithSampleRatio("IMSDK_CASE_IM_SEND_TIMEOUT", params);
            }
        }
        // The entry is removed whether or not a timeout was reported, so each recordSendStartTime
        // yields at most one timeout report and the map does not keep finished sends.
        sendStartTimes.remove(Long.valueOf(clientSeq));
        Logger2.info(logContext.end());
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Success of a significant conversation sync, with the same fields as reportConversationSync
     * but its own command and the command sample ratio.
     */
    public void reportConversationSignificantSync(long startTime, int isNextPage, int conversationCount, int isNewSync,
            int totalSessionCount, Operation operation) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{startTime, isNextPage, conversationCount, isNewSync, totalSessionCount, operation},
                        this, StatisticsManager.class, "56")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.SignificantSync");
        addCostTime(params, startTime);
        addTraceId(params, operation);
        params.put("totalSessionCount", totalSessionCount);
        params.put("isNextPage", isNextPage);
        params.put("conversationCount", conversationCount);
        params.put("isNewSync", isNewSync);
        reportSuccess(params);
    }

    /**
     * Writes clientSeq and sender joined by an underscore: clientSeq 42 and sender "u1" give
     * "42_u1". msg must be non-null.
     */
    public final void putClientUniqueId(Map<String, Object> params, KwaiMsg msg) {
        if (PatchProxy.applyVoidTwoRefs(params, msg, this, StatisticsManager.class, "30")) {
            return;
        }
        params.put("clientUniqueId", msg.getClientSeq() + "_" + msg.getSender());
    }

    /**
     * Lists of invalid and incorrect sessions found by a check, sent through the success path.
     */
    public void reportConversationValidation(String invalidSessions, String incorrectSessions) {
        if (PatchProxy.applyVoidTwoRefs(invalidSessions, incorrectSessions, this, StatisticsManager.class, "114")) {
            return;
        }
        Map<String, Object> params = buildEventParams(" IMSDK.Conversation.Validation");
        params.put("invalid_sessions", invalidSessions);
        params.put("incorrect_sessions", incorrectSessions);
        reportSuccess(params);
    }

    /**
     * Adds elapsed time since startTime, which must come from SystemClock.elapsedRealtime, not
     * wall-clock time.
     */
    public final void addCostTime(Map<String, Object> params, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(params, startTime, this, StatisticsManager.class, "12")) {
            return;
        }
        // Maps built by buildEventParams or buildBaseParams in their own bodies already hold
        // several fields, so this check passes for them; an empty or null map only logs a warning.
        if (!CollectionUtils.mapIsEmpty(params)) {
            // Example: a start of 12000 ms and a current 12350 ms give a timeCost of 350.
            params.put("timeCost", SystemClock.elapsedRealtime() - startTime);
        } else {
            Logger2.warn("params is null when addCostTime");
        }
    }

    /**
     * Mute type chosen for a conversation, with its target id and type; conversation must be
     * non-null.
     */
    public void reportConversationMuteType(KwaiConversation conversation, int muteType) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidTwoRefs(conversation, muteType, this, StatisticsManager.class, "123")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.MuteType");
        params.put("conversationId", conversation.getTarget());
        params.put("conversationType", conversation.getTargetType());
        params.put("muteType", muteType);
        reportSuccess(params);
    }

    /**
     * Writes errorCode and errorMsg together, overwriting any earlier pair; like addCostTime it
     * only warns on an empty or null map.
     */
    public final void addErrorInfo(Map<String, Object> params, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(params, errorCode, errorMsg, this, StatisticsManager.class, "11")) {
            return;
        }
        if (!CollectionUtils.mapIsEmpty(params)) {
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);
        } else {
            Logger2.warn("params is null when addErrorInfo");
        }
    }

    /**
     * Schedules reportDatabasePerformance on KwaiSchedulers.LOG; skipped when TextUtils.k flags
     * the user id, like reportDbSizeAsync.
     */
    public void reportDbPerformanceAsync(String tableName, String action, long timeCost, String sql) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(tableName, action, timeCost, sql, this, StatisticsManager.class, "126")) {
            return;
        }
        if (TextUtils.k(AccountManager.getUserId())) {
            return;
        }
        KwaiSchedulers.LOG.scheduleDirect(() -> reportDatabasePerformance(tableName, action, timeCost, sql));
    }

    /**
     * Stores the content string of a TraceLogParam built from the message type with its second
     * argument set to true.
     */
    public final void addLogParam(Map<String, Object> params, int messageType) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(params, messageType, this, StatisticsManager.class, "28")) {
            return;
        }
        params.put("logParam", new TraceLogParam(messageType, true).getContentString());
    }

    /**
     * Counter for a conversation cache error, sent through the success path with only base fields.
     */
    public void reportConversationCacheError() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "118")) {
            return;
        }
        reportSuccess(buildEventParams("IMSDK.Error.ConversationCache"));
    }

    /**
     * Starts the timeout clock for a send; a second call with the same clientSeq overwrites the
     * earlier start.
     */
    public void recordSendStartTime(long clientSeq, long startTime) {
        if (PatchProxy.isSupport(StatisticsManager.class) && PatchProxy.applyVoidTwoRefs(clientSeq, startTime, this, StatisticsManager.class, "3")) {
            return;
        }
        sendStartTimes.put(clientSeq, startTime);
    }

    /**
     * Compares cached and local conversation counts, with the cache-logic flag sent as 1 or 0.
     */
    public void reportConversationCacheCount(long cachedConversationCount, long localConversationCount, boolean newConversationCacheLogic) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidThreeRefs(cachedConversationCount, localConversationCount, newConversationCacheLogic, this,
                        StatisticsManager.class, "119")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.CheckConversationCache.Count");
        params.put("cachedConversationCount", cachedConversationCount);
        params.put("localConversationCount", localConversationCount);
        params.put("newConversationCacheLogic", newConversationCacheLogic ? 1 : 0);
        reportSuccess(params);
    }

    /**
     * The trace id of the operation; a null operation throws NullPointerException here.
     */
    public final void addTraceId(Map<String, Object> params, Operation operation) {
        if (PatchProxy.applyVoidTwoRefs(params, operation, this, StatisticsManager.class, "29")) {
            return;
        }
        params.put("clientTraceId", operation.getTraceId());
    }

    /**
     * Forwards the packet's header uid, the current user id, the packet command and its error code
     * to reportUserIdError.
     */
    public void reportPacketUserIdError(PacketData data) {
        if (PatchProxy.applyVoidOneRefs(data, this, StatisticsManager.class, "110")) {
            return;
        }
        reportUserIdError(data.getPacketHeaderUid(), AccountManager.getUserId(), data.getCommand(), data.getErrorCode());
    }

    /**
     * Category aggregation failure with counts and the query option flag as a boolean; sampled at
     * 0.0001.
     */
    public void reportCategoryAggregateError(int categoryId, int aggregateCount, int totalSessionCount, Throwable e,
            boolean enableAggregateQueryOpt) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{categoryId, aggregateCount, totalSessionCount, e, enableAggregateQueryOpt},
                        this, StatisticsManager.class, "59")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.CategoryAggregate");
        params.put("categoryId", categoryId);
        params.put("aggregateCount", aggregateCount);
        params.put("totalSessionCount", totalSessionCount);
        params.put("enableAggregateQueryOpt", enableAggregateQueryOpt);
        TaggedId errorInfo = buildErrorInfo(e);
        addErrorInfo(params, errorInfo.id, errorInfo.label);
        reportFailureWithRatio(params, 0.0001F);
    }

    /**
     * Records the uid carried by a packet next to the current uid, with the packet command under
     * dataCheckCommand; errorCode is a plain field and the event goes through the success path.
     */
    public void reportUserIdError(String packetUid, String currentUid, String command, int errorCode) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoidFourRefs(packetUid, currentUid, command, errorCode, this, StatisticsManager.class, "111")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Error.UserId");
        params.put("packetUid", packetUid);
        params.put("currentUid", currentUid);
        params.put("dataCheckCommand", command);
        params.put("errorCode", errorCode);
        reportSuccess(params);
    }

    /**
     * Success twin of reportCategoryAggregateError, sampled at 0.0001.
     */
    public void reportCategoryAggregateCost(int categoryId, long startTime, int aggregateCount, int totalSessionCount,
            boolean enableAggregateQueryOpt) {
        if (PatchProxy.isSupport(StatisticsManager.class)
                && PatchProxy.applyVoid(new Object[]{categoryId, startTime, aggregateCount, totalSessionCount, enableAggregateQueryOpt},
                        this, StatisticsManager.class, "58")) {
            return;
        }
        Map<String, Object> params = buildEventParams("IMSDK.Conversation.CategoryAggregate");
        params.put("categoryId", categoryId);
        params.put("aggregateCount", aggregateCount);
        params.put("totalSessionCount", totalSessionCount);
        params.put("enableAggregateQueryOpt", enableAggregateQueryOpt);
        addCostTime(params, startTime);
        reportSuccessWithRatio(params, 0.0001F);
    }

    /**
     * Bare counter event, sampled at 0.0001.
     */
    public void reportReadInfoDbResult() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "120")) {
            return;
        }
        reportSuccessWithRatio(buildEventParams("IMSDK.ReadInfo.DBResult"), 0.0001F);
    }

    /**
     * True only when a start is recorded for clientSeq and the elapsed time is strictly above the
     * limit for the content type; no entry gives false.
     */
    public final boolean isSendTimeout(long clientSeq, int contentType) {
        if (PatchProxy.isSupport(StatisticsManager.class)) {
            Object result = PatchProxy.applyTwoRefs(clientSeq, contentType, this, StatisticsManager.class, "15");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Long sendStartTime = sendStartTimes.get(clientSeq);
        boolean timeout = false;
        if (sendStartTime != null) {
            // Example: with a normal limit of 10000 ms and a start at 5000 ms, a check at 16000 ms
            // gives elapsed 11000, above the limit, for a content type outside 1, 3, 4 and 6.
            long elapsed = StatUtils.elapsedRealtime() - sendStartTime;
            // content types 1, 3, 4 and 6 use the resource message timeout
            if (contentType != 1 && contentType != 3 && contentType != 4 && contentType != 6
                    ? elapsed > MessageSDKClient.getInstance(subBiz).getNormalMsgSendTimeoutMs()
                    : elapsed > MessageSDKClient.getInstance(subBiz).getResourceMsgSendTimeoutMs()) {
                timeout = true;
            }
        }
        return timeout;
    }

    /**
     * Counter for a read-info member list request, sent at the command sample ratio.
     */
    public void reportReadInfoMemberList() {
        if (PatchProxy.applyVoid(null, this, StatisticsManager.class, "122")) {
            return;
        }
        reportSuccess(buildEventParams("IMSDK.ReadInfo.MemberList"));
    }

    /**
     * The caches start empty and both maps are concurrent, since reports arrive from the caller's
     * thread and from the LOG and IM_DB schedulers.
     */
    public StatisticsManager(String subBiz) {
        defaultSampleRatio = 0.0001F;
        dbStatInfo = null;
        sqliteVersion = null;
        sendStartTimes = new ConcurrentHashMap<>();
        conversationSyncParams = new ConcurrentHashMap<>();
        this.subBiz = subBiz;
    }

    /**
     * No-op success consumers for the RxJava chains above; only the error consumers do anything.
     */
    public static void onResourceDownloadReported(EmptyResponse response) throws Exception {}

    public static void onErrorEventReported(EmptyResponse response) throws Exception {}

    public static void onEventReported(EmptyResponse response) throws Exception {}

    public static void onCachedSyncReported(EmptyResponse response) throws Exception {}

    public static void onGroupSyncErrorReported(EmptyResponse response) throws Exception {}

    public static void onGroupSyncReported(EmptyResponse response) throws Exception {}

    /**
     * Maps a channel type to the name sent in the channel field: 1 gives "c2c", 2 gives "group", 0
     * gives the no_verify label and any other value an empty string.
     */
    public final String channelName(int channelType) {
        if (channelType != 0) {
            if (channelType != 1) {
                if (channelType != 2) {
                    return "";
                }
                return "group";
            }
            return "c2c";
        }
        return " no_verify";
    }

    /** The manager of the sub-business; same as {@link #getInstance(String)}. */
    public static StatisticsManager get(String subBiz) {
        return getInstance(subBiz);
    }

    /**
     * Alias that forwards to reportConversationMuteType.
     */
    public void reportMuteConversationWithType(KwaiConversation conversation, int muteType) {
        reportConversationMuteType(conversation, muteType);
    }

    /**
     * Alias that forwards to reportDataSupplement.
     */
    public void reportSupplementMessagesFailed(int count, int errorCode, String errorMsg) {
        reportDataSupplement(count, errorCode, errorMsg);
    }

    /**
     * Alias that forwards to reportDataSupplementCost.
     */
    public void reportSupplementMessagesCost(int count, long startTime) {
        reportDataSupplementCost(count, startTime);
    }

    /**
     * Counter event at the command sample ratio; unlike most reports it has no PatchProxy
     * dispatch.
     */
    public void reportFetchRemindBodies() {
        reportSuccess(buildEventParams("IMSDK.Conversation.FetchRemindBodies"));
    }

    /**
     * Counter event at the command sample ratio, also without PatchProxy dispatch.
     */
    public void recordGroupReadInfoGet() {
        reportSuccess(buildEventParams("IMSDK.Group.ReadInfoGet"));
    }

    /** A message from a user id that fails the check arrived for the current user. */
    public void reportIllegalUid(String fromUid, String currentUid, String command, int errorCode) {
        // The caller's command becomes the event command, and the fixed text "illegal uid" becomes
        // errorMsg.
        Map<String, Object> params = buildEventParams(command);
        params.put("fromUid", fromUid);
        params.put("currentUid", currentUid);
        addErrorInfo(params, errorCode, "illegal uid");
        reportFailure(params);
    }
}
