/*
 * Keeps a status view in step with the staff member's current status and lets the user change that
 * status. onBind reads the nickname, subscribes to the config stream, and calls bindListeners only
 * when checkEnabled passes. While bound, status arrives from four sources: a fetch each time the
 * process comes to the foreground, push signals on SIGNAL_TOPIC, CsStaffStatusDataEvent bus
 * events, and responses to updates the user picks in a dialog or bottom sheet. All four funnel
 * into updateStatusView. That method caches the last applied data and skips repaints that would
 * change nothing. Config changes can tear the listeners down or rebuild them, and onUnbind removes
 * every registration that bindListeners made.
 */
package com.kuaishou.merchant.message.home.status;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.krn.event.EventCenter;
import com.kuaishou.krn.event.EventListener;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;
import com.kuaishou.merchant.message.home.data.CsStaffStatusData;
import com.kuaishou.merchant.message.home.data.CsStaffStatusDataEvent;
import com.kuaishou.merchant.message.home.data.CsStaffStatusResponse;
import com.kuaishou.merchant.message.network.request.PullSessionRequestBody;
import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.TextUtils;

import customerservice.OnlineStatusHelper;

import app.account.LoginPlugin;

import app.util.DisposableUtils;
import app.util.ObjectsCompat2;
import app.util.UrlRouter;
import app.util.ViewBinder;

import app.config3.MerchantCsPrefs;
import app.config3.ViewIds;

import logging.MessageLog;

import app.service2.ServiceRegistry;

import app.registry.ProviderRegistry;

import json.GsonProvider;

import log.ErrorLogger;

import thread.MainThreadExecutor;

import scheduler.SchedulerHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import merchant.message.api.MessageApi;

import config.ConfigSource;

import dialog.StatusOption;

public class CsOnlineStatusPresenter extends PresenterV2 {

    public static final String TAG = "CsOnlineStatusPresenter";
    public static final String SIGNAL_TOPIC = "Push.Merchant.Cs.Status";
    /**
     * Base route for the status bottom sheet; both click callbacks append currentStatus, the
     * encoded nickname and nonDispatchAccount as further query parameters.
     */
    public static final String BOTTOM_SHEET_STATUS_URL = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCsBottomReceptionStatus&componentName=KwaishopCsBottomReceptionStatus" +
            "&width=1&height=0.6&cornerRadius=20&bgColor=%FFFFFFFF&maskOpacity=0.4" +
            "&enableLoading=0&themeStyle=1&enableBackBtnHandler=false&useActivity=1&category=1";
    /**
     * Base route for the invite entry; the click handler appends sourceFrom=2 before opening it.
     */
    public static final String INVITE_ORDER_URL = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCSInviteOrderPage&componentName=csBottomDataPage" +
            "&width=1&height=0.4&cornerRadius=20&bgColor=%FFFFFFFF&maskOpacity=0.4" +
            "&enableLoading=0&themeStyle=1&enableBackBtnHandler=false&useActivity=1&category=1";

    /**
     * Written by checkEnabled and onConfigChanged, and read by the foreground filter, so a false
     * value blocks foreground fetches even while other listeners stay registered.
     */
    private boolean isEnable = false;

    private View statusView;

    private TextView statusText;

    private ImageView statusIcon;

    private View inviteEntryView;

    private Disposable bindDisposable;

    private Disposable clickDisposable;

    private Disposable statusEventDisposable;

    /**
     * Stays -1 until the first status is applied; a bottom sheet opened before then receives
     * currentStatus=-1.
     */
    private int currentStatus = -1;

    // 当前账号是否不参与分流
    private boolean nonDispatchAccount;

    // 昵称
    private String nickName;

    /**
     * Last status data applied to the view; updateStatusView compares against it to skip repeated
     * identical updates.
     */
    private CsStaffStatusData staffStatusData;

    /**
     * A BehaviorSubject keeps the latest foreground flag, so a subscriber added after onStart has
     * already fired still receives true and fetches at once.
     */
    private final Subject<Boolean> foregroundSubject = BehaviorSubject.create();

    /**
     * Kept in a field so that unbindListeners can unregister the same instance it registered.
     */
    private final EventListener bottomReceptionListener = map -> onSelectedStatusEvent(map);

