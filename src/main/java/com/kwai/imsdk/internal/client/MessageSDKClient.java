/*
 * Drives the IM client's lifecycle and sync for each sub-business (subBiz). init wires the
 * send-availability listener and sets sInited, and connect then logs the signal layer in. login
 * adds a subBiz to sMountSubBizSet, registers its events and push handler, and starts config sync,
 * session and group sync, and conversation validation. When sending becomes available,
 * mSignalStateChangeListener calls handleSyncInfo, which repeats config and session sync for every
 * mounted subBiz. Instances are obtained from mDispatcher by subBiz; each holds a client config
 * read from SharedPreferences (or built-in defaults) and refreshed from the server when
 * needUpdateConfig allows. Instances also fetch online status in batches of up to 50 uids.
 */
package com.kwai.imsdk.internal.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import app.im.config.ImConfig;
import app.im.config.KwaiIMConfigProvider;
import app.im.retry.KwaiRetryManager;
import app.online.OnlineStatusResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.config.nano.ImClientConfig;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiChannelHeartHelper;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.OnKwaiConnectListener;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.group.KwaiGroupObservables;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiIMConversationFolderReferenceBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.config.ConfigVersionInfo;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dataobj.KwaiChannelChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiPassThroughListener;
import com.kwai.imsdk.internal.dataobj.KwaiTypingStateListener;
import com.kwai.imsdk.internal.event.ClientConfigInitEvent;
import com.kwai.imsdk.internal.message.KwaiConversationMessageManager;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.ConversationValidateUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import stats.FeatureSwitch;
import stats.StatUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import manager.AccountManager;
import imsdk.SyncManager;

import preference.SharedPreferencesUtils;

import log.LogContext;
import log.Logger2;

import thread.ThreadUtils2;

/**
 * Description:
 * 这个类的主要功能要执行 MessageSDK 库的一些动作
 * <p>
 * 1. 执行 MessageSDK 初始化工作
 * 2. 执行 MessageSDK 的登录、注销
 */

public class MessageSDKClient extends AbstractClient {

  /**
   * Only used as the clientTraceLogSampleRate in getDefaultClientConfig.
   */
  public static final float DEFAULT_CLIENT_TRACE_LOG_RATIO = 0.0001f;

  /**
   * Fallback ratio for getCommandSampleRatio and getNetworkFlowCostReportSampleRatio, and the
   * default for both sample rates in getDefaultClientConfig.
   */
  public static final float DEFAULT_RATIO = 1f;
  /**
   * pullOnlineStatus sends a list of this size or smaller as one request; a longer list goes
   * through its batched path, which splits the list by this size.
   */
  public static final int MAX_ONLINE_STATUS_UIDS_NUM = 50;

  public static final String TAG = "MessageSDKClient";
  /**
   * 7 * 24 * 3600 * 1000 = 604,800,000 ms, which fits in an int; statDBFileSize reports DB sizes
   * only when more than this has passed since the last report.
   */
  public static final long ONE_WEEK = 7 * 24 * 3600 * 1000;

  /**
   * getInstance(subBiz) asks this dispatcher for an instance; create builds a new client for the
   * given subBiz.
   */
  public static final BizDispatcher<MessageSDKClient> mDispatcher =
      new BizDispatcher<MessageSDKClient>() {
        @Override
        public MessageSDKClient create(String subBiz) {
          // PatchProxy guard used throughout: when the call returns anything other than
          // PatchProxyResult.class, that value is returned and the body below is skipped.
          Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
          if (result != PatchProxyResult.class) {
            return (MessageSDKClient) result;
          }
          return new MessageSDKClient(subBiz);
        }
      };

  /**
   * 需要在 logout 里面移除
   */
  public static final Set<String> sMountSubBizSet = new CopyOnWriteArraySet<>();
  /**
   * Holds normalized subBiz names (getStringOrMain) whose config init handleSyncClientConfig has
   * already run; its filter skips these. It is synchronized because entries are added from the
   * SYNC_CONFIG scheduler.
   */
  public static final Set<String> sHasSyncedConfigSet =
      Collections.synchronizedSet(new HashSet<String>());

