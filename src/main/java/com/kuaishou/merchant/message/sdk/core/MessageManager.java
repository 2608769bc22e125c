/*
 * Drives the instant-messaging SDK lifecycle. It initializes the IM SDK with a config built from
 * app settings and switch values, logs in by fetching an owner token and connecting, and tears the
 * session down on logout or account switch. login() checks the host login state and initializes
 * the SDK, then detects a changed user id through IMTokenManager. It then either switches
 * accounts, or registers link-status listeners, stores the login id and fetches a token whose
 * result is observed on ImThreads.defaultScheduler and feeds connectWithOwner. The volatile flags
 * loggedIn and imInitialized are shared across these paths, and a lazily built KLog buffers SDK
 * log lines until a log store exists.
 */
package com.kuaishou.merchant.message.sdk.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.extra.DefaultDownloadLoaderImpl;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.conversation.IMSessionListener;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.owner.OwnerInfo;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.SystemUtil;

import app.log4.LogInfo;
import app.log4.LogStore;
import app.log4.LoggerFactory;

import app.account.ConfigPlugin;
import app.account.LoginPlugin;

import app.config2.SwitchConfigManagerImpl;

import async.BackgroundExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import im.chat.ChatMessageManager;

import im.message.ImMessageFactory;
import im.message.LinkStatusManager;

import im.passthrough.PassThroughManager;
import im.passthrough.ServerTimeSync;

import app.message.user.UserSimpleInfoManager;

import logging.ErrorLogger;

import app.service2.ServiceRegistry;
import app.registry.ProviderRegistry;
import app.merchant.db.MerchantDbManager;
import app.config3.MerchantCsPrefs;
import app.config9.MerchantAppConfig;
import app.cache5.ImThreads;
import im.sdk.ImSdkHelper;
import dalvetix.logging.DalveTixConnectTracker;
import solvenex.SolveNexBizManager;

public class MessageManager {

    /**
     * Subdirectory name appended to the temp log path to form the link log directory in
     * buildIMConfig.
     */
    public static final String LINK_DIR_NAME = "kwailink"; //link 目录
    public static final String TAG = "MessageManager";
    /**
     * Set true by login() just before the token fetch and reset to false when the token result or
     * error arrives; while true, login() returns before fetching again.
     */
    public volatile boolean loggedIn = false;
    /**
     * Set after SDK init and cleared by logoutAndDisconnect; setAppForeground skips the SDK call
     * while it is false.
     */
    public volatile boolean imInitialized = false;

    /**
     * Set to true by logout() and logoutAndDisconnect(); nothing in this class sets it back to
     * false.
     */
    public boolean loggingOut = false;
    /**
     * Remembers the flag last passed to login() or tryLogin() so loginWithCurrentFlag can repeat
     * it; false until one of them runs.
     */
    public boolean enableNative = false;
    /**
     * Passed to KwaiIMManager.connect as the connection callback, and also holds the session
     * listeners added through addSessionListener.
     */
    public IMConnectListener connectListener = new IMConnectListener();


    /**
     * Optional; notifyConnectChanged skips the callback while it is null.
     */
    public ConnectLinkListener connectLinkListener;

    public void setConnectLinkListener(ConnectLinkListener connectLinkListener) {
        this.connectLinkListener = connectLinkListener;
    }

