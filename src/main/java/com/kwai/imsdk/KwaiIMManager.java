/*
 * Public facade of the IM SDK. There is one KwaiIMManager per sub-business name, created and
 * looked up through the static dispatcher, and it hands almost every call to the matching
 * KwaiIMManagerInternal, ChatManager, MessageClient or another internal manager. Most asynchronous
 * calls share one pattern: an Observable, built internally or through Observable.fromCallable, is
 * subscribed on KwaiSchedulers.IM and observed on KwaiSchedulers.MAIN or on a scheduler the caller
 * supplies. Its value or error is then turned into a KwaiCallback, KwaiValueCallback or page
 * callback, and helpers such as handleValueError and notifyError map exceptions to error codes.
 * The static fields userId, appContext and dispatcher are shared by every instance, while
 * loginState and syncingState belong to each instance. connect mounts the default instance so that
 * its internal counterpart logs in, and init stores appContext and initializes the internal SDK in
 * an eligible process.
 */
package com.kwai.imsdk;

import manager.AccountManager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;
import androidx.core.util.Predicate;

import attachment.AttachmentDetail;
import attachment.MessageAttachment;

import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kuaishou.im.cloud.config.nano.ImClientConfig;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.chat.ChatManager;
import com.kwai.imsdk.chat.MessagePropertyInterceptor;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.KwaiMessageDataSourceManager;
import com.kwai.imsdk.internal.KwaiUserManagerInternal;
import com.kwai.imsdk.internal.OnKwaiPassThroughListener;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.PullMsgResult;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.message.KwaiMessageReceiptManager;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.rx.BooleanConsumer;
import com.kwai.imsdk.internal.rx.ErrorCallbackConsumer;
import com.kwai.imsdk.internal.rx.ErrorValueCallbackConsumer;
import com.kwai.imsdk.internal.rx.ValueCallbackConsumer;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.CustomErrorConsumer;
import com.kwai.imsdk.internal.util.KwaiIMDataUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.LogSendMessageCallback;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.imsdk.internal.util.PreConditions;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagSyncListener;
import com.kwai.imsdk.listener.OnKwaiGroupMessageReadInfoListener;
import com.kwai.imsdk.listener.OnKwaiIMRepairListener;
import com.kwai.imsdk.listener.OnKwaiMessageAttachmentListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.velbeno.utility.TextUtils;

import app.im.config.KwaiIMConfigProvider;

import device.DeviceNameUtil;

import evaluation.EvaluationManager;
import app.customerservice.EvaluationOption;

import im.folder.ConversationFolder;
import folder.FolderConversation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

import logging.LogContext;
import logging.Logger2;

import pagination.ListPagination;
import model.SearchSummaryInfo;
import model.UnreadCountByType;

import pagecallback.MultiSubBizValueCallback;
import pagecallback.PageValueCallback;

import result.FetchResult;
import data.page.PageResult;

import sending.MessageStateNotifier;

import stats.StatUtils;

import storage.DataCleaner;

import tag.ConversationTag;

import thread.ThreadUtils;

/**
 * Per-subBiz facade whose constructor is private, so instances only come from dispatcher through
 * getInstance. Most instance methods pass this.subBizName to the internal manager's getInstance.
 * Some methods call getInstance() with no argument and therefore reach the default-biz internal
 * instance no matter which subBiz this manager belongs to; cancel, getSendingState,
 * forwardMessages and the search methods are examples.
 */
public class KwaiIMManager {

    /**
     * Factory override that hands each subBiz name to the private constructor. getInstance(subBiz)
     * and the static list helpers reach instances only through dispatcher.get and dispatcher.all,
     * so the subBizName stored in a manager is whatever string was asked for here.
     */
    public static final BizDispatcher<KwaiIMManager> dispatcher = new BizDispatcher<KwaiIMManager>() {
        @Override
        public KwaiIMManager create(String subBiz) {
            return new KwaiIMManager(subBiz);
        }
    };

    /**
     * One user id shared by every instance. connect and setUserId write it, disconnect sets it to
     * null, getUid returns it, and the token-based connect passes it to the internal connect. It
     * is volatile so that a value written on one thread is seen by callers on other threads.
     */
    public static volatile String userId;
    /**
     * The two values loginState takes. mount moves an instance to LOGIN and unmount moves it back
     * to LOGOFF, and getValidSubBizList keeps only managers in LOGIN.
     */
    public static final int LOGOFF = 0;
    public static final int LOGIN = 1;
    public static final String TAG = "KwaiIMManager";
    /**
     * handleValueError and notifyKnownError both format their log lines through errorFormat with
     * Locale.US, an int code followed by a string. For example format(Locale.US, errorFormat,
     * 1010, requestTimeoutMessage) yields "errorCode = 1010, errorMsg = request time out", and
     * that same code and message are what the timeout branch sends to the callback.
     */
    public static final String requestTimeoutMessage = "request time out";
    /**
     * Application context set by init and read later by resetSearchableContent. It stays null
     * until init has run, so methods that depend on it need init to be called first.
     */
    public static Context appContext;
    public static final String errorFormat = "errorCode = %d, errorMsg = %s";
    /**
     * Reusable transformer that findMessagesByClientSeq applies to local messages. It sorts the
     * whole stream with SHOW_MSG_COMPARATOR and removes duplicates by their local map key, through
     * sortAndDistinct.
     */
    public static final ObservableTransformer<KwaiMsg, KwaiMsg> messageTransformer = observable ->
            sortAndDistinct(observable);

    public final String subBizName;
    /**
     * Sync state per instance, kept as a plain int with no volatile and no locking. This class
     * only reads it in getSyncingState and writes it in setSyncingState, and assigns no meaning to
     * its values.
     */
    public int syncingState = 0;

    /**
     * Volatile so that a mount or unmount on one thread is seen by getValidSubBizList and
     * getLoginState on other threads. The check and the set in mount are two separate steps.
     */
    public volatile int loginState = LOGOFF;

    /**
     * Collects the subBizName of every manager the dispatcher holds, skipping null entries. The
     * default instance contributes its name as well, which may be null, so the list can contain a
     * null element.
     */
    public static List<String> getSubBizList() {

        List<String> biz = new ArrayList<>();
        for (KwaiIMManager manager : dispatcher.all()) {
            if (manager != null) {
                biz.add(manager.subBizName);
            }
        }
        return biz;
    }

    /**
     * Returns a fresh ArrayList copy of the configured supported sub-biz list, so callers can
     * change it without touching the config. When the config list is null it returns
     * Collections.emptyList(), which cannot be modified.
     */
    public static List<String> getSupportSubBizList() {
        if (KwaiIMManagerInternal.getInstance().getKwaiIMConfig().mSupportSubBizs != null) {
            return new ArrayList<>(KwaiIMManagerInternal.getInstance().getKwaiIMConfig().mSupportSubBizs);
        }
        return Collections.emptyList();
    }

    /**
     * Same walk over dispatcher.all() as getSubBizList, but only managers whose loginState is
     * LOGIN are kept. An instance created through getInstance that was never mounted, or that was
     * unmounted, is left out.
     */
    public static List<String> getValidSubBizList() {
        List<String> validBiz = new ArrayList<>();
        for (KwaiIMManager manager : dispatcher.all()) {
            if (manager != null && LOGIN == manager.loginState) {
                validBiz.add(manager.subBizName);
            }
        }
        return validBiz;
    }

    @BizUnrelated
    public static void connect(OnKwaiConnectListener onKwaiConnectListener) {
        // Returns silently outside the main process, so nothing is set up and
        // onKwaiConnectListener is never called there.
        if (!DeviceNameUtil.isInMainProcess(Azeroth.get().getContext())) {
            return;
        }
        // The signal client's user info gets the account id before mount, so the login started by
        // mount for the default instance runs with that id already in place. The static userId is
        // then set to the same account id before the internal connect.
        KwaiSignalManager.getInstance().getClientUserInfo().setUserId(AccountManager.getUserId());
        getInstance().mount();
        userId = AccountManager.getUserId();
        KwaiIMManagerInternal.getInstance().connect(onKwaiConnectListener);
    }

    /**
     * 参数为空时使用 Azeroth 中的 token、sid、security
     */
    @BizUnrelated
    public static void connect(String token, String sid, String security, OnKwaiConnectListener onKwaiConnectListener) {
        // Unlike the other connect overload, this one never assigns userId. It passes whatever
        // static userId already holds, for example from setUserId, and that value may be null
        // after disconnect.
        Logger2.info(TAG + "#userId", "IMSDK connect start");
        if (!DeviceNameUtil.isInMainProcess(Azeroth.get().getContext())) {
            Logger2.error("IMSDK connect not in main process");
            return;
        }
        // Mounts the default instance before the credentials are resolved, so the internal login
        // starts even when all three arguments are empty.
        getInstance().mount();
        // Each empty credential is replaced by the matching value from Azeroth's init params, and
        // an error is logged whenever the fallback is used. For example connect("", "s1", null, l)
        // uses Azeroth's token, keeps "s1" and takes Azeroth's security.
        if (TextUtils.isEmpty(token)) {
            token = Azeroth.get().getInitParams().getToken();
            Logger2.error("IMSDK connect token is invalid");
        }
        // Copies kept in separate variables after the fallbacks, so each credential is the final
        // value that goes to the internal connect.
        String connectToken = token;
        if (TextUtils.isEmpty(sid)) {
            sid = Azeroth.get().getInitParams().getSid();
            Logger2.error("IMSDK connect sid is invalid");
        }
        String connectSid = sid;

        if (TextUtils.isEmpty(security)) {
            security = Azeroth.get().getInitParams().getSecurity();
            Logger2.error("IMSDK connect security is invalid");
        }
        KwaiIMManagerInternal.getInstance().connect(userId, connectToken, connectSid, security, onKwaiConnectListener);
    }

    /**
     * Stores id first, then replaces it with the account manager's id when id is empty, and logs
     * an error in that case. The final value is also pushed into the signal client's user info, so
     * both places hold the same id.
     */
    public static void setUserId(@NonNull String id) {
        Logger2.info(TAG + "#userId", " userId: " + id);
        userId = id;
        if (TextUtils.isEmpty(id)) {
            userId = AccountManager.getUserId();
            Logger2.error("IMSDK connect userId is invalid");
        }
        KwaiSignalManager.getInstance().getClientUserInfo().setUserId(userId);
    }

    @WorkerThread
    @BizUnrelated
    public static void disconnect(KwaiCallback callback) {
        Logger2.info(TAG, " disconnect ");
        // Clears the shared userId first, then sets the default instance back to LOGOFF through
        // unmount, then asks the internal manager to log out with the given callback. Only the
        // default instance is unmounted here; other sub-biz instances keep their loginState.
        userId = null;
        getInstance().unmount();
        KwaiIMManagerInternal.getInstance().logout(callback);
    }

    @WorkerThread
    @BizUnrelated
    public static void resetSDK() {
        // Order of steps: clear on-disk data through DataCleaner, drop the database, reset the
        // internal SDK, then disconnect with a null callback. The final disconnect also clears
        // userId and unmounts the default instance, so a later connect starts from LOGOFF.
        Logger2.warn(TAG, "reset SDK!!!");
        DataCleaner.clearAll(Azeroth.get().getContext());
        KwaiIMDatabaseManager.get(null).dropDatabase();
        KwaiIMManagerInternal.resetSDK();
        disconnect(null);
    }

    /**
     * True only when the process name equals the package name. A null context or an empty name
     * gives false.
     */
    public static boolean isMainProcess(Context context, String progressName) {
        if (context == null || TextUtils.isEmpty(progressName)) {
            return false;
        }
        return progressName.equals(context.getPackageName());
    }

    public static boolean isMessageProcess(@NonNull Context context, String progressName) {
        // Matches the process named with the package name plus the ":messagesdk" suffix. For
        // example, for package p the process "p:messagesdk" matches and "p:other" does not.
        return context != null && TextUtils.equals(progressName, context.getPackageName() + ":messagesdk");
    }

    @WorkerThread
    public int getConnectState() {
        return MessageSDKClient.getLinkConnectState();
    }

    public void setAppForegroundStatus(boolean foreground) {
        MessageSDKClient.setAppForegroundStatus(foreground);
    }

    private void recordMuteTime(long startTime) throws Exception {
        StatisticsManager.getInstance(subBizName).reportConversationMuteCost(startTime);
    }

    private void reportMuteError(Throwable throwable) throws Exception {
        StatisticsManager.getInstance(subBizName).reportConversationMuteError(throwable);
    }

    /**
     * Private so that every instance is created through dispatcher, which keeps one manager per
     * subBiz name.
     */
    private KwaiIMManager(@Nullable String subBizName) {
        this.subBizName = subBizName;
    }

    public static KwaiIMManager getInstance() {
        return getInstance(null);
    }

    /**
     * A null subBiz selects the default instance, which is the instance that getInstance() and the
     * static connect and disconnect methods use.
     */
    public static KwaiIMManager getInstance(@Nullable String subBiz) {
        return dispatcher.get(subBiz);
    }

    public String getVersion() {
        return "11103002";
    }

    /**
     * Sets the static appContext whatever the process, but only initializes the internal SDK for
     * this subBiz when the process is the main one, the message process, or unnamed. For example,
     * an empty process name still leads to initIMSDK.
     */
    @BizUnrelated
    public void init(@NonNull Application application, @NonNull KwaiIMConfig config) {
        BizDispatcher.isMainBiz(this.subBizName);
        appContext = application;
        // The process name decides, in the condition below, whether initIMSDK runs for this
        // process.
        String processName = DeviceNameUtil.getProcessName(application);
        new StringBuilder().append("init process name=").append(processName).append(", timestamp=")
                .append(System.currentTimeMillis());
        if (TextUtils.isEmpty(processName) || isMainProcess(appContext, processName)
                || isMessageProcess(appContext, processName)) {
            Logger2.info(TAG, "initIMSDK process name=" + processName + ", timestamp=" + System.currentTimeMillis());
            KwaiIMManagerInternal.getInstance(this.subBizName).initIMSDK(appContext, config);
        }
    }


    /**
     * Registers the factory on the default internal instance, not on this subBiz's one.
     */
    public void initExtendFactory(@NonNull IMessageFactory extendFactory) {
        KwaiIMManagerInternal.getInstance().initExtendFactory(extendFactory);
    }

