/*
 * Keeps the badges of the "merchant", "kim_merchant" and "notification" tabs in step with red-dot
 * counts, and picks which of them opens first. X subscribes to sub-tab locate events, registers a
 * red-dot listener and listens for link-state changes, and b0 unregisters that listener. Each
 * badge event goes through forwardRedDot to updateTabBadge and then showTabBadge, which rely on
 * tabAdapter and tabStrip having been set by E and s first. Default-tab selection starts from
 * requestDefaultTab on bind and on each true link-state value. selectDefaultTab clears the static
 * ConversationContainerFragment.initialized flag, so later calls change nothing until that flag is
 * set again.
 */
package com.kuaishou.merchant.message.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kuaishou.merchant.core.reddot.RedDotManager;
import com.kuaishou.merchant.message.log.BusinessErrorLogger;
import com.kuaishou.merchant.message.util.RedDotHelper;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentPagerAdapter;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import reddot.RedDotListener;

import im.passthrough.ServerTimeSync;

import messagebase.ViewIds;

import io.reactivex.subjects.PublishSubject;

import app.util.ViewBinder;

import app.message.container.ConversationContainerFragment;

import uiutil.LocaleUtils;

import app.locator.ServiceLocator;

import schedulers.Schedulers2;

import tablocate.SubTabLocateEvent;
import tablocate.SubTabLocator;

public class CsContainerTabPresenter extends PresenterV2 {

    /**
     * Used as the tag by each of the three error handlers below.
     */
    public static final String TAG = "CsContainerTabControlPresenter";
    /**
     * Shown instead of the number when a count is above 99.
     */
    public static final String MAX_COUNT_TEXT = "99+";

    // ==================== Injected fields ====================
    public ConversationContainerFragment csFragment;       // cs_container_fragment
    /**
     * When true, selectDefaultTab makes no selection at all.
     */
    public boolean fromPush;                     // cs_container_from_push
    /**
     * Only true values reach onLinkStateChanged; false values are dropped by the isTrue filter.
     */
    public PublishSubject<Boolean> linkStateSubject;       // cs_container_link_state_changed
    /**
     * Maps tab ids to positions; a negative position makes updateTabBadge skip that tab.
     */
    public TabFragmentPagerAdapter tabAdapter;                       // cs_container_fragment_adapter

    // ==================== View references ====================
    public PagerSlidingTabStrip tabStrip;

    // ==================== Listeners ====================
    public RedDotListener<RedDotEventEntity> redDotListener;

    /**
     * Filter predicate that unboxes the value, so only true values continue.
     */
    public static boolean isTrue(Boolean b) throws Exception {
        return b;
    }

    /**
     * The argument is always true here because of the filter. The unread-count-ready flag is reset
     * before a fresh default-tab request is made.
     */
    private void onLinkStateChanged(Boolean connected) throws Exception {
        RedDotHelper.setUnreadCountReady(false);
        requestDefaultTab();
    }

    public static void onConnectStateError(Throwable throwable) throws Exception {
        BusinessErrorLogger.logErrorWithThrowable(TAG, "connect state change error", throwable);
    }

    /**
     * Static bridge called by the anonymous listener, once per tab id for every event.
     */
    public static void forwardRedDot(CsContainerTabPresenter presenter,
                                     RedDotEventEntity reddot, String tabId) {
        presenter.updateTabBadge(reddot, tabId);
    }

    /**
     * Picks by priority: merchant unread, then kim unread, then notification unread, and falls
     * back to "merchant". Example: mCount 0, mKimCount 4, mNotifyUnreadCount 9 selects
     * "kim_merchant".
     */
    private void selectDefaultTab(RedDotEventEntity reddot) {
        if (!fromPush && ConversationContainerFragment.initialized) {
            // The flag is cleared before selecting, so later red-dot emissions or reconnects do
            // not switch the tab again.
            ConversationContainerFragment.initialized = false;
            if (reddot.mCount > 0) {
                csFragment.selectTabById("merchant");
            } else if (reddot.mKimCount > 0) {
                csFragment.selectTabById("kim_merchant");
            } else if (reddot.mNotifyUnreadCount > 0) {
                csFragment.selectTabById("notification");
            } else {
                csFragment.selectTabById("merchant");
            }
        }
    }