  /**
   * Listener on the main signal client. On an availability change it may run handleSyncInfo; on an
   * update reporting a disconnect it bumps the background relogin counter.
   */
  public static final SendAvailableStateChangeListener mSignalStateChangeListener =
      new SendAvailableStateChangeListener() {
        @Override
        public void onSendAvailableStateChanged(final boolean isSendAvailable) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isSendAvailable, this, getClass(), "1")) {
            return;
          }
          Logger2.warn(TAG, "start onSendAvailableStateChanged : " + isSendAvailable);
          // handleSyncInfo runs on KwaiSchedulers.IM instead of the thread that delivered the
          // callback; isSendAvailable is final so the Runnable can capture it.
          KwaiSchedulers.IM.scheduleDirect(new Runnable() {
            @Override
            public void run() {
              if (PatchProxy.applyVoid((Object) null, this, getClass(), "1")) {
                return;
              }
              // isHandleSyncAvailable also needs background sync to be allowed or the app to be in
              // the foreground, so a reconnect in the background can skip the sync.
              if (MessageSDKClient.isHandleSyncAvailable(isSendAvailable)) {
                MessageSDKClient.handleSyncInfo();
              }
            }
          });
        }

        @Override
        public void onSendAvailableStateUpdated(boolean isConnected) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isConnected, this, getClass(), "2")) {
            return;
          }
          // Only disconnects increase the counter; connect clears it on the IM scheduler after
          // login.
          if (!isConnected) {
            ConversationUtils.increaseLinkAppBackgroundReloginTimes();
          }
        }
      };
  /**
   * CopyOnWriteArraySet lets the sync callbacks iterate while listeners are added or removed, and
   * it ignores duplicate adds.
   */
  public static CopyOnWriteArraySet<OnKwaiConnectListener> sOnKwaiConnectListener =
      new CopyOnWriteArraySet<>();
  /**
   * Set by connect to the session key id before login.
   */
  public static String sSID = "";

  /**
   * volatile because init may set it on one thread while connect reads it through checkInited on
   * another.
   */
  public static volatile boolean sInited = false;
  /**
   * 延时同步会话的任务
   */
  public static Disposable sPendingAsyncSession;
  /**
   * One conversation-validation listener per subBiz, stored by
   * handleConversationValidateResult(String) so unregisterConversationValidate can detach it from
   * KwaiConversationMessageManager.
   */
  public static Map<String, OnSyncSessionListener> sSyncSessionListener =
      new ConcurrentHashMap<>();
  /**
   * Set to true by handleConversationValidateResult when the code is 20012; outside the test
   * setter, nothing in this class sets it back to false. canValidateConversation returns false
   * while it is true.
   */
  public boolean isConversationValidateRequestThrottling = false;
  /**
   * Null until loadClientConfigToMemory or updateClientConfigToMemory runs. The numeric getters
   * read this field directly and use their fallbacks while it is null, whereas getClientConfig
   * loads it first.
   */
  @Nullable
  public ImClientConfig.ClientConfig mClientConfig;

  public MessageSDKClient(String subBiz) {
    super(subBiz);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static void addKwaiIMConnectListener(OnKwaiConnectListener kwaiConnectListener) {
    // A null listener is ignored here. regsiterConnectListener adds without this check.
    if (PatchProxy.applyVoidOneRefs(kwaiConnectListener, (Object) null, MessageSDKClient.class, "26")) {
      return;
    }
    if (kwaiConnectListener != null) {
      sOnKwaiConnectListener.add(kwaiConnectListener);
    }
  }

  @VisibleForTesting
  public static boolean canValidateConversation(String subBiz) {
    // Checks run in a fixed order. Whitelisted returns true before throttling is looked at; then
    // throttling returns false; then a subBiz not enabled returns false; otherwise the result
    // depends on the interval.
    Object e = PatchProxy.applyOneRefs(subBiz, (Object) null, MessageSDKClient.class, "11");
    if (e != PatchProxyResult.class) {
      return ((Boolean)e).booleanValue();
    }

    // 客户端先检查命中白名单不
    boolean inConversationValidateWhiteList =
        KwaiIMConfigProvider.getInstance()
            .isConversationValidateWhiteListed();
    Logger2.info(TAG, "canValidateConversation " +
        " inConversationValidateWhiteList: " + inConversationValidateWhiteList);
    if (inConversationValidateWhiteList) {
      return true;
    }

    // The throttle flag belongs to the instance for this subBiz, so throttling one subBiz does not
    // block another.
    boolean isRequestThrottling = getInstance(subBiz).isConversationValidateRequestThrottling;
    Logger2.info(TAG, "canValidateConversation " + " isRequestThrottling: " + isRequestThrottling);
    if (isRequestThrottling) {
      // 客户端限流
      return false;
    }
    boolean enableConversationValidateForSubBiz =
      KwaiIMConfigProvider.getInstance()
              .isConversationValidateSubBiz(subBiz);
    Logger2.info(TAG, "canValidateConversation subBiz: " + subBiz + " enableConversationValidateForSubBiz: " + enableConversationValidateForSubBiz);
    if (!enableConversationValidateForSubBiz) {
      return false;
    }

    // Strict comparison of elapsed ms against the configured interval: with an interval of
    // 3,600,000 and a last timestamp T, now = T + 3,600,000 gives false and T + 3,600,001 gives
    // true. The timestamp is written by handleConversationValidateResult for codes 1009, 20008 and
    // 24107.
    boolean validInterval = System.currentTimeMillis() - ConversationValidateUtils.getConversationValidateTimestamp(AccountManager.getUid(), subBiz) > ImConfig.getInstance().getConversationValidateInterval();
    Logger2.info(TAG, "canValidateConversation " + " validInterval: " + validInterval);
    return validInterval;
  }

  public static void checkInited() {
    // Throws IllegalArgumentException until init has set sInited; connect calls this before doing
    // any work.
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "67")) {
      return;
    }
    if (!sInited) {
      throw new IllegalArgumentException(
          "Not inited, have your call 'MessageSDKClient.init()' in your App ? ");
    }
  }

  public static void cleanIpInfo() {
    // Acts only on the main KwaiSignalClient instance.
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "35")) {
      return;
    }
    KwaiSignalClient.getInstance().resetKwaiLink();
  }

  /**
   * 连接 IMSDK 核心服务
   *
   * @param appUserId      APP 的用户 id
   */
  public static void connect(String appUserId, String sessionKeyId, String sessionKey, String appSignature)
      throws Exception {
    // Blocking login. It checks init, stores the sid, drops per-account caches when the uid
    // changes, validates the uid, logs in, re-registers the state listener, then schedules
    // capacity cleanup.
    if (PatchProxy.applyVoidFourRefs(appUserId, sessionKeyId, sessionKey, appSignature, (Object) null, MessageSDKClient.class, "25")) {
      return;
    }
    Logger2.debug("MessageSDKClient#connect", " connect uid = " + appUserId + ", sid = " + sessionKeyId);
    // Runs before sSID or the sid on the app info is written, so a call made before init changes
    // no state.
    checkInited();
    sSID = sessionKeyId;

    KwaiSignalManager.getInstance().getClientAppInfo().setSid(sessionKeyId);
    // A different uid makes the seq cache and the signed-in user info belong to the previous
    // account, so both are cleared before the new login.
    if (!TextUtils.equals(appUserId, AccountManager.getCurrentUserId())) {
      MsgSeqInfoCache.clearAllCache();
      KwaiSignalManager.getInstance().getClientUserInfo().logoff();
    }

    // 校验 appUserId
    if (Long.parseLong(appUserId) <= 0) {
      throw new IllegalArgumentException("Ary you kidding me ? appUserId <= 0");
    }

    // 调用 KwaiSignal SDK 的 login 方法
    KwaiSignalManager.getInstance()
        .login(appUserId, sessionKey, appSignature,
            false, KwaiSignalClient.getInstance().getClientSendAvailableStateChangeListener());
    // The same listener is also registered by init; logoutBiz(KwaiCallback) cancels it.
    registerSendStateChangeListener(mSignalStateChangeListener);

    // Post-login cleanup runs off the calling thread on the IM scheduler: trimming stored messages
    // and folder references, and resetting the relogin counter that mSignalStateChangeListener
    // increments.
    KwaiSchedulers.IM.scheduleDirect(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid((Object) null, this, getClass(), "1")) {
          return;
        }
        KwaiMsgBiz.get().clearMessageCapacityAsyc();
        KwaiIMConversationFolderReferenceBiz.get().clearReferenceCapacityAsync();
        ConversationUtils.clearLinkAppBackgroundReloginTimes();
      }
    });
  }

  @SuppressLint("CheckResult")
  public static void deleteEmptyAggregateConversation() {
    // Works only on the main subBiz and runs on FIX_DATA. For each supported category it deletes
    // the conversation that jumps to that category when the category holds no conversations;
    // errors are only logged.
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "6")) {
      return;
    }
    Observable.fromCallable(() -> {
      String subBiz = BizDispatcher.getStringOrMain(null);
      for (int category : KwaiIMConfigProvider.getInstance().getSupportedCategoryIds(subBiz)) {
        // Category 0 is skipped; 0 is also the categoryId in getDefaultClientConfig's aggregation
        // config.
        if (category == 0) {
          continue;
        }

        KwaiConversation kwaiConversation =
            KwaiConversationBiz.get(subBiz).getConversationByJumpCategoryId(category);
        if (kwaiConversation != null
            && KwaiConversationBiz.get(subBiz).getConversationCountByCategory(category) == 0) {
          Logger2.debug(TAG, "deleteEmptyAggregateConversation category =  " + category);
          KwaiConversationBiz.get(subBiz).deleteKwaiConversation(kwaiConversation.getTarget(), kwaiConversation.getTargetType());
        }
      }
      // RxJava 2 fromCallable may not return null, so an EmptyResponse serves as the single
      // emitted value.
      return new EmptyResponse();
    }).subscribeOn(KwaiSchedulers.FIX_DATA)
        .subscribe(emptyResponse -> {
        }, throwable -> Logger2.logException("deleteEmptyAggregateConversation", throwable));
  }

  public static void doSyncSessionAndGroup(Observable<String> stringObservable) {
    // Filters out subBiz values that must not sync now, then runs syncGroupAndSessionInfo for each
    // remaining one on SYNC_CONFIG.
    if (PatchProxy.applyVoidOneRefs(stringObservable, (Object) null, MessageSDKClient.class, "12")) {
      return;
    }
    LogContext timeLogger = new LogContext("MessageSDKClient#handleSyncSession");

    Logger2.logDebug(timeLogger.start());
    stringObservable
        .filter(subBiz -> {
          //非主biz如果itemaggregate总开关开启,则不再同步
          ImClientConfig.ClientConfig clientConfig =
              getInstance(subBiz)
                  .getClientConfig();
          // A subBiz with needAggregate set is skipped once its master already holds the listener
          // keyed subBiz + masterSubBiz (for example "a" + "m" = "am"). That listener, added by
          // registerSyncSessionAndGroupListeners, syncs the subBiz after the master's session sync
          // completes.
          if (clientConfig != null && clientConfig.subBizAggregationConfig != null) {
            String key = subBiz + clientConfig.subBizAggregationConfig.masterSubBiz;
            boolean hasAddListener =
                KwaiSignalClient.getInstance(clientConfig.subBizAggregationConfig.masterSubBiz)
                    .getSyncSessionListeners()
                    .containsKey(key);
            Logger2.logInfo(timeLogger.step(" clientConfigStatus: ") + " subBiz: " + subBiz
                + " needAggregate: " + clientConfig.subBizAggregationConfig.needAggregate
                + " hasAddListener: " + hasAddListener);
            if (clientConfig.subBizAggregationConfig.needAggregate && hasAddListener) {
              return false;
            }
          }
          Logger2.debug(TAG, "start filter, boolean = "
              + AccountManager.getCurrentUserId());
          Logger2.debug(TAG, "start filter, status = "
              + KwaiSignalManager.getInstance().getKwaiLinkClient().getKwaiLinkConnectState());
          // Sync needs a signed-in user and a link state exactly equal to 2; any other state drops
          // the subBiz silently.
          if (TextUtils.isEmpty(AccountManager.getCurrentUserId())
              || KwaiSignalManager.getInstance().getKwaiLinkClient().getKwaiLinkConnectState() != 2) {
            return false;
          }
          return true;
        })
        .subscribeOn(KwaiSchedulers.SYNC_CONFIG)
        .subscribe(new Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(@NonNull String subBiz) {
            // Each subBiz that passes the filter gets its own retry-and-sync pipeline.
            if (PatchProxy.applyVoidOneRefs(subBiz, this, getClass(), "1")) {
              return;
            }
            Logger2.logDebug(timeLogger.step(" beforeSyncGroupAndSessionInfo: ") + " subBiz: " + subBiz);
            syncGroupAndSessionInfo(subBiz);
          }

          @Override
          public void onError(Throwable e) {
            // After an error the stream stops, so subBiz values later in the same iterable are not
            // synced.
            if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
              return;
            }
            e.printStackTrace();
            Logger2.logErrorMessage(timeLogger.failed(e));
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * 获取 ClientConfig 配置
   *
   * @param subBiz Config的subBiz
   * @param version clientConfig 版本
   */
  public static PacketData getClientConfigWithResponseCommand(String subBiz, int version){
    // Returns null when FeatureSwitch.isStatEnabled() is false, and initConfig reports that as a
    // sync error. Otherwise it serializes a request carrying the local version and sends
    // "Basic.ClientConfigGet" synchronously through this subBiz's signal manager, blocking the
    // caller.
    if (PatchProxy.isSupport(MessageSDKClient.class)) {
      Object e = PatchProxy.applyTwoRefs(subBiz, version, (Object) null, MessageSDKClient.class, "21");
      if (e != PatchProxyResult.class) {
        return (PacketData)e;
      }
    }

    if (!FeatureSwitch.isStatEnabled()) {
      return null;
    }

    ImClientConfig.ClientConfigGetRequest request =
        new ImClientConfig.ClientConfigGetRequest();
    request.version = version;
    PacketData data = new PacketData();
    data.setCommand("Basic.ClientConfigGet");
    // PacketData only carries the command and bytes into sendSync; the reply is a separate
    // PacketData.
    data.setData(MessageNano.toByteArray(request));
    return KwaiSignalManager.getInstance(subBiz).sendSync(data.getCommand(), data.getData());
  }

  public static void getConversationValidateResult(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "9")) {
      return;
    }
    // Stops early when the whitelist, throttle, subBiz switch and interval checks in
    // canValidateConversation do not allow a request.
    if (!canValidateConversation(subBiz)) {
      return;
    }
    // The returned code is passed to handleConversationValidateResult(int, String), which either
    // records a timestamp or turns on throttling.
    KwaiConversationMessageManager.getInstance(subBiz).getConversationValidateResult()
        .subscribeOn(KwaiSchedulers.IM)
        .subscribe(resultCode -> handleConversationValidateResult(resultCode.intValue(), subBiz),
            throwable -> Logger2.error(TAG, "getConversationValidateResult failed", throwable));
  }

  public static MessageSDKClient getInstance() {
    Object e = PatchProxy.apply((Object) null, (Object) null, MessageSDKClient.class, "1");
    if (e != PatchProxyResult.class) {
      return (MessageSDKClient)e;
    }
    // A null subBiz is how the main business instance is requested.
    return getInstance(null);
  }

  public static MessageSDKClient getInstance(@Nullable String subBiz) {
    Object e = PatchProxy.applyOneRefs(subBiz, (Object) null, MessageSDKClient.class, "2");
    if (e != PatchProxyResult.class) {
      return (MessageSDKClient)e;
    }
    // Returns whatever mDispatcher holds or creates for this subBiz.
    return mDispatcher.get(subBiz);
  }

  public static int getLinkConnectState() {
    Object e = PatchProxy.apply((Object) null, (Object) null, MessageSDKClient.class, "66");
    if (e != PatchProxyResult.class) {
      return ((Number)e).intValue();
    }

    // Returns 0 while the main client is not send-available, whatever the link itself reports;
    // otherwise it returns the link's own state value.
    if (!KwaiSignalClient.getInstance().isSendAvailableState()) {
      return 0;
    } else {
      return KwaiSignalClient.getInstance().getKwaiLinkCurrentConnectState();
    }
  }

  /**
   * 获取当前用户的登陆设备列表
   */
  public static List<ImProfile.UserLoginDeviceInfo> getLoginDeviceList() {
    // Synchronous. A null packet, a parse failure or a null device array all yield an empty list.
    // Arrays.asList returns a fixed-size list backed by the response array.
    Object result = PatchProxy.apply((Object) null, (Object) null, MessageSDKClient.class, "40");
    if (result != PatchProxyResult.class) {
      return (List<ImProfile.UserLoginDeviceInfo>) result;
    }
    PacketData data = KwaiMessageManager.getInstance().getLoginDeviceList();
    if (data != null) {
      try {
        ImProfile.ProfileUserLoginDeviceInfoListResponse response =
            ImProfile.ProfileUserLoginDeviceInfoListResponse.parseFrom(data.getData());
        if (response != null && response.userLoginDeviceInfo != null) {
          return Arrays.asList(response.userLoginDeviceInfo);
        }
      } catch (InvalidProtocolBufferNanoException e) {
        e.printStackTrace();
      }
    }
    return Collections.<ImProfile.UserLoginDeviceInfo>emptyList();
  }

  public static void handleConversationValidateResult(int resultCode, String subBiz) {
    // Codes 1009, 20008 and 24107 store a validation timestamp for the uid and subBiz, so the next
    // attempt waits for the configured interval. Code 20012 turns on throttling for this subBiz's
    // instance. Any other code changes nothing, so the next completed sync may validate again.
    if (PatchProxy.isSupport(MessageSDKClient.class) && PatchProxy.applyVoidTwoRefs(resultCode, subBiz, (Object) null, MessageSDKClient.class, "10")) {
      return;
    }
    switch (resultCode) {
      case 1009:
      case 20008:
      case 24107:
        ConversationValidateUtils.updateConversationValidateTimestamp(AccountManager.getUid(), subBiz);
        break;
      case 20012:
        getInstance(subBiz).isConversationValidateRequestThrottling = true;
        break;
      default:
        break;
    }
  }

  public static void handleConversationValidateResult(String subBiz) {
    // Hooks validation to session sync. Every onComplete, whether or not the sync succeeded, calls
    // getConversationValidateResult, which then applies its own gates.
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "30")) {
      return;
    }
    OnSyncSessionListener onSyncSessionListener = new OnSyncSessionListener() {
      @Override
      public void onStart(long time) {
      }

      @Override
      public void onConversationUpdate(int changeType, List<KwaiConversation> conversations,
          List<KwaiConversation> extraConversations) {
      }

      @Override
      public void onComplete(long time, boolean succeeded, int resultCode) {
        if (PatchProxy.isSupport(getClass())
            && PatchProxy.applyVoidThreeRefs(time, succeeded, resultCode, this, getClass(), "1")) {
          return;
        }
        // 会话同步完成后再校验会话
        getConversationValidateResult(subBiz);
      }
    };
    // Stored under the normalized subBiz that login passes in, so unregisterConversationValidate
    // must use the same normalized key.
    sSyncSessionListener.put(subBiz, onSyncSessionListener);
    KwaiConversationMessageManager.getInstance(subBiz).registerSyncSessionListener(onSyncSessionListener);
  }

  @SuppressLint("CheckResult")
  public static void handleSyncClientConfig() {
    // Runs config init for each mounted subBiz that has not run it yet, and only while the link
    // state is 2. The work is in doOnEach's onNext, and subscribeOn(SYNC_CONFIG) keeps
    // initConfig's blocking fetch off the caller's thread.
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "14")) {
      return;
    }
    LogContext timeLogger = new LogContext("MessageSDKClient#handleSyncClientConfig");
    Logger2.logDebug(timeLogger.start() + " sMountSubBizSet: " + sMountSubBizSet);
    // fromIterable over a CopyOnWriteArraySet iterates a snapshot, so subBiz values mounted during
    // the run are not included.
    Observable.fromIterable(sMountSubBizSet)
        .filter(new Predicate<String>() {
          @Override
          public boolean test(String subBiz) throws Exception {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
              return (Boolean) result;
            }
            return !MessageSDKClient.sHasSyncedConfigSet.contains(BizDispatcher.getStringOrMain(subBiz))
                && KwaiSignalManager.getInstance().getKwaiLinkClient().getKwaiLinkConnectState() == 2;
          }
        })
        .doOnEach(new Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(String subBiz) {
            if (PatchProxy.applyVoidOneRefs(subBiz, this, getClass(), "1")) {
              return;
            }
            Logger2.logInfo(timeLogger.step("start sync initConfig") + " subBiz = " + subBiz);
            String configVersion =
                Azeroth2.INSTANCE.getConfig("imcConfigVersionInfo");
            Logger2.debug(TAG, "clientConfigVersion:" + configVersion);
            MessageSDKClient.getInstance(subBiz).initConfig(configVersion);
            // Added after initConfig returns, even when it skipped the fetch or the fetch failed,
            // so later calls in this process filter this subBiz out.
            sHasSyncedConfigSet.add(BizDispatcher.getStringOrMain(subBiz));
            KwaiIMManagerInternal.getInstance(subBiz).requestResourceConfig(configVersion);
            // Posted once per subBiz that ran init, after the config has been loaded into memory.
            EventBus.getDefault()
                .post(new ClientConfigInitEvent());
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
          }
        })
        .subscribeOn(KwaiSchedulers.SYNC_CONFIG)
        .subscribe(Functions.emptyConsumer(),
            throwable ->
                Logger2.logErrorMessage(timeLogger.failed(throwable)),
            () -> Logger2.logDebug(timeLogger.end()));
  }

  public static void handleSyncInfo() {
    // Called after sending becomes available. It sets the stat prefix from the session server
    // address on a background thread, then syncs config, session and group for every mounted
    // subBiz, reports DB size at most once a week, and tags reconnect statistics.
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "4")) {
      return;
    }
    ThreadUtils2.execute(() -> StatUtils.setPrefix(
        KwaiSignalManager.getInstance()
            .getKwaiLinkClient()
            .getMasterSessionServerAddress()));
    handleSyncClientConfig();
    handleSyncSessionAndGroup(Observable.fromIterable(sMountSubBizSet));
    statDBFileSize();
    for (String subBiz : sMountSubBizSet) {
      // 重连场景下记录会话同步的起因和开始时间
      if (StatisticsManager.getInstance(subBiz).getSessionId() == null) {
        StatisticsManager.getInstance(subBiz).setSessionId("NetworkReconnect");
        StatisticsManager.getInstance(subBiz).setStartTime(StatUtils.elapsedRealtime());
      }
    }
  }

  @SuppressLint("CheckResult")
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static void handleSyncSessionAndGroup(Observable<String> stringObservable) {
    // The same observable is subscribed twice, once to register aggregation listeners and once to
    // sync. fromIterable and just replay their items for each subscriber. Registration is
    // subscribed first because the sync filter skips an aggregated subBiz only when its master
    // listener is already present.
    if (PatchProxy.applyVoidOneRefs(stringObservable, (Object) null, MessageSDKClient.class, "7")) {
      return;
    }

    Logger2.logDebug("handleSyncSession began");
    registerSyncSessionAndGroupListeners(stringObservable);
    doSyncSessionAndGroup(stringObservable);

  }

  /**
   * LinkSDK 协议栈的一些初始化工作
   */
  public static void init(Context context, IMClientAppInfo appInfo) {
    // Validates the arguments, wires the signal manager's send-availability listener and this
    // class's own listener, then sets sInited last, so checkInited passes only after the wiring is
    // done.
    if (PatchProxy.applyVoidTwoRefs(context, appInfo, (Object) null, MessageSDKClient.class, "24")) {
      return;
    }
    if (context == null) {
      throw new IllegalArgumentException("Ary you kidding me ? context is null");
    }

    if (appInfo == null) {
      throw new IllegalArgumentException("Ary you kidding me ? appInfo is null");
    }

    KwaiSignalManager
        .getInstance()
        .setSendAvailableStateChangeListener(KwaiSignalClient.getInstance()
            .getClientSendAvailableStateChangeListener());

    registerSendStateChangeListener(mSignalStateChangeListener);
    // mark the KwaiSignal SDK is inited
    sInited = true;
  }

  public static boolean isHandleSyncAvailable(boolean isSendAvailable) {
    // Truth table: not send-available gives false. If send-available and background sync is
    // allowed, it gives true. If send-available but background sync is disabled, it returns the
    // foreground state.
    if (PatchProxy.isSupport(MessageSDKClient.class)) {
      Object e = PatchProxy.applyOneRefs(isSendAvailable, (Object) null, MessageSDKClient.class, "3");
      if (e != PatchProxyResult.class) {
        return ((Boolean)e).booleanValue();
      }
    }

    boolean isSyncInBackgroundDisabled =
      KwaiIMConfigProvider.getInstance()
              .isSyncInBackgroundDisabled();
    // 配置的支持后台拉取
    return isSendAvailable && (!isSyncInBackgroundDisabled || KwaiSignalClient.getInstance().isAppForeground());
  }

  @BizUnrelated
  public static boolean isInSendSuccessCache(long localMessageId) {
    if (PatchProxy.isSupport(MessageSDKClient.class)) {
      Object e = PatchProxy.applyOneRefs(localMessageId, (Object) null, MessageSDKClient.class, "64");
      if (e != PatchProxyResult.class) {
        return ((Boolean)e).booleanValue();
      }
    }

    // Looks up the process-wide sending cache, which is not split by subBiz.
    return SendingKwaiMessageCache.getInstance().hasSendSuccess(localMessageId);
  }

  public static boolean kickLoginDevice(String loginTokenId) {
    // Returns true only when a non-null packet parses; a null packet or a parse failure gives
    // false.
    Object result = PatchProxy.applyOneRefs(loginTokenId, (Object) null, MessageSDKClient.class, "41");
    if (result != PatchProxyResult.class) {
      return ((Boolean) result).booleanValue();
    }
    PacketData data = KwaiMessageManager.getInstance().kickLoginDevice(loginTokenId);
    if (data != null) {
      try {
        ImProfile.ProfileKickUserLoginDeviceResponse response =
            ImProfile.ProfileKickUserLoginDeviceResponse.parseFrom(data.getData());
        if (response != null) {
          return true;
        }
      } catch (InvalidProtocolBufferNanoException e) {
        e.printStackTrace();
        return false;
      }
    }
    return false;
  }

  public static void login(String subBiz) {
    // Mounts the normalized subBiz, registers its event buses, and routes its push packets to its
    // KwaiMessageManager. It then runs config sync (for every mounted subBiz not yet synced),
    // session and group sync for this subBiz only, and registers the conversation-validation
    // listener.
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "29")) {
      return;
    }
    Logger2.debug(TAG, "login with subBiz : " + BizDispatcher.getStringOrMain(subBiz));
    // Has to be mounted before handleSyncClientConfig runs, because that method iterates
    // sMountSubBizSet.
    sMountSubBizSet.add(BizDispatcher.getStringOrMain(subBiz));
    registerAllEvent(subBiz);

    KwaiSignalManager.getInstance(subBiz).setPushPacketListener(dataList -> KwaiMessageManager.getInstance(subBiz).processPacketData(dataList));
    handleSyncClientConfig();
    Logger2.logDebug("login handleSyncSession began");
    handleSyncSessionAndGroup(Observable.just(subBiz));
    handleConversationValidateResult(BizDispatcher.getStringOrMain(subBiz));
  }

  public static void logoutBiz(KwaiCallback callback) {
    // Main-business logout. It unmounts main, clears the link event listener, cancels the state
    // listener, then logs off the signal manager; the callback may be null and receives -1 on
    // failure.
    if (PatchProxy.applyVoidOneRefs(callback, (Object) null, MessageSDKClient.class, "33")) {
      return;
    }
    sMountSubBizSet.remove(BizDispatcher.getStringOrMain(null));
    KwaiSignalManager.getInstance().setKwaiLinkEventListener(null);
    unregisterSendStateChangeListener(mSignalStateChangeListener);
    KwaiSignalManager.getInstance().logoff(isSuccess -> {
      if (callback != null) {
        if (isSuccess) {
          callback.onSuccess();
        } else {
          callback.onError(-1, "logoff error");
        }
      }
    });
  }

  public static void logoutBiz(String subBiz) {
    // Undoes what login set up for one subBiz: unmounting it, clearing its listeners, event buses,
    // seq cache, message manager state and sync listeners, and detaching conversation validation.
    // It does not log off the signal manager.
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "34")) {
      return;
    }
    String targetSubBiz = BizDispatcher.getStringOrMain(subBiz);
    sMountSubBizSet.remove(targetSubBiz);
    unregisterKwaiMessageChangeListener(targetSubBiz);
    unregisterKwaiChannelChangeListener(targetSubBiz);
    unregisterAllKwaiConversationChangeListener(targetSubBiz);
    unregisterAllEvent(targetSubBiz);
    MsgSeqInfoCache.getInstance(targetSubBiz).clearCache();
    KwaiMessageManager.getInstance(targetSubBiz).reset();
    KwaiSignalClient.getInstance(targetSubBiz).clearSyncSessionListener();
    unregisterConversationValidate(targetSubBiz);
  }

  @SuppressLint("CheckResult")
  public static void pendingAsyncSession(final String subBiz, final long delayMs) {
    // At most one delayed sync is pending. While a timer is active, later calls are dropped,
    // including their subBiz and delay. The timer runs on RxJava's default computation scheduler
    // and ignores errors.
    if (PatchProxy.isSupport(MessageSDKClient.class)
        && PatchProxy.applyVoidTwoRefs(subBiz, delayMs, (Object) null, MessageSDKClient.class, "36")) {
      return;
    }
    // The completion callback registered in regsiterConnectListener disposes this timer and sets
    // it to null, so a new delay can be scheduled after each completed sync.
    if (sPendingAsyncSession != null && !sPendingAsyncSession.isDisposed()) {
      return;
    }
    sPendingAsyncSession = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
        .subscribe((timer) -> {
          Logger2.debug(TAG, "start pending async session after clientSyncMinIntervalMs="
                            + delayMs);
          KwaiMessageManager.getInstance(subBiz).checkReadAndSyncSession();
        }, Functions.emptyConsumer());
  }

  public static synchronized void registerAllEvent(String subBiz) {
    // Synchronized on the class so concurrent logins do not register the same subBiz's event buses
    // at the same time.
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "68")) {
      return;
    }

    KwaiConversationMessageManager.getInstance(subBiz).registerEventBus();
    KwaiSignalClient.getInstance(subBiz).registerEventBus();
  }

  public static void registerKwaiChannelChangeListener(String subBiz, KwaiChannelChangeListener channelChangeListener) {
    // The channel listener is a single slot per subBiz; registering replaces it, and
    // unregisterKwaiChannelChangeListener sets it to null.
    if (PatchProxy.applyVoidTwoRefs(subBiz, channelChangeListener, (Object) null, MessageSDKClient.class, "49")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).setChannelChangeListener(channelChangeListener);
  }

  public static void registerKwaiConversationChangeListener(String subBiz, KwaiConversationChangeListener kwaiConversationChangeListener) {
    // Conversation listeners are added to a collection, unlike the single-slot setters nearby;
    // unregisterAllKwaiConversationChangeListener clears them at logout.
    if (PatchProxy.applyVoidTwoRefs(subBiz, kwaiConversationChangeListener, (Object) null, MessageSDKClient.class, "54")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).addKwaiConversationChangeListener(kwaiConversationChangeListener);
  }

  public static void registerKwaiGroupChangeListener(String subBiz, KwaiGroupChangeListener groupChangeListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, groupChangeListener, (Object) null, MessageSDKClient.class, "61")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).addKwaiGroupChangeListener(groupChangeListener);
  }

  public static void registerKwaiMessageChangeListener(String subBiz, KwaiMessageChangeListener messageChangeListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, messageChangeListener, (Object) null, MessageSDKClient.class, "47")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).setKwaiMessageChangeListener(messageChangeListener);
  }

  public static void registerKwaiPassThroughListener(String subBiz, KwaiPassThroughListener passThroughListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, passThroughListener, (Object) null, MessageSDKClient.class, "53")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).setPassThroughListener(passThroughListener);
  }

  public static void registerKwaiTypingStateListener(String subBiz, KwaiTypingStateListener typingStateListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, typingStateListener, (Object) null, MessageSDKClient.class, "51")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).setTypingStateListener(typingStateListener);
  }

  @BizUnrelated
  public static void registerSendStateChangeListener(
      SendAvailableStateChangeListener stateChangeListener) {
    // Always targets the main KwaiSignalClient, whatever subBiz is active.
    if (PatchProxy.applyVoidOneRefs(stateChangeListener, (Object) null, MessageSDKClient.class, "57")) {
      return;
    }
    KwaiSignalClient.getInstance().setSendAvailableStateChangeListener(stateChangeListener);
  }

  public static void registerSessionInfoUpdateListener(String subBiz, SessionInfoUpdateListener sessionInfoUpdateListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, sessionInfoUpdateListener, (Object) null, MessageSDKClient.class, "59")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).addSessionInfoUpdateListener(sessionInfoUpdateListener);
  }

  @SuppressLint("CheckResult")
  public static void registerSyncSessionAndGroupListeners(Observable<String> origin) {
    // For each subBiz whose config sets needAggregate, it adds a listener on the master subBiz's
    // client keyed subBiz + masterSubBiz. When the master's session sync completes, the listener
    // syncs the subBiz, but only if the master holds a conversation for it. Both subscribe
    // consumers are empty, so errors are dropped.
    if (PatchProxy.applyVoidOneRefs(origin, (Object) null, MessageSDKClient.class, "8")) {
      return;
    }
    LogContext logContext = new LogContext("MessageSDKClient#registerSyncSessionListeners");
    origin
        .map(subBiz -> {
          // 需要聚合的子业务，待主业务会话同步完成后再同步
          ImClientConfig.ClientConfig clientConfig =
              getInstance(subBiz)
                  .getClientConfig();
          if (clientConfig != null) {
            ImClientConfig.SubBizAggregationConfig subBizAggregationConfig =
                clientConfig.subBizAggregationConfig;
            if (subBizAggregationConfig != null &&
                subBizAggregationConfig.needAggregate) {
              String key = subBiz + subBizAggregationConfig.masterSubBiz;
              KwaiSignalClient.getInstance(subBizAggregationConfig.masterSubBiz)
                  .addSyncSessionListener(key, new KwaiSyncSessionListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPushStart() {
                    }

                    @Override
                    public void onComplete(boolean isRemoveUnreadCvs, final int conversationCount) {
                      if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(isRemoveUnreadCvs, conversationCount, this, getClass(), "1")) {
                        return;
                      }
                      try {
                        // Lookup on the master's MessageClient with (subBiz, 8); an exception is
                        // logged and the subBiz is not synced this time.
                        KwaiConversation kwaiConversation = MessageClient.get(subBizAggregationConfig.masterSubBiz).getConversation(subBiz, 8);
                        Logger2.logWarn(logContext.step("beforeSyncGroupAndSessionInfo") + " subBiz: "
                            + subBiz + " kwaiConversation is null:" + (kwaiConversation == null));

                        if (kwaiConversation != null) {
                          syncGroupAndSessionInfo(subBiz);
                        }
                      } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.logErrorMessage(logContext.failed(e) + " getConversation failed");
                      }
                    }
                  });

            }
          }
          return subBiz;
        })
        .subscribeOn(KwaiSchedulers.SYNC_CONFIG)
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());

  }

  public static void regsiterConnectListener(String biz, OnKwaiConnectListener kwaiConnectListener) {
    // Adds the listener to the global set and registers a sync listener keyed by biz on that biz's
    // client. Each callback fans out to every listener in the global set, not only the one passed
    // here.
    if (PatchProxy.applyVoidTwoRefs(biz, kwaiConnectListener, (Object) null, MessageSDKClient.class, "28")) {
      return;
    }
    sOnKwaiConnectListener.add(kwaiConnectListener);
    KwaiSignalClient.getInstance(biz).addSyncSessionListener(biz, new KwaiSyncSessionListener() {
      @Override
      public void onStart() {
        if (PatchProxy.applyVoid((Object) null, this, getClass(), "1")) {
          return;
        }
        for (OnKwaiConnectListener onKwaiConnectListener : sOnKwaiConnectListener) {
          onKwaiConnectListener.onSyncConversationStart();
        }
      }

      @Override
      public void onPushStart() {
        if (PatchProxy.applyVoid((Object) null, this, getClass(), "2")) {
          return;
        }
        for (OnKwaiConnectListener onKwaiConnectListener : sOnKwaiConnectListener) {
          onKwaiConnectListener.onPushSyncConversationStart();
        }
      }

      @Override
      public void onComplete(boolean syncSucceeded, final int conversationCount) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(syncSucceeded, conversationCount, this, getClass(), "3")) {
          return;
        }
        // A completed sync makes the delayed sync from pendingAsyncSession unnecessary; setting
        // the field to null lets pendingAsyncSession schedule a new one.
        if (sPendingAsyncSession != null && !sPendingAsyncSession.isDisposed()) {
          sPendingAsyncSession.dispose();
        }
        sPendingAsyncSession = null;
        for (OnKwaiConnectListener onKwaiConnectListener : sOnKwaiConnectListener) {
          onKwaiConnectListener.onSyncConversationComplete(conversationCount);
        }
      }
    });
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static void removeKwaiIMConnectListener(OnKwaiConnectListener kwaiConnectListener) {
    if (PatchProxy.applyVoidOneRefs(kwaiConnectListener, (Object) null, MessageSDKClient.class, "27")) {
      return;
    }
    // Removing a listener stops callbacks from every biz, because all biz values share one set.
    sOnKwaiConnectListener.remove(kwaiConnectListener);
  }

  @BizUnrelated
  public static void removeSendingStatus(long localMessageId) {
    // Acts on the process-wide sending cache, not split by subBiz.
    if (PatchProxy.isSupport(MessageSDKClient.class)
        && PatchProxy.applyVoidOneRefs(localMessageId, (Object) null, MessageSDKClient.class, "63")) {
      return;
    }
    SendingKwaiMessageCache.getInstance().remove(localMessageId);
  }

  public static void setAppForegroundStatus(boolean isForeground) {
    // Pushes the foreground state to the main signal client and heartbeat helper. Going to the
    // foreground resyncs all mounted subBiz unless the main config disables it; going to the
    // background deletes empty aggregate conversations.
    if (PatchProxy.isSupport(MessageSDKClient.class) && PatchProxy.applyVoidOneRefs(isForeground, (Object) null, MessageSDKClient.class, "45")) {
      return;
    }
    Logger2.info(TAG, "setAppForegroundStatus:" + isForeground);
    KwaiSignalClient.getInstance().setAppForegroundStatus(isForeground);
    ConversationUtils.syncSessionIfAppForeground();
    KwaiChannelHeartHelper.getInstance().onAppForegroundChanged(isForeground);
    if (isForeground) {
      // 切到前台时，若未禁止切前台同步会话，则同步一次会话
      boolean disableSessionSyncWhenAppSwitchToForeground =
          getInstance(null)
              .getClientConfig().disableSessionSyncWhenAppSwitchToForeground;
      if (!disableSessionSyncWhenAppSwitchToForeground) {
        for (String subBiz : sMountSubBizSet) {
          // Only a subBiz without a session id is tagged "BackToFront"; a cause already recorded
          // is kept.
          if (StatisticsManager.getInstance(subBiz).getSessionId() == null) {
            StatisticsManager.getInstance(subBiz).setSessionId("BackToFront");
            StatisticsManager.getInstance(subBiz).setStartTime(StatUtils.elapsedRealtime());
          }
        }
        handleSyncSessionAndGroup(Observable.fromIterable(sMountSubBizSet));
      }
    }
    if (!isForeground) {
      deleteEmptyAggregateConversation();
    }
  }

  public static void setNeedSyncSessionInAppBackground(boolean needSyncSessionInAppBackground) {
    // Only forwards the flag to ConversationUtils and logs it.
    if (PatchProxy.isSupport(MessageSDKClient.class) && PatchProxy.applyVoidOneRefs(needSyncSessionInAppBackground, (Object) null, MessageSDKClient.class, "46")) {
      return;
    }
    Logger2.logDebug(TAG + " setNeedSyncSessionInAppBackground:" + needSyncSessionInAppBackground);
    ConversationUtils.setNeedSyncSessionAppBackground(needSyncSessionInAppBackground);

  }

  public static void statDBFileSize() {
    // Reports DB size once per uid per week. The last time is stored under a key built from the
    // uid and defaults to 0, so the first call for a uid reports. For example, last = T and now =
    // T + 604,800,001 reports and stores now, while T + 604,800,000 does nothing.
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "5")) {
      return;
    }
    String myLstDbStatTimeKey = String.format("key_last_stat_db_timestamp_%s", AccountManager.getUid());
    long lastStatTime = SharedPreferencesUtils.getLong(Azeroth2.INSTANCE.getAppContext(), myLstDbStatTimeKey, 0l);
    long now = System.currentTimeMillis();
    if (now - lastStatTime > ONE_WEEK) { // 一周统计一次
      for (String subBiz : sMountSubBizSet) {
        StatisticsManager.getInstance(subBiz).reportDbSizeAsync();
      }
      // Stored after the asynchronous reports are queued, so a failed report still counts toward
      // the week.
      SharedPreferencesUtils.putLong(Azeroth2.INSTANCE.getAppContext(), myLstDbStatTimeKey, now);
    }
  }

  @SuppressLint("CheckResult")
  public static void syncGroupAndSessionInfo(String subBiz) {
    // Retries pending deletes, sends and read marks together, then starts group, session, folder
    // and general sync on background threads once all three retries have emitted.
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "13")) {
      return;
    }
    LogContext logContext = new LogContext("MessageSDKClient#syncGroupAndSessionInfo");
    // Normalized so a null or main subBiz reaches the retry manager and sync managers under the
    // same key as the other callers.
    subBiz = BizDispatcher.getStringOrMain(subBiz);
    final String targetSubBiz = subBiz;
    // zip emits only after each retry stream has emitted; each stream's errors become an
    // EmptyResponse, so one failed retry does not block the others or the syncs that follow.
    Observable
        .zip(KwaiRetryManager.getInstance(targetSubBiz).retryDeletingMessages()
                .onErrorReturn(e -> {
                  Logger2.logException(logContext.failed(e), e);
                  return new EmptyResponse();
                }),
            KwaiRetryManager.getInstance(targetSubBiz).retrySendingMessages()
                .onErrorReturn(e -> {
                  Logger2.logException(logContext.failed(e), e);
                  return new EmptyResponse();
                }),
            KwaiRetryManager.getInstance(targetSubBiz).retryConversationsRead()
                .onErrorReturn(e -> {
                  Logger2.logException(logContext.failed(e), e);
                  return new EmptyResponse();
                }),
            (deleteMessageResponse, sendMessageResponse, readResponse) ->
                new EmptyResponse())
        .onErrorReturn(e -> {
          Logger2.logException(logContext.failed(e), e);
          return new EmptyResponse();
        })
        .subscribeOn(KwaiSchedulers.IM)
        .map(emptyResponse -> {
          // Each sync goes to its own ThreadUtils2 task, so a slow group sync does not delay
          // session, folder or general sync.
          ThreadUtils2.execute(() -> syncUserGroupList(targetSubBiz));
          ThreadUtils2.execute(() -> KwaiMessageManager.getInstance(targetSubBiz)
              .checkReadAndSyncSession());
          // Folder sync runs only when the config provider enables conversation folders.
          if (KwaiIMConfigProvider.getInstance()
                  .isConversationFolderEnabled()) {
            ThreadUtils2.execute(() -> KwaiIMManagerInternal.getInstance(targetSubBiz).syncFolders()
                .subscribe(result -> {
                }, throwable -> {
                  Logger2.logErrorMessage(throwable.getMessage());
                }));
          }
          ThreadUtils2.execute(() -> SyncManager.getInstance(targetSubBiz).sync()
              .subscribe(result -> {
              }, Logger2::logError));
          return new EmptyResponse();
        })
        .subscribe(emptyResponse -> Logger2.logDebug(logContext.step("retry deleting messages successs")),
            throwable -> Logger2.logException(logContext.failed(throwable), throwable));

  }

  @SuppressLint("CheckResult")
  public static void syncUserGroupList(String subBiz) {
    // Syncs the user's groups and observes the results on MAIN. Errors and completion are reported
    // to statistics, and each emitted result notifies every connect listener with
    // onSyncUserGroupComplete.
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "32")) {
      return;
    }
    long start = StatUtils.elapsedRealtime();
    KwaiGroupObservables.getByBiz(subBiz)
        .syncUserGroups(false)
        .observeOn(KwaiSchedulers.MAIN)
        .doOnError(throwable -> {
          StatisticsManager.getInstance(subBiz).reportGroupSyncErrorAsync(true, throwable);
        })
        .doOnComplete(() -> {
          StatisticsManager.getInstance(subBiz).reportGroupSyncAsync(true, start);
        })
        .subscribe(result -> {
          Logger2.debug(TAG, "syncUserGroup end");
          for (OnKwaiConnectListener kwaiCallback : sOnKwaiConnectListener) {
            kwaiCallback.onSyncUserGroupComplete();
          }
        }, KwaiGroupDisposer.getDefaultInstance().buildErrorConsumer((KwaiErrorCallback) null));
    // Read right after subscribe returns, so end - start covers only the setup, not the
    // asynchronous sync.
    long end = StatUtils.elapsedRealtime();
    new StringBuilder().append("syncUserGroupList --> cost=").append(end - start);
  }

  public static void unregisterAllEvent(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "69")) {
      return;
    }
    // Mirrors registerAllEvent, but without its class-level lock.
    KwaiConversationMessageManager.getInstance(subBiz).unregisterEventBus();
    KwaiSignalClient.getInstance(subBiz).unregisterEventBus();
  }

  public static void unregisterAllKwaiConversationChangeListener(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "56")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).removeAllKwaiConversationChangeListener();
  }

  public static void unregisterConversationValidate(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "31")) {
      return;
    }
    // Removing from the map first means a second call finds nothing and does nothing.
    OnSyncSessionListener onSyncSessionListener = sSyncSessionListener.remove(subBiz);
    if (onSyncSessionListener != null) {
      KwaiConversationMessageManager.getInstance(subBiz).unregisterSyncSessionListener(onSyncSessionListener);
    }
  }

  public static void unregisterKwaiChannelChangeListener(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "50")) {
      return;
    }
    // Clearing sets the single channel slot to null; there is no per-listener removal.
    KwaiSignalClient.getInstance(subBiz).setChannelChangeListener(null);
  }

  public static void unregisterKwaiConversationChangeListener(String subBiz, KwaiConversationChangeListener kwaiConversationChangeListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, kwaiConversationChangeListener, (Object) null, MessageSDKClient.class, "55")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).removeKwaiConversationChangeListener(kwaiConversationChangeListener);
  }

  public static void unregisterKwaiGroupChangeListener(String subBiz, KwaiGroupChangeListener kwaiGroupChangeListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, kwaiGroupChangeListener, (Object) null, MessageSDKClient.class, "62")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).removeKwaiGroupChangeListener(kwaiGroupChangeListener);
  }

  public static void unregisterKwaiMessageChangeListener(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "48")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).setKwaiMessageChangeListener(null);
  }

  public static void unregisterKwaiTypingStateListener(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, (Object) null, MessageSDKClient.class, "52")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).setTypingStateListener(null);
  }

  @BizUnrelated
  public static void unregisterSendStateChangeListener(
      @Nullable SendAvailableStateChangeListener stateChangeListener) {
    if (PatchProxy.applyVoidOneRefs(stateChangeListener, (Object) null, MessageSDKClient.class, "58")) {
      return;
    }
    // Targets the main client, as registerSendStateChangeListener does; a null argument is
    // accepted by the annotation.
    KwaiSignalClient.getInstance().cancelSendAvailableStateChangeListener(stateChangeListener);
  }

  public static void unregisterSessionInfoUpdateListener(String subBiz, SessionInfoUpdateListener sessionInfoUpdateListener) {
    if (PatchProxy.applyVoidTwoRefs(subBiz, sessionInfoUpdateListener, (Object) null, MessageSDKClient.class, "60")) {
      return;
    }
    KwaiSignalClient.getInstance(subBiz).removeSessionInfoUpdateListener(sessionInfoUpdateListener);
  }

  public static void userForceReconnect() {
    if (PatchProxy.applyVoid((Object) null, (Object) null, MessageSDKClient.class, "65")) {
      return;
    }
    // Forces a reconnect on the main KwaiSignalClient only.
    KwaiSignalClient.getInstance().forceReconnect();
  }

  public static String voiceToText(String key) throws MessageException {
    // Synchronous. It throws MessageException with the server code and message when the code is
    // non-zero or the response is missing; otherwise it returns the response text.
    Object e = PatchProxy.applyOneRefs(key, (Object) null, MessageSDKClient.class, "42");
    if (e != PatchProxyResult.class) {
      return (String)e;
    }
    ImInternalResult<ImMessage.VoiceToTextResponse> data =
        AbstractClient.getPacketDataResult(KwaiMessageManager.getInstance().voiceToText(key),
            ImMessage.VoiceToTextResponse.class);

    if (data.getResultCode() != 0
        || data.getResponse() == null) {
      throw new MessageException(
          data.getResultCode(), data.getErrorMsg());
    } else {
      return data.getResponse().text;
    }
  }

  public int getBusinessErrorCodeLowerThreshold() {
    // Reads mClientConfig without loading it. A missing config or a threshold of 0 or below gives
    // 20000, the same value getDefaultClientConfig sets.
    if (this.mClientConfig != null && this.mClientConfig.businessErrorCodeLowerThreshold > 0) {
      return this.mClientConfig.businessErrorCodeLowerThreshold;
    } else {
      return 20000;
    }
  }

  @NonNull
  public ImClientConfig.ClientConfig getClientConfig() {
    // Loads from SharedPreferences, or from defaults, on first use; both branches of
    // loadClientConfigToMemory store a non-null config, which supports the @NonNull contract.
    Object result = PatchProxy.apply((Object) null, this, MessageSDKClient.class, "43");
    if (result != PatchProxyResult.class) {
      return (ImClientConfig.ClientConfig) result;
    }
    if (mClientConfig == null) {
      loadClientConfigToMemory();
    }

    return mClientConfig;
  }

  public float getCommandSampleRatio() {
    // Stays at 1 until a config with clientStatisticalDataConfig is in memory. The stored value is
    // narrowed to float and is not range-checked.
    if (this.mClientConfig != null && this.mClientConfig.clientStatisticalDataConfig != null) {
      return (float) this.mClientConfig.clientStatisticalDataConfig.cmdDataReportSampleRate;
    } else {
      return DEFAULT_RATIO;
    }
  }

  @NonNull
  public final ImClientConfig.ClientConfig getDefaultClientConfig() {
    // Builds a fresh config used when nothing is stored locally. Protobuf nano fields left unset
    // keep zero or false values, so needAggregate is false and the default config never
    // aggregates.
    Object result = PatchProxy.apply((Object) null, this, MessageSDKClient.class, "22");
    if (result != PatchProxyResult.class) {
      return (ImClientConfig.ClientConfig) result;
    }

    ImClientConfig.ClientConfig defaultConfig = new ImClientConfig.ClientConfig();
    defaultConfig.fetchUserStatusInterval = 0;
    defaultConfig.channelUserHeartbeatInterval = 180;
    defaultConfig.networkQualityDetectionConfig =
        new ImClientConfig.NetworkQualityDetectionConfig();
    defaultConfig.networkQualityDetectionConfig.detectionIntervalSec = 3;
    defaultConfig.inputtingTipDisplayInterval = 3;
    defaultConfig.resourceUploadingDomain = null;
    defaultConfig.ktpFileLenThreshold = 0;
    defaultConfig.ktpUploadingDomain = null;
    defaultConfig.clientSyncMinIntervalMs = 0;
    // 10 * 1024 * 1024 = 10,485,760.
    defaultConfig.downloadFileMaxLenPerRequest = 10 * 1024 * 1024;
    defaultConfig.clientStatisticalDataConfig =
        new ImClientConfig.ClientStatisticalDataConfig();
    defaultConfig.clientStatisticalDataConfig.cmdDataReportSampleRate =
        DEFAULT_RATIO;
    defaultConfig.clientStatisticalDataConfig.networkFlowCostReportSampleRate =
        DEFAULT_RATIO;
    defaultConfig.clientTraceLogSampleRate = DEFAULT_CLIENT_TRACE_LOG_RATIO;
    defaultConfig.clientStatisticalDataConfig.normalMsgSendTimeoutMs = 10000;
    defaultConfig.clientStatisticalDataConfig.resourceMsgSendTimeoutMs = 60000;
    defaultConfig.subBizAggregationConfig =
        new ImClientConfig.SubBizAggregationConfig();
    defaultConfig.subBizAggregationConfig.categoryId = 0;
    // The master is the main business, from getStringOrMain(null).
    defaultConfig.subBizAggregationConfig.masterSubBiz = BizDispatcher.getStringOrMain(null);

    defaultConfig.countVisibleMessageThreshold = 100;
    defaultConfig.maxMessagesPreloadAfterSessionSync = 20;
    defaultConfig.maxSessionsNeedPreloadMessageAfterSessionSync = 20;

    // 2 * 60 * 60 = 7200.
    defaultConfig.autoRetryMaxInterval = 2 * 60 * 60;
    defaultConfig.autoRetryMaxTimes = 10;
    defaultConfig.businessErrorCodeLowerThreshold = 20000;

    // The 2L literal makes the product long: 2 * 24 * 60 * 60 = 172,800.
    defaultConfig.messageAttachmentIntervalThreshold = 2L * 24 * 60 * 60;
    defaultConfig.messageAttachmentGetCount = 50;
    defaultConfig.uploadUseCdnConfig = new ImClientConfig.UploadUseCdnConfig();

    defaultConfig.voiceCallTimeoutInterval = 60;
    defaultConfig.voiceCallHeartbeatInterval = 10;
    return defaultConfig;
  }

  @Nullable
  public final ImClientConfig.ClientConfig getLocalClientConfig() {
    // Reads "client_config_<subBiz>" from the shared "imsdk_config" preferences; for a subBiz "x"
    // the key is "client_config_x". An empty or missing value, or a Gson failure, returns null,
    // and loadClientConfigToMemory then uses defaults.
    Object result = PatchProxy.apply((Object) null, this, MessageSDKClient.class, "18");
    if (result != PatchProxyResult.class) {
      return (ImClientConfig.ClientConfig) result;
    }

    String newClientConfigStr =
        obtainClientConfigSp().getString(String.format(Locale.US, "client_config_%s", mSubBiz), "");
    if (TextUtils.isEmpty(newClientConfigStr)) {
      Logger2.warn(TAG, "getLocalClientConfig newClientConfigStr is empty");
      return null;
    }

    try {
      return GsonUtil
          .fromJson(newClientConfigStr, ImClientConfig.ClientConfig.class);
    } catch (Exception e) {
      Logger2.error(TAG, "getLocalClientConfig failed", e);
      return null;
    }

  }

  public float getNetworkFlowCostReportSampleRatio() {
    // Same fallback rule as getCommandSampleRatio, but for the network flow sample rate.
    if (this.mClientConfig != null && this.mClientConfig.clientStatisticalDataConfig != null) {
      return (float) this.mClientConfig.clientStatisticalDataConfig.networkFlowCostReportSampleRate;
    } else {
      return DEFAULT_RATIO;
    }
  }

  public int getNormalMsgSendTimeoutMs() {
    // A value of 0 or below counts as unset: 0 or -5 gives 10000, and 15000 gives 15000.
    if (this.mClientConfig != null && this.mClientConfig.clientStatisticalDataConfig != null
        && this.mClientConfig.clientStatisticalDataConfig.normalMsgSendTimeoutMs > 0) {
      return this.mClientConfig.clientStatisticalDataConfig.normalMsgSendTimeoutMs;
    } else {
      return 10000;
    }
  }

  public int getResourceMsgSendTimeoutMs() {
    // Same rule with a 60000 fallback, matching the default config's resourceMsgSendTimeoutMs.
    if (this.mClientConfig != null && this.mClientConfig.clientStatisticalDataConfig != null
        && this.mClientConfig.clientStatisticalDataConfig.resourceMsgSendTimeoutMs > 0) {
      return this.mClientConfig.clientStatisticalDataConfig.resourceMsgSendTimeoutMs;
    } else {
      return 60000;
    }
  }

  @WorkerThread
  public final void initConfig(String clientConfigVersion) {
    // Must run on a worker thread because the fetch blocks. It loads the local config, reads the
    // stored versions, asks needUpdateConfig, then fetches and applies a newer config and reports
    // the cost or the error.
    if (PatchProxy.applyVoidOneRefs(clientConfigVersion, this, MessageSDKClient.class, "17")) {
      return;
    }

    // Loading first puts a config in memory even when the fetch below is skipped or fails.
    loadClientConfigToMemory();

    SharedPreferences sharedPreferences = obtainClientConfigSp();
    int sdkVersion = sharedPreferences.getInt(String.format(Locale.US, "client_config_sdk_version_%s", mSubBiz), 0);
    int version = sharedPreferences.getInt(String.format(Locale.US, "client_config_version_%s", mSubBiz), 0);
    // SDK 版本升级后需要重置 version
    if (11103002 > sdkVersion) {
      version = 0;
    }

    if (!needUpdateConfig(clientConfigVersion, version, "imcClientConfigVersionInfo")) {
      return;
    }

    final long start = StatUtils.elapsedRealtime();
    PacketData packetData = getClientConfigWithResponseCommand(mSubBiz, version);
    if (packetData != null) {
      try {
        ImClientConfig.ClientConfigGetResponse response =
            ImClientConfig.ClientConfigGetResponse.parseFrom(packetData.getData());
        // Applied only when the server version is higher and a config is present. For example,
        // local 5 with a response of 7 updates memory and storage to 7, while a response of 5 is
        // reported as unchanged.
        if (response.version > version && response.clientConfig != null) {
          updateClientConfigToMemory(response.clientConfig);
          updateLocalClientConfig(obtainClientConfigSp(), response.clientConfig, response.version);

          Logger2.info(TAG,
                  "updateLocalClientConfig in version update "
                          + "oldVersion: " + version + " newVersion: " + response.version
                          + " sdkVersion: 11103002 subBiz: " + mSubBiz);
          StatisticsManager.getInstance(mSubBiz).reportClientConfigSyncCost(response.version,
              1, start);
        } else {
          StatisticsManager.getInstance(mSubBiz).reportClientConfigSyncCost(response.version,
              0, start);
          Logger2.info(TAG, "getClientConfigWithResponseCommand version not change");
        }
      } catch (InvalidProtocolBufferNanoException e) {
        Logger2.error(TAG, "getClientConfigWithResponseCommand InvalidProtocolBufferNanoException", e);
        StatisticsManager.getInstance(mSubBiz).reportClientConfigSyncError(e);
      }
    } else {
      Logger2.warn(TAG, "fetch clientConfig response is null");
      StatisticsManager.getInstance(mSubBiz).reportClientConfigSyncError(new KwaiIMException(
          -1, "sync client config get null"));
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  @VisibleForTesting
  public boolean isHitConfigUpdate(@NonNull ConfigVersionInfo versionInfo, long currentTimeMills) {
    // Gradual rollout check. A negative duration counts as a hit. Zero hits once now is past
    // validTimestamp. A positive duration (in minutes) hits with probability elapsed minutes /
    // duration, and before validTimestamp it never hits.
    if (PatchProxy.isSupport(MessageSDKClient.class)) {
      Object e = PatchProxy.applyTwoRefs(versionInfo, currentTimeMills, this, MessageSDKClient.class, "16");
      if (e != PatchProxyResult.class) {
        return ((Boolean)e).booleanValue();
      }
    }
    long diff = currentTimeMills - versionInfo.getValidTimestamp();
    if (versionInfo.getDuration() < 0) {
      // 非法值
      return true;
    } else if (versionInfo.getDuration() == 0) {
      return diff > 0;
    }

    if (diff >= 0) {
      double random = new Random().nextDouble();
      // 转化为分钟，并判断是否在当前生效时间段内
      double hitPercent = (diff * 1.0 / 1000 / 60) / versionInfo.getDuration();
      Logger2.debug(TAG,
          "isHitConfigUpdate random = " + random + " hitPercent = "
              + hitPercent);
      return random < hitPercent;
    }

    return false;
  }

  public final void loadClientConfigToMemory() {
    if (PatchProxy.applyVoid((Object) null, this, MessageSDKClient.class, "44")) {
      return;
    }
    // A missing or unparsable local config falls back to a fresh default config, so the in-memory
    // config is not null afterwards.
    ImClientConfig.ClientConfig localClientConfig = getLocalClientConfig();

    updateClientConfigToMemory(
        localClientConfig == null ? getDefaultClientConfig() :
            localClientConfig);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean needUpdateConfig(String config, int localVersion, String versionType) {
    // Returns true (fetch) when the optimization is off, the config string is empty, parsing
    // fails, or no version entry is found. Otherwise a fetch needs both
    // versionUpdate(localVersion) and a rollout hit from isHitConfigUpdate.
    if (PatchProxy.isSupport(MessageSDKClient.class)) {
      Object e = PatchProxy.applyThreeRefs(config, localVersion, versionType, this, MessageSDKClient.class, "15");
      if (e != PatchProxyResult.class) {
        return ((Boolean)e).booleanValue();
      }
    }
    boolean syncConfigOptimizeEnabled =
      KwaiIMConfigProvider.getInstance()
        .isSyncConfigOptimizeEnabled();
    if (!syncConfigOptimizeEnabled) {
      Logger2.info(TAG, "needUpdateConfig enableSyncConfigOptimize is false");
      return true;
    }

    if (TextUtils.isEmpty(config)) {
      Logger2.warn(TAG, "needUpdateConfig config is empty");
      return true;
    }

    Map<String, ConfigVersionInfo> configVersionInfoMap = null;
    try {
      // Expects a top-level "config" object whose versionType field holds a string that Gson
      // parses into a map of ConfigVersionInfo by key; any failure leaves the map null.
      JSONObject jsonObject = new JSONObject(config).getJSONObject("config");
      String snapshotMapString = jsonObject.getString(versionType);
      configVersionInfoMap = new Gson().fromJson(snapshotMapString, new TypeToken<HashMap<String, ConfigVersionInfo>>() {}.getType());
    } catch (Exception e) {
      Logger2.error(TAG, "needUpdateConfig parse ConfigVersionInfo failed ", e);
    }

    if (configVersionInfoMap == null) {
      Logger2.warn(TAG, "needUpdateConfig configVersionInfoMap is null");
      return true;
    }

    // The "0" entry is the default; a non-main subBiz with its own entry uses that entry instead,
    // and the main biz always uses "0".
    ConfigVersionInfo configVersionInfo = configVersionInfoMap.get("0");
    if (!BizDispatcher.isMainBiz(mSubBiz) && (configVersionInfoMap.get(mSubBiz) != null)) {
      configVersionInfo = configVersionInfoMap.get(mSubBiz);
    }

    if (configVersionInfo == null) {
      Logger2.warn(TAG, "needUpdateConfig configVersionInfo is null");
      return true;
    }

    Logger2.info(TAG, String
        .format(Locale.US, "needUpdateConfig localVersion= %d, serverVersion= %d, "
                + "validTime= %d, duration = %d",
            localVersion, configVersionInfo.getVersion(), configVersionInfo.getValidTimestamp(),
            configVersionInfo.getDuration()));

    if (configVersionInfo.versionUpdate(localVersion) && isHitConfigUpdate(configVersionInfo, System.currentTimeMillis())) {
      Logger2.info(TAG, "needUpdateConfig hit subBiz = " + mSubBiz);
      return true;
    }

    return false;
  }

  public final SharedPreferences obtainClientConfigSp() {
    Object result = PatchProxy.apply((Object) null, this, MessageSDKClient.class, "20");
    if (result != PatchProxyResult.class) {
      return (SharedPreferences) result;
    }

    // All subBiz share the "imsdk_config" file; keys carry the subBiz as a suffix to keep their
    // entries apart.
    return SharedPreferencesUtils.getSharedPreferences(Azeroth.get().getContext(),
        "imsdk_config", Context.MODE_PRIVATE);
  }

  /**
   * 拉取用户在线状态
   *
   * @param uids 需要拉取在线状态的uid列表
   * @return 在线状态拉取结果
   */
  public OnlineStatusResult pullOnlineStatus(@Size(min = 1L) List<String> uids) {
    // With 50 or fewer uids there is one request: success gives code 0 and the statuses (a parse
    // failure still gives 0 with what was parsed), and failure gives the packet's code, or 1007
    // when there is no packet, with null statuses. Longer lists are batched: the code is 0 if any
    // batch succeeds, otherwise 1007, and failed batches add nothing.
    Object result = PatchProxy.applyOneRefs(uids, this, MessageSDKClient.class, "37");
    if (result != PatchProxyResult.class) {
      return (OnlineStatusResult) result;
    }
    if (uids.size() <= MAX_ONLINE_STATUS_UIDS_NUM) {
      PacketData packetData = this.fetchUserOnlineStatusCommand(uids);
      if (packetData != null
          && packetData.getData() != null
          && packetData.getErrorCode() == 0) {
        List<ImProfile.UserOnlineStatus> statuses = new ArrayList<>();
        try {
          ImProfile.ProfileBatchOnlineTimeResponse response = ImProfile.ProfileBatchOnlineTimeResponse.parseFrom(packetData.getData());
          for (ImProfile.UserOnlineStatus userOnlineStatus : response.userOnlineStatus) {
            if (userOnlineStatus != null) {
              statuses.add(userOnlineStatus);
            }
          }
        } catch (InvalidProtocolBufferNanoException e) {
          Logger2.logError(e);
        }

        return new OnlineStatusResult(0, statuses);
      } else {
        // Example: all uids invalid gives a packet with code 1004 and no data, so this branch
        // returns 1004; a disabled stat switch gives a null packet and 1007.
        return new OnlineStatusResult(
            packetData != null ? packetData.getErrorCode() : 1007,
            null);
      }
    }
    // 超过50人，拆成多批次拉取
    int[] errorCode = {1007};

    List<List<String>> parts = CollectionUtils.splitListToMultiList(uids, MAX_ONLINE_STATUS_UIDS_NUM);
    List<ImProfile.UserOnlineStatus> statuses = new ArrayList<>();
    for (List<String> part : parts) {
      PacketData packetData = this.fetchUserOnlineStatusCommand(part);
      if (packetData != null
              && packetData.getData() != null
              && packetData.getErrorCode() == 0) {
        errorCode[0] = 0;
        try {
          ImProfile.ProfileBatchOnlineTimeResponse response = ImProfile.ProfileBatchOnlineTimeResponse.parseFrom(packetData.getData());
          for (ImProfile.UserOnlineStatus userOnlineStatus : response.userOnlineStatus) {
            if (userOnlineStatus != null) {
              statuses.add(userOnlineStatus);
            }
          }
        } catch (InvalidProtocolBufferNanoException e) {
          Logger2.logError(e);
        }
      }
    }

    return new OnlineStatusResult(errorCode[0], statuses);
  }

  /**
   * 拉取用户在线状态的底层实现
   *
   * @param uids 需要拉取在线状态的uid列表
   * @return 在线状态拉取结果
   */
  public final PacketData fetchUserOnlineStatusCommand(
      @Size(min = 1L) List<String> uids
      // 已经保证至少有一个
  ) {
    // Converts uids to users, skipping null, blank and non-digit strings and numbers too large for
    // a long (caught NumberFormatException). The appId comes from the main signal manager. If
    // every uid is skipped, it returns a packet with error code 1004 without sending anything.
    Object result = PatchProxy.applyOneRefs(uids, this, MessageSDKClient.class, "38");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    List<ImBasic.User> userList = new ArrayList<>();
    // 过滤uids列表中，所有非 纯数字 的id
    for (String uid : uids) {
      // isDigitsOnly rejects signs and spaces, so "-5" and " 12" are skipped rather than parsed.
      if (uid == null || TextUtils.isEmpty(uid.trim()) || !TextUtils.isDigitsOnly(uid)) {
        continue;
      }
      try {
        ImBasic.User imUser = new ImBasic.User();
        imUser.uid = Long.parseLong(uid);
        imUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
        userList.add(imUser);
      } catch (NumberFormatException e) {
        Logger2.logError(e);
      }
    }

    // 全被过滤了，即全为非法的uid，此时构造参数非法的错误码
    if (CollectionUtils.isEmpty(userList)) {
      PacketData invalidInputError = new PacketData();
      invalidInputError.setErrorCode(1004);
      return invalidInputError;
    }

    return this.batchUserOnlineStatusWithResponse(userList);
  }

  public final PacketData batchUserOnlineStatusWithResponse(
      @Size(min = 1L) List<ImBasic.User> userList
      // 已经保证至少有一个
  ) {
    Object e = PatchProxy.applyOneRefs(userList, this, MessageSDKClient.class, "39");
    if (e != PatchProxyResult.class) {
      return (PacketData)e;
    }
    // Returns null while the stat switch is off, and pullOnlineStatus maps that to 1007 in its
    // single-request path.
    if (!FeatureSwitch.isStatEnabled()) {
      return null;
    }

    ImProfile.ProfileBatchOnlineTimeRequest request =
        new ImProfile.ProfileBatchOnlineTimeRequest();
    request.user = userList.toArray(new ImBasic.User[userList.size()]);
    PacketData data = new PacketData();
    data.setCommand("Profile.BatchOnlineTime");
    data.setData(MessageNano.toByteArray(request));
    // Synchronous "Profile.BatchOnlineTime" call through this instance's subBiz, blocking the
    // caller.
    return KwaiSignalManager.getInstance(mSubBiz).sendSync(data.getCommand(), data.getData());
  }

  @VisibleForTesting
  public void setConversationValidateRequestThrottling(boolean isThrottle) {
    isConversationValidateRequestThrottling = isThrottle;
  }

  /**
   * Synchronized on the instance so the field and the copy in ImConfig for this subBiz are updated
   * together.
   */
  public final synchronized void updateClientConfigToMemory(@NonNull ImClientConfig.ClientConfig config) {
    if (PatchProxy.applyVoidOneRefs(config, this, MessageSDKClient.class, "23")) {
      return;
    }
    mClientConfig = config;
    ImConfig.getInstance(mSubBiz).updateClientConfig(config);
  }

  public final void updateLocalClientConfig(@NonNull SharedPreferences sharedPreferences,
                                       @NonNull ImClientConfig.ClientConfig clientConfig,
                                       int version) {
    if (PatchProxy.isSupport(MessageSDKClient.class)
        && PatchProxy.applyVoidThreeRefs(sharedPreferences, clientConfig, version, this, MessageSDKClient.class, "19")) {
      return;
    }
    // Config JSON, server version and SDK version 11103002 go through one editor; apply() writes
    // to disk asynchronously, so a reader in the same process sees the new values at once even
    // before they reach the file.
    sharedPreferences.edit()
        .putString(String.format(Locale.US, "client_config_%s", mSubBiz), GsonUtil.toJson(clientConfig))
        .putInt(String.format(Locale.US, "client_config_version_%s", mSubBiz), version)
        .putInt(String.format(Locale.US, "client_config_sdk_version_%s", mSubBiz), 11103002)
        .apply();
  }
}