    /**
     * Listener registration is scoped to this subBiz's internal instance, so a listener added
     * through one manager is not removed through another manager's unregister.
     */
    public void registerIMRepairListener(@NonNull OnKwaiIMRepairListener imRepairListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerIMRepairListener(imRepairListener);
    }

    public void unregisterIMRepairListener(@NonNull OnKwaiIMRepairListener imRepairListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterIMRepairListener(imRepairListener);
    }

    /**
     * Sets a global limit on the signal client shared by all sub-biz instances, not only this one.
     */
    @WorkerThread
    public void setServerIpLimitCount(int count) {
        KwaiSignalClient.getInstance().setRunHorseServerIpLimitCount(count);
    }

    /**
     * Calls login only once per LOGOFF-to-LOGIN transition, so calling mount again is a no-op
     * until unmount sets loginState back to LOGOFF.
     */
    public void mount() {
        if (this.loginState != LOGIN) {
            Logger2.info(TAG + "#mount", " mSubBiz: " + this.subBizName);
            KwaiIMManagerInternal.getInstance(this.subBizName).login();
            this.loginState = LOGIN;
        }
    }

    /**
     * Unlike mount, there is no state check: logoutBiz runs even when the instance is already
     * LOGOFF.
     */
    public void unmount() {
        Logger2.info(TAG, "unmount mSubBiz: " + this.subBizName);
        KwaiIMManagerInternal.getInstance(this.subBizName).logoutBiz();
        this.loginState = LOGOFF;
    }

    public int getSyncingState() {
        return syncingState;
    }

    public void setSyncingState(int value) {
        syncingState = value;
    }

    public int getLoginState() {
        return loginState;
    }

    /**
     * Returns the static userId shared by all instances, not a per-subBiz id.
     */
    public String getUid() {
        return userId;
    }

    /**
     * 开启或关闭WEBP
     *
     * @param switchValue
     */
    public void setEnableWebp(boolean switchValue) {
        KwaiIMManagerInternal.getInstance(this.subBizName).setEnableWebp(switchValue);
    }

    /**
     * Both tokens go straight to this subBiz's internal instance; nothing is checked or stored
     * here.
     */
    public void refreshToken(String client_token, String token) {
        Logger2.debug(TAG + "#refreshToken");
        KwaiIMManagerInternal.getInstance(this.subBizName).refreshToken(client_token, token);
    }

    /**
     * Static settings on ResourceConfigManager, so they affect every sub-biz and not only this
     * instance.
     */
    public void setDefaultHost(String host) {
        ResourceConfigManager.setHardcodeHost(host);
    }

    public void setDefaultResourceConfig(String json) {
        ResourceConfigManager.setDefaultResourceConfig(json);
    }

    /**
     * 获取资源配置
     *
     * @return
     */
    @Nullable
    public ResourceConfigManager getResourceConfigManager() {
        // Can be null, for example before the internal SDK for this subBiz is initialized, so
        // callers must check the result.
        return KwaiIMManagerInternal.getInstance(this.subBizName).getResourceConfigManager();
    }


    /**
     * 是否是业务错误可展示
     *
     * @param errorCode
     * @return
     */
    public boolean isErrorValidForShowingErrorMessage(int errorCode) {
        // A code is shown to users when it is at or above the threshold reported by this subBiz's
        // client. For example, with a threshold of 10000, code 10001 gives true and 500 gives
        // false.
        return errorCode >= MessageSDKClient.getInstance(this.subBizName).getBusinessErrorCodeLowerThreshold();
    }

    public KwaiClientConfig getClientConfig() {
        // Builds a new KwaiClientConfig each call from this subBiz's client config. When the
        // aggregation part is missing, it falls back to no aggregation, category 0 and the master
        // sub-biz that getStringOrMain returns for null, so callers always get a filled object.
        ImClientConfig.ClientConfig clientConfig = MessageSDKClient.getInstance(this.subBizName).getClientConfig();
        KwaiClientConfig config = new KwaiClientConfig();
        ImClientConfig.SubBizAggregationConfig aggregationConfig = clientConfig.subBizAggregationConfig;
        if (aggregationConfig != null) {
            config.setNeedAggregate(aggregationConfig.needAggregate);
            config.setMasterSubBiz(BizDispatcher.getStringOrMain(clientConfig.subBizAggregationConfig.masterSubBiz));
            config.setCategoryId(clientConfig.subBizAggregationConfig.categoryId);
        } else {
            config.setNeedAggregate(false);
            config.setMasterSubBiz(BizDispatcher.getStringOrMain(null));
            config.setCategoryId(0);
        }
        return config;
    }

    public KLog getLogger() {
        return KwaiIMManagerInternal.getInstance(this.subBizName).getLogger();
    }

    public void postStatisticsEvent(String key, Map<String, Object> params,
                                    @FloatRange(from = 0.0, to = 1.0) float sampleRate) {
        // sampleRate is limited to the range 0.0 to 1.0 by the annotation only; nothing here
        // enforces it.
        KwaiIMManagerInternal.getInstance(this.subBizName).postStatisticsEvent(key, params, sampleRate);
    }

    public void setTraceConfig(String traceConfig) {
        KwaiIMManagerInternal.getInstance(this.subBizName).setTraceConfig(traceConfig);
    }

    public void clearLocalUserOnlineStatus() {
        KwaiIMManagerInternal.getInstance(this.subBizName).clearLocalUserOnlineStatus();
    }

    /**
     * 发送单条消息
     *
     * @param msg SDK中封装的消息类体
     */
    public void sendMessage(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback sendMessageCallback) {
        // The message must not be null. The callback is wrapped in Optional so that a
        // LogSendMessageCallback is given as the alternative, and the call goes to this subBiz's
        // internal instance.
        PreConditions.checkNotNull(msg);
        KwaiIMManagerInternal.getInstance(this.subBizName).sendMessage(
                msg,
                Optional.of(sendMessageCallback).or(new LogSendMessageCallback())
        );
    }

    /**
     * 取消发送中的消息
     *
     * @param msg 收/发消息
     */
    public void cancel(@NonNull KwaiMsg msg) {
        // Goes to the default internal instance no matter which subBiz this manager holds.
        KwaiIMManagerInternal.getInstance().cancel(msg);
    }

    /**
     * Static helper that runs on the calling thread; cancelUploadMessage wraps it in an Observable
     * so that it runs on KwaiSchedulers.IM.
     */
    public static Boolean cancelUpload(UploadFileMsg msg) throws Exception {
        return KwaiIMManagerInternal.getInstance().cancelUploadMessage(msg);
    }

