/*
 * Shows the customer-service staff member's online status (icon plus text) on the conversation
 * page and lets the user change it from a popup. Whether the feature runs comes from preferences
 * at bind time and from the config stream afterwards. When it runs, doBind registers a push-signal
 * listener, a process lifecycle observer, a page-selection stream and an event-bus stream. Process
 * start and page selection push true into statusSubject, which is filtered by enabled and
 * throttled before calling the status API. Fetch results, pushes, bus events and accepted updates
 * all end in updateView, which keeps the last data in statusData and status; doUnBind undoes the
 * registrations.
 */
package com.kuaishou.merchant.message.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.merchant.core.mvp.recycler.LifecycleEvent;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;
import com.kuaishou.merchant.message.home.data.CsStaffStatusData;
import com.kuaishou.merchant.message.home.data.CsStaffStatusDataEvent;
import com.kuaishou.merchant.message.home.data.CsStaffStatusResponse;
import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.TextUtils;

import customerservice.OnlineStatusHelper;

import csstatus.OnlineStatusIcon;

import app.util.ObjectsCompat2;
import app.util.DisposableUtils;
import app.util.ViewBinder;

import app.config3.MerchantCsPrefs;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.account.LoginPlugin;

import scheduler.SchedulerHolder;

import json.GsonProvider;
import merchantlog.ErrorLogger;

import merchant.message.api.MessageApi;

import app.registry.ProviderRegistry;

import csconfig.ConfigSource;

import app.service2.ServiceRegistry;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

public class ConversationCsStaffStatusPresenter extends PresenterV2 {

  /**
   * Last status code painted; -1 until updateView first sets one, so the first null-data fallback
   * always repaints (nothing can equal -1 there, as the fallback is a stored status or 1).
   */
  public int status = -1;
  public static final String SIGNAL_NAME = "Push.Merchant.Cs.Status";
  public static final String LOG_TAG = "ConversationOnlineStatusPresenter";
  public TextView statusText;
  public ImageView statusIcon;
  public LinearLayout statusLayout;
  public CsStaffStatusData statusData;
  /**
   * Written by isEnabled and onConfigChanged and read by shouldRefresh, so refresh triggers that
   * arrive while the feature is off are dropped.
   */
  public boolean enabled = false;
  /**
   * A BehaviorSubject replays its latest value to each new subscriber, so after the first trigger
   * every later doBind subscription fires a fetch straight away.
   */
  public final Subject<Boolean> statusSubject = BehaviorSubject.create();
  public Disposable statusDisposable;
  private Disposable pageSelectDisposable;
  private Disposable statusDataDisposable;
  public Consumer<Throwable> errorConsumer;
  public RecyclerFragment containerFragment;

  @Override
  public void onCreate() {
    // Both dependencies come from the presenter's injected context by key; registerListeners needs
    // containerFragment, so onCreate must have run before doBind.
    errorConsumer = (Consumer<Throwable>) inject("MESSAGE_CONVERSATION_ERROR_CONSUMER");
    containerFragment = (RecyclerFragment) inject("MESSAGE_CONVERSATION_FRAGMENT");
  }

  @Override
  public void doBindView(View view) {
    super.doBindView(view);
    statusText = (TextView) ViewBinder.findView(view, ViewIds.cs_status_text);
    statusIcon = (ImageView) ViewBinder.findView(view, ViewIds.cs_status_icon);
    statusLayout = (LinearLayout) ViewBinder.findView(view, ViewIds.cs_status_layout);
  }

  @Override
  public void onBind() {
    super.onBind();
    // This subscription is made before the enable check so that a later config change can still
    // start or stop the feature through onConfigChanged.
    bind(((ConfigSource) ProviderRegistry.create(-459026006)).getConfigsSubject().observeOn(SchedulerHolder.MAIN_THREAD).subscribe(this::onConfigChanged));
    if (!isEnabled()) {
      return;
    }
    doBind();
  }

  @Override
  public void onUnbind() {
    super.onUnbind();
    // isEnabled reads the preferences again here, so teardown follows the current preference
    // values rather than the value seen in onBind.
    if (!isEnabled()) {
      return;
    }
    doUnBind();
  }

  public final void doBind() {
    ErrorLogger.info(LOG_TAG, "doOnBind");
    registerListeners();

    // Only true values pass while enabled; throttleLatest emits the first trigger at once and then
    // at most the latest one per 200 ms window, e.g. triggers at 0, 50 and 120 ms give one fetch
    // at 0 and one at about 200 ms.
    statusDisposable = statusSubject.filter(this::shouldRefresh).throttleLatest(200, TimeUnit.MILLISECONDS).subscribe(this::onRefreshTrigger);
    bind(statusDisposable);
    statusLayout.setOnClickListener(this::onStatusClick);
  }

