/*
 * Drives a status bar above the ViewPager that shows a connection-linking message, a
 * network-unavailable message, a notification-switch guide or a smart-service tip, and slides the
 * bar in and out. Connection-state callbacks, fragment resumes, RxBus staff-status events and a
 * global SPB close-tips event feed setLinkState, checkSwitchGuide, requestSmartService and
 * hideStatusBar. These record showType and pass their view work to postWhenLaidOut, which runs it
 * on the main-thread handler once the ViewPager has a height. The view work ends in animateToShown
 * or animateToHidden, which move the bar and the ViewPager together and then resize the ViewPager
 * to fill the space the bar leaves; showState, or canDelete on the rollback path, records which
 * resize has been applied. The handler is the shared gate: onUnbind clears it, and after that
 * every method that checks it returns without doing anything.
 */
package com.kuaishou.merchant.message.home;

import android.animation.Animator;
import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.ConfigPlugin;
import app.account.LoginPlugin;
import merchant.message.api.MessageApi;
import common.NetworkUtils2;
import common.ScreenUtils;
import im.passthrough.ServerTimeSync;
import app.log3.ShopCodebaseLog;
import logger.ErrorLogger;
import notification.SystemNotifyService;
import app.permission.PermissionManager;
import app.registry.ProviderRegistry;
import app.config3.ColorRes2;
import res.DimenRes2;
import res.DrawableRes;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.chunk.ResultWrapper;
import merchant.guide.SchedulerHolder;
import app.service2.ServiceRegistry;
import smartservice.DismissValues;
import switches.SwitchConfig;
import app.util.SpanUtils;
import app.util.StatLogger2;
import app.util.UrlRouter;
import app.util.ViewBinder;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.home.data.CsStaffStatusData;
import com.kuaishou.merchant.message.network.request.RequestParams;
import com.kuaishou.merchant.message.network.request.SmartServiceValueInfo;
import com.kuaishou.merchant.message.notification.model.NotificationConfigResponse;
import com.kuaishou.merchant.message.notification.model.UploadNotificationConfigResult;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kuaishou.merchant.message.widget.AnimTextView;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogPopups;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.util.EmptyAnimatorListener;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CsStatusBarPresenter extends PresenterV2 {
    public static final String TAG = "CsStatusBarPresenter";

    /**
     * Shared by every bar and ViewPager animation, so both views travel the same distance in the
     * same time and stay edge to edge.
     */
    public static final int ANIM_DURATION_MS = 450;

    /**
     * The linking message may stay up for 60,000 ms. After that, onNetworkUnavailableTimeout
     * switches to the unavailable message unless the link has reached state 2.
     */
    public static final int LINKING_TIMEOUT_MS = 60 * 1000;

    /**
     * Only the two layout states have names; any other value prints UNKNOWN.
     */
    public static String stateToString(int state) {
        return state == STATE_SHOWN ? "SHOWN" : state == STATE_HIDDEN ? "HIDDEN" : "UNKNOWN";
    }

    /**
     * Cached switch value shared by all instances; null means it has not been read yet.
     */
    public static Boolean rollbackFlag;
    /**
     * Reads the switch on the first call only and returns the cached value from then on, so later
     * changes to the switch are not picked up while a value is held.
     */
    public static boolean shouldRollback() {
        if (rollbackFlag == null) {
            rollbackFlag = SwitchConfig.INSTANCE.getBoolean("csStatusBarFixRollback", false);
            ShopCodebaseLog.info(TAG, "shouldRollback init: " + rollbackFlag);
        }
        return rollbackFlag.booleanValue();
    }
    public static final String NEW_NOTICE_FLAG = "1";
    /**
     * Content kinds held in showType. TYPE_NONE means no guide or tip is recorded, and
     * showSmartServiceState refuses to replace types 1 to 3.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SWITCH_GUIDE_LINK = 1;
    public static final int TYPE_SWITCH_GUIDE_OFF = 2;
    public static final int TYPE_NETWORK_UNAVAILABLE = 3;
    public static final int TYPE_SMART_SERVICE = 4;
    /** Bar is visible; ViewPager's LayoutParams.height has been subtracted by barHeight. */
    public static final int STATE_SHOWN = 0;
    /** Bar is hidden (slid up); ViewPager's LayoutParams.height has been grown by barHeight. */
    public static final int STATE_HIDDEN = 1;
    /**
     * This class sets it only from the dismiss button of the switch-off guide. Once true,
     * checkSwitchGuide does nothing and a connected link hides the bar instead of checking again.
     */
    public boolean dismissedByUser = false;
    /**
     * Connect state last applied by setLinkState. It starts at -1, so the first reported state is
     * applied unless it is itself -1.
     */
    public int linkState = -1;

    /**
     * Layout state of the status bar, used to gate the height-shrink / restore operation against ViewPager.
     * Only STATE_SHOWN <-> STATE_HIDDEN transitions trigger LayoutParams.height changes.
     */
    public int showState = STATE_SHOWN;
    /**
     * Per-instance flag, only meaningful under shouldRollback() == true.
     * true:  The bar has completed a slide up and ViewPager height has been grown by barHeight.
     * false: The bar has completed a slide down (or never hidden).
     */
    public boolean canDelete = false;

    /** Last seen height of the ViewPager's parent. */
    public int layoutDelta = 0;

    /**
     * Content kind recorded for the bar, one of the TYPE_ constants. The guide path sets it before
     * its view work is posted, while the smart-service path sets it only when its content is
     * applied.
     */
    public int showType = 0;
    /**
     * Latest staff status from RxBus; -1 means no event has arrived yet.
     */
    public int csStaffStatus = -1;

    public BaseFragment fragment;

    /**
     * Looked up once at construction and used only for the customer id in the analytics events.
     */
    public LoginPlugin userService = (LoginPlugin) ServiceRegistry.getService(1005742908);

    /**
     * Injected subject that re-emits each linked flag passed to onConnectLinkState.
     */
    public PublishSubject<Boolean> linkStateSubject;
    public TextView refreshText;
    public AnimTextView statusText;
    public TextView subText;
    public ImageView statusIcon;
    public ImageView refreshIcon;
    public ImageView secondaryIcon;
    public View contentContainer;
    public View statusBackgroundView;
    public View dismissView;

    /**
     * True while a smart-service tip waits to be shown. hideStatusBar re-shows the tip whenever
     * this is set, so any path meant to remove the tip clears it before hiding.
     */
    public boolean needShowSmartServiceTip = false;
    public String pushText = "";
    public String linkUrl = "";
    public String buttonName = "";
    /**
     * Dismiss mode from the last smart-service response. When it equals
     * DismissValues.getDismissValue(), a click on the tip hides it and reports the config.
     */
    public int dismissByClick = 0;
    /**
     * Set once the end-of-day dismiss has been posted, so repeated tip displays do not schedule it
     * again; nothing in this class clears it.
     */
    public boolean dismissScheduled;
    /**
     * Request parameters from the last smart-service response; fetchSmartServiceConfig does
     * nothing while this is null.
     */
    public RequestParams requestParams = null;
    /**
     * Kept as one instance in a final field so the same object can be removed from the handler
     * before it is posted again, or on unbind.
     */
    public final Runnable hideAtEndOfDayRunnable = this::hideAtEndOfDay;

    /**
     * One instance, so the listener set in onBind is the same object that onUnbind later replaces
     * with null.
     */
    public final MessageManager.ConnectLinkListener connectLinkListener = this::onConnectLinkState;
    public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view,
                                   int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Keep the ViewPager's height in step with changes of its parent's height.
            int newViewPagerHeight = contentContainer.getHeight();
            // layoutDelta holds the parent height seen on the previous call, so delta is the
            // change since then. For example, a parent going from 1000 to 1100 px with the
            // ViewPager at 900 px sets the ViewPager to 1000 px.
            int newLayoutHeight = bottom - top;
            int delta = newLayoutHeight - layoutDelta;
            // Skipped on the first call (no earlier height), before the ViewPager is measured, or
            // when nothing changed. The parent height is still recorded below, so the next delta
            // starts from this layout.
            if (layoutDelta != 0 && newViewPagerHeight > 0 && delta != 0) {
                ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
                lp.height = newViewPagerHeight + delta;
                contentContainer.setLayoutParams(lp);
                ShopCodebaseLog.info(TAG, "onLayoutChange: parent height changed"
                        + " by " + delta
                        + ", viewPager height " + newViewPagerHeight + " -> " + lp.height
                        + ", state=" + stateToString(showState));
            }
            layoutDelta = newLayoutHeight;
        }
    };
    /**
     * Timeout action for the linking message. showNetworkLinkingState posts it; the hide,
     * unavailable, guide and smart-service entry points remove it again.
     */
    public Runnable networkUnavailableRunnable = this::onNetworkUnavailableTimeout;
    /**
     * Main-thread handler for all posted work. onUnbind sets it to null, which turns every method
     * that checks it into a no-op.
     */
    @Nullable
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runnable waiting for the ViewPager's first layout. Only the latest one is kept, so an
     * earlier deferred request is dropped when a newer one arrives before layout.
     */
    @Nullable
    public Runnable pendingLayoutRunnable;


    /**
     * The one runnable currently scheduled by scheduleDelayedRunnable, kept so it can be cancelled
     * when a new one is scheduled.
     */
    @Nullable
    public Runnable pendingDelayedRunnable;

    @Override
    public void onCreate() {
        // Both objects come from the presenter's injection context and must be present before
        // onBind and the link callback use them.
        fragment = (BaseFragment) inject("cs_container_fragment");
        linkStateSubject = (PublishSubject<Boolean>) inject("cs_container_link_state_changed");
    }

    @Override
    public void findViews(View view) {
        super.findViews(view);
        statusText = ViewBinder.findView(view, ViewIds.status_text);
        contentContainer = ViewBinder.findView(view, ViewIds.view_pager);
        statusBackgroundView = ViewBinder.findView(view, ViewIds.status_bar);
        statusIcon = ViewBinder.findView(view, ViewIds.status_icon);
        secondaryIcon = ViewBinder.findView(view, ViewIds.secondary_icon);
        refreshText = ViewBinder.findView(view, ViewIds.refresh_text);
        subText = ViewBinder.findView(view, ViewIds.sub_text);
        refreshIcon = ViewBinder.findView(view, ViewIds.refresh_icon);
        dismissView = ViewBinder.findView(view, ViewIds.dismiss_view);
    }

    @Override
    public void onBind() {
        super.onBind();
        ((MessageManager) ProviderRegistry.getProvider(102370248)).setConnectLinkListener(connectLinkListener);
        // Applies the current state right away instead of waiting for the first callback, so the
        // bar gets its initial content during bind.
        setLinkState(((ServerTimeSync) ProviderRegistry.getProvider(-1072080303)).getConnectState());

        ((View)contentContainer.getParent()).addOnLayoutChangeListener(layoutChangeListener);
        // Each fragment lifecycle event goes to onFragmentLifecycle; the subscription is added to
        // the auto-dispose list.
        addToAutoDisposes(fragment.lifecycle().subscribe((e) -> onFragmentLifecycle(e)));
        subscribeCsStaffStatus();
        registerCloseTipsSubscriber();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        ((MessageManager) ProviderRegistry.getProvider(102370248)).setConnectLinkListener(null);
        // Removes the timeout, polling and end-of-day runnables, then drops the handler. Late
        // callbacks and network results can then no longer post or schedule work.
        if (handler != null) {
            handler.removeCallbacks(networkUnavailableRunnable);
            handler.removeCallbacks(pendingDelayedRunnable);
            handler.removeCallbacks(hideAtEndOfDayRunnable);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((View) contentContainer.getParent()).removeOnLayoutChangeListener(layoutChangeListener);
        // Drops the subscribers registered under this event name in registerCloseTipsSubscriber.
        SPB.Event.removeSubscribers("MERCHANT_CS_CLOSE_TIPS");
    }

    /**
     * Posts the runnable on the handler after the given delay.
     *
     * <p>If a previous Runnable is still pending it gets replaced.
     */
    public final void scheduleDelayedRunnable(Runnable runnable, long delayMillis) {
        // Only one polling runnable is live at a time. The earlier one is removed before the new
        // one is posted, so back-to-back responses do not stack up fetches.
        if (handler == null) {
            return;
        }
        Runnable pending = pendingDelayedRunnable;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pendingDelayedRunnable = runnable;
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Posts the runnable to the handler once {@link #contentContainer} has been laid out.
     *
     * <p>If the view is not laid out yet (height <= 0), the runnable is kept in
     * {@link #pendingLayoutRunnable} and posted again from a one-shot global layout listener.
     * A previously pending runnable is removed from the handler.
     */
    @MainThread
    public final void postWhenLaidOut(@NonNull Runnable runnable) {
        if (handler == null) {
            return;
        }
        // A runnable left from an earlier deferred call is superseded: it is removed from the
        // handler here and replaced or cleared below, so only the newest request runs.
        Runnable pending = pendingLayoutRunnable;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // A height of 0 means no layout pass has sized the ViewPager yet. The end-of-animation
        // resizes read getHeight(), so running now would size the ViewPager from 0.
        if (contentContainer.getHeight() <= 0) {
            ShopCodebaseLog.info(TAG, "showState: viewPager not laid out, defer until layout");
            pendingLayoutRunnable = runnable;
            // A one-element array lets the anonymous listener refer to itself, so it can
            // unregister after its first callback.
            ViewTreeObserver.OnGlobalLayoutListener[] layoutListeners = new ViewTreeObserver.OnGlobalLayoutListener[1];
            layoutListeners[0] = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeLayoutListener(layoutListeners);
                }
            };
            contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListeners[0]);
            return;
        }
        // Cleared before posting, so listeners registered by earlier deferred calls find nothing
        // left to post when they fire.
        pendingLayoutRunnable = null;
        handler.post(runnable);
    }

    /**
     * Runs on the first global layout after a deferral. It unregisters the listener, then retries
     * postWhenLaidOut, which posts the runnable if the ViewPager now has a height and defers again
     * with a fresh listener if not.
     */
    private void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener[] layoutListeners) {
        contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListeners[0]);
        Runnable pendingRunnable = pendingLayoutRunnable;
        if (pendingRunnable != null) {
            postWhenLaidOut(pendingRunnable);
        }
    }
    /**
     * Each resume while connected runs checkSwitchGuide with force set to true; connection changes
     * in setLinkState pass false.
     */
    private void onFragmentLifecycle(FragmentEvent event) throws Exception {
        // link state 2: connected
        if (event == FragmentEvent.RESUME
                && (linkState == 2)) {
            checkSwitchGuide(true);
        }
    }

    /**
     * The displayed state is read from the provider's connect state, not from the boolean. The
     * boolean is only forwarded to the subject.
     */
    private void onConnectLinkState(boolean linked) {
        setLinkState(((ServerTimeSync) ProviderRegistry.getProvider(-1072080303)).getConnectState());
        linkStateSubject.onNext(linked);
    }

    public final void subscribeCsStaffStatus() {
        addToAutoDisposes(RxBus.INSTANCE.observe(CsStaffStatusData.class).subscribe(this::onCsStaffStatus));
    }

    /**
     * Only the first event (status still -1) starts a request. Later events just update
     * csStaffStatus, which the scheduled poll in fetchSmartService reads.
     */
    private void onCsStaffStatus(CsStaffStatusData csStaffStatusData) throws Exception {
        if (csStaffStatus == -1) {
            requestSmartService(csStaffStatusData.mStatus);
        }
        csStaffStatus = csStaffStatusData.mStatus;
    }

    public final void registerCloseTipsSubscriber() {
        // The subscriber captures this presenter; onDestroy removes it by event name.
        SPB.Event.addGlobalSubscriber("MERCHANT_CS_CLOSE_TIPS", data -> onCloseTips(data));
    }

    /** Hands a close-tips event from a render listener to {@link #onCloseTips}. */
    public static void forwardCloseTips(CsStatusBarPresenter presenter, String data) {
        presenter.onCloseTips(data);
    }

    /**
     * Clears the pending-tip flag first, because hideStatusBar would otherwise put the tip
     * straight back; the data string is not used.
     */
    private void onCloseTips(String data) {
        needShowSmartServiceTip = false;
        hideStatusBar();
    }

    /**
     * Sends an empty first argument along with the staff status, and passes the response through
     * ResponseConsumer before onSmartServiceInfo. An error is only logged, which also ends
     * polling, because no next call gets scheduled.
     */
    public final void requestSmartService(int status) {
        addToAutoDisposes(((MessageApi) ProviderRegistry.getProvider(1785634953)).getSmartServiceValue("",status)
                .map(new ResponseConsumer<>())
                .subscribe((result) -> {
                    onSmartServiceInfo(result);
                }, CsStatusBarPresenter::logSmartServiceError));
    }

    private void onSmartServiceInfo(SmartServiceValueInfo result) throws Exception {
        ShopCodebaseLog.info(TAG, "getSmartService, data : " + result);
        // A response without push text leaves the current tip and its fields untouched but still
        // sets up the next poll below.
        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getPushText())) {
            needShowSmartServiceTip = true;
            pushText = result.getData().getPushText();
            linkUrl = result.getData().getLinkUrl();
            buttonName = result.getData().getButtonName();
            dismissByClick = result.getData().getDismissByClick();
            requestParams = result.getData().getRequestParams();
            ShopCodebaseLog.info(TAG,"pushText: "+pushText);
            showSmartServiceState(pushText, buttonName,  linkUrl);
        }
        // The server sends an absolute time for the next call. A timestamp 300,000 ms ahead of the
        // device clock schedules the next fetch in five minutes, while a past or zero timestamp
        // stops polling.
        long delayTime = result.getNextCallTimeStamp() - System.currentTimeMillis();
        ShopCodebaseLog.info(TAG, "delayTime to getSmartService : " + delayTime);
        if (delayTime > 0) {
            scheduleDelayedRunnable(() -> fetchSmartService(), delayTime);
        }
    }

    /**
     * Logs an empty message and drops the error.
     */
    private static void logSmartServiceError(Throwable throwable) throws Exception {
        ShopCodebaseLog.info(TAG, "");
    }

    /**
     * Uses the latest staff status, which may have changed since the request that scheduled this
     * poll.
     */
    private void fetchSmartService() {
        requestSmartService(csStaffStatus);
    }

    public final void fetchSmartServiceConfig() {
        // Reports against the config id of the last smart-service response. The success handler is
        // empty and errors are only logged.
        if (requestParams != null) {
            addToAutoDisposes(((MessageApi) ProviderRegistry.getProvider(1785634953)).getTipsConfig(requestParams.getConfigId(),0)
                    .subscribe(
                            (result) -> {
                                onSmartServiceConfigLoaded(result);
                            }, CsStatusBarPresenter::logUpdateTipsError));
        }
    }

    private static void onSmartServiceConfigLoaded(ResultWrapper result) throws Exception {
    }

    private static void logUpdateTipsError(Throwable error) throws Exception {
        ShopCodebaseLog.error(TAG, "report update tips config error :" + error.getMessage(), error);
    }

    /**
     * A user dismissal suppresses every guide for the life of this presenter, since nothing in
     * this class clears dismissedByUser.
     */
    public final void checkSwitchGuide(boolean force) {
        if (dismissedByUser) {
            return;
        }
        // A missing permission takes precedence: the link guide is shown without asking for the
        // notification config.
        if (PermissionManager.getInstance().shouldShowPermissionEntrance(getContext())) {
            showSwitchGuide(TYPE_SWITCH_GUIDE_LINK);
        } else {
            ((SystemNotifyService) ProviderRegistry.getProvider(1692545300))
                    .getNotificationConfig(force)
                    .filter((config) -> isConfigValid(config))
                    .observeOn(SchedulerHolder.scheduler)
                    .subscribe(
                            (config) -> onNotificationConfig(config), (e) -> onNotificationConfigError(e)
                    );
        }
    }

    /**
     * Null configs are dropped, so neither a guide nor a hide follows from them.
     */
    private static boolean isConfigValid(NotificationConfigResponse.NotificationConfig config) throws Exception {
        return config != null;
    }

    private void onNotificationConfig(NotificationConfigResponse. NotificationConfig config) throws Exception {
        // A disabled merchant message switch shows the off guide; an enabled one hides whatever
        // the bar shows.
        if (!config.mMerchantCsMessage) {
            showSwitchGuide(TYPE_SWITCH_GUIDE_OFF);
        } else {
            hideStatusBar();
        }
    }

    /**
     * A failed config request hides the bar rather than leave an earlier guide up.
     */
    private void onNotificationConfigError(Throwable throwable) throws Exception {
        hideStatusBar();
    }
    
    /**
     * Restarts the 60-second timeout on every call, so the unavailable message appears only after
     * the link has stayed unconnected for LINKING_TIMEOUT_MS since the last linking request.
     * Unlike the guide paths, this leaves showType unchanged.
     */
    @MainThread
    public final void showNetworkLinkingState() {
        if (handler == null) {
            return;
        }
        ShopCodebaseLog.info(TAG, "showNetworkLinkingState: showState=" + stateToString(showState));
        handler.removeCallbacks(networkUnavailableRunnable);
        postWhenLaidOut(() -> {
            applyLinkingContent();
        });
        handler.postDelayed(networkUnavailableRunnable, LINKING_TIMEOUT_MS);
    }

    /**
     * Starts the animated text. Each tick passes a suffix to updateAnimText, which rebuilds the
     * full string from the base linking text.
     */
    private void applyLinkingContent() {
        applyShowLayout(TYPE_NETWORK_UNAVAILABLE);
        statusText.setTextColor(getResources().getColor(ColorRes2.status_text));
        statusText.setText(ResIds.network_linking);
        statusText.setAnimListener((text) -> updateAnimText(text));
        statusText.startAnimation();
        animateToShown();
    }
    private void updateAnimText(String text) {
        statusText.setText(ResourceUtils.getString(ResIds.network_linking).concat(text));
    }
    /**
     * Resets the layout and stops any linking animation first, so ticks from an earlier state
     * cannot overwrite the guide text.
     */
    private void applyGuideState(int type) {
        applyShowLayout(type);
        statusText.stopAnimation();
        // The link guide makes the whole bar clickable. The off guide clears that click and wires
        // the dismiss view and the refresh text instead.
        if (type == TYPE_SWITCH_GUIDE_LINK) {
            statusText.setTextColor(getResources().getColor(ColorRes2.status_text));
            statusText.setText(ResIds.open_notification_guide);
            statusIcon.setImageResource(DrawableRes.ic_status_action);
            statusBackgroundView.setOnClickListener(v -> onGuideClicked(v));
        } else if (type == TYPE_SWITCH_GUIDE_OFF) {
            statusText.setText(ResIds.cs_message_switch_off);
            statusText.setTextColor(getResources().getColor(ColorRes2.status_text));
            statusIcon.setImageResource(DrawableRes.ic_status_switch_off);
            dismissView.setOnClickListener(v -> onDismissClick(v));
            statusBackgroundView.setOnClickListener(null);
            refreshText.setOnClickListener(v -> onRefreshClicked(v));
        }
        animateToShown();
    }
    /**
     * Stops the linking animation so its ticks do not overwrite the unavailable text.
     */
    private void applyUnavailableContent() {
        applyShowLayout(TYPE_NETWORK_UNAVAILABLE);
        statusText.stopAnimation();
        statusText.setTextColor(getResources().getColor(ColorRes2.status_text));
        statusText.setText(ResIds.network_unavailable);
        animateToShown();
    }
    /**
     * Resets showType to TYPE_NONE before re-showing a pending tip, because showSmartServiceState
     * refuses to replace a guide type. When the bar is laid out, the hide and the tip are posted
     * in that order and the tip ends visible; before layout, the tip replaces the deferred hide.
     */
    @MainThread
    public final void hideStatusBar() {
        ShopCodebaseLog.info(TAG, "hideStatusBar: currentShowType=" + showType
                + ", showState=" + stateToString(showState)
                + ", needShowSmartServiceTip=" + needShowSmartServiceTip);
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(networkUnavailableRunnable);
        showType = TYPE_NONE;

        postWhenLaidOut(() -> hideStatusBarDelayed());
        if (needShowSmartServiceTip) {
            showSmartServiceState(pushText, buttonName, linkUrl);
        }
    }
    /**
     * Stops the linking animation before sliding out, so the text stops changing while hidden.
     */
    private void hideStatusBarDelayed() {
        statusText.stopAnimation();
        animateToHidden();
    }
    /**
     * Posted for the end of the day, but acts only while the smart-service tip is what the bar
     * shows. It clears the pending flag so hideStatusBar does not bring the tip back.
     */
    private void hideAtEndOfDay() {
        ShopCodebaseLog.info(TAG, "hideAtEndOfDayRunnable");
        if (showType == TYPE_SMART_SERVICE) {
            needShowSmartServiceTip = false;
            hideStatusBar();
        }
    }
    /**
     * Records the dismissal before hiding, so later connection changes hide the bar instead of
     * reopening the guide.
     */
    private void onDismissClick(View v) {
        dismissedByUser = true;
        hideStatusBar();
    }
    /**
     * Uploads the notification config and handles the result on SchedulerHolder.scheduler.
     */
    private void onRefreshClicked(View v) {
       addToAutoDisposes(((SystemNotifyService) ProviderRegistry
                .getProvider(1692545300)).uploadNotificationConfig()
                .observeOn(SchedulerHolder.scheduler)
               .subscribe(
               this::onRefreshResult, CsStatusBarPresenter::showRequestErrorToast));
    }
    /**
     * A result with mSuccess false shows the same toast as a request error. Success hides the bar
     * and opens the confirmation dialog.
     */
    private void onRefreshResult(UploadNotificationConfigResult.Result result) throws Exception {
        if (!result.mSuccess) {
            ToastUtils.show(ResIds.upload_config_failed);
        } else {
            hideStatusBar();
            showCloseConfirmDialog();
        }
    }
    private static void showRequestErrorToast(Throwable throwable) throws Exception {
        ToastUtils.show(ResIds.upload_config_failed);
    }
    /**
     * Builds the positive-button label as a span of 17 dp, converted to pixels, in the status text
     * color. The dialog closes only through that button, which just dismisses it.
     */
    public final void showCloseConfirmDialog() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Application app = App.Companion.requireInstance().getApplication();
        Resources resources = app.getResources();
        float sizeDp = 17.0F;
        int sizePx = ScreenUtils.dpToPx(App.Companion.requireInstance().getApplication(), sizeDp);
        SpanUtils.appendSizedColored(spannable, resources.getString(ResIds.dialog_positive), sizePx,
                resources.getColor(ColorRes2.status_text));
        DialogPopups.show(new DialogPopup.DialogBuilder(getActivity())
                .setTitleRes(ResIds.dialog_title)
                .setMessageRes(ResIds.dialog_message)
                .setPositiveText(spannable)
                .setFirstButtonListener((dialog1, d) -> {
                    dialog1.dismiss();
                })
                .setCancelable(false)
                .setAutoDismiss(true)
                .setCanceledOnTouchOutside(false)
        ).withConfig(PopupInterface.DEFAULT_CONFIG);
    }

    /**
     * Opens the permission settings and at the same time uploads the notification config. The
     * upload result is ignored and only errors are logged.
     */
    private void onGuideClicked(View v) {
        PermissionManager.getInstance().openPermissionSettings(getContext());
        addToAutoDisposes(((SystemNotifyService) ProviderRegistry
                .getProvider(1692545300)).uploadNotificationConfig()
                .subscribe(
                CsStatusBarPresenter::onGuideUploadSuccess, CsStatusBarPresenter::logStatusBarError));
    }

    private static void onGuideUploadSuccess(UploadNotificationConfigResult.Result result) throws Exception {
    }

    private static void logStatusBarError(Throwable throwable) throws Exception {
        ErrorLogger.error("StatusBarPresenter", throwable.getLocalizedMessage());
    }
    @MainThread
    public final void animateToHidden() {
        // Guards calls that arrive before findViews has bound the two views.
        if (contentContainer == null || statusBackgroundView == null) {
            ShopCodebaseLog.info(TAG, "animateToHidden: skip, view not bound");
            return;
        }
        // The switch selects the older listener-based path, which tracks the resize with canDelete
        // instead of showState.
        if (shouldRollback()) {
            animateToHiddenLegacy();
            return;
        }
        int viewPagerHeight = contentContainer.getHeight();
        float viewPagerTransY = contentContainer.getTranslationY();
        ShopCodebaseLog.info(TAG, "animateToHidden: state=" + stateToString(showState)
                + ", height=" + viewPagerHeight
                + ", translationY=" + viewPagerTransY
                + ", currentShowType=" + showType);
        // Cancels running animations on both views first. A cancelled ViewPropertyAnimator does
        // not run its withEndAction, so an interrupted slide never applies its resize and
        // showState keeps matching the height actually set.
        cancelBarAnimations();
        statusBackgroundView.animate()
                .translationY(-getBarHeight())
                .setDuration(ANIM_DURATION_MS)
                .start();
        // setListener(null) removes any listener left on this view's animator, so only the end
        // action below reacts to this slide.
        contentContainer.animate()
                .translationY(-getBarHeight())
                .setDuration(ANIM_DURATION_MS)
                .setListener(null)
                .withEndAction(() -> onAnimateToHiddenEnd())
                .start();
    }

    /** withEndAction callback: grow ViewPager layout height (only when state is still shown). */
    private void onAnimateToHiddenEnd() {
        // The state check keeps the grow step from being applied twice. With a 120 px bar and a
        // 900 px ViewPager, the ViewPager becomes 1020 px tall while moved up by 120 px, so its
        // bottom edge stays in place.
        if (showState == STATE_SHOWN) {
            ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
            int oldHeight = contentContainer.getHeight();
            lp.height = getBarHeight() + oldHeight;
            contentContainer.setLayoutParams(lp);
            showState = STATE_HIDDEN;
            ShopCodebaseLog.info(TAG, "animateToHidden.end: SHOWN -> HIDDEN, height "
                    + oldHeight + " -> " + lp.height);
        } else {
            ShopCodebaseLog.info(TAG, "animateToHidden.end: state=" + stateToString(showState)
                    + ", skip height change"
                    + ", height=" + contentContainer.getHeight());
        }
    }

    /**
     * Slide-down animation (STATE_HIDDEN → STATE_SHOWN) used to show the status bar.
     * Must be called from the UI thread.
     */
    @MainThread
    public final void animateToShown() {
        if (contentContainer == null || statusBackgroundView == null) {
            ShopCodebaseLog.info(TAG, "animateToShown: skip, view not bound");
            return;
        }
        if (shouldRollback()) {
            animateToShownLegacy();
            return;
        }
        int viewPagerHeight = contentContainer.getHeight();
        float viewPagerTransY = contentContainer.getTranslationY();
        ShopCodebaseLog.info(TAG, "animateToShown: state=" + stateToString(showState)
                + ", height=" + viewPagerHeight
                + ", translationY=" + viewPagerTransY
                + ", currentShowType=" + showType);
        // Cancelling first lets a show interrupt a running hide. The cancelled hide skips its
        // resize, so the state stays SHOWN and the end action below skips the shrink as well.
        cancelBarAnimations();
        statusBackgroundView.animate()
                .translationY(getShownTranslationY())
                .setDuration(ANIM_DURATION_MS)
                .start();
        contentContainer.animate()
                .translationY(getShownTranslationY())
                .setDuration(ANIM_DURATION_MS)
                .setListener(null)
                .withEndAction(() -> onAnimateToShownEnd())
                .start();
    }

    /** withEndAction callback: shrink ViewPager layout height (only when state is still hidden). */
    private void onAnimateToShownEnd() {
        // Undoes the grow step: with a 120 px bar, a 1020 px ViewPager returns to 900 px as it
        // slides back to translation 0.
        if (showState == STATE_HIDDEN) {
            ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
            int oldHeight = contentContainer.getHeight();
            lp.height = oldHeight - getBarHeight();
            contentContainer.setLayoutParams(lp);
            showState = STATE_SHOWN;
            ShopCodebaseLog.info(TAG, "animateToShown.end: HIDDEN -> SHOWN, height "
                    + oldHeight + " -> " + lp.height);
        } else {
            ShopCodebaseLog.info(TAG, "animateToShown.end: state=" + stateToString(showState)
                    + ", skip height change"
                    + ", height=" + contentContainer.getHeight());
        }
    }

    /** Legacy path, used when shouldRollback() is true. */
    @MainThread
    public final void animateToShownLegacy() {
        // Unlike the main path, this neither cancels a running animation nor reads showState. The
        // shrink happens in onAnimationEnd only while canDelete is true, that is, after a finished
        // legacy hide.
        ShopCodebaseLog.info(TAG, "animateToShownLegacy: rollback path"
                + ", mCanDelete=" + canDelete);
        statusBackgroundView.animate()
                .translationY(getShownTranslationY())
                .setDuration(ANIM_DURATION_MS)
                .start();

        contentContainer.animate().translationY(getShownTranslationY())
                .setDuration(ANIM_DURATION_MS)
                .setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (canDelete) {
                            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
                            layoutParams.height = contentContainer.getHeight()
                                    - getBarHeight();
                            contentContainer.setLayoutParams(layoutParams);
                            canDelete = false;
                        }
                    }
                }).start();
    }

    /** Legacy path, used when shouldRollback() is true. */
    @MainThread
    public final void animateToHiddenLegacy() {
        // Grows the ViewPager only while canDelete is false and then sets it, so repeated hides do
        // not add the bar height again.
        ShopCodebaseLog.info(TAG, "animateToHiddenLegacy: rollback path"
                + ", mCanDelete=" + canDelete);
        statusBackgroundView.animate()
                .translationY(-getBarHeight())
                .setDuration(ANIM_DURATION_MS)
                .start();

        contentContainer.animate().translationY(-getBarHeight())
                .setDuration(ANIM_DURATION_MS)
                .setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!canDelete) {
                            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
                            layoutParams.height = contentContainer.getHeight()
                                    + getBarHeight();
                            contentContainer.setLayoutParams(layoutParams);
                            canDelete = true;
                        }
                    }
                }).start();
    }

    /**
     * Stops any running slide on both views; the null checks let it run before the views are
     * bound.
     */
    public final void cancelBarAnimations() {
        View contentContainer = this.contentContainer;
        if (contentContainer != null) {
            float viewPagerTransY = contentContainer.getTranslationY();
            // A translation other than 0 or minus the bar height means a slide was in progress;
            // this is only logged.
            if (viewPagerTransY != 0.0F && viewPagerTransY != -getBarHeight()) {
                ShopCodebaseLog.info(TAG, "cancelBarAnimations: in-flight detected, viewPagerTransY="
                        + viewPagerTransY + ", state=" + stateToString(showState));
            }
            this.contentContainer.animate().cancel();
        }
        View background = statusBackgroundView;
        if (background != null) {
            background.animate().cancel();
        }
    }

    /**
     * Removes the linking timeout, since the unavailable message is already the state that timeout
     * leads to; showType is left unchanged.
     */
    @MainThread
    public final void showNetworkUnavailableState() {
        if (handler == null) {
            return;
        }
        ShopCodebaseLog.info(TAG, "showNetworkUnavailableState: showState=" + stateToString(showState));
        handler.removeCallbacks(networkUnavailableRunnable);
        postWhenLaidOut(() -> {
            applyUnavailableContent();
        });
    }
    /**
     * Records showType immediately rather than when the posted content runs, so a smart-service
     * result arriving in between already sees the guide and stays out.
     */
    @MainThread
    public final void showSwitchGuide(int type) {
        if (handler == null) {
            return;
        }
        ShopCodebaseLog.info(TAG, "showMessageSwitchGuide: type=" + type
                + ", showState=" + stateToString(showState)
        );
        handler.removeCallbacks(networkUnavailableRunnable);
        showType = type;
        postWhenLaidOut(() -> {
            applyGuideState(type);
        });
    }
    /**
     * Every call first resets what the states share: the text end constraint, the click listeners
     * on the sub text and the icon, and the default sub text. It then sets visibility per type; an
     * unknown type gets only the reset.
     */
    public final void applyShowLayout(int type) {
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) statusText.getLayoutParams();
        param.endToStart = ViewIds.refresh_text;
        subText.setOnClickListener(null);
        subText.setText(ResourceUtils.getString(ResIds.sub_text_default));
        statusIcon.setOnClickListener(null);
        if (type == TYPE_SWITCH_GUIDE_LINK) {
            secondaryIcon.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
        } else if (type == TYPE_SWITCH_GUIDE_OFF) {
            secondaryIcon.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            subText.setVisibility(View.GONE);
            refreshText.setVisibility(View.VISIBLE);
            refreshIcon.setVisibility(View.VISIBLE);
        } else if (type == TYPE_NETWORK_UNAVAILABLE) {
            secondaryIcon.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            subText.setVisibility(View.GONE);
            refreshText.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
        } else if (type == TYPE_SMART_SERVICE) {
            secondaryIcon.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
            // Only the smart-service layout ends the status text at the sub text instead of the
            // refresh text.
            param.endToStart = ViewIds.sub_text;
        }
        statusText.setLayoutParams(param);
    }
    @MainThread
    public final void showSmartServiceState(String title, String linkText, String url) {
        ShopCodebaseLog.info(TAG, "showSmartServiceState");
        if (handler == null) {
            return;
        }
        // A guide or network type in showType blocks the tip. hideStatusBar resets the type to
        // TYPE_NONE, which is what lets a pending tip through.
        if (showType == TYPE_SWITCH_GUIDE_OFF) {
            return;
        }
        if (showType == TYPE_SWITCH_GUIDE_LINK) {
            return;
        }
        if (showType == TYPE_NETWORK_UNAVAILABLE) {
            return;
        }
        handler.removeCallbacks(networkUnavailableRunnable);
       // The end-of-day dismiss is scheduled once; later displays rely on the timer already
       // posted.
       if (!dismissScheduled) {
           scheduleDismissSmartService();
       }
        postWhenLaidOut(() -> {
            showSmartServiceContent(title, linkText, url);
        });
    }

    public final void scheduleDismissSmartService() {
        if (this.handler == null) {
            return;
        }
        this.handler.removeCallbacks(this.hideAtEndOfDayRunnable);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the target
        // is 23:59:59.000 of the current day. At 22:00:00.000 the delay is 3,599,000 ms.
        Calendar now = Calendar.getInstance();
        now.set(11, 23);
        now.set(12, 59);
        now.set(13, 59);
        now.set(14, 0);
        long delay = now.getTimeInMillis() - System.currentTimeMillis();
        // When isUpgradeRequired is true and a positive dismissSmartServiceTime is configured,
        // that value replaces the computed delay and is used as a relative delay in milliseconds.
        if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired()
                && ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getLongConfig("dismissSmartServiceTime") > 0) {
            delay = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getLongConfig("dismissSmartServiceTime");
        }
        ShopCodebaseLog.info("CsStatusBarPresenter", "dismissSTServiceTime:" + delay);
        // A delay of zero or less posts nothing and leaves dismissScheduled false, so the next
        // display tries again.
        if (delay > 0) {
            this.dismissScheduled = true;
            this.handler.postDelayed(this.hideAtEndOfDayRunnable, delay);
        }
    }


    /**
     * Sets showType here, when the content is actually applied, so hideAtEndOfDay and the blocking
     * checks see TYPE_SMART_SERVICE only once the tip is up.
     */
    private void showSmartServiceContent(String title, String linkText, String url) {
        applyShowLayout(TYPE_SMART_SERVICE);
        showType = TYPE_SMART_SERVICE;
        statusText.stopAnimation();
        statusText.setTextColor(getResources().getColor(ColorRes2.status_text));
        statusIcon.setImageResource(DrawableRes.ic_status_action);
        statusText.setText(title);
        subText.setText(linkText);
        statusIcon.setOnClickListener((v) -> onSmartServiceClick(url, title, v));
        subText.setOnClickListener((v) -> onSmartServiceLinkClick(url, title, v));
        animateToShown();
        // Logs a show event with new_notice set to "1" on every display, including re-shows after
        // a hide.
        logShowEvent(title, "1");
    }

    /**
     * Opens the URL and logs a click. Only when the dismiss mode matches does it clear the pending
     * flag, hide the bar and report the config.
     */
    private void onSmartServiceClick(String url, String title, View view) {
       ShopCodebaseLog.info(TAG, "click status to open halfRN : " + url);
        logClickEvent(title, NEW_NOTICE_FLAG);
       UrlRouter.openUrl(url);
        if (dismissByClick == DismissValues.getDismissValue()) {
            needShowSmartServiceTip = false;
            hideStatusBar();
            fetchSmartServiceConfig();
        }
    }

    /**
     * Handles a click on the sub text the same way onSmartServiceClick handles the icon.
     */
    private void onSmartServiceLinkClick(String url, String title, View view) {
        ShopCodebaseLog.info(TAG, "click status to open halfRN : " + url);
        logClickEvent(title, NEW_NOTICE_FLAG);
        UrlRouter.openUrl(url);
        if (dismissByClick == DismissValues.getDismissValue()) {
            needShowSmartServiceTip = false;
            hideStatusBar();
            fetchSmartServiceConfig();
        }
    }

    public final void logShowEvent(String title, String isNew){
        // Every lookup runs inside the try, so a missing profile or any other exception while
        // building the event is logged and the caller continues.
        try{
            Map<String, Object> params = new HashMap<>();
            params.put("customer_id",userService.getUserProfile(userService.getUserId()).mProfileInfo.mSubAccountId);
            params.put("seller_id",IMTokenManager.instance.getOwnerId());
            params.put("text",title);
            params.put("time_stamp",System.currentTimeMillis());
            params.put("new_notice",isNew);
            StatLogger2.logEventWithParams("CONVERSATION_LIST", "INTELLIGENT_SERVICE_VALUE_EXPRESSION_SYSTEM_NOTICE", params);
        } catch (Exception e){
            ShopCodebaseLog.infoWithThrowable(TAG, "logShowEvent cause err",e);
        }
    }

    public final void logClickEvent(String title, String isNew){
        // Builds the same fields as logShowEvent and sends them through logEventWithMap.
        try{
            Map<String, Object> params = new HashMap<>();
            params.put("customer_id",userService.getUserProfile(userService.getUserId()).mProfileInfo.mSubAccountId);
            params.put("seller_id",IMTokenManager.instance.getOwnerId());
            params.put("text",title);
            params.put("time_stamp",System.currentTimeMillis());
            params.put("new_notice", isNew);
            StatLogger2.logEventWithMap("CONVERSATION_LIST", "INTELLIGENT_SERVICE_VALUE_EXPRESSION_SYSTEM_NOTICE", params);
        } catch (Exception e){
            ShopCodebaseLog.infoWithThrowable(TAG, "logClickEvent cause err",e);
        }
    }
    /**
     * Applies a new connect link state and shows the matching status bar content.
     */
    @MainThread
    public final void setLinkState(int newLinkState) {
        // Repeated reports of the same state return here, so the bar is not animated again and the
        // linking timeout is not restarted.
        if (linkState == newLinkState)
            return;
        ShopCodebaseLog.info(TAG, "showStatusBar:"
                + " linkState " + linkState + " -> " + newLinkState
                + ", showState=" + stateToString(showState));
        linkState = newLinkState;
        if (statusBackgroundView != null) {
            statusBackgroundView.setBackgroundResource(DrawableRes.bg_status_bar);
        }
        // State 2 is connected and 0 is disconnected. State 0 with the device network up shows the
        // linking message and without it the unavailable one; any other value shows linking.
        switch (linkState) {
            case 2: // connected
                if (dismissedByUser) {
                    hideStatusBar();
                } else {
                    checkSwitchGuide(false);
                }
                break;
            case 0: // disconnected
                if (NetworkUtils2.isNetworkConnected(getContext())) {
                    showNetworkLinkingState();
                } else {
                    showNetworkUnavailableState();
                }
                break;
            default:
                showNetworkLinkingState();
                break;
        }
    }
    /**
     * The link may have connected during the timeout; only a state other than 2 switches to the
     * unavailable message.
     */
    private void onNetworkUnavailableTimeout() {
        if (linkState != 2) {
            showNetworkUnavailableState();
        }
    }

    /**
     * Pixel size of the bar, used both as the slide distance and as the ViewPager resize amount,
     * which keeps the two equal.
     */
    @MainThread
    public final int getBarHeight() {
        return ResourceUtils.getDimensionPixelSize(DimenRes2.status_bar_height);
    }

    /**
     * Resting translation of both views while shown; the hidden position is minus getBarHeight().
     */
    @MainThread
    public final int getShownTranslationY() {
        return 0;
    }
}