    /**
     * 取消上传中的附件消息
     *
     * @param msg
     * @param callback 取消结果
     */
    @SuppressLint("CheckResult")
    public void cancelUploadMessage(@NonNull UploadFileMsg msg, @Nullable final KwaiCallback callback) {
        PreConditions.checkNotNull(msg);

        // Runs the cancel on IM and the result on MAIN. BooleanConsumer decides from the returned
        // Boolean whether the anonymous callback's onSuccess or onError runs, and exceptions go to
        // the caller's callback through ErrorCallbackConsumer.
        Observable.fromCallable(() -> cancelUpload(msg))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(new KwaiCallback() {
                    @Override
                    public void onSuccess() {
                        // After a successful cancel, the sending cache entry is removed and a
                        // change is announced on a ThreadUtils worker. The caller's onSuccess
                        // therefore runs on MAIN without waiting for that cleanup.
                        ThreadUtils.execute(() -> removeFromSendingCache(msg));
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }

                    // Drops the message from the sending cache by its clientSeq, then notifies
                    // this subBiz's MessageStateNotifier with the message's target, target type
                    // and state code 1.
                    private void removeFromSendingCache(UploadFileMsg msg) {
                        SendingKwaiMessageCache.getInstance().remove(msg.getClientSeq());
                        MessageStateNotifier.getInstance(subBizName)
                                .onMessageChanged(msg, msg.getTarget(), msg.getTargetType(), 1);
                    }
                }), new ErrorCallbackConsumer(callback));


    }


    /**
     * 发送多条消息接口, 不保证消息顺序
     *
     * @param kwaiMsgs           消息列表
     * @param sendMessageCallback 结果回调
     */
    public void sendMessages(@NonNull List<KwaiMsg> kwaiMsgs, KwaiSendMessageCallback sendMessageCallback) {
        // Both batch methods use the same internal sendMessages. The boolean says whether order
        // must be kept: false here and true in sendMessagesInOrder.
        PreConditions.checkNotNull(kwaiMsgs);
        KwaiIMManagerInternal.getInstance(this.subBizName).sendMessages(
                kwaiMsgs,
                false,
                Optional.of(sendMessageCallback).or(new LogSendMessageCallback()));
    }

    /**
     * 批量发送消息接口, 将保证消息顺序
     *
     * @param kwaiMsgs           消息列表
     * @param sendMessageCallback 结果回调
     */
    public void sendMessagesInOrder(@NonNull List<KwaiMsg> kwaiMsgs, KwaiSendMessageCallback sendMessageCallback) {
        PreConditions.checkNotNull(kwaiMsgs);
        KwaiIMManagerInternal.getInstance(this.subBizName).sendMessages(
                kwaiMsgs,
                true,
                Optional.of(sendMessageCallback).or(new LogSendMessageCallback()));
    }

    /**
     * 获取消息发送状态
     *
     * @param kwaiMsg
     * @return
     */
    public int getSendingState(@NonNull KwaiMsg kwaiMsg) {
        // Queries the default internal instance, not this subBiz's one; observeSendingState below
        // does the same.
        return KwaiIMManagerInternal.getInstance().getSendingState(kwaiMsg);
    }

    /**
     * 监听消息发送状态
     *
     * @param msg
     * @return
     */
    public Observable<?> observeSendingState(@NonNull KwaiMsg msg) {
        return KwaiIMManagerInternal.getInstance().observeSendingState(msg);
    }

    /**
     * 多条消息转发
     *
     * @param msgs                   消息列表
     * @param conversation           目标Conversation信息
     * @param forwardMessageCallback 转发消息结果回调
     */
    public void forwardMessages(
            List<KwaiMsg> msgs,
            @NonNull KwaiConversation conversation,
            int forwardQuantity,
            String extra,
            KwaiForwardMessageCallback forwardMessageCallback
    ) {
        // Arguments are passed through unchanged to the default internal instance, which also
        // decides how forwardQuantity and extra are used.
        KwaiIMManagerInternal.getInstance().forwardMessages(
                msgs,
                conversation,
                forwardQuantity,
                extra,
                forwardMessageCallback
        );
    }

    /**
     * Uses the default internal instance, like getImportantConversationList and the search methods
     * that follow.
     */
    public void getActionConversationList(long begin, int limit, KwaiValueCallback<List<KwaiConversation>> conversationsCallback) {
        KwaiIMManagerInternal.getInstance().getActionConversationList(begin, limit, conversationsCallback);
    }

    /**
     * 获取特别关注列表
     *
     * @param category  会话所属分类
     * @param callback  成功/失败回调
     */
    public void getImportantConversationList(int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        KwaiIMManagerInternal.getInstance().getImportantConversationList(category, callback);
    }

    /**
     * 基础搜索
     */
    public void searchBasic(@NonNull String keyword, KwaiValueCallback<KwaiBasicSearchResponse> callback) {
        KwaiIMManagerInternal.getInstance().searchBasic(keyword, callback);
    }


    /**
     * 搜索符合某一关键词的个人/群组/会话的信息，以及各会话中包含该关键词的消息
     * @param keyword 关键词
     * @param categoryId 搜索范围的categoryId
     * @param callback 结果回调
     */
    public void searchBasicInfos(@NonNull String keyword, int categoryId, KwaiValueCallback<KwaiBasicWithMsgSearchResponse> callback) {
        KwaiIMManagerInternal.getInstance().searchBasicInfos(keyword, categoryId, callback);
    }

    /**
     * 以消息为单位搜索，返回平铺的搜索结果
     * @param keywords 搜索关键词
     * @param categoryIds 搜索范围，对应category
     * @param targets 搜索范围，对应targets
     * @param types 搜索范围，对应消息类型
     * @param startTime 搜索范围，对应开始时间
     * @param endTime 搜索范围，对应结束时间
     * @param fromId 搜索范围，对应发送用户id
     * @param count 搜索总数上限
     * @param callback 搜索结果回调
     */
    public void searchFlatMessages(@NonNull List<String> keywords,
                                   List<String> categoryIds,
                                   List<String> targets,
                                   List<Integer> types,
                                   Long startTime,
                                   Long endTime,
                                   String fromId,
                                   int count,
                                   KwaiValueCallback<KwaiFlatMessageSearchResponse> callback) {
        // The internal searchFlatMessages takes one more argument, given as null here, before the
        // callback.
        KwaiIMManagerInternal.getInstance().searchFlatMessages(keywords, categoryIds, targets, types, startTime, endTime, fromId, count, null, callback);
    }

    /**
     * 群信息搜索
     * @param fieldName 搜索的字段名
     * @param keyword 关键字
     */
    public void searchGroups(List<String> fieldName, String keyword, KwaiValueCallback<KwaiGroupSearchResponse> callback) {
        KwaiIMManagerInternal.getInstance().searchGroups(fieldName, keyword, callback);
    }

    /**
     * 单会话内搜索
     */
    public void searchMessageWithConversation(KwaiConversation conversation,
                                              String keyword,
                                              List<Integer> messageType,
                                              String userId,
                                              int limit,
                                              long begin,
                                              long reverse,
                                              String extLabel,
                                              KwaiValueCallback<KwaiSearchMessageResponse> callback) {
        // Every argument is handed on in order; reverse is typed long here and passed unchanged.
        KwaiIMManagerInternal.getInstance().searchMessages(
                conversation,
                keyword,
                messageType,
                userId,
                limit,
                begin,
                reverse,
                extLabel,
                callback
        );
    }

    public void searchMessages(@NonNull ChatTarget target, @NonNull String keyword, String cursor, int limit,
                               KwaiValueCallback<ListPagination<List<KwaiMsg>>> callback) {
        // Unlike the search methods above, this one uses this subBiz's instance and goes through
        // buildObservable, so errors are mapped by handleValueError, including code 1010 for
        // timeouts.
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).searchMessages(target, keyword, cursor, limit), callback);
    }

    public void searchSummaryInfo(@NonNull String keyword, String cursor, int limit,
                                  KwaiValueCallback<ListPagination<List<SearchSummaryInfo>>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).searchSummaryInfo(keyword, cursor, limit), callback);
    }

    /**
     * 获取消息数量
     *
     * @param startMsgSeq 起始消息序号
     */
    public void getMessageCount(@NonNull ChatTarget target, long startMsgSeq, long endMsgSeq, KwaiValueCallback<Long> callback) {
        // Uses the default internal instance; the seq range is passed as given, with no check here
        // that start is at most end.
        KwaiIMManagerInternal.getInstance().getMessageCount(target, startMsgSeq, endMsgSeq, callback);
    }


    public void registerMessageChangeListener(OnKwaiMessageChangeListener onKwaiMessageChangeListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerMessageChangeListener(onKwaiMessageChangeListener);
    }

    public void unregisterMessageChangeListener(OnKwaiMessageChangeListener onKwaiMessageChangeListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterMessageChangeListener(onKwaiMessageChangeListener);
    }

    /**
     * 标记会话未读
     *
     * @param conversation 会话对象
     * @param kwaiCallback
     */
    @SuppressLint("CheckResult")
    public void markConversationAsUnread(@NonNull KwaiConversation conversation, KwaiCallback kwaiCallback) {
        // The start time is taken on the calling thread before subscription, so the reported cost
        // includes scheduling onto IM. doOnComplete and doOnError come after observeOn and so run
        // on MAIN.
        long startTime = StatUtils.elapsedRealtime();
        KwaiIMManagerInternal.getInstance(subBizName)
                .markConversationAsUnread(conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> recordMarkUnreadTime(startTime))
                .doOnError(throwable -> reportMarkUnreadError(throwable))
                .subscribe(new BooleanConsumer(kwaiCallback), new ErrorCallbackConsumer(kwaiCallback));
    }

    /**
     * Stats hooks for markConversationAsUnread and setMessageRead. They run only after completion
     * or an error, so a stream that never terminates reports nothing.
     */
    private void recordMarkUnreadTime(long startTime) throws Exception {
        StatisticsManager.getInstance(subBizName).reportConversationUnreadCost(startTime);
    }

    private void reportMarkUnreadError(Throwable throwable) throws Exception {
        StatisticsManager.getInstance(subBizName).reportConversationUnreadError(throwable);
    }

    private void recordReadTime(long startTime) throws Exception {
        StatisticsManager.getInstance(subBizName).reportConversationReadCost(startTime);
    }

    private void reportSetReadError(Throwable throwable) throws Exception {
        StatisticsManager.getInstance(subBizName).reportConversationReadError(throwable);
    }


    /**
     * 在数据库中建立一个新的会话
     *
     * @param targetId   单聊使用userId, 群聊使用groupId , channelId
     * @param targetType IMTargetType
     * @param category   会话分类
     * @param callback   创建结果回调
     */
    @SuppressLint("CheckResult")
    public void createConversation(String targetId, int targetType, int category,
                                   KwaiValueCallback<KwaiConversation> callback) {
        // Always builds a new KwaiConversation from the three values and passes false as the
        // second argument of the internal createConversation. The created or stored conversation
        // comes back on MAIN.
        KwaiIMManagerInternal.getInstance(this.subBizName).createConversation(
                new KwaiConversation(targetId, targetType, category), false)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void createConversation(@NonNull KwaiConversation conversation, KwaiValueCallback<KwaiConversation> callback) {
        // A null conversation is reported as error 1004 without any work being done. When the
        // callback is also null, nothing happens.
        if (conversation != null) {
            createConversation(conversation.getTarget(), conversation.getTargetType(), conversation.getCategory(),
                    callback);
        } else if (callback != null) {
            callback.onError(1004, "conversation is null");
        }
    }

    @SuppressLint("CheckResult")
    public void deleteConversation(KwaiConversation conversation, boolean updateConvList, KwaiCallback kwaiCallback) {
        // Wraps the single conversation in a HashSet so that single and batch deletes share one
        // code path.
        Set<KwaiConversation> conversations = new HashSet<>(Collections.singletonList(conversation));
        deleteConversations(conversations, updateConvList, kwaiCallback);
    }

    @Deprecated
    public void deleteConversation(KwaiConversation conversation, KwaiCallback callback) {
        deleteConversation(conversation, true, callback);
    }

    /**
     * 在数据库批量删除会话
     *
     * @param conversations
     * @param updateConvList
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void deleteConversations(Set<KwaiConversation> conversations, boolean updateConvList, KwaiCallback callback) {
        // The LogContext is created once and shared by the error hook and the success handler, so
        // both log under the same "KwaiIMManager#deleteConversations" context.
        LogContext<String> logContext = new LogContext<>("KwaiIMManager#deleteConversations");
        Observable.fromCallable(
                () -> deleteSessionsInternal(conversations, updateConvList)
        ).subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(e -> logDeleteError(logContext, conversations, e))
                .subscribe(result -> notifyDeleteResult(
                        logContext,
                        conversations,
                        callback,
                        result
                ), new ErrorCallbackConsumer(callback));
    }

    private ImInternalResult deleteSessionsInternal(Set<KwaiConversation> conversations, boolean updateConvList)
            throws Exception {
        // Copies the set into a new ArrayList for the internal API, so a duplicate-free set
        // becomes a list in the set's iteration order.
        return KwaiIMManagerInternal.getInstance(this.subBizName).deleteSessions(new ArrayList<>(conversations), updateConvList);
    }

    public static void logDeleteError(LogContext<String> logContext, Set<KwaiConversation> conversations, Throwable e) throws Exception {
        Logger2.error(logContext.appendError(e) + "conversations: " + conversations);
    }

    public static void notifyDeleteResult(LogContext<String> logContext,
                                          Set<KwaiConversation> conversations,
                                          KwaiCallback callback,
                                          ImInternalResult result) throws Exception {
        // The success log is written as soon as the result arrives, before its validity is
        // checked, and also when the callback is null.
        Logger2.infoMessage(logContext.appendMessage("delete success: " + conversations));
        if (callback == null) {
            return;
        }

        // A result that Utils.validProtoResult rejects is turned into a KwaiIMException, and its
        // code and message go to onError.
        if (Utils.validProtoResult(result)) {
            callback.onSuccess();
        } else {
            KwaiIMException imException = KwaiIMDataUtils.convertResultToException(result);
            callback.onError(imException.getErrorCode(), imException.getErrorMessage());
        }
    }

    public void deleteLocalConversation(@NonNull String targetId, int targetType,
                                        boolean deleteAttachmentMsgs, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .deleteLocalConversation(targetId, targetType, deleteAttachmentMsgs, callback);
    }

    public void deleteAllMessages(KwaiConversation conversation, KwaiCallback callback) {
        // This overload keeps attachment messages by passing false for deleteAttachmentMsgs.
        KwaiIMManagerInternal.getInstance(this.subBizName).deleteAllMessages(conversation, false, callback);
    }

    public void deleteAllMessages(KwaiConversation conversation, boolean deleteAttachmentMsgs, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).deleteAllMessages(conversation, deleteAttachmentMsgs, callback);
    }

    public void cleanAllMessages(@NonNull KwaiConversation conversation) {
        KwaiIMManagerInternal.getInstance(this.subBizName).cleanAllMessages(conversation);
    }

    public boolean messagesUptoDate(@NonNull KwaiConversation conversation) {
        return KwaiIMManagerInternal.getInstance(this.subBizName).messagesUptoDate(conversation);
    }

    public void clearFtsData(boolean isClearFilesInRepairIMDirectory, KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).clearFtsData(isClearFilesInRepairIMDirectory), callback);
    }

    public void resetSearchableContent(KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).resetSearchableContent(KwaiIMManager.appContext), callback);
    }

    public void setMsgSearchableContentGenerator(@NonNull MsgSearchableContentGenerator generator) {
        KwaiIMManagerInternal.getInstance(this.subBizName).setMsgSearchableContentGenerator(generator);
    }

    public void supplementMessages(@NonNull ChatTarget target, KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).supplementMessages(target), callback);
    }

    public void isMessageIntegrate(@NonNull ChatTarget target, KwaiValueCallback<Boolean> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).isMessageIntegrate(target), callback);
    }

    public void insertOrUpdateMessage(@NonNull KwaiMsg kwaiMessage, boolean fastInsert, KwaiValueCallback<KwaiMsg> msgCallback) {
        // This overload does not update the conversation, because updateConversation is passed as
        // false.
        KwaiIMManagerInternal.getInstance(this.subBizName).insertOrUpdateMessage(kwaiMessage, fastInsert, false, msgCallback);
    }

    public void insertOrUpdateMessage(@NonNull KwaiMsg kwaiMessage, boolean fastInsert, boolean updateConversation,
                                      KwaiValueCallback<KwaiMsg> msgCallback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).insertOrUpdateMessage(kwaiMessage, fastInsert, updateConversation, msgCallback);
    }

    @WorkerThread
    public Observable<Boolean> updateLocalMessage(@NonNull KwaiMsg msg, boolean updateConversation) {
        // Returns the internal Observable unchanged, without scheduler setup, so the caller picks
        // threads.
        return KwaiIMManagerInternal.getInstance(this.subBizName).updateLocalMessage(msg, updateConversation);
    }

    /**
     * 发送正在输入状态，targetType 固定为 1，dismissAfter 固定为 5
     */
    @Deprecated
    public void sendTypingStatus(@NonNull String targetId, int status, KwaiCallback callback) {
        sendTypingState(targetId, 1, status, 5L, callback);
    }

    /**
     * 发送正在输入状态
     *
     * @param targetId     targetId
     * @param targetType   targetType
     * @param messageType  messageType
     * @param dismissAfter dismissAfter
     */
    @SuppressLint("CheckResult")
    public void sendTypingState(@NonNull String targetId, int targetType, int messageType, long dismissAfter, KwaiCallback callback) {
        // Sends on IM and reports on MAIN. A result or an exception both end in the callback,
        // except when the callback is null.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .sendTypingState(targetId, targetType, messageType, dismissAfter)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(
                        (result) -> notifyTypingResult(callback, result),
                        new CustomErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                if (callback != null) {
                                    callback.onError(-1, throwable != null ? throwable.getMessage() : "");
                                }
                            }
                        }
                );
    }

    public static void notifyTypingResult(KwaiCallback callback, ImInternalResult internalResult)
            throws Exception {
        if (callback == null) {
            return;
        }
        // Success needs both code 0 and a non-null response. For example, code 0 with a null
        // response leads to onError(0, errorMsg).
        if (internalResult.getResultCode() == 0
                && internalResult.getResponse() != null) {
            callback.onSuccess();
        } else {
            callback.onError(internalResult.getResultCode(), internalResult.getErrorMsg());
        }
    }

    /**
     * 将会话内消息全部标记为已读
     *
     * @param conversation
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void setMessageRead(@NonNull KwaiConversation conversation, @NonNull KwaiCallback callback) {
        long startTime = StatUtils.elapsedRealtime();
        // Passes the conversation's target and type with false as the third argument, so the whole
        // conversation is marked read. The timing is reported on completion and the error on
        // failure.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .setMessageRead(conversation.getTarget(), conversation.getTargetType(), false)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> recordReadTime(startTime))
                .doOnError(throwable -> reportSetReadError(throwable))
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    @SuppressLint("CheckResult")
    public void stickyOnTop(@NonNull KwaiConversation conversation, boolean isTop, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .stickyOnTop(conversation, isTop)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    @SuppressLint("CheckResult")
    public void muteConversation(@NonNull KwaiConversation conversation, boolean mute, KwaiCallback callback) {
        long startTime = StatUtils.elapsedRealtime();
        // Runs MessageClient.muteConversation on IM. Its Boolean goes through BooleanConsumer, and
        // the cost or the error is reported to StatisticsManager.
        Observable.fromCallable(() -> muteConversationInternal(conversation, mute))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> recordMuteTime(startTime))
                .doOnError(throwable -> reportMuteError(throwable))
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    private Boolean muteConversationInternal(KwaiConversation conversation, boolean mute) throws Exception {
        return MessageClient.get(subBizName).muteConversation(conversation, mute);
    }

    @SuppressLint("CheckResult")
    public void muteConversation(@NonNull KwaiConversation conversation, int muteType, KwaiCallback callback) {
        // Typed mute reports which mute type was used on completion, but unlike the boolean
        // overload it records neither a duration nor an error.
        Observable.fromCallable(() -> muteConversationWithTypeInternal(conversation, muteType))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> reportMuteWithType(conversation, muteType))
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    private Boolean muteConversationWithTypeInternal(KwaiConversation conversation, int muteType) throws Exception {
        return MessageClient.get(subBizName).muteConversationWithType(conversation, muteType);
    }

    private void reportMuteWithType(KwaiConversation conversation, int muteType) throws Exception {
        StatisticsManager.getInstance(subBizName).reportMuteConversationWithType(conversation, muteType);
    }

    /**
     * 撤回一条消息
     */
    public void recallMessage(@NonNull KwaiConversation conversation, @NonNull KwaiMsg kwaiMessage, KwaiCallback callback) {
        // Any value emitted counts as success; the returned result is not inspected, so only a
        // thrown exception leads to onError.
        Observable.fromCallable(
                () -> KwaiIMManagerInternal.getInstance(this.subBizName)
                        .recallMessage(conversation.getTarget(), conversation.getTargetType(), kwaiMessage))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe((b) -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }, (throwable) -> {
                    if (callback != null) {
                        // A MessageSDKException passes on its own code and message; any other
                        // throwable becomes code -103 with its message.
                        if (throwable instanceof MessageSDKException) {
                            MessageSDKException e = (MessageSDKException) throwable;
                            callback.onError(e.getErrCode(), e.getErrMsg());
                        } else {
                            callback.onError(-103, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 对会话内合法的消息发送已读回执
     */
    @SuppressLint("CheckResult")
    public void receiptMessages(@NonNull KwaiConversation conversation, @NonNull List<KwaiMsg> messages,
                                KwaiCallback callback) {
        // The filter runs synchronously on the calling thread through blockingGet. Only messages
        // that pass MessageUtils.preConditionSuccess for this conversation's target and type are
        // acknowledged.
        List<KwaiMsg> legalMessages = Observable.fromIterable(messages)
                .filter(msg -> MessageUtils.preConditionSuccess(conversation.getTarget(), conversation.getTargetType(), msg))
                .toList()
                .blockingGet();
        // When no message passes the filter, success is reported at once on the calling thread and
        // no receipt request is sent.
        if (legalMessages.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        Observable.fromCallable(
                () -> KwaiMessageReceiptManager.getInstance(this.subBizName)
                        .ackReceiptMessage(conversation.getTarget(), conversation.getTargetType(), legalMessages))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe((acked) -> {
                    if (callback != null) {
                        // A false acknowledgement from the receipt manager becomes onError(-1,
                        // "").
                        if (acked) {
                            callback.onSuccess();
                        } else {
                            callback.onError(-1, "");
                        }
                    }
                }, (throwable) -> {
                    if (callback != null) {
                        if (throwable instanceof MessageSDKException) {
                            MessageSDKException e = (MessageSDKException) throwable;
                            callback.onError(e.getErrCode(), e.getErrMsg());
                        } else {
                            callback.onError(-103, throwable.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Nullable
    public void getMessageReceiptDetail(@NonNull KwaiConversation conversation, @NonNull KwaiMsg msg,
                                        KwaiValueCallback<MessageReceiptDetail> callback) {
        // The detail fetch only starts when the message passes the precondition. Otherwise the
        // method returns and the callback is not called at all.
        if (MessageUtils.preConditionSuccess(conversation.getTarget(), conversation.getTargetType(), msg)) {
            Observable.fromCallable(() -> fetchReceiptDetail(conversation, msg))
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        }
    }

    private MessageReceiptDetail fetchReceiptDetail(KwaiConversation conversation, KwaiMsg msg) throws Exception {
        return KwaiMessageReceiptManager.getInstance(subBizName)
                .fetchReceiptMessageStatus(conversation.getTargetType(), conversation.getTarget(), msg);
    }

    @SuppressLint("CheckResult")
    public void deleteMessage(KwaiMsg msg, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).deleteMessage(msg)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void deleteMessage(ChatTarget chatTarget, long msgSeq, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).deleteMessage(chatTarget, msgSeq, callback);
    }

    @SuppressLint("CheckResult")
    public void deleteMessages(ChatTarget target, List<KwaiMsg> messages, KwaiValueCallback<List<KwaiMsg>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).deleteMessages(target, messages)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public void deleteMessages(ChatTarget target, long[] msgSeqs, KwaiValueCallback<List<KwaiMsg>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).deleteMessages(target, msgSeqs, callback);
    }

    public List<KwaiMsg> getMessages(@NonNull ChatTarget target) {
        PreConditions.checkNotNull(target);
        return KwaiIMManagerInternal.getInstance(this.subBizName).getMessages(target);
    }

    /**
     * 按 clientSeq 查找消息，结果按传入的 clientSeq 顺序排列
     */
    @SuppressLint("CheckResult")
    public void findMessagesByClientSeq(ChatTarget target, List<Long> clientSeqs, boolean searchLocal,
                                        KwaiValueCallback<List<KwaiMsg>> callback) {
        // With searchLocal false, the whole lookup goes to ChatManager. The local branch below
        // works on the messages that getMessages returns for the target.
        if (!searchLocal) {
            ChatManager.getInstance(this.subBizName).findMessagesByClientSeq(target, clientSeqs, callback);
        } else {
            // Maps each requested clientSeq to its position in the request so that results can be
            // sorted back into that order. When a seq appears twice, the later position replaces
            // the earlier one.
            Map<Long, Integer> indexMap = new HashMap<>(16);
            for (int i = 0; i < clientSeqs.size(); i++) {
                indexMap.put(clientSeqs.get(i), i);
            }
            // A mutable copy of the request. matchClientSeq removes each seq found locally, so at
            // the end it holds only the seqs with no local match.
            List<Long> remaining = new ArrayList<>(clientSeqs);
            // Runs synchronously through blockingGet. Local messages whose clientSeq was requested
            // are kept, then sorted by display order and deduplicated by messageTransformer.
            List<KwaiMsg> localMessages = Observable.fromIterable(getMessages(target))
                    .filter(msg -> matchClientSeq(clientSeqs, remaining, msg))
                    .compose(messageTransformer)
                    .toList()
                    .blockingGet();
            // The local result is re-sorted by request position and given to the callback on the
            // calling thread. For example, request [30, 10, 20] with local seqs 10 and 20 gives
            // the order [10, 20], because their positions are 1 and 2.
            if (remaining.isEmpty() || searchLocal) {
                Collections.sort(localMessages, (msg, msg1) -> compareByRequestOrder(indexMap, msg, msg1));
                callback.onSuccess(localMessages);
                return;
            }
            // Looks up the unmatched seqs through the internal instance, adds the local matches to
            // the fetched list, and sorts the combined list by request position before delivering
            // it on MAIN.
            KwaiIMManagerInternal.getInstance(this.subBizName).findMessagesByClientSeq(target, remaining)
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .doOnNext(messages -> appendLocalMessages(localMessages, messages))
                    .doOnNext(messages -> sortByRequestOrder(indexMap, messages))
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        }
    }

    /**
     * Used as an Rx filter with a side effect. For each message it checks membership in clientSeqs
     * and removes the seq from remaining. remove(Long) removes only the first equal element, so a
     * seq requested twice leaves one copy behind.
     */
    public static boolean matchClientSeq(List<Long> clientSeqs, List<Long> remaining, KwaiMsg msg) throws Exception {
        boolean contains = clientSeqs.contains(msg.getClientSeq());
        if (contains) {
            remaining.remove(Long.valueOf(msg.getClientSeq()));
        }
        return contains;
    }

    /**
     * Orders messages by their position in the request. Both clientSeqs must be keys in indexMap,
     * because a missing key unboxes null and throws NullPointerException. The indices are below
     * the request size, so the subtraction cannot overflow.
     */
    public static int compareByRequestOrder(Map<Long, Integer> indexMap, KwaiMsg msg, KwaiMsg msg1) {
        Integer index = indexMap.get(msg.getClientSeq());
        Integer index1 = indexMap.get(msg1.getClientSeq());
        return index.intValue() - index1.intValue();
    }

    /**
     * Adds the local matches in place to the end of the fetched list; the next doOnNext then sorts
     * the merged list.
     */
    public static void appendLocalMessages(List<KwaiMsg> localMessages, List<KwaiMsg> messages) throws Exception {
        messages.addAll(localMessages);
    }

    /**
     * Same index subtraction as compareByRequestOrder, used by sortByRequestOrder. The same rule
     * holds that every clientSeq must be in indexMap.
     */
    public static int compareByRequestIndex(Map<Long, Integer> indexMap, KwaiMsg msg, KwaiMsg msg1) {
        Integer index = indexMap.get(msg.getClientSeq());
        Integer index1 = indexMap.get(msg1.getClientSeq());
        return index.intValue() - index1.intValue();
    }

    /**
     * Sorts the list in place, so the list the callback receives is the same object, now in
     * request order.
     */
    public static void sortByRequestOrder(Map<Long, Integer> indexMap, List<KwaiMsg> messages) throws Exception {
        Collections.sort(messages, (msg, msg1) -> compareByRequestIndex(indexMap, msg, msg1));
    }

    /**
     * toSortedList gathers the whole stream before sorting, so nothing is emitted until the source
     * completes. distinct then keeps the first message for each local map key in display order and
     * drops later ones.
     */
    public static ObservableSource<KwaiMsg> sortAndDistinct(Observable<KwaiMsg> observable) {
        return observable.toSortedList(KwaiMessageDataSourceManager.SHOW_MSG_COMPARATOR)
                .flatMapObservable(Observable::fromIterable)
                .distinct(KwaiMessageDataSourceManager::getLocalMsgMapKey);
    }

    @SuppressLint("CheckResult")
    public void findMessagesBySeq(ChatTarget target, @Size(max = 50L) List<Long> seqs, boolean searchLocal,
                                  KwaiValueCallback<List<KwaiMsg>> callback) {
        ChatManager.getInstance(this.subBizName).findMessagesBySeq(target, seqs, searchLocal, callback);
    }

    @SuppressLint("CheckResult")
    public void fetchMessages(ChatTarget target, long seq, boolean reverse, int limit, int messageType,
                              KwaiPullMessageCallback callback) {
        // Loads through loadMessagesSync on IM. The pull result is forwarded as it is, and any
        // error becomes code -2 with the throwable's message.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .loadMessagesSync(target, seq, reverse, limit, messageType)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyPullResult(callback, result),
                        e -> notifyPullError(callback, e));
    }

    public static void notifyPullResult(KwaiPullMessageCallback callback, ImMessagePullResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void notifyPullError(KwaiPullMessageCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            callback.onError(-2, e.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public void fetchLocalMessagesWithConversation(@NonNull KwaiConversation conversation, KwaiMsg fromMessage, int limit,
                                                   KwaiValueCallback<List<KwaiMsg>> callback) {
        // Reads older local messages before fromMessage from this subBiz's store, on IM, and
        // delivers them on MAIN.
        KwaiIMManagerInternal.getInstance(this.subBizName).fetchLocalOldMessage(conversation, fromMessage, limit)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(messages -> notifyLocalMessages(callback, messages),
                        e -> notifyLocalMessagesError(callback, e));
    }

    public static void notifyLocalMessages(KwaiValueCallback<List<KwaiMsg>> callback, List<KwaiMsg> messages)
            throws Exception {
        if (callback != null) {
            callback.onSuccess(messages);
        }
    }

    public static void notifyLocalMessagesError(KwaiValueCallback<List<KwaiMsg>> callback, Throwable e)
            throws Exception {
        if (callback != null) {
            // A MessageException keeps its own code; any other throwable is reported as -2.
            if (e instanceof MessageException) {
                MessageException messageException = (MessageException) e;
                callback.onError(messageException.getErrorCode(), messageException.getMessage());
            } else {
                callback.onError(-2, e.getMessage());
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadLocalMsgs(String targetId, int targetType, Set<Integer> fromTypes, Set<Integer> messageTypes,
                              long seq, int limit, KwaiValueCallback<List<KwaiMsg>> callback) {
        // Queries the local store through MessageClient.loadLatestMessageWhere, filtered by sender
        // types and message types starting at seq, and returns at most limit rows.
        Observable.fromCallable(() -> loadLatestMessagesInternal(targetId, targetType, fromTypes, messageTypes, seq, limit))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    private List<KwaiMsg> loadLatestMessagesInternal(String targetId, int targetType, Set<Integer> fromTypes,
                                                     Set<Integer> messageTypes, long seq, int limit) throws Exception {
        return MessageClient.get(subBizName).loadLatestMessageWhere(targetId, targetType, fromTypes, messageTypes, seq, limit);
    }

    @Deprecated
    @SuppressLint("CheckResult")
    public void pullOldMessages(@NonNull ChatTarget target, @Nullable KwaiMsg fromMessage, int limit,
                                KwaiLoadMessageCallback callback) {
        // Deprecated path; it always loads old messages and passes -1 as the message type to the
        // internal loadMessages.
        Observable.fromCallable(() -> pullOldMessagesInternal(target, fromMessage, limit))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyOldMessagesPulled(callback, result), new CustomErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (callback != null) {
                            callback.onError(-2, throwable.getMessage());
                        }
                    }
                });
    }

    private PullMsgResult pullOldMessagesInternal(ChatTarget target, KwaiMsg fromMessage, int limit) throws Exception {
        return KwaiIMManagerInternal.getInstance(subBizName).loadMessages(target, fromMessage, limit, true, -1);
    }

    public static void notifyOldMessagesPulled(KwaiLoadMessageCallback callback, PullMsgResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result.hasMore(), result.getMessages());
        }
    }

    public void loadCacheMessages(@NonNull KwaiConversation conversation, KwaiMsg fromMessage, int limit, boolean loadOld,
                                  int messageType, @NonNull KwaiLoadMessageCallback callback) {
        // Turns the single message type into a one-element list and reads the seq from fromMessage
        // through KwaiMsg.getSeq, so both overloads share one implementation.
        loadCacheMessages(conversation, KwaiMsg.getSeq(fromMessage), limit, loadOld,
                Collections.singletonList(Integer.valueOf(messageType)), callback);
    }

    @SuppressLint("CheckResult")
    public void loadCacheMessages(@NonNull KwaiConversation conversation, long seq, int limit, boolean loadOld,
                                  List<Integer> messageTypes, @NonNull KwaiLoadMessageCallback callback) {
        // The map to sortMessages sits before subscribeOn, but because subscribeOn moves the whole
        // upstream, both the load and the sort run on IM.
        Observable.fromCallable(() -> loadLocalMessagesInternal(conversation, seq, limit, loadOld, messageTypes))
                .map(result -> sortMessages(result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyCacheMessagesLoaded(callback, result), new CustomErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (callback != null) {
                            // A MessageSDKException keeps its code; anything else becomes -1,
                            // unlike the -2 that most of the other load paths use.
                            callback.onError(throwable instanceof MessageSDKException
                                    ? ((MessageSDKException) throwable).getErrCode() : -1, throwable.getMessage());
                        }
                    }
                });
    }

    private PullMsgResult loadLocalMessagesInternal(KwaiConversation conversation, long seq, int limit, boolean loadOld,
                                                    List<Integer> messageTypes) throws Exception {
        return KwaiIMManagerInternal.getInstance(subBizName).loadLocalMessages(conversation, seq, limit, loadOld, messageTypes);
    }

    public static PullMsgResult sortMessages(PullMsgResult result) throws Exception {
        // Sorts the result's list in place with the display comparator and returns the same
        // object, so getMessages() must return a list that can be changed.
        Collections.sort(result.getMessages(), KwaiMessageDataSourceManager.SHOW_MSG_COMPARATOR);
        return result;
    }

    public static void notifyCacheMessagesLoaded(KwaiLoadMessageCallback callback, PullMsgResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result.hasMore(), result.getMessages());
        }
    }

    @WorkerThread
    public Observable<ListPagination<List<KwaiMsg>>> loadMessages(@NonNull KwaiConversation conversation, int limit,
                                                                  boolean loadOld) {
        // The start seq is computed on the calling thread when this method is called, not when the
        // Observable is subscribed.
        return loadMessages(conversation,
                KwaiIMManagerInternal.getInstance(this.subBizName).getLoadMessagesStartSeq(conversation, loadOld),
                limit, loadOld);
    }

    @WorkerThread
    public Observable<ListPagination<List<KwaiMsg>>> loadMessages(@NonNull KwaiConversation conversation, long seq,
                                                                  int limit, boolean loadOld) {
        // No scheduler is set, so the load runs on whatever thread subscribes, in line with the
        // @WorkerThread annotation.
        return Observable.fromCallable(() -> loadMessagePage(conversation, seq, limit, loadOld));
    }

    private ListPagination<List<KwaiMsg>> loadMessagePage(KwaiConversation conversation, long seq, int limit,
                                                          boolean loadOld) throws Exception {
        // Passes -1 as the message type. hasMore and the messages are copied into a new
        // ListPagination without any further change.
        PullMsgResult result = KwaiIMManagerInternal.getInstance(subBizName).loadMessages(conversation, seq, limit, loadOld, -1);
        ListPagination<List<KwaiMsg>> pagination = new ListPagination<>();
        pagination.hasMore = result.hasMore();
        pagination.data = result.getMessages();
        return pagination;
    }

    public void loadMessages(@NonNull KwaiConversation conversation, int limit, boolean loadOld,
                             @NonNull KwaiLoadMessageCallback callback) {
        loadMessages(conversation,
                KwaiIMManagerInternal.getInstance(this.subBizName).getLoadMessagesStartSeq(conversation, loadOld),
                limit, loadOld, callback);
    }

    public void loadMessages(@NonNull KwaiConversation conversation, @Nullable KwaiMsg fromMessage, int limit,
                             boolean loadOld, @NonNull KwaiLoadMessageCallback callback) {
        // When fromMessage is null, a fixed constant seq is passed in place of a message seq.
        loadMessages(conversation, fromMessage != null ? fromMessage.getSeq() : -2147389650L, limit, loadOld, callback);
    }

    @SuppressLint("CheckResult")
    public void loadMessages(@NonNull KwaiConversation conversation, long seq, int limit, boolean loadOld,
                             @NonNull KwaiLoadMessageCallback callback) {
        // Every loadMessages callback overload ends here with message type -1.
        loadMessagesFromSeq(conversation, seq, limit, loadOld, -1, callback);
    }

    @SuppressLint("CheckResult")
    public final void loadMessagesFromSeq(@NonNull KwaiConversation conversation, long seq, int limit, boolean loadOld,
                                          int messageType, @NonNull KwaiLoadMessageCallback callback) {
        // Runs the load on IM, hands the result's hasMore flag and messages to the callback on
        // MAIN, and maps errors through buildLoadErrorConsumer.
        Observable.fromCallable(() -> loadMessagesInternal(conversation, seq, limit, loadOld, messageType))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyMessagesLoaded(callback, result), buildLoadErrorConsumer(callback));
    }

    private PullMsgResult loadMessagesInternal(KwaiConversation conversation, long seq, int limit, boolean loadOld,
                                               int messageType) throws Exception {
        return KwaiIMManagerInternal.getInstance(subBizName).loadMessages(conversation, seq, limit, loadOld, messageType);
    }

    public static void notifyMessagesLoaded(KwaiLoadMessageCallback callback, PullMsgResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result.hasMore(), result.getMessages());
        }
    }

    /**
     * Shared error handler for the load paths: it runs the base CustomErrorConsumer handling, then
     * reports -2 with the message when a callback is present.
     */
    public final CustomErrorConsumer buildLoadErrorConsumer(KwaiLoadMessageCallback callback) {
        return new CustomErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (callback != null) {
                    callback.onError(-2, throwable.getMessage());
                }
            }
        };
    }

    @SuppressLint("CheckResult")
    public void getLastReadMessage(@NonNull KwaiConversation conversation, @NonNull KwaiValueCallback<Long> callback) {
        // Reads the last-read seq on IM. The success consumer checks the callback for null, and
        // errors go through ErrorValueCallbackConsumer.
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return KwaiIMManagerInternal.getInstance(subBizName).getLastReadMessage(conversation);
            }
        }).subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long lastReadSeq) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(lastReadSeq);
                        }
                    }
                }, new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * 查询本地的Conversation
     *
     * @param category 会话分类
     */
    @SuppressLint("CheckResult")
    public void getConversationList(int category, KwaiValueCallback<List<KwaiConversation>> msgCallback) {
        // A config flag picks both the loader and the scheduler. The new cache logic runs on
        // IM_CONVERSATION_CACHE, while the old one runs on the shared IM scheduler. The result
        // always arrives on MAIN.
        if (KwaiIMConfigProvider.getInstance().isNewConversationCacheLogicEnabled()) {
            Observable.fromCallable(()->loadCachedConversationsNew(category))
                    .subscribeOn(KwaiSchedulers.IM_CONVERSATION_CACHE)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(msgCallback), new ErrorValueCallbackConsumer<>(msgCallback));
        } else {
            Observable.fromCallable(()->loadCachedConversations(category))
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(msgCallback), new ErrorValueCallbackConsumer<>(msgCallback));
        }
    }

    private List<KwaiConversation> loadCachedConversations(int category) throws Exception {
        return KwaiIMManagerInternal.getInstance(this.subBizName).cacheConversationList(category);
    }

    private List<KwaiConversation> loadCachedConversationsNew(int category) throws Exception {
        return KwaiIMManagerInternal.getInstance(this.subBizName).cacheConversationListNew(category);
    }

    public Observable<ListPagination<List<KwaiConversation>>> loadMoreConversationList(
            @Nullable KwaiConversation conversation, int category, int limit, @Nullable Set<String> excludeTypes,
            @Nullable List<SortDescriptor> sortDescriptors) {
        // The page is built when the Observable is subscribed, with no scheduler set. Parameter
        // order changes here: excludeTypes comes before limit in loadMoreConversationPage.
        return Observable.fromCallable(() -> loadMoreConversationPage(conversation, category, excludeTypes, limit, sortDescriptors));
    }

    private ListPagination<List<KwaiConversation>> loadMoreConversationPage(KwaiConversation conversation, int category,
                                                                            Set<String> excludeTypes, int limit,
                                                                            List<SortDescriptor> sortDescriptors)
            throws Exception {
        List<KwaiConversation> conversations = KwaiIMManagerInternal.getInstance(subBizName)
                .loadMoreConversationList(conversation, category, excludeTypes, limit, sortDescriptors);
        ListPagination<List<KwaiConversation>> pagination = new ListPagination<>();
        pagination.data = conversations;
        // hasMore is true only when a non-empty page is at least limit long. For example, limit 20
        // with 20 returned gives true, 7 returned gives false, and an empty or null list gives
        // false.
        pagination.hasMore = !CollectionUtils.isEmpty(conversations) && conversations.size() >= limit;
        return pagination;
    }

    @SuppressLint("CheckResult")
    public void loadMoreConversationList(
            int category,
            int limit,
            Set<String> excludeTypes,
            KwaiValueCallback<List<KwaiConversation>> callback
    ) {
       // Delegates with null sort descriptors, so the internal loader uses its own default
       // ordering.
       loadMoreConversationList(category, limit, excludeTypes, null, callback);
    }

    /**
     *
     * @param category 分类
     * @param limit 拉取数量
     * @param excludeTypes 排除conversation type的集合
     * @param sortDescriptors 排序字段
     * @param callback 会话列表
     */
    public void loadMoreConversationList(
            int category,
            int limit,
            Set<String> excludeTypes,
            List<SortDescriptor> sortDescriptors,
            KwaiValueCallback<List<KwaiConversation>> callback
    ) {
            // Same flag as getConversationList: with the new cache logic on, the work runs on
            // IM_CONVERSATION_CACHE through cacheConversationListNew, and otherwise on IM through
            // cacheConversationList.
            if (KwaiIMConfigProvider.getInstance().isNewConversationCacheLogicEnabled()) {
                Observable.fromCallable(()->cacheConversationsNew(category, excludeTypes, limit, sortDescriptors))
                        .subscribeOn(KwaiSchedulers.IM_CONVERSATION_CACHE)
                        .observeOn(KwaiSchedulers.MAIN)
                        .subscribe(new ValueCallbackConsumer<>(callback),
                                new ErrorValueCallbackConsumer<>(callback));
            } else {
                Observable.fromCallable(()-> cacheConversations(category, excludeTypes, limit, sortDescriptors))
                        .subscribeOn(KwaiSchedulers.IM)
                        .observeOn(KwaiSchedulers.MAIN)
                        .subscribe(new ValueCallbackConsumer<>(callback),
                                new ErrorValueCallbackConsumer<>(callback));
            }
    }

    private List<KwaiConversation> cacheConversationsNew(int category, Set<String> excludeTypes, int limit,
                                                         List<SortDescriptor> sortDescriptors) throws Exception {
        return KwaiIMManagerInternal.getInstance(this.subBizName)
                .cacheConversationListNew(category, excludeTypes, limit, sortDescriptors);
    }

    private List<KwaiConversation> cacheConversations(int category, Set<String> excludeTypes, int limit,
                                                      List<SortDescriptor> sortDescriptors) throws Exception {
        return KwaiIMManagerInternal.getInstance(this.subBizName)
                .cacheConversationList(category, excludeTypes, limit, sortDescriptors);
    }

    @SuppressLint("CheckResult")
    public void loadConversationOlderThan(int category, KwaiConversation conversation, int limit,
                                          KwaiValueCallback<List<KwaiConversation>> callback) {
        // Checked on the calling thread before any work. A conversation from another category
        // leads to error -116 right away, and the callback is not checked for null here.
        if (conversation != null && category != conversation.getCategory()) {
            callback.onError(-116, "\u9519\u8bef\u7684\u5165\u53c2: category\u4e0econversation\u4e0d\u4e00\u81f4");
            return;
        }
        Observable.fromCallable(() -> loadConversationsOlderThanInternal(category, conversation, limit))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    private List<KwaiConversation> loadConversationsOlderThanInternal(int category, KwaiConversation conversation,
                                                                      int limit) throws Exception {
        return KwaiIMManagerInternal.getInstance(subBizName).loadConversationsOlderThan(category, conversation, limit);
    }

    /**
     * Fully synchronous check of whether paging for the category has reached the end, with default
     * sorting because the descriptors are null.
     */
    @AnyThread
    public boolean hasLoadConversationToEnd(int category) {
        return hasLoadConversationToEnd(category, null);
    }

    @AnyThread
    public boolean hasLoadConversationToEnd(int category, List<SortDescriptor> descriptors) {
        return KwaiIMManagerInternal.getInstance(this.subBizName)
                .loadMoreConversationToEnd(category, descriptors);
    }

    /**
     * Returns the internal cache list directly on the calling thread; getConversation reads it the
     * same way.
     */
    public List<KwaiConversation> getCacheConversationList(int category) {
        return KwaiIMManagerInternal.getInstance(this.subBizName)
                .getCacheConversationList(category);
    }

    @Deprecated
    public void getCacheConversationList(int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        // Calls the callback synchronously on the calling thread, with no null check.
        callback.onSuccess(KwaiIMManagerInternal.getInstance(this.subBizName).getCacheConversationList(category));
    }

    public void clearConversationResource(int category) {
        KwaiIMManagerInternal.getInstance(this.subBizName).clearConversationResource(category);
    }

    @SuppressLint("CheckResult")
    public void getConversationByConditions(int category, int limit, @Nullable Pair<Integer, Boolean> unreadCondition,
                                            @Nullable Pair<Long, Boolean> timeCondition, boolean includeSticky,
                                            KwaiValueCallback<List<KwaiConversation>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getConversationByConditions(category, limit, unreadCondition, timeCondition, includeSticky)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * 获取单个会话，优先从缓存中查找
     *
     * @param category 会话分类
     * @param targetId 目标ID
     * @param type     会话类型，单聊或者群聊
     */
    @SuppressLint("CheckResult")
    public void getConversation(int category, String targetId, int type,
                                @NonNull KwaiValueCallback<KwaiConversation> callback) {
        // Looks in the category's cache first. The first entry with an equal target and the same
        // target type is returned synchronously on the calling thread. For example, target "u1"
        // with type 0 matches only a cached conversation with both values.
        List<KwaiConversation> result = getCacheConversationList(category);
        if (!CollectionUtils.isEmpty(result)) {
            for (KwaiConversation conversation : result) {
                if (conversation != null && TextUtils.equals(conversation.getTarget(), targetId)
                        && conversation.getTargetType() == type) {
                    if (callback != null) {
                        callback.onSuccess(conversation);
                    }
                    return;
                }
            }
        }
        // On a cache miss, the conversation is looked up through the internal instance by target
        // and type alone, on IM, and the result comes back on MAIN.
        KwaiIMManagerInternal.getInstance(this.subBizName).getConversation(targetId, type)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * 获取单个会话，并处理extraOperationKey
     *
     * @param category          会话分类
     * @param targetId          目标ID
     * @param type              会话类型，单聊或者群聊
     * @param extraOperationKeys extraOperationKey
     */
    public void getConversation(
            int category,
            String targetId,
            int type,
            @Nullable Set<String> extraOperationKeys,
            @NonNull KwaiValueCallback<KwaiConversation> callback) {

        // Wraps the callback so that extraOperationKeys is applied to a non-null conversation
        // before delivery. This runs after both the cached path and the fetched path.
        getConversation(category, targetId, type, new KwaiValueCallback<KwaiConversation>() {
            @Override
            public void onSuccess(@Nullable KwaiConversation conversation) {
                if (conversation != null) {
                    KwaiIMManagerInternal.getInstance(subBizName)
                            .processExtraOperationKey(Collections.singletonList(conversation), extraOperationKeys);
                }
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    public void getConversationListByFilter(final KwaiConversation conversation, final int category, final int limit, @NonNull Predicate<KwaiConversation> filter, @NonNull KwaiValueCallback<ListPagination<List<KwaiConversation>>> callback) {
        // The filter predicate is passed to the internal query, and the page result comes back on
        // MAIN.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getConversationListByFilter(conversation, category, limit, filter)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * 更新会话权重
     *
     * @param conversations 要修改的会话列表
     * @param callback      结果回调
     */
    public final void updateWeightFactorForConversation(
            List<KwaiConversation> conversations,
            int weightFactor,
            KwaiCallback callback
    ) {
        // Updates the weight factor of all the given conversations, with one Boolean result
        // reported through BooleanConsumer.
        KwaiIMManagerInternal.getInstance(this.subBizName).updateWeightFactorForConversation(conversations, weightFactor)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void moveConversations(List<KwaiConversation> conversations, int category, KwaiCallback callback) {
        ChatManager.getInstance(this.subBizName).moveConversations(conversations, category, callback);
    }

    public void removeConversations(
            List<KwaiConversation> conversations,
            int category,
            KwaiCallback callback
    ) {
        ChatManager.getInstance(this.subBizName).removeConversations(conversations, category, callback);
    }

    public void clearConversationsInCategory(int category, KwaiCallback callback) {
        ChatManager.getInstance(this.subBizName).clearConversationsInCategory(category, callback);
    }

    public void interestedInfoOfCategory(int category, KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback) {
        ChatManager.getInstance(this.subBizName).interestedInfoOfCategory(category, callback);
    }

    public void rejectMessageInConversation(@NonNull KwaiConversation conversation, KwaiCallback callback) {
        // Reject and accept share ChatManager.setMessageRejected, with true and false as the flag.
        ChatManager.getInstance(this.subBizName).setMessageRejected(conversation, true, callback);
    }

    public void acceptMessageInConversation(@NonNull KwaiConversation conversation, KwaiCallback callback) {
        ChatManager.getInstance(this.subBizName).setMessageRejected(conversation, false, callback);
    }

    public void setKwaiMessagePropertyInterceptor(MessagePropertyInterceptor interceptor) {
        ChatManager.getInstance(this.subBizName).setMessagePropertyInterceptor(interceptor);
    }

    /**
     * 获取未读消息总数
     *
     * @param callback 结果回调
     */
    @Deprecated
    public void getAllUnreadCount(KwaiValueCallback<Integer> callback) {
        // Deprecated shortcut that counts unread messages for category 0.
        getAllUnreadCount(0, callback);
    }

    /**
     * 获取未读消息总数
     *
     * @param category 会话类别
     * @param callback 结果回调
     */
    @SuppressLint("CheckResult")
    public void getAllUnreadCount(int category, KwaiValueCallback<Integer> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getAllUnreadCount(category)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     *  此接口支持 分类 & subBiz混合使用
     * @param categories
     * @param subBizList 参考 {@link ImBasic.SubBizType}
     * @param callback
     */
    public void getAllUnreadCountIncludeAggregate(@Nullable List<Integer> categories,
                                                  @Nullable List<String> subBizList,
                                                  @NonNull KwaiValueCallback<Integer> callback) {
        // Either list may be null, and both are passed on as they are, so the internal method
        // decides how a null list is treated.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getAllUnreadCountIncludeAggregate(categories, subBizList)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback),
                        new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getAllConversationUnreadCountIncludeCategoryAggregate(int categoryId, KwaiValueCallback<Integer> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getAllConversationUnreadCountIncludeCategoryAggregate(categoryId)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getUnreadCountByType(@Nullable List<String> subBizList, @Nullable List<Integer> categories,
                                     KwaiValueCallback<UnreadCountByType> callback) {
        // The two getUnreadCountByType overloads go to different internal methods: this one counts
        // without reminder types, and the next one passes the reminderTypes list.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getUnreadCountByTypeWithoutReminder(subBizList, categories)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getUnreadCountByType(@Nullable List<String> subBizList, @Nullable List<Integer> categories,
                                     @Nullable List<Integer> reminderTypes, KwaiValueCallback<UnreadCountByType> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getUnreadCountByTypeWithReminder(subBizList, categories, reminderTypes)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * 标签列表为空时直接回调 0
     */
    @SuppressLint("CheckResult")
    public void getUnreadCountByTagInFolder(@NonNull List<String> tagIds, KwaiValueCallback<Integer> callback) {
        // The empty-list shortcut still delivers 0 through KwaiSchedulers.MAIN, so the callback
        // runs on the main scheduler as it does on the normal path.
        if (tagIds.isEmpty()) {
            KwaiSchedulers.MAIN.scheduleDirect(() -> notifyZeroUnread(callback));
            return;
        }
        KwaiIMManagerInternal.getInstance(this.subBizName).getUnreadCountByTagInFolder(tagIds)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public static void notifyZeroUnread(KwaiValueCallback<Integer> callback) {
        // No null check, so the empty-tag shortcut needs a non-null callback.
        callback.onSuccess(0);
    }

    @SuppressLint("CheckResult")
    public void fetchMarkedUnreadConversationsInCategory(@IntRange(from = 0L) int category,
                                                         KwaiValueCallback<List<KwaiConversation>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).fetchMarkedUnreadConversationsInCategory(category)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void cleanAllSessionUnreadCount(int category, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).cleanAllSessionUnreadCount(category)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyCleanUnreadResult(callback, result), new ErrorCallbackConsumer(callback));
    }

    public static void notifyCleanUnreadResult(KwaiCallback callback, FetchResult result) throws Exception {
        if (callback != null) {
            // Code 0 counts as success. A null result is reported as -1 with an empty message, and
            // any other code passes on result.message, with null turned into an empty string.
            if (result != null && result.code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(result != null ? result.code : -1,
                        result != null ? TextUtils.emptyIfNull(result.message) : "");
            }
        }
    }

    @SuppressLint("CheckResult")
    public void getUserOnlineStatus(List<String> userId, int type, @Nullable KwaiValueCallback<Map<String, UserStatus>> callback) {
        // With a type argument, the internal instance's Observable is used; the overload below
        // calls KwaiUserManagerInternal.updateOnlineStatus directly.
        KwaiIMManagerInternal.getInstance(this.subBizName).getUserOnlineStatus(userId, type)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(map -> notifyMapResult(callback, map),
                        new ErrorValueCallbackConsumer<>(callback));
    }

    public static void notifyMapResult(KwaiValueCallback<Map<String, UserStatus>> callback, Map<String, UserStatus> map)
            throws Exception {
        if (callback != null) {
            callback.onSuccess(map);
        }
    }

    @SuppressLint("CheckResult")
    public void getUserOnlineStatus(List<String> userId, @Nullable KwaiValueCallback<Map<String, UserStatus>> callback) {
        Observable.fromCallable(new Callable<Map<String, UserStatus>>() {
            @Override
            public Map<String, UserStatus> call() throws Exception {
                return KwaiUserManagerInternal.getInstance(subBizName).updateOnlineStatus(userId);
            }
        }).subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new Consumer<Map<String, UserStatus>>() {
                               @Override
                               public void accept(Map<String, UserStatus> results) throws Exception {
                                   if (callback != null) {
                                       callback.onSuccess(results);
                                   }
                               }
                           }, new ErrorValueCallbackConsumer<>(callback)
                );
    }

    @SuppressLint("CheckResult")
    public void getGroupOnlineStatus(@NonNull List<String> groupIds, long interval,
                                     KwaiValueCallback<Map<String, GroupOnlineStatus>> callback) {
        // Errors go through notifyError, so MessageSDKException, KwaiIMException and
        // FailureException keep their own codes, and anything else becomes -1.
        KwaiIMManagerInternal.getInstance(this.subBizName).getGroupOnlineStatus(groupIds, interval)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), e -> notifyGroupOnlineStatusError(callback, e));
    }

    private void notifyGroupOnlineStatusError(KwaiValueCallback<Map<String, GroupOnlineStatus>> callback, Throwable e)
            throws Exception {
        notifyError(callback, e);
    }

    @SuppressLint("CheckResult")
    public void getLoginDeviceList(KwaiValueCallback<List<ImProfile.UserLoginDeviceInfo>> callback) {
        Observable.fromCallable(() -> loadLoginDevices())
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * Goes to the default user-manager instance, so the device list is the same whichever subBiz
     * asks. kickDevice below works the same way.
     */
    public static List<ImProfile.UserLoginDeviceInfo> loadLoginDevices() throws Exception {
        return KwaiUserManagerInternal.getInstance().getLoginDeviceList();
    }

    @SuppressLint("CheckResult")
    public void kickLoginDevice(@NonNull String deviceId, KwaiCallback callback) {
        // The device id must not be null; the kick then runs on IM, and its Boolean is mapped by
        // BooleanConsumer.
        PreConditions.checkNotNull(deviceId);
        Observable.fromCallable(() -> kickDevice(deviceId))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public static Boolean kickDevice(String deviceId) throws Exception {
        return KwaiUserManagerInternal.getInstance().kickLoginDevice(deviceId);
    }

    public void voiceToText(@NonNull String voiceUri, KwaiValueCallback<String> callback) {
        // voiceUri must be non-empty and must not be a path that ResourceConfigManager.isFile
        // recognizes, otherwise checkArgument fails on the calling thread before any async work
        // starts.
        PreConditions.checkArgument(!TextUtils.isEmpty(voiceUri) && !ResourceConfigManager.isFile(voiceUri));
        runAsync(() -> convertVoiceToText(voiceUri), callback);
    }

    public static String convertVoiceToText(String voiceUri) throws Exception {
        return MessageSDKClient.voiceToText(voiceUri);
    }

    @SuppressLint("CheckResult")
    public static <T> void runAsync(Callable<T> callable, KwaiValueCallback<T> callback) {
        // Generic helper that runs the callable on IM and delivers its value or error on MAIN
        // through the standard value and error consumers.
        Observable.fromCallable(callable)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void reportMessageEvent(int eventType, @NonNull List<KwaiMsg> messages, @NonNull KwaiConversation conversation) {
        // Fire and forget: nothing is sent back to the caller, and failures are only logged.
        KwaiIMManagerInternal.getInstance(this.subBizName).reportMessageEvent(eventType, messages, conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> onMessageEventReported(response), e -> logReportEventError(e));
    }

    /**
     * Empty on purpose, so a successful report leaves no trace.
     */
    public static void onMessageEventReported(EmptyResponse response) throws Exception {}

    public static void logReportEventError(Throwable e) throws Exception {
        Logger2.errorWithCause(e.getMessage(), e);
    }

    public void registerSyncSessionListener(@NonNull OnSyncSessionListener syncSessionListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerSyncSessionListener(syncSessionListener);
    }

    public void unregisterSyncSessionListener(@NonNull OnSyncSessionListener syncSessionListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterSyncSessionListener(syncSessionListener);
    }

    public void setKwaiLinkEventListener(@NonNull KwaiLinkEventListener kwaiLinkEventListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).setKwaiLinkEventListener(kwaiLinkEventListener);
    }

    public void fetchConversation(KwaiCallback kwaiCallback) {
        fetchConversation(kwaiCallback, KwaiSchedulers.MAIN);
    }

    @SuppressLint("CheckResult")
    public void fetchConversation(KwaiCallback kwaiCallback, @NonNull Scheduler callbackScheduler) {
        // Works like fetchConversation but delivers on the scheduler the caller gives. The
        // one-argument overload uses MAIN.
        KwaiIMManagerInternal.getInstance(this.subBizName).fetchConversation()
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(callbackScheduler)
                .subscribe((b) -> notifyConversationFetched(kwaiCallback, b),
                        new ErrorCallbackConsumer(kwaiCallback));
    }

    public static void notifyConversationFetched(KwaiCallback callback, FetchResult result) throws Exception {
        // The result is read without a null check, and callback.onSuccess or onError is called
        // directly, so the callback must be non-null here.
        int code = result.code;
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, result.message);
        }
    }

    public void fetchConversationListWithMessageReceiveStatus(@IntRange(from = 1L) int categoryId,
                                                              String targetId,
                                                              @Size(max = 500L) int limit,
                                                              PageValueCallback<List<KwaiConversation>> callback) {
        // limit is limited to 500 by the annotation only; the range of categoryId is not checked
        // either.
        ChatManager.getInstance(subBizName).fetchConversationListWithMessageReceiveStatus(categoryId, targetId, limit, callback);
    }


    public void fetchMultiSubBizConversationListWithMessageReceiveStatus(Map<String, String> subBizTargetIDMap,
                                                                         @Size(max = 500L) int limit,
                                                                         MultiSubBizValueCallback<List<KwaiConversation>> callback) {
        ChatManager.getInstance(subBizName).fetchMultiSubBizConversationListWithMessageReceiveStatus(subBizTargetIDMap, limit, callback);
    }

    @SuppressLint("CheckResult")
    public void fetchRemindBodiesForConversation(@NonNull KwaiConversation conversation, @NonNull List<Integer> remindTypes,
                                                 long beginSeq, long endSeq, int limit, boolean reverse,
                                                 @NonNull PageValueCallback<List<KwaiRemindBody>> callback) {
        // Validation happens in order. A null callback makes the method return without doing
        // anything, a null conversation leads to -116, and an empty remindTypes list also leads to
        // -116, all before any request is sent.
        if (callback == null) {
            return;
        }
        if (conversation == null) {
            callback.onError(-116, "conversation is null");
            return;
        }
        if (CollectionUtils.isEmpty(remindTypes)) {
            callback.onError(-116, "remindTypes isEmpty");
            return;
        }
        // On completion, the fetch is reported to StatisticsManager. The page goes to
        // notifyRemindBodies and errors go through notifyError.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .fetchRemindBodiesForConversation(conversation, remindTypes, beginSeq, endSeq, limit, reverse)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> reportRemindBodiesFetched())
                .subscribe(result -> notifyRemindBodies(callback, result), e -> notifyRemindBodiesError(callback, e));
    }

    private void reportRemindBodiesFetched() throws Exception {
        StatisticsManager.getInstance(subBizName).reportFetchRemindBodies();
    }

    public static void notifyRemindBodies(PageValueCallback<List<KwaiRemindBody>> callback, PageResult result)
            throws Exception {
        // hasMore comes from the page. The page carries no start or end seq, so 0 is passed for both.
        callback.onSuccess(result.getItems(), 0L, 0L, result.getHasMore());
    }

    private void notifyRemindBodiesError(PageValueCallback<List<KwaiRemindBody>> callback, Throwable e) throws Exception {
        notifyError(callback, e);
    }

    public void fetchAllUnreadConversation(Set<Integer> excludeConversationTypeSet,
                                           KwaiValueCallback<List<FolderConversation>> callback) {
        // This method and the folder and tag methods after it all go through buildObservable.
        // Values arrive on MAIN, and errors are mapped by handleValueError, where -200 counts as
        // success with null.
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).fetchAllUnreadConversation(excludeConversationTypeSet), callback);
    }

    public void fetchUnreadFolder(Set<Integer> excludeConversationTypeSet,
                                           KwaiValueCallback<ConversationFolder> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).fetchUnreadFolder(excludeConversationTypeSet), callback);
    }

    public void syncFolders(KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).syncFolders(), callback);
    }

    public void fetchFolderList(KwaiValueCallback<List<ConversationFolder>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).fetchFolderList(), callback);
    }

    public void fetchConversationsInFolder(@NonNull String folderId, int limit, FolderConversation offset,
                                           KwaiValueCallback<ListPagination<List<FolderConversation>>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).fetchConversationsInFolder(folderId, limit, offset), callback);
    }

    public void fetchConversationsInTag(@NonNull String tagId, int limit, FolderConversation offset,
                                        KwaiValueCallback<ListPagination<List<FolderConversation>>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).fetchConversationsInTag(tagId, limit, offset), callback);
    }

    public void createFolder(@NonNull String name, @Nullable byte[] extra, @Nullable String icon,
                             @Nullable List<KwaiConversation> conversations, KwaiValueCallback<ConversationFolder> callback) {
        // extra, icon and conversations may all be null and are passed through unchanged to
        // createFolder.
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).createFolder(name, extra, icon, conversations), callback);
    }

    public void updateFolder(@NonNull List<Integer> updateFields, @NonNull ConversationFolder folder,
                             KwaiValueCallback<ConversationFolder> callback) {
        // updateFields lists which fields of folder the internal update should apply.
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).updateFolder(updateFields, folder), callback);
    }

    public void deleteFolder(@NonNull String folderId, KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).deleteFolder(folderId), callback);
    }

    public void addConversationsToFolder(@NonNull List<KwaiConversation> conversations, @NonNull String folderId,
                                         KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).addConversationsToFolder(conversations, folderId), callback);
    }

    public void removeConversationsFromFolder(@NonNull List<KwaiConversation> conversations, @NonNull String folderId,
                                              KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).removeConversationsFromFolder(conversations, folderId), callback);
    }

    public void moveConversationsToFolder(@NonNull List<KwaiConversation> conversations, @NonNull String fromFolderId,
                                          @NonNull String toFolderId, KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName)
                .moveConversationsToFolder(conversations, fromFolderId, toFolderId), callback);
    }

    public void filterConversationsInFolder(@NonNull List<KwaiConversation> conversations, @NonNull String folderId,
                                            KwaiValueCallback<List<KwaiConversation>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).filterConversationsInFolder(conversations, folderId), callback);
    }

    public void addConversationToFolders(@NonNull KwaiConversation conversation, @NonNull List<String> folderIds,
                                         KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).addConversationToFolders(conversation, folderIds), callback);
    }

    public void removeConversationFromFolders(@NonNull KwaiConversation conversation, @NonNull List<String> folderIds,
                                              KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).removeConversationFromFolders(conversation, folderIds),
                callback);
    }

    public void updateConversationExtra(@NonNull KwaiConversation conversation, byte[] extra,
                                        KwaiValueCallback<EmptyResponse> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).updateConversationExtra(conversation, extra), callback);
    }

    public void fetchFolderListContainConversation(@NonNull KwaiConversation conversation,
                                                   KwaiValueCallback<List<ConversationFolder>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).fetchFolderListContainConversation(conversation), callback);
    }

    public void sortFolders(@NonNull List<String> folderIds, KwaiValueCallback<List<ConversationFolder>> callback) {
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).sortFolders(folderIds), callback);
    }

    @SuppressLint("CheckResult")
    public void syncTags(@NonNull KwaiCallback callback) {
        // Only success or failure is reported; the EmptyResponse is not used, and errors are
        // mapped by notifyError.
        KwaiIMManagerInternal.getInstance(this.subBizName).syncTags()
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyTagsSynced(callback, response), e -> notifySyncTagsError(callback, e));
    }

    public static void notifyTagsSynced(KwaiCallback callback, EmptyResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void notifySyncTagsError(KwaiCallback callback, Throwable e) throws Exception {
        notifyError(callback, e);
    }

    @SuppressLint("CheckResult")
    public void fetchTags(@NonNull List<KwaiConversation> conversations,
                          @NonNull KwaiValueCallback<List<ConversationTag>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).fetchTags(conversations)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(tags -> notifyTags(callback, tags), e -> notifyTagsError(callback, e));
    }

    public static void notifyTags(KwaiValueCallback<List<ConversationTag>> callback, List<ConversationTag> tags)
            throws Exception {
        if (callback != null) {
            callback.onSuccess(tags);
        }
    }

    private void notifyTagsError(KwaiValueCallback<List<ConversationTag>> callback, Throwable e) throws Exception {
        notifyError(callback, e);
    }

    @SuppressLint("CheckResult")
    public void attachEmoticonReactionToMessage(@NonNull KwaiMsg msg, @NonNull String emoticonId,
                                                @NonNull KwaiCallback callback) {
        // Attach and remove share the same shape: run on IM, call onSuccess on MAIN, and send
        // errors through notifyError.
        KwaiIMManagerInternal.getInstance(this.subBizName).attachEmoticonReactionToMessage(msg, emoticonId)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyReactionAttached(callback, response),
                        e -> notifyAttachReactionError(callback, e));
    }

    public static void notifyReactionAttached(KwaiCallback callback, EmptyResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void notifyAttachReactionError(KwaiCallback callback, Throwable e) throws Exception {
        notifyError(callback, e);
    }

    @SuppressLint("CheckResult")
    public void removeEmoticonReactionFromMessage(@NonNull KwaiMsg msg, @NonNull String emoticonId,
                                                  @NonNull KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).removeEmoticonReactionFromMessage(msg, emoticonId)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyReactionRemoved(callback, response),
                        e -> notifyRemoveReactionError(callback, e));
    }

    public static void notifyReactionRemoved(KwaiCallback callback, EmptyResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void notifyRemoveReactionError(KwaiCallback callback, Throwable e) throws Exception {
        notifyError(callback, e);
    }

    @SuppressLint("CheckResult")
    public void syncMessageAttachments(@NonNull KwaiConversation conversation, @NonNull KwaiCallback callback) {
        // Syncs through the same internal method that fetchMessageAttachments returns without
        // scheduling.
        KwaiIMManagerInternal.getInstance(this.subBizName).syncMessageAttachments(conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyAttachmentsSynced(callback, response),
                        e -> notifySyncAttachmentsError(callback, e));
    }

    public static void notifyAttachmentsSynced(KwaiCallback callback, EmptyResponse response) throws Exception {
        // Unlike the other notify helpers, this one has no null check, so syncMessageAttachments
        // needs a non-null callback.
        callback.onSuccess();
    }

    private void notifySyncAttachmentsError(KwaiCallback callback, Throwable e) throws Exception {
        notifyError(callback, e);
    }

    @WorkerThread
    public Observable<EmptyResponse> fetchMessageAttachments(@NonNull KwaiConversation conversation) {
        // Returns the internal sync Observable unchanged, with no scheduler set, so the caller
        // chooses threads.
        return KwaiIMManagerInternal.getInstance(this.subBizName).syncMessageAttachments(conversation);
    }

    @SuppressLint("CheckResult")
    public void fetchAttachmentsBetweenMessages(@NonNull KwaiConversation conversation, long startSeq, long endSeq,
                                                @NonNull KwaiValueCallback<List<MessageAttachment>> callback) {
        // Delegates with null attachment types, so the internal fetch applies no type filter.
        fetchAttachmentsBetweenMessages(conversation, startSeq, endSeq, null, callback);
    }

    @SuppressLint("CheckResult")
    public void fetchAttachmentsBetweenMessages(@NonNull KwaiConversation conversation, long startSeq, long endSeq,
                                                @Nullable Set<Integer> attachmentTypes,
                                                @NonNull KwaiValueCallback<List<MessageAttachment>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .fetchAttachmentsBetweenMessages(conversation, startSeq, endSeq, attachmentTypes)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(attachments -> notifyAttachments(callback, attachments),
                        e -> notifyAttachmentsError(callback, e));
    }

    @WorkerThread
    public Observable<List<MessageAttachment>> fetchAttachmentsBetweenMessages(@NonNull KwaiConversation conversation,
                                                                               long startSeq, long endSeq,
                                                                               @Nullable Set<Integer> attachmentTypes) {
        return KwaiIMManagerInternal.getInstance(this.subBizName)
                .fetchAttachmentsBetweenMessages(conversation, startSeq, endSeq, attachmentTypes);
    }

    public static void notifyAttachments(KwaiValueCallback<List<MessageAttachment>> callback,
                                         List<MessageAttachment> attachments) throws Exception {
        if (callback != null) {
            callback.onSuccess(attachments);
        }
    }

    private void notifyAttachmentsError(KwaiValueCallback<List<MessageAttachment>> callback, Throwable e)
            throws Exception {
        notifyError(callback, e);
    }

    @SuppressLint("CheckResult")
    public void fetchAttachmentsDetailsFromMessage(@NonNull KwaiMsg msg, int attachmentType, String cursor, int limit,
                                                   boolean reverse,
                                                   @NonNull KwaiValueCallback<ListPagination<List<AttachmentDetail>>> callback) {
        // cursor and reverse control paging, and the ListPagination comes back as it is through
        // notifyAttachmentDetails.
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .fetchAttachmentsDetailsFromMessage(msg, attachmentType, cursor, limit, reverse)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(details -> notifyAttachmentDetails(callback, details),
                        e -> notifyAttachmentDetailsError(callback, e));
    }

    public static void notifyAttachmentDetails(KwaiValueCallback<ListPagination<List<AttachmentDetail>>> callback,
                                               ListPagination<List<AttachmentDetail>> details) throws Exception {
        if (callback != null) {
            callback.onSuccess(details);
        }
    }

    private void notifyAttachmentDetailsError(KwaiValueCallback<ListPagination<List<AttachmentDetail>>> callback,
                                              Throwable e) throws Exception {
        notifyError(callback, e);
    }

    public void registerMessageAttachmentListener(@NonNull OnKwaiMessageAttachmentListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerMessageAttachmentListener(listener);
    }

    public void unregisterMessageAttachmentListener(@NonNull OnKwaiMessageAttachmentListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterMessageAttachmentListener(listener);
    }

    @SuppressLint("CheckResult")
    public void refreshGroupMessageReadInfos(@NonNull List<String> groupIds,
                                             @NonNull KwaiValueCallback<Map<String, KwaiIMGroupMessageReadInfo>> callback) {
        // Checks run in order: a null callback returns at once, an empty groupIds list leads to
        // -116, and a disabled group read-info config leads to -1. Only then does the refresh
        // start.
        if (callback == null) {
            return;
        }
        if (CollectionUtils.isEmpty(groupIds)) {
            callback.onError(-116, "groupIds isEmpty");
            return;
        }
        if (!KwaiIMConfigProvider.getInstance().isGroupMessageReadInfoEnabled()) {
            callback.onError(-1, "\u5f00\u5173\u5173\u95ed");
            return;
        }
        buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName).refreshGroupMessageReadInfos(groupIds), callback);
    }

    @SuppressLint("CheckResult")
    public void fetchGroupMessageReadMemberList(@NonNull String groupId, long messageSeq,
                                                @NonNull KwaiValueCallback<List<String>> callback) {
        if (callback == null) {
            return;
        }
        // The group id must be non-empty and messageSeq must be at least 0. For example,
        // messageSeq -1 leads to -116, while seq 0 with the config turned off leads to -1.
        if (!TextUtils.isEmpty(groupId) && messageSeq >= 0L) {
            if (!KwaiIMConfigProvider.getInstance().isGroupMessageReadInfoEnabled()) {
                callback.onError(-1, "\u5f00\u5173\u5173\u95ed");
                return;
            }
            buildObservable(KwaiIMManagerInternal.getInstance(this.subBizName)
                    .fetchGroupMessageReadMemberList(groupId, messageSeq), callback);
            return;
        }
        callback.onError(-116, "\u5165\u53c2\u9519\u8bef");
    }

    public void registerReadInfoListener(@NonNull OnKwaiGroupMessageReadInfoListener listener) {
        // A null listener is ignored, so nothing reaches the internal registry.
        if (listener == null) {
            return;
        }
        KwaiIMManagerInternal.getInstance(this.subBizName).registerReadInfoListener(listener);
    }

    public void unregisterReadInfoListener(@NonNull OnKwaiGroupMessageReadInfoListener listener) {
        if (listener == null) {
            return;
        }
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterReadInfoListener(listener);
    }

    public void activeEvaluationMessage(KwaiConversation conversation, @Nullable KwaiCallback callback) {
        // A null conversation or an empty target leads to error 1004. When both the conversation
        // and the callback are invalid, nothing is reported.
        if (conversation != null && !TextUtils.isEmpty(conversation.getTarget())) {
            EvaluationManager.getInstance(this.subBizName).activeEvaluationMessage(conversation, callback);
        } else if (callback != null) {
            callback.onError(1004, "conversation invalid");
        }
    }

    public void evaluateMessage(EvaluationMsg msg, EvaluationOption selectedOption, String comment,
                                @Nullable KwaiCallback callback) {
        // This overload is not anonymous, because anonymous is passed as false.
        evaluateMessage(msg, selectedOption, comment, false, callback);
    }

    public void evaluateMessage(EvaluationMsg msg, EvaluationOption selectedOption, String comment, boolean anonymous,
                                @Nullable KwaiCallback callback) {
        // The message must be non-null and have a target, otherwise the result is 1004 "message
        // invalid". A missing option is reported as 1004 as well, before the EvaluationManager is
        // called.
        if (msg != null && !TextUtils.isEmpty(msg.getTarget())) {
            if (selectedOption == null) {
                if (callback != null) {
                    callback.onError(1004, "selectedOption is null");
                }
            } else {
                EvaluationManager.getInstance(this.subBizName).evaluateMessage(msg, selectedOption, comment, anonymous, callback);
            }
        } else if (callback != null) {
            callback.onError(1004, "message invalid");
        }
    }

    /**
     * 进入会话页面
     *
     * @param target
     */
    public void enterConversation(@NonNull KwaiConversation target, String action, String category, String subCategory, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).enterConversation(target, action, category, subCategory, callback);
    }

    /**
     * 离开会话页面
     *
     * @param target
     */
    public void leaveConversation(@NonNull KwaiConversation target, String action, String category, KwaiCallback callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).leaveConversation(target, action, category, callback);
    }

    @Deprecated
    public void leaveConversationPage(int bizType) {
        KwaiIMManagerInternal.getInstance(this.subBizName).leaveConversationPage(bizType);
    }

    /**
     * 获取频道基本信息
     * @param channelIds
     */
    public void getChannelBasicInfo(String[] channelIds, KwaiValueCallback<List<ImChannel.ChannelBasicInfo>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).getChannelBasicInfo(channelIds, callback);
    }

    /**
     * 获取频道成员列表
     * @param channelId
     */
    public void getChannelMembers(String channelId, KwaiValueCallback<List<ImBasic.User>> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).getChannelMembers(channelId, callback);
    }

    /**
     * 订阅频道消息
     * @param channelId
     * @param needMarkRead
     */
    public void subscribeChannel(String channelId, boolean needMarkRead, KwaiCallback kwaiCallback) {
        // Passes needMarkRead as the second internal argument and false as the third; the
        // four-argument overload below passes isRealtime and needMarkRead in those places.
        KwaiIMManagerInternal.getInstance(this.subBizName).subscribeChannel(channelId, needMarkRead, false, kwaiCallback);
    }

    /**
     * 订阅频道消息
     * @param channelId
     * @param isRealtime
     * @param needMarkRead
     */
    public void subscribeChannel(String channelId, boolean isRealtime, boolean needMarkRead, KwaiCallback kwaiCallback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).subscribeChannel(channelId, isRealtime, needMarkRead, kwaiCallback);
    }

    /**
     * 取消订阅频道消息
     * @param channelId
     */
    public void unSubscribeChannel(String channelId, KwaiCallback kwaiCallback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unSubscribeChannel(channelId, kwaiCallback);
    }

    public void registerChannelChangeListener(OnKwaiChannelUpdateListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerChannelChangeListener(listener);
    }

    public void unregisterChannelChangeListener(OnKwaiChannelUpdateListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterChannelChangeListener(listener);
    }

    public void registerConversationChangeListener(OnKwaiConversationChangeListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerConversationChangeListener(listener);
    }

    public void unregisterConversationChangeListener(OnKwaiConversationChangeListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterConversationChangeListener(listener);
    }

    public void registerConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerConversationExtraChangeListener(listener);
    }

    public void unregisterConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterConversationExtraChangeListener(listener);
    }

    public void registerConversationFolderChangeListener(@NonNull OnKwaiConversationFolderChangeListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerConversationFolderChangeListener(listener);
    }

    public void unregisterConversationFolderChangeListener(@NonNull OnKwaiConversationFolderChangeListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterConversationFolderChangeListener(listener);
    }

    public void registerSyncConversationFolderListener(@NonNull OnKwaiSyncConversationFolderListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerSyncConversationFolderListener(listener);
    }

    public void unregisterSyncConversationFolderListener(@NonNull OnKwaiSyncConversationFolderListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterSyncConversationFolderListener(listener);
    }

    public void registerTagsListener(@NonNull OnKwaiConversationTagListener tagsListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerTagsListener(tagsListener);
    }

    public void unregisterTagsListener(@NonNull OnKwaiConversationTagListener tagsListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterTagsListener(tagsListener);
    }

    public void registerSyncTagsListener(@NonNull OnKwaiConversationTagSyncListener syncTagsListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerSyncTagsListener(syncTagsListener);
    }

    public void unregisterSyncTagsListener(@NonNull OnKwaiConversationTagSyncListener syncTagsListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterSyncTagsListener(syncTagsListener);
    }

    public void registerPassThroughListener(OnKwaiPassThroughListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerPassThroughListener(listener);
    }

    public void unregisterPassThroughListener(OnKwaiPassThroughListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterPassThroughListener(listener);
    }

    /**
     * The content bytes go to the internal instance together with the target and the pass-through
     * type; results go to kwaiCallback.
     */
    public void sendPassThrough(@NonNull String  targetId, int targetType, int passThroughType, @NonNull byte[] content, KwaiCallback kwaiCallback) {
        KwaiIMManagerInternal.getInstance(this.subBizName).sendPassThrough(targetId, targetType, passThroughType, content, kwaiCallback);
    }

    public void registerTypingStateListener(OnKwaiTypingStateListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerTypingStateListener(listener);
    }

    public void unregisterTypingStateListener(OnKwaiTypingStateListener listener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterTypingStateListener(listener);
    }

    /**
     * 注册会话更新监听器
     * {@link ConversationUpdateListener}
     * @param conversationUpdateListener
     */
    public void registerConversationUpdateListener(ConversationUpdateListener conversationUpdateListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).registerConversationUpdateListener(conversationUpdateListener);
    }

    /**
     * 取消会话更新监听器
     * {@link ConversationUpdateListener}
     * @param conversationUpdateListener
     */
    public void unregisterConversationUpdateListener(ConversationUpdateListener conversationUpdateListener) {
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterConversationUpdateListener(conversationUpdateListener);
    }

    @Deprecated
    public void unregisterConversationUpdateListener() {
        // Deprecated overload with no argument; which listener it removes is decided by the
        // internal instance.
        KwaiIMManagerInternal.getInstance(this.subBizName).unregisterConversationUpdateListener();
    }

    @SuppressLint("CheckResult")
    public void getConversationList(
            Set<String> excludeConversationTypes,
            int categoryId,
            @Nullable Scheduler scheduler,
            KwaiValueCallback<List<KwaiConversation>> callback
    ) {
        // A null scheduler means MAIN. The load itself always runs on IM.
        scheduler = scheduler == null ? KwaiSchedulers.MAIN : scheduler;
        Observable.fromCallable(() -> getConversationsList(excludeConversationTypes, categoryId))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(scheduler)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    private List<KwaiConversation> getConversationsList(Set<String> excludeConversationTypes, int categoryId) throws Exception {
        // Flattens the map from MessageClient into a list of values in the map's iteration order.
        // A null or empty map gives an immutable empty list.
        Map<ChatTarget, KwaiConversation> channelMap = MessageClient
                .get(subBizName).getConversations(excludeConversationTypes, categoryId);
        List<KwaiConversation> channelList = new ArrayList<>();
        if (channelMap == null || channelMap.isEmpty()) {
            return Collections.emptyList();
        }
        // Walks the keys and looks each value up, so a key mapped to null adds a null entry to the
        // list.
        for (Iterator<ChatTarget> iterator = channelMap.keySet().iterator(); iterator.hasNext(); ) {
            ChatTarget channelId = iterator.next();
            KwaiConversation channel = channelMap.get(channelId);
            channelList.add(channel);
        }
        return channelList;
    }

    @SuppressLint("CheckResult")
    public void getConversationList(Set<String> excludeConversationTypes, int categoryId, KwaiValueCallback<List<KwaiConversation> > callback) {
        getConversationList(excludeConversationTypes, categoryId, null, callback);
    }

    /**
     * 更新草稿
     *
     * @param target
     * @param draft
     */
    public void updateDraft(KwaiConversation target, String draft, KwaiCallback callback) {
        // The Callable returns TRUE once updateDraft returns, so in practice failures reach the
        // callback as exceptions through ErrorCallbackConsumer.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MessageClient.get(subBizName).updateDraft(target.getTarget(), target.getTargetType(), draft);
                return Boolean.TRUE;
            }
        }).subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (callback != null) {
                            if (b) {
                                callback.onSuccess();
                            } else {
                                callback.onError(-1, "update failed");
                            }
                        }
                    }
                }, new ErrorCallbackConsumer(callback));
    }

    /**
     * 消息草稿
     * @param target
     * @param draftMsg 可为null
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void updateDraft(@NonNull KwaiConversation target, @Nullable KwaiMsg draftMsg, KwaiCallback callback) {
        // Passes the draft message to the internal update, where null is allowed, and maps the
        // Boolean result through notifyDraftUpdated, with false becoming -1 "update failed".
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .updateDraftMessage(target, draftMsg)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe((b) -> notifyDraftUpdated(callback, b),
                        new ErrorCallbackConsumer(callback));
    }

    @SuppressLint("CheckResult")
    public void getDraftMessage(KwaiConversation target, KwaiValueCallback<KwaiMsg> callback) {
        KwaiIMManagerInternal.getInstance(this.subBizName)
                .getDraftMessage(target).subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));

    }

    public static void notifyDraftUpdated(KwaiCallback callback, Boolean b) throws Exception {
        if (callback != null) {
            if (b) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "update failed");
            }
        }
    }

    /**
     * 获取会话草稿
     *
     * @param conversation
     * @param valueCallback
     */
    @Deprecated
    public void getDraft(KwaiConversation conversation, KwaiValueCallback<String> valueCallback) {
        // Reads the stored conversation on IM and returns its draft text.
        Observable.fromCallable(() -> getDraftText(conversation))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(valueCallback), new ErrorValueCallbackConsumer<>(valueCallback));
    }

    private String getDraftText(KwaiConversation conversation) throws Exception {
        MessageClient mMessageClient = MessageClient.get(subBizName);
        KwaiConversation target = mMessageClient.getConversation(conversation.getTarget(),
                conversation.getTargetType());
        // When the conversation is not in the store, the result is an empty string and not an
        // error.
        return target != null ? target.getDraft() : "";
    }

    @SuppressLint("CheckResult")
    public <T> void buildObservable(Observable<T> observable, KwaiValueCallback<T> callback) {
        // Shared async helper: subscribe on IM, observe on MAIN, send values to notifyValue and
        // errors to handleValueError.
        observable.subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(buildOnNextConsumer(callback), buildErrorConsumer(callback));
    }

    /**
     * The consumer created here checks the callback for null before each value, so a null callback
     * drops results quietly.
     */
    public <T> Consumer<T> buildOnNextConsumer(KwaiValueCallback<T> callback) {
        return value -> notifyValue(callback, value);
    }

    public <T> Consumer<Throwable> buildErrorConsumer(KwaiValueCallback<T> callback) {
        return e -> handleValueError(callback, e);
    }

    public static <T> void notifyValue(KwaiValueCallback<T> callback, T value) throws Exception {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    /**
     * Every error is logged first. KwaiIMException and MessageSDKException go to notifyKnownError.
     * A TimeoutException becomes 1010 "request time out", and anything else becomes -1 with its
     * message.
     */
    private <T> void handleValueError(KwaiValueCallback<T> callback, Throwable e) throws Exception {
        Logger2.logException(e);
        if (callback != null) {
            // Known SDK exceptions go to notifyKnownError. All others are handled here: for
            // example a TimeoutException leads to onError(1010, requestTimeoutMessage), and an
            // IllegalStateException("x") leads to onError(-1, "x").
            if (!(e instanceof KwaiIMException) && !(e instanceof MessageSDKException)) {
                if (e instanceof TimeoutException) {
                    Logger2.logError(TAG, String.format(Locale.US, errorFormat, Integer.valueOf(1010),
                            requestTimeoutMessage));
                    callback.onError(1010, requestTimeoutMessage);
                } else {
                    Logger2.logError(TAG, String.format(Locale.US, errorFormat, Integer.valueOf(-1),
                            e != null ? e.getMessage() : ""));
                    callback.onError(-1, e != null ? e.getMessage() : "");
                }
            } else {
                notifyKnownError(e, callback);
            }
        }
    }

    /**
     * 错误码 -200 按成功处理，回调 null
     */
    public final <T> void notifyKnownError(Throwable e, KwaiValueCallback<T> callback) {
        // Both known exception types use the same rule. Code -200 is delivered as onSuccess(null),
        // and every other code goes to onError with the exception's own message.
        if (e instanceof KwaiIMException) {
            KwaiIMException imException = (KwaiIMException) e;
            Logger2.logError(TAG, String.format(Locale.US, errorFormat, Integer.valueOf(imException.getErrorCode()),
                    imException.getErrorMessage()));
            if (imException.getErrorCode() == -200) {
                callback.onSuccess(null);
            } else {
                callback.onError(imException.getErrorCode(), imException.getErrorMessage());
            }
        } else if (e instanceof MessageSDKException) {
            MessageSDKException sdkException = (MessageSDKException) e;
            Logger2.logError(TAG, String.format(Locale.US, errorFormat, Integer.valueOf(sdkException.getErrCode()),
                    sdkException.getErrMsg()));
            if (sdkException.getErrCode() == -200) {
                callback.onSuccess(null);
            } else {
                callback.onError(sdkException.getErrCode(), sdkException.getErrMsg());
            }
        }
    }

    /**
     * Maps errors in a fixed order: MessageSDKException, then KwaiIMException, then
     * FailureException, each keeping its own code and message. Any other throwable becomes -1 with
     * its message. A null callback is ignored.
     */
    public final void notifyError(@NonNull KwaiErrorCallback callback, Throwable e) {
        if (callback != null) {
            if (e instanceof MessageSDKException) {
                MessageSDKException sdkException = (MessageSDKException) e;
                callback.onError(sdkException.getErrCode(), sdkException.getErrMsg());
            } else if (e instanceof KwaiIMException) {
                KwaiIMException imException = (KwaiIMException) e;
                callback.onError(imException.getErrorCode(), imException.getErrorMessage());
            } else if (e instanceof FailureException) {
                FailureException failureException = (FailureException) e;
                callback.onError(failureException.getResultCode(), failureException.getErrorMsg());
            } else {
                callback.onError(-1, e.getMessage());
            }
        }
    }

}