    private void postDefaultTabSelect(RedDotEventEntity reddot) throws Exception {
        // The selection is wrapped in a runnable handed to LocaleUtils.post instead of running
        // inside the Rx callback.
        LocaleUtils.post(() -> selectDefaultTab(reddot));
    }

    public static void onDefaultLocateError(Throwable throwable) throws Exception {
        BusinessErrorLogger.logErrorWithThrowable(TAG, "handle default page locate error", throwable);
    }

    /**
     * Passes both the tab id and the sub-tab id of the event to the fragment.
     */
    private void selectSubTab(SubTabLocateEvent locate) throws Exception {
        csFragment.selectTab(locate.tabId, locate.subTabId);
    }

    public static void onSubTabLocateError(Throwable throwable) throws Exception {
        BusinessErrorLogger.logErrorWithThrowable(TAG, "subTab locate error", throwable);
    }

    /**
     * Drops null locate events before they reach selectSubTab.
     */
    public static boolean isValidLocate(SubTabLocateEvent locate) throws Exception {
        return locate != null;
    }

    // =========================================================================
    // 生命周期方法
    // =========================================================================

    @Override
    public void E() {
        // If PatchProxy reports that it handled the call, the rest of the method is skipped. The
        // same guard opens every overridden and final method below.
        if (PatchProxy.applyVoid(null, this, CsContainerTabPresenter.class, "1")) {
            return;
        }
        super.E();
        csFragment = (ConversationContainerFragment) K("cs_container_fragment");
        tabAdapter = (TabFragmentPagerAdapter) K("cs_container_fragment_adapter");
        // Unboxing cast, so the value stored under this key must be a non-null Boolean.
        fromPush = (Boolean) K("cs_container_from_push");
        linkStateSubject = (PublishSubject<Boolean>) K("cs_container_link_state_changed");
    }

    @Override
    public void s(View root) {
        if (PatchProxy.applyVoidOneRefs(root, this, CsContainerTabPresenter.class, "2")) {
            return;
        }
        super.s(root);
        // tabStrip must be bound here before any badge event reaches showTabBadge.
        tabStrip = (PagerSlidingTabStrip) ViewBinder.findView(root, ViewIds.cs_container_tab_strip);
    }

    @Override
    public void X() {
        if (PatchProxy.applyVoid(null, this, CsContainerTabPresenter.class, "3")) {
            return;
        }
        // Order after this: the locate subscription, listener registration, the link-state
        // subscription, and last an initial default-tab request. Each subscription is passed to t.
        super.X();

        // 订阅子 Tab 定位事件
        t(SubTabLocator.getInstance().observeLocate()
                .subscribeOn(Schedulers2.MAIN)
                .filter(locate -> isValidLocate(locate))
                .subscribe(
                        locate -> selectSubTab(locate),
                        throwable -> onSubTabLocateError(throwable)
                ));

        // 注册小红点监听
        registerRedDotListener();

        // 订阅连接状态变化
        t(linkStateSubject
                .filter(connected -> isTrue(connected))
                .subscribeOn(Schedulers2.MAIN)
                .subscribe(
                        connected -> onLinkStateChanged(connected),
                        throwable -> onConnectStateError(throwable)
                ));

        // 请求默认Tab
        requestDefaultTab();
    }

    @Override
    public void b0() {
        if (PatchProxy.applyVoid(null, this, CsContainerTabPresenter.class, "4")) {
            return;
        }
        super.b0();
        // Removes the listener registered in X. The field keeps the object, so the next
        // registration reuses it.
        unregisterRedDotListener();
    }

    // =========================================================================
    // 小红点监听器注册/注销
    // =========================================================================