  public final void registerListeners() {
    // Pushes under SIGNAL_NAME on this named signal instance arrive as raw bytes in
    // onSignalReceive.
    KwaiSignalManager.getInstance("MERCHANT").registerSignalListener(signalListener, SIGNAL_NAME);
    LifecycleOwner processOwner = ProcessLifecycleOwner.get();
    Lifecycle lifecycle = processOwner.getLifecycle();
    // The process-level observer fires onStart whenever the app as a whole comes to the
    // foreground, which refreshes the status.
    lifecycle.addObserver(lifecycleObserver);
    pageSelectDisposable = containerFragment.observeLifecycleEvents().filter(ConversationCsStaffStatusPresenter::isPageSelectEvent).subscribe(this::onPageSelected);
    bind(pageSelectDisposable);
    // Events without status data are dropped before the hop to the main thread, where updateView
    // touches the views.
    statusDataDisposable = RxBus.INSTANCE.observe(CsStaffStatusDataEvent.class).filter(ConversationCsStaffStatusPresenter::hasStatusData).observeOn(SchedulerHolder.MAIN_THREAD).subscribe(this::onStatusDataEvent);
    bind(statusDataDisposable);
  }

  /**
   * Reverses registerListeners and disposes the refresh stream; it leaves the status layout
   * visible, so onConfigChanged hides it before calling this.
   */
  public final void doUnBind() {
    ErrorLogger.info(LOG_TAG, "doOnUnBind");
    KwaiSignalManager.getInstance().unregisterSignalListener(signalListener);
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    DisposableUtils.dispose(statusDisposable);
    DisposableUtils.dispose(pageSelectDisposable);
    DisposableUtils.dispose(statusDataDisposable);
  }

  /**
   * The feature runs when the status switch is on or, only while the login has not expired, when
   * the owner-dispatch switch is on; e.g. status off and dispatch on gives true when logged in,
   * false when expired. The result is also stored in enabled.
   */
  public final boolean isEnabled() {
    enabled = MerchantCsPrefs.isStatusSwitch();
    if (!((LoginPlugin) ServiceRegistry.get(1005742908)).isExpired()) {
      enabled = enabled || MerchantCsPrefs.isOwnerDispatchSwitch();
    }

    ErrorLogger.debug(LOG_TAG, "isEnable，" + enabled);
    return enabled;
  }

  public final void fetchOnlineStatus() {
    ErrorLogger.info(LOG_TAG, "start fetchOnlineStatus");
    // The response passes through ResponseConsumer, moves to the main thread, null responses are
    // dropped, and failures are only logged; the view stays as it was on error.
    bind(((MessageApi) ProviderRegistry.create(1785634953)).getCsStaffStatus().map(new ResponseConsumer<>())
      .observeOn(SchedulerHolder.MAIN_THREAD)
      .filter(ConversationCsStaffStatusPresenter::isValidResponse)
      .subscribe(this::handleFetchResponse, ConversationCsStaffStatusPresenter::onFetchError));
  }

  private void onStatusClick(View view) {
    // The popup reports the chosen entry to onStatusItemSelected, which sends it to the server.
    OnlineStatusHelper.showStatusPopup(getActivity(), view, OnlineStatusHelper.POPUP_TYPE, this::onStatusItemSelected);
  }

  /**
   * The view is not changed optimistically: it only repaints when the server answers with result 1
   * in onUpdateResponse.
   */
  public final void requestOnlineStatus(int status) {
    ErrorLogger.info(LOG_TAG, "start updateOnlineStatus");
    bind(((MessageApi) ProviderRegistry.create(1785634953)).updateCsStaffStatus(status).map(new ResponseConsumer<>())
      .observeOn(SchedulerHolder.MAIN_THREAD)
      .filter(ConversationCsStaffStatusPresenter::isValidUpdateResponse)
      .subscribe(this::onUpdateResponse, ConversationCsStaffStatusPresenter::onUpdateError));
  }

  /**
   * Non-null data that differs from statusData replaces it and repaints; equal data is ignored.
   * Null data falls back to the stored status or status 1: e.g. with no statusData and status -1,
   * it paints status 1 with the default description, and a second null call returns early because
   * 1 equals 1.
   */
  public final void updateView(CsStaffStatusData data) {
    statusLayout.setVisibility(View.VISIBLE);
    if (data != null && !ObjectsCompat2.isEqual(data, statusData)) {
      statusData = data;
      status = statusData.mStatus;
      statusIcon.setImageResource(OnlineStatusHelper.getStatusIcon(status));
      statusText.setText(statusData.mStatusDesc);
    }

    if (data == null) {
      // without data fall back to the last known status, or status 1 with the default description
      int tempStatus = statusData != null ? statusData.mStatus : 1;
      if (tempStatus == status) {
        return;
      }
      status = tempStatus;
      int icon = OnlineStatusHelper.getStatusIcon(status);
      String desc = statusData != null ? statusData.mStatusDesc : getContext().getResources().getString(ResIds.cs_status_default_desc);
      statusIcon.setImageResource(icon);
      statusText.setText(desc);
    }
  }