    @Override
    public void bindViews(View root) {
        // In this and every later method guarded the same way, the body is skipped whenever the
        // PatchProxy call reports that it handled the call.
        if (PatchProxy.applyVoidOneRefs(root, this, CsOnlineStatusPresenter.class, "1")) {
            return;
        }
        super.bindViews(root);
        statusView = ViewBinder.findView(root, ViewIds.status_view);
        statusText = (TextView) ViewBinder.findView(root, ViewIds.status_text);
        statusIcon = (ImageView) ViewBinder.findView(root, ViewIds.status_icon);
        inviteEntryView = ViewBinder.findView(root, ViewIds.invite_entry_view);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "3")) {
            return;
        }
        super.onBind();
        // The nickname is read once per bind and is later sent, URL-encoded, to the status bottom
        // sheet.
        nickName = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getNickname();
        subscribeCsRealDataConfig();
        // This second subscription to the same config stream drives enabling and disabling. It is
        // added before the enabled check, so a presenter that starts disabled can still be turned
        // on later by onConfigChanged.
        addDisposable(((ConfigSource) ProviderRegistry.get(-459026006))
                .getConfigsSubject()
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(data -> onConfigChanged(data)));
        if (!checkEnabled()) {
            return;
        }
        // Listeners are bound only when enabled. When disabled, the status view keeps whatever
        // visibility the layout gives it, because nothing here hides it.
        bindListeners();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "2")) {
            return;
        }
        super.onCreate();
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "9")) {
            return;
        }
        super.onUnbind();
        // The click request is stored only in clickDisposable and not passed to addDisposable, so
        // it is disposed here by hand.
        unbindListeners();
        DisposableUtils.disposeQuietly(clickDisposable);
    }

    /**
     * Held in a field so that the identical listener object can be unregistered from the MERCHANT
     * signal manager.
     */
    private KwaiSignalListener signalListener = (source, signal, payload) -> onSignalReceive(source, signal, payload);

    /**
     * Observes the whole process rather than a single screen, so onStart fires whenever the app as
     * a whole returns to the foreground.
     */
    private LifecycleObserver foregroundObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            if (PatchProxy.applyVoidOneRefs(owner, this, getClass(), "1")) {
                return;
            }

            ErrorLogger.debug(TAG, "begin to onForeground");
            foregroundSubject.onNext(true);
        }
    };

    private void subscribeCsRealDataConfig() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "4")) {
            return;
        }

        // csRealDataEntrance: 客服实时数据开关
        addDisposable(((ConfigSource) ProviderRegistry.get(-459026006))
                .getConfigsSubject()
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(configData -> onCsRealDataConfig(configData)));
    }

    private void onCsRealDataConfig(CustomerServiceConfigResponse.ConfigData configData) throws Exception {
        ErrorLogger.info(TAG, "csRealDataEntrance getConfigsSubject, switch: " + configData.isQueryRecommend);
        // This only ever hides the invite entry; a later true value leaves its visibility as it
        // is.
        if (!configData.csRealDataEntrance) {
            inviteEntryView.setVisibility(View.GONE);
        }
    }

    private boolean checkEnabled() {
        Object o = PatchProxy.apply(null, this, CsOnlineStatusPresenter.class, "5");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }

        // Example: the status switch is off and the owner dispatch switch is on. A login that has
        // not expired then gives true, and an expired login gives false.
        isEnable = MerchantCsPrefs.isStatusSwitch();
        if (!((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired()) {
            isEnable = isEnable || MerchantCsPrefs.isOwnerDispatchSwitch();
        }

        ErrorLogger.info(TAG, "isEnable，" + isEnable);

        return isEnable;
    }

    private void bindListeners() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "6")) {
            return;
        }

        ErrorLogger.debug(TAG, "doOnBind");
        // Registration comes before the subscription below. If the process is already started,
        // adding the observer triggers onStart at once, and the BehaviorSubject holds that true
        // until the subscription receives it.
        registerSignalAndEvents();
        // Also stored in bindDisposable so that unbindListeners can end this stream without
        // disposing the others.
        addDisposable(bindDisposable = foregroundSubject
                .filter(aBoolean -> isForegroundAndEnabled(aBoolean))
                .throttleLatest(200, TimeUnit.MILLISECONDS)
                .subscribe(aBoolean -> onForeground(aBoolean)));

        registerBottomReceptionAction();

        inviteEntryView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }

                UrlRouter.openUrl(INVITE_ORDER_URL + "&sourceFrom=2");
            }
        });

        statusView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }

                // With the owner dispatch switch on, the current status is fetched fresh before
                // the bottom sheet opens. Otherwise the local dialog is built from the cached
                // currentStatus.
                if (MerchantCsPrefs.isOwnerDispatchSwitch()) {
                    // Each click replaces the previous reference without disposing it, and
                    // onUnbind disposes only the latest one.
                    clickDisposable = ((MessageApi) ProviderRegistry.get(1785634953)).getAssistantStatus()
                            .map(new ResponseConsumer<>())
                            .observeOn(SchedulerHolder.MAIN)
                            .filter(Objects::nonNull)
                            .subscribe(this::onStatusFetched, this::onStatusFetchFailed);
                } else {
                    showStatusDialog();
                }
            }

            private void onStatusFetched(CsStaffStatusResponse response) throws Exception {
                ErrorLogger.debug(TAG, "fetchOnlineStatus success");
                updateStatusView(response.mData);

                // Example: a non-dispatch account with status 2 and the nickname "a b" gives
                // currentStatus=2&nickName=a%20b&nonDispatchAccount=1.
                int nonDispatchAccount = isNonDispatchAccount() ? 1 : 0;
                String routerUrl = BOTTOM_SHEET_STATUS_URL
                        + "&currentStatus=" + getCurrentStatus()
                        + "&nickName=" + Uri.encode(getNickName())
                        + "&nonDispatchAccount=" + nonDispatchAccount;
                UrlRouter.openUrl(routerUrl);
            }

            // On failure the bottom sheet still opens, using the last known status and flag
            // instead of fresh ones.
            private void onStatusFetchFailed(Throwable e) throws Exception {
                ErrorLogger.error(TAG, "fetchOnlineStatus fail", e);

                int nonDispatchAccount = isNonDispatchAccount() ? 1 : 0;
                String routerUrl = BOTTOM_SHEET_STATUS_URL
                        + "&currentStatus=" + getCurrentStatus()
                        + "&nickName=" + Uri.encode(getNickName())
                        + "&nonDispatchAccount=" + nonDispatchAccount;

                UrlRouter.openUrl(routerUrl);
            }
        });
    }

    private void unbindListeners() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "10")) {
            return;
        }

        ErrorLogger.debug(TAG, "doOnUnBind");
        // Undoes each registration made in registerSignalAndEvents and
        // registerBottomReceptionAction, so a later bindListeners call does not stack duplicate
        // listeners.
        KwaiSignalManager.getInstance("MERCHANT").unregisterSignalListener(signalListener);

        ProcessLifecycleOwner.get().getLifecycle().removeObserver(foregroundObserver);
        DisposableUtils.disposeQuietly(bindDisposable);
        DisposableUtils.disposeQuietly(statusEventDisposable);
        EventCenter.getInstance().unregister("MerchantCustomBottomReceptionAction", bottomReceptionListener);
    }

    private void registerSignalAndEvents() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "11")) {
            return;
        }

        KwaiSignalManager.getInstance("MERCHANT").registerSignalListener(signalListener, SIGNAL_TOPIC);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundObserver);

        // Events with null data are dropped before they reach updateStatusView, and the rest are
        // delivered on the main thread.
        addDisposable(statusEventDisposable = RxBus.INSTANCE.observe(CsStaffStatusDataEvent.class)
                .filter(csStaffStatusDataEvent -> csStaffStatusDataEvent.getCsStaffStatusData() != null)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::onStatusDataEvent));
    }

    private void hideStatusView() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "12")) {
            return;
        }

        statusView.setVisibility(View.GONE);
    }

    private void fetchOnlineStatus() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "14")) {
            return;
        }

        ErrorLogger.debug(TAG, "start fetchOnlineStatus");
        // Responses that ResponseConsumer maps to null are filtered out. Errors are only logged
        // and leave the view unchanged.
        addDisposable(((MessageApi) ProviderRegistry.get(1785634953))
                .getAssistantStatus()
                .map(new ResponseConsumer<>())
                .observeOn(SchedulerHolder.MAIN)
                .filter(Objects::nonNull)
                .subscribe(this::onFetchOnlineStatusSuccess, CsOnlineStatusPresenter::onFetchOnlineStatusError));
    }

    private void updateStatusView(@NonNull CsStaffStatusData status) {
        if (PatchProxy.applyVoidOneRefs(status, this, CsOnlineStatusPresenter.class, "13")) {
            return;
        }

        // The view is shown and the dispatch flag refreshed before the equality check, so even a
        // repeated identical status makes the view visible again.
        statusView.setVisibility(View.VISIBLE);
        nonDispatchAccount = status.nonDispatchAccount;

        // Returns early when the data equals the cached copy, which skips the bus dispatch and the
        // repaint below.
        if (ObjectsCompat2.safeEquals(status, staffStatusData)) {
            return;
        }
        staffStatusData = status;
        currentStatus = status.mStatus;

        // Forwards the newly applied status on the bus so that other subscribers see the same
        // value.
        RxBus.INSTANCE.dispatch(status);
        statusIcon.setImageResource(OnlineStatusHelper.getStatusIcon(staffStatusData.mStatus));
        statusText.setText(staffStatusData.mStatusDesc);

        statusIcon.requestLayout();
        // statusView is dereferenced unchecked a few lines above, so by this point it cannot be
        // null.
        if (statusView != null) {
            statusView.requestLayout();
        }
    }

    private void showStatusDialog() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "8")) {
            return;
        }

        // The dialog marks currentStatus as selected; a chosen option is sent to the server
        // through onStatusDialogSelected.
        new CsStaffStatusDialogBuilder()
                .setStatus(currentStatus)
                .setContext(getContext())
                .setItems(OnlineStatusHelper.statusOptions)
                .setOnItemClickListener(option -> onStatusDialogSelected(option))
                .build()
                .show();
    }

    private void registerBottomReceptionAction() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "7")) {
            return;
        }

        EventCenter.getInstance().register("MerchantCustomBottomReceptionAction", bottomReceptionListener);
    }

    private void updateOnlineStatus(int status) {
        // Unlike the other guarded methods, this one asks PatchProxy.isSupport before trying the
        // call.
        if (PatchProxy.isSupport(CsOnlineStatusPresenter.class)) {
            if (PatchProxy.applyVoidOneRefs(status, this, CsOnlineStatusPresenter.class, "15")) {
                return;
            }
        }

        ErrorLogger.debug(TAG, "start updateOnlineStatus");
        // The view changes only after the server responds, in onUpdateStatusResponse; the change
        // is not applied locally first.
        addDisposable(((MessageApi) ProviderRegistry.get(1785634953))
                .updateAssistantStatus(status)
                .map(new ResponseConsumer<>())
                .observeOn(SchedulerHolder.MAIN)
                .filter(Objects::nonNull)
                .subscribe(this::onUpdateStatusResponse, CsOnlineStatusPresenter::onUpdateStatusError));
    }

    private void pullSession() {
        if (PatchProxy.applyVoid(null, this, CsOnlineStatusPresenter.class, "16")) {
            return;
        }

        // Its result is only logged; nothing in the view depends on it.
        addDisposable(((MessageApi) ProviderRegistry.get(1785634953))
                .pullSession(new PullSessionRequestBody(true))
                .map(new ResponseConsumer<>())
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(CsOnlineStatusPresenter::onPullSessionResult, CsOnlineStatusPresenter::onPullSessionError));
    }

    private static void onPullSessionResult(Result result) throws Exception {
        ErrorLogger.info(TAG, "pull session result: " + result.result);
    }

    private static void onPullSessionError(Throwable e) throws Exception {
        ErrorLogger.warn(TAG, "pull session catch err: " + e.getMessage());
    }

    private int getCurrentStatus() {
        return currentStatus;
    }

    private boolean isNonDispatchAccount() {
        return nonDispatchAccount;
    }

    private String getNickName() {
        return nickName;
    }

    private void onSignalReceive(String source, String signal, byte[] payload) {
        try {
            ErrorLogger.debug(TAG, "onSignalReceive");
            // The bytes are decoded with the platform default charset and then parsed as JSON
            // status data.
            String data = new String(payload);
            CsStaffStatusData csStaffStatusData = GsonProvider.GSON.fromJson(data, CsStaffStatusData.class);
            // Signal callbacks may come in off the main thread, so the view update is posted to
            // it. Any decode or parse failure is caught and logged above.
            MainThreadExecutor.runOnMainThread(() -> applyStatusData(csStaffStatusData));
        } catch (Exception e) {
            ErrorLogger.error(TAG, "onSignalReceive: ", e);
        }
    }

    private void onConfigChanged(CustomerServiceConfigResponse.ConfigData configData) throws Exception {
        ErrorLogger.info(TAG, "getConfigsSubject," +
                "switch:" + configData.mMerchantCsStatusSwitch +
                "，mIsEnable" + isEnable);
        // Acts only when the status switch actually changes; repeated identical configs do
        // nothing.
        if (isEnable != configData.mMerchantCsStatusSwitch) {
            isEnable = configData.mMerchantCsStatusSwitch;
            // The view is hidden only when the status switch is off and the owner dispatch path is
            // also unavailable, because the login has expired or ownerDispatchSwitch is off.
            if (!isEnable && (((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired()
                    || !configData.ownerDispatchSwitch)) {
                hideStatusView();
                unbindListeners();
            } else {
                // Unbinding first prevents duplicate registrations. If isEnable is false here, the
                // foreground filter blocks fetches, but signals, bus events and clicks are still
                // handled.
                unbindListeners();
                bindListeners();
            }
        }
    }

    private void onFetchOnlineStatusSuccess(CsStaffStatusResponse response) throws Exception {
        ErrorLogger.debug(TAG, "fetchOnlineStatus success");
        updateStatusView(response.mData);
    }

    private static void onFetchOnlineStatusError(Throwable e) throws Exception {
        ErrorLogger.error(TAG, "fetchOnlineStatus fail", e);
    }

    private void onStatusDataEvent(CsStaffStatusDataEvent csStaffStatusDataEvent) throws Exception {
        updateStatusView(csStaffStatusDataEvent.getCsStaffStatusData());
        ErrorLogger.info(TAG, "receive OnlineStatusDataEventBus");
    }

    /**
     * 刷新状态
     */
    private void applyStatusData(CsStaffStatusData csStaffStatusData) {
        updateStatusView(csStaffStatusData);
    }

    private void onSelectedStatusEvent(Map map) {
        // Only String values are parsed. For example, "1" becomes status 1; "abc" throws, which is
        // caught and logged; a non-String value is ignored.
        if (map.containsKey("selectedStatus")) {
            Object status = map.get("selectedStatus");
            try {
                if (status instanceof String) {
                    updateOnlineStatus(Integer.parseInt((String) status));
                }
            } catch (Exception e) {
                MessageLog.logMessage("CsOnlineStatusPresenter", "object case int case error");
            }
        }
    }

    private boolean isForegroundAndEnabled(Boolean aFront) throws Exception {
        return aFront && isEnable;
    }

    private void onForeground(Boolean aBoolean) throws Exception {
        fetchOnlineStatus();
    }

    private void onStatusDialogSelected(StatusOption option) {
        if (option != null) {
            updateOnlineStatus(option.getStatus());
        }
    }

    private void onUpdateStatusResponse(CsStaffStatusResponse response) throws Exception {
        // Only a result of 1 updates the view; any other result is dropped without a log entry.
        if (response.result == 1) {
            ErrorLogger.info(TAG, "updateOnlineStatus success");
            updateStatusView(response.mData);

            CsStaffStatusData statusData = response.mData;
            // After a successful update that returns status 1, a session pull is also requested.
            if (statusData != null && statusData.mStatus == 1) {
                pullSession();
            }
        }
    }

    private static void onUpdateStatusError(Throwable e) throws Exception {
        if (e instanceof KwaiException) {
            KwaiException kwaiException = (KwaiException) e;
            // A toast is shown only for error code 5317 with a non-empty message, and every error
            // is logged below regardless.
            if (kwaiException.mErrorCode == 5317 && !TextUtils.isEmpty(kwaiException.mErrorMessage)) {
                ErrorLogger.warn(TAG, "updateOnlineStatus error,no diversion account");
                ToastUtils.show(kwaiException.mErrorMessage);
            }
        }

        ErrorLogger.error(TAG, "updateOnlineStatus fail", e);
    }
}