    public final void registerRedDotListener() {
        if (PatchProxy.applyVoid(null, this, CsContainerTabPresenter.class, "5")) {
            return;
        }
        // The listener is created only once; every later call registers that same instance with
        // RedDotManager.
        if (redDotListener == null) {
            redDotListener = new RedDotListener<RedDotEventEntity>() {
                @Override
                public RedDotEventType getType() {
                    // Limits this listener to badge events.
                    return RedDotEventType.RED_DOT_BADGE;
                }

                @Override
                public void onRedDotEvent(RedDotEventEntity reddot) {
                    if (PatchProxy.applyVoidOneRefs(reddot, this, getClass(), "1")) {
                        return;
                    }
                    // Null events are ignored; otherwise all three tab badges are refreshed from
                    // the same event.
                    if (reddot == null) {
                        return;
                    }
                    forwardRedDot(CsContainerTabPresenter.this, reddot, "merchant");
                    forwardRedDot(CsContainerTabPresenter.this, reddot, "kim_merchant");
                    forwardRedDot(CsContainerTabPresenter.this, reddot, "notification");
                }
            };
        }
        RedDotManager.getInstance().register(redDotListener);
    }

    public final void unregisterRedDotListener() {
        if (PatchProxy.applyVoid(null, this, CsContainerTabPresenter.class, "6")) {
            return;
        }
        if (redDotListener != null) {
            RedDotManager.getInstance().unregister(redDotListener);
        }
    }

    // =========================================================================
    // 小红点UI更新
    // =========================================================================

    public final void updateTabBadge(@NonNull RedDotEventEntity event, @NonNull String tabId) {
        if (PatchProxy.applyVoidTwoRefs(event, tabId, this, CsContainerTabPresenter.class, "7")) {
            return;
        }
        // A negative position means the tab is not in the adapter, so no badge is touched.
        int index = tabAdapter.getTabPosition(tabId);
        if (index < 0) {
            return;
        }
        // Each id reads its own count field; any id outside the three is ignored.
        switch (tabId) {
            case "merchant":
                showTabBadge(index, event.mCount);
                break;
            case "kim_merchant":
                showTabBadge(index, event.mKimCount);
                break;
            case "notification":
                showTabBadge(index, event.mNotifyUnreadCount);
                break;
            default:
                break;
        }
    }

    public final void showTabBadge(int tabIndex, int count) {
        if (PatchProxy.isSupport(CsContainerTabPresenter.class) && PatchProxy.applyVoidTwoRefs(tabIndex, count, this, CsContainerTabPresenter.class, "8")) {
            return;
        }
        // Example: a count of 150 gives "99+", and a count of 7 gives "7".
        String badgeText = count > 99 ? MAX_COUNT_TEXT : String.valueOf(count);
        // Positive counts pass the text to tabStrip.E. Zero or negative counts call tabStrip.i
        // with the index instead.
        if (count > 0) {
            tabStrip.E(badgeText, tabIndex);
        } else {
            tabStrip.i(tabIndex);
        }
    }

    // =========================================================================
    // 默认Tab请求
    // =========================================================================

    public final void requestDefaultTab() {
        if (PatchProxy.applyVoid(null, this, CsContainerTabPresenter.class, "9")) {
            return;
        }
        // Nothing is requested while imageLoader.isConnected() is false; a later true link-state
        // value calls this method again.
        ServerTimeSync imageLoader = (ServerTimeSync) ServiceLocator.get(-1072080303);
        if (!imageLoader.isConnected()) {
            return;
        }
        // Each call adds a new subscription. Every emitted red-dot entity goes to
        // postDefaultTabSelect, and errors are logged by onDefaultLocateError.
        t(RedDotHelper.observeRedDot()
                .subscribeOn(Schedulers2.MAIN)
                .subscribe(
                        reddot -> postDefaultTabSelect(reddot),
                        throwable -> onDefaultLocateError(throwable)
                ));
    }
}