  public final void hideStatus() {
    statusLayout.setVisibility(View.GONE);
  }

  /**
   * Bytes are decoded with the platform default charset and parsed as JSON; any parse or view
   * error is logged and swallowed so one bad push does not reach the signal manager.
   */
  private void onSignalReceive(String channel, String signalName, byte[] data) {
    try {
      ErrorLogger.info(LOG_TAG, "onSignalReceive");
      String convertData = new String(data);
      // This local shadows the field; the field changes only inside updateView.
      CsStaffStatusData statusData = GsonProvider.GSON.fromJson(convertData, CsStaffStatusData.class);
      updateView(statusData);
    } catch (Exception e) {
      ErrorLogger.error(LOG_TAG, "onSignalReceive: ", e);
    }
  }

  /**
   * Acts only when the config switch differs from enabled: e.g. enabled false and switch true sets
   * enabled and runs doBind. Only the status switch is consulted here, not the owner-dispatch
   * switch used by isEnabled.
   */
  private void onConfigChanged(CustomerServiceConfigResponse.ConfigData configData) throws Exception {
    ErrorLogger.debug(LOG_TAG, "getConfigsSubject,switch:" + configData.mMerchantCsStatusSwitch + "，mIsEnable" + enabled);
    if (enabled != configData.mMerchantCsStatusSwitch) {
      enabled = configData.mMerchantCsStatusSwitch;
      if (enabled) {
        doBind();
      } else {
        hideStatus();
        doUnBind();
      }
    }
  }

  private boolean shouldRefresh(Boolean isShow) {
    return isShow && enabled;
  }

  /**
   * The value is ignored because shouldRefresh has already let only true through.
   */
  private void onRefreshTrigger(Boolean isShow) {
    fetchOnlineStatus();
  }

  private void onStatusItemSelected(OnlineStatusIcon statusIcon) {
    // A null selection is ignored, so no request is sent.
    if (statusIcon != null) {
      requestOnlineStatus(statusIcon.getStatus());
    }
  }

  private static boolean isValidResponse(CsStaffStatusResponse response) {
    return response != null;
  }

  private void handleFetchResponse(CsStaffStatusResponse response) {
    ErrorLogger.info(LOG_TAG, "fetchOnlineStatus success");
    // mData may be null, which sends updateView into its fallback branch.
    updateView(response.mData);
  }

  private static boolean isPageSelectEvent(LifecycleEvent lifecycleEvent) {
    // 3 marks the conversation page being selected
    return lifecycleEvent.mLifecycle == 3;
  }

  private void onPageSelected(LifecycleEvent event) {
    ErrorLogger.debug(LOG_TAG, "conversation page select");
    statusSubject.onNext(true);
  }

  private static boolean hasStatusData(CsStaffStatusDataEvent event) {
    return event.getCsStaffStatusData() != null;
  }

  private void onStatusDataEvent(@NonNull CsStaffStatusDataEvent event) {
    updateView(event.getCsStaffStatusData());
    ErrorLogger.debug(LOG_TAG, "receive OnlineStatusDataEventBus");
  }

  private void onUpdateResponse(CsStaffStatusResponse response) {
    // Any result other than 1 leaves the view unchanged without logging.
    if (response.result != 1) {
      return;
    }
    ErrorLogger.debug(LOG_TAG, "updateOnlineStatus success");
    updateView(response.mData);
  }

  private static boolean isValidUpdateResponse(CsStaffStatusResponse response) {
    return response != null;
  }

  private static void onFetchError(Throwable e) {
    ErrorLogger.error(LOG_TAG, "fetchOnlineStatus fail", e);
  }

  private static void onUpdateError(Throwable e) {
    if (e instanceof KwaiException) {
      KwaiException kwaiException = (KwaiException) e;
      // Only this server error code with a non-empty message shows the server's message as a
      // toast; every error, including this one, is still logged below.
      if (kwaiException.mErrorCode == 5317 && !TextUtils.isEmpty(kwaiException.mErrorMessage)) {
        ErrorLogger.warn(LOG_TAG, "updateOnlineStatus error,no diversion account");
        ToastUtils.show(kwaiException.mErrorMessage);
      }
    }

    ErrorLogger.error(LOG_TAG, "updateOnlineStatus fail", e);
  }

  /**
   * Held in fields so the same instances can be unregistered and removed in doUnBind.
   */
  public KwaiSignalListener signalListener = this::onSignalReceive;
  public LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
      statusSubject.onNext(true);
    }
  };
}