    /**
     * Registered with LinkStatusManager during login; every send-availability change re-applies
     * the lane id, which only has an effect in debug builds.
     */
    public final SendAvailableStateChangeListener sendAvailableListener = new SendAvailableStateChangeListener() {
        @Override
        public void onSendAvailableStateChanged(boolean isAvailable) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidOneRefs(isAvailable, this, getClass(), "1")) {
                return;
            }
            refreshLane(MessageManager.this);
        }
    };

    /**
     * Builds a fresh logger on every call; getDefaultLogger returns the shared instance instead.
     */
    public static KLog getLogger() {
        return createLogger();
    }

    /**
     * Returns the patch result when one exists, otherwise a new KLog that writes to the "im" log
     * store and queues entries until the store can be obtained.
     */
    public static KLog createLogger() {
        Object apply = PatchProxy.apply(null, null, MessageManager.class, "21");
        if (apply != PatchProxyResult.class) {
            return (KLog) apply;
        }
        return new KLog() {
            /**
             * 日志输出Tag
             */
            public static final String LOG_TAG = "im";
            // Guards the store lookup so only one thread at a time calls LoggerFactory.getLogger.
            public final AtomicBoolean initializing = new AtomicBoolean(false);
            public volatile LogStore logStore;
            // Concurrent queue because log calls and the background flush can run on different
            // threads.
            public final Queue<LogInfo> pendingLogs = new ConcurrentLinkedDeque<>();

            // Writes the entries queued while the log store was not yet available
            private void flushPending() {
                LogInfo info;
                // Drains until poll returns null, so entries added while the flush runs are
                // written too.
                while ((info = pendingLogs.poll()) != null) {
                    logStore.write(info);
                }
            }

            public final void writeLog(LogInfo info) {
                if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "4")) {
                    return;
                }
                // Lazy lookup: the caller that wins the compare-and-set asks LoggerFactory for the
                // store, while the others skip the lookup and fall through to queueing.
                if (this.logStore == null) {
                    if (initializing.compareAndSet(false, true)) {
                        logStore = LoggerFactory.getLogger(LOG_TAG);
                        // Cleared even when the lookup returned null, so a later call retries it.
                        initializing.set(false);
                        if (this.logStore != null) {
                            // Writes the backlog off the caller's thread once the store exists.
                            BackgroundExecutor.execute(this::flushPending);
                        }
                    }
                }

                // If the store is still missing, because the lookup returned null or another
                // thread is still doing it, the entry waits in the queue for a later flush.
                if (this.logStore == null) {
                    pendingLogs.add(info);
                    return;
                }

                // Entries written directly here can land before older queued entries that the
                // background flush has not written yet.
                this.logStore.write(info);
            }

            // Maps a KLog level to the level value used by KwaiLog
            public final int toLevelValue(KLogLevel level) {
                Object apply2 = PatchProxy.applyOneRefs(level, this, getClass(), "3");
                if (apply2 != PatchProxyResult.class) {
                    return ((Number) apply2).intValue();
                }
                // Example: kWarn maps to 8 and kError to 16; any level not listed maps to 2.
                switch (level) {
                    case kVerbose:
                        return 1;
                    case kInfo:
                        return 4;
                    case kWarn:
                        return 8;
                    case kError:
                        return 16;
                    default:
                        return 2;
                }
            }

            @Override
            public void log(String level, KLogLevel logLevel, String category, String log) {
                if (PatchProxy.applyVoidFourRefs(level, logLevel, category, log, this, getClass(), "1")) {
                    return;
                }
                // Formats the message into a LogInfo and routes it through writeLog, so it is
                // buffered if the store is not ready.
                writeLog(KwaiLog.newFormattedLogInfo(level, toLevelValue(logLevel), category, log));
            }

            @Override
            public void log(String level, KLogLevel logLevel, String category, String log, Throwable cause) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoid(new Object[]{level, logLevel, category, log, cause}, this, getClass(), "2")) {
                    return;
                }
                // Same path as the four-argument overload, but the throwable is kept in the entry.
                writeLog(KwaiLog.newLogInfo(level, toLevelValue(logLevel), category, log, cause));
            }
        };
    }

    /**
     * Holder idiom: the JVM creates the logger once, on first access to this class, with
     * thread-safe class initialization.
     */
    public static final class LoggerHolder {
        public static final KLog logger = MessageManager.getLogger();
    }

    public static KLog getDefaultLogger() {
        return LoggerHolder.logger;
    }

    /**
     * Receives true when the state passed to notifyConnectChanged is 0, and false for any other
     * state.
     */
    public interface ConnectLinkListener {
        void onConnectChanged(boolean isConnected);

    }

    /**
     * Runs with the token result on ImThreads.defaultScheduler; it clears loggedIn first so a
     * later login() can fetch again, then connects unless the owner info is null.
     */
    private void onOwnerInfoReceived(OwnerInfo ownerInfo) throws Exception {
        loggedIn = false;
        if (ownerInfo == null) {
            BusinessLogger.logMessage(TAG, "invalid ownerInfo");
            return;
        }

        connectWithOwner(ownerInfo.mOwnerId, ownerInfo.mOwnerToken, ownerInfo.mOwnerSecurity, ownerInfo.mShowType);
    }

    /**
     * Error path of the token fetch: it clears loggedIn and only logs, adding the error code when
     * the throwable is a KwaiException; no retry starts here.
     */
    private void onTokenError(Throwable throwable) throws Exception {
        loggedIn = false;
        if (throwable instanceof KwaiException) {
            KwaiException kwaiException = (KwaiException) throwable;
            BusinessLogger.logMessage(TAG, "errorCode:" + kwaiException.getErrorCode()
                    + " message:" + kwaiException.getMessage());
        } else {
            BusinessLogger.logMessage(TAG, "error" + throwable.getMessage());
        }
    }

    /**
     * Static bridge so the anonymous send-availability listener can reach the instance method.
     */
    public static void refreshLane(MessageManager manager) {
        manager.applyLaneId();
    }

    /**
     * Logs the same message whether the disconnect emitted true or false.
     */
    public static void onLogoutSuccess(Boolean isSuccess) throws Exception {
        ErrorLogger.info(TAG, "logout success");
    }

    /**
     * Source for the Observable built in logoutAndDisconnect: it emits true when the SDK reports
     * disconnect success and false on error, then completes; nothing is emitted once the
     * subscriber has disposed.
     */
    private void disconnectIM(ObservableEmitter<Boolean> emitter) throws Exception {
        KwaiIMManager.disconnect(new KwaiCallback() {
            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(code, errorMessage, this, getClass(), "2")) {
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * The disconnect result is not checked, so the new login runs whether the disconnect succeeded
     * or failed.
     */
    private void loginAfterLogout(boolean enableNative, Boolean isSuccess) throws Exception {
        login(enableNative);
    }

    /**
     * Entry point for SDK setup: throws when all three SystemUtil checks hold, and otherwise
     * initializes the SDK on the calling thread.
     */
    @SuppressLint("CheckResult")
    public void startInit() {
        if (PatchProxy.applyVoid(null, this, MessageManager.class, "1")) {
            return;
        }
        ErrorLogger.debug(TAG, "start init");
        if (SystemUtil.x() && SystemUtil.A(App.Companion.requireInstance().getApplication()) && SystemUtil.C()) {
            throw new RuntimeException("init should be on main thread");
        }
        initIMSDK();
    }

    /**
     * Builds the config, initializes the SDK, registers the custom message factory and then
     * publishes true on imInitSubject; login() also calls it, so every step repeats on each such
     * call.
     */
    public final void initIMSDK() {
        if (PatchProxy.applyVoid(null, this, MessageManager.class, "9")) {
            return;
        }
        ErrorLogger.debug(TAG, "initIMSDK");
        App.Companion appHolder = App.Companion;
        KwaiIMConfig kwaiIMConfig = buildIMConfig(appHolder.requireInstance().getApplication());
        KwaiIMManager.getInstance().init(appHolder.requireInstance().getApplication(), kwaiIMConfig);
        // Set before the factory is registered, so setAppForeground can reach the SDK from this
        // point on.
        imInitialized = true;
        //注册自定义消息
        KwaiIMManager.getInstance().initExtendFactory(new ImMessageFactory());
        // Emitted last, after the factory registration.
        imInitSubject.onNext(Boolean.TRUE);
    }

    /**
     * Starts at false, and new subscribers receive the latest value at once; nothing in this class
     * emits false again after logout.
     */
    public Subject<Boolean> imInitSubject = BehaviorSubject.createDefault(Boolean.FALSE);

    /**
     * Gathers paths, switch values and app identity into the SDK config; runs once per initIMSDK
     * call.
     */
    public final KwaiIMConfig buildIMConfig(Application application) {
        Object apply = PatchProxy.applyOneRefs(application, this, MessageManager.class, "10");
        if (apply != PatchProxyResult.class) {
            return (KwaiIMConfig) apply;
        }
        String logDirPath = "";
        // Debug and test builds use the temp log path directly; other builds fall back to a path
        // under the app's private files directory if getting the temp path throws.
        if (MerchantAppConfig.isDebugBuild() || MerchantAppConfig.isTestMode2()) {
            logDirPath = MerchantAppConfig.getTempLogPath(application) + File.separator + LINK_DIR_NAME;
        } else {
            try {
                logDirPath = MerchantAppConfig.getTempLogPath(application) + File.separator + LINK_DIR_NAME;
            } catch (Exception e) {
                logDirPath = "/data/data/" + App.Companion.requireInstance().getApplication().getPackageName() + "/files/" + LINK_DIR_NAME;
            }
        }
        String ktraceConfig = SwitchConfigManagerImpl.getInstance().getStringValue("customerServiceKTraceConfig", "");
        // 会话数据保留上限
        Long referencesLimit = SwitchConfigManagerImpl.getInstance().getLongValue("conversationFolderReferenceLimit", 20000L);
        ErrorLogger.info(TAG, "config content:" + ktraceConfig);

        // The builder takes the log path, the file save path, the switch string, the environment
        // from getTestEnvironment and the shared logger; both sub-business tags are added here.
        KwaiIMConfig.Builder builder = KwaiIMConfig.create()
                .setEnablePreloadResourceClear(false)
                .setSid(MerchantAppConfig.getUserId3())
                .setAppChannel(MerchantAppConfig.getChannel())
                .setAppName(application.getPackageName())
                .setEnablePowerSave(true)
                .addSupportSubBiz("MERCHANT")
                .addSupportSubBiz("MERCHANT_KIM")
                .setLogDirPath(logDirPath)
                .addSupportCategoryIdsMap(new HashMap<>())
                .setFileSavePath(ChatMessageManager.imDirectory.getAbsolutePath())
                .setTestEnv(getTestEnvironment())
                .setKSwitchConfig(ktraceConfig)
                .setEnableQuickSend(true)
                .setLongHeartbeatMode(0)
                .addLoader(new DefaultDownloadLoaderImpl() {
                    // Empty override: the loader is registered, but its init step does nothing.
                    @Override
                    public void init(Context z) {
                    }
                })
                .setEnableConversationFolder(true)
                .setConversationFolderReferenceLimit(Math.toIntExact(referencesLimit))
                .setLogger(getDefaultLogger())
                ;
        if (MerchantAppConfig.isDebugBuild()) {
            List<String> stringList = ImSdkHelper.loadStringList();
            if (stringList != null && stringList.size() == 2) {
                String appId = stringList.get(0);
                String apiKey = stringList.get(1);
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey) && TextUtils.isDigitsOnly(apiKey)) {
                }
            } else {
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed();
            }
        }


        return builder.build();
    }

    /**
     * Environment code shared by the SDK config and the database: 11 when the config plugin
     * reports test mode, otherwise 1 when it reports agreed, otherwise 0; test mode wins when both
     * hold.
     */
    public final int getTestEnvironment() {
        Object apply = PatchProxy.apply(null, this, MessageManager.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isTestMode()) {
            return 11;
        }
        if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
            return 1;
        }
        return 0;
    }

    /**
     * True only when the process name equals the package name plus ":messagesdk"; for example,
     * package "a.b" matches only process "a.b:messagesdk", and an empty name yields false.
     */
    public boolean isMessageProcess(Context context) {
        Object apply = PatchProxy.applyOneRefs(context, this, MessageManager.class, "15");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        String processName = SystemUtil.l(context);
        ErrorLogger.info(TAG, "process name:" + processName);
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName() + ":messagesdk");
    }

    /**
     * Delegates to connectListener, so the listener hears session events from the connection made
     * in connectWithOwner.
     */
    public void addSessionListener(IMSessionListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, MessageManager.class, "13")) {
            return;
        }
        connectListener.registerSessionListener(listener);
    }

    public void removeSessionListener(IMSessionListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, MessageManager.class, "14")) {
            return;
        }
        connectListener.unregisterSessionListener(listener);
    }

    /**
     * Repeats login with the flag stored by the last login or tryLogin call.
     */
    public void loginWithCurrentFlag() {
        if (PatchProxy.applyVoid(null, this, MessageManager.class, "2")) {
            return;
        }
        login(enableNative);
    }

    /**
     * 初始化登陆
     *
     * @param enableNative
     */
    public void login(boolean enableNative) {
        if (PatchProxy.isSupport(MessageManager.class) && PatchProxy.applyVoidOneRefs(enableNative, this, MessageManager.class, "3")) {
            return;
        }
        ErrorLogger.debug(TAG, "start login,enableNative:" + enableNative);
        // Stored before the login check, so loginWithCurrentFlag reuses it even when this call
        // stops early.
        this.enableNative = enableNative;
        // Nothing else happens while the host app has no logged-in user.
        if (!((LoginPlugin) ServiceRegistry.getService(1005742908)).isLoggedIn()) {
            return;
        }
        ErrorLogger.debug(TAG, "init from login");
        // Reinitializes the SDK on every call that passes the login check, even when the SDK is
        // already initialized.
        initIMSDK();
        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        IMTokenManager manager = IMTokenManager.INSTANCE;
        // Account-switch check: a stored login id that differs from the current user id means
        // another account is now signed in.
        if (!TextUtils.isEmpty(manager.getAppLoginId())) {
            // 检验是否为切换账号
            if (!TextUtils.equals(userId, manager.getAppLoginId())) {
                ErrorLogger.debug(TAG, "init from switch");
                initIMSDK();
                // switchAccountLogin tears down the current session and calls login() again
                // asynchronously, so this call returns without fetching a token.
                if (!manager.isTokenMissing()) {
                    switchAccountLogin(enableNative);
                    return;
                }
            }
        }
        // Stops a second token fetch while one is outstanding; the fetch result or error sets
        // loggedIn back to false.
        if (loggedIn) {
            return;
        }
        ((LinkStatusManager) ProviderRegistry.getProvider(601699359)).startListening();
        ((LinkStatusManager) ProviderRegistry.getProvider(601699359)).addListener(sendAvailableListener);
        // 保存登录 id
        manager.updateAppLoginId(userId);
        loggedIn = true;
        fetchOwnerInfo();
    }

    /**
     * Requests the token with fetchToken(false) and routes the result to onOwnerInfoReceived or
     * onTokenError on ImThreads.defaultScheduler; the subscription is not kept, so it cannot be
     * cancelled here.
     */
    public final void fetchOwnerInfo() {
        if (PatchProxy.applyVoid(null, this, MessageManager.class, "8")) {
            return;
        }
        DalveTixConnectTracker.recordStartConn();
        IMTokenManager.INSTANCE
                .fetchToken(false)
                .observeOn(ImThreads.defaultScheduler)
                .subscribe(this::onOwnerInfoReceived, this::onTokenError);

    }

    /**
     * Skips the login-state, account-switch and loggedIn checks of login() and fetches a token
     * unless ServerTimeSync reports connected; loggedIn is not touched here.
     */
    public void tryLogin(boolean enableNative) {
        if (PatchProxy.isSupport(MessageManager.class) && PatchProxy.applyVoidOneRefs(enableNative, this, MessageManager.class, "7")) {
            return;
        }
        ErrorLogger.debug(TAG, "try login ");
        this.enableNative = enableNative;
        if (((ServerTimeSync) ProviderRegistry.getProvider(-1072080303)).isConnected()) {
            return;
        }
        fetchOwnerInfo();


    }

    /**
     * 连接
     *
     * @param ownerId
     * @param ownerToken
     * @param ownerSecurity
     * @param showType
     */
    public void connectWithOwner(String ownerId, String ownerToken, String ownerSecurity, int showType) {
        if (PatchProxy.isSupport(MessageManager.class) && PatchProxy.applyVoidFourRefs(ownerId, ownerToken, ownerSecurity, showType, this, MessageManager.class, "4")) {
            return;
        }
        // Per-owner setup runs before connect: SDK user id, database with the test environment,
        // profile cache, then mount2. Pass-through registration runs after it.
        KwaiIMManager.setUserId(ownerId);
        ((MerchantDbManager) ProviderRegistry.getProvider(2014478407)).init(App.Companion.requireInstance().getApplication(), ownerId, getTestEnvironment());
        UserSimpleInfoManager.getInstance().cacheCurrentUserProfile(ownerId);
        ((SolveNexBizManager) ProviderRegistry.getProvider(-1562091320)).mount2();
        DalveTixConnectTracker.recordStartConn();
        KwaiIMManager.connect(ownerToken, MerchantAppConfig.getUserId3(), ownerSecurity, connectListener);
        // Marks the app as in the foreground right after connect; the SDK only gets the status
        // while imInitialized is true.
        setAppForeground(true);
        //透传消息注册监听器
        ((PassThroughManager) ProviderRegistry.getProvider(-1887566429)).register();
    }

    public void setAppForeground(boolean isForeground) {
        if (PatchProxy.isSupport(MessageManager.class) && PatchProxy.applyVoidOneRefs(isForeground, this, MessageManager.class, "16")) {
            return;
        }
        ErrorLogger.debug(TAG, "im init:" + imInitialized + " foreground status:" + isForeground);
        // Skipped before init and after logout, because imInitialized gates the SDK call.
        if (imInitialized) {
            KwaiIMManager.getInstance().setAppForegroundStatus(isForeground);
        }
    }

    /**
     * 退出账号
     */
    public void logout() {
        if (PatchProxy.applyVoid(null, this, MessageManager.class, "5")) {
            return;
        }
        loggingOut = true;
        // Fire-and-forget: the result goes to onLogoutSuccess and errors are dropped by the empty
        // consumer.
        logoutAndDisconnect().subscribe(MessageManager::onLogoutSuccess, Functions.emptyConsumer());

    }

    /**
     * Clears local session state synchronously, in this order, when called, then returns an
     * Observable that runs the SDK disconnect on ImThreads.defaultScheduler only once it is
     * subscribed.
     */
    public Observable<Boolean> logoutAndDisconnect() {
        Object apply = PatchProxy.apply(null, this, MessageManager.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        ErrorLogger.info(TAG, "logout by user or token invalid");
        loggingOut = true;
        ((LinkStatusManager) ProviderRegistry.getProvider(601699359)).stopListening();
        ((MerchantDbManager) ProviderRegistry.getProvider(2014478407)).reset();
        UserSimpleInfoManager.getInstance().clearCacheAsync();
        ((SolveNexBizManager) ProviderRegistry.getProvider(-1562091320)).unmount2();
        ((PassThroughManager) ProviderRegistry.getProvider(-1887566429)).unregister();
        MerchantCsPrefs.setHasShowBubble(false);
        IMTokenManager.INSTANCE.clearSession();
        // Cleared before the disconnect runs, so foreground updates stop at once.
        imInitialized = false;
        return Observable
                .create(this::disconnectIM)
                .subscribeOn(ImThreads.defaultScheduler);
    }


    public final void notifyConnectChanged(int newState) {
        if (PatchProxy.isSupport(MessageManager.class)
                && PatchProxy.applyVoidOneRefs(newState, this, MessageManager.class, "19")) {
            return;
        }
        if (connectLinkListener != null) {
            // Maps the raw link state to a boolean: 0 gives true, any other value gives false.
            connectLinkListener.onConnectChanged(newState == 0);
        }
    }

    /**
     * @param state
     */
    public void onStateChange(int state) {
        if (PatchProxy.isSupport(MessageManager.class) && PatchProxy.applyVoidOneRefs(state, this, MessageManager.class, "18")) {
            return;
        }
        ErrorLogger.debug(TAG, "onStateChange,state:" + state);
        // Logs the state and forwards it unchanged.
        notifyConnectChanged(state);
    }

    public final void applyLaneId() {
        if (PatchProxy.applyVoid(null, this, MessageManager.class, "11")) {
            return;
        }
        // The lane id is applied only in debug builds, and only when the config plugin returns a
        // non-empty channel.
        if (!MerchantAppConfig.isDebugBuild()) {
            return;
        }
        String channel = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getChannel();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        ErrorLogger.debug(TAG, "set laneId:" + channel);
        KwaiSignalManager.getInstance().getKwaiLinkClient().setLaneId(channel);
    }

    public void switchAccountLogin(boolean enableNative) {
        if (PatchProxy.isSupport(MessageManager.class) && PatchProxy.applyVoidOneRefs(enableNative, this, MessageManager.class, "20")) {
            return;
        }
        ErrorLogger.debug(TAG, "login from switchAccount");
        // Tears down the current session, then calls login(enableNative) once the disconnect
        // emits, whatever its value; errors from the chain are dropped.
        logoutAndDisconnect().subscribe(result -> this.loginAfterLogout(enableNative, result), Functions.emptyConsumer());
    }
}
