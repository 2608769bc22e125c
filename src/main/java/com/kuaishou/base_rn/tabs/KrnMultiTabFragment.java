/*
 * Hosts one React Native page inside a collapsing app bar above a tab view pager, and passes
 * scroll, tab and layout state between the native views and the JS side. On content creation it
 * binds views, attaches the app bar offset listener, the tab behavior's callbacks and the
 * page-change listener, then loads the React Native fragment into the content container. Tab data
 * from JS arrives through updateMultiTabData, which posts applyTransData: that configures the
 * behavior and pager, fills the adapter, selects a tab, then measures the React root on the
 * native-modules thread and syncs the header scroll range back on the UI thread. Offsets and page
 * positions go back to JS both as named emitted events and as UIManager events for each registered
 * event id. Most coordination happens through shared public fields such as behavior, currentTab,
 * headerHeight and scrollOffset, so changing one path usually affects the others.
 */
package com.kuaishou.base_rn.tabs;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CustomAppBarLayoutBehavior;
import com.google.android.material.appbar.KrnMultiTabBehavior;
import com.kuaishou.base_rn.event.MultiTabContainerScrollEvent;
import com.kuaishou.base_rn.event.MultiTabPagerScrollEvent;
import com.kuaishou.base_rn.init.page.KrnLoadingListener;
import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.krn.NativeToJsKt;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.baseview.recycler.NestedScrollViewPager;
import com.kuaishou.merchant.core.mvp.lazy.LazyFragment;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;

import measure.MeasureCallback;
import app.uiutil.CollectionUtils2;
import common.ScreenUtils;

import convert.BundleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import app.resource2.ResourceUtils;

import merchant.R;

import theme.ConfigSwitch;
import theme.ThemeResolver;

import krn.multitab.FragmentTabItem;
import krn.multitab.KrnMultiTabCallback;
import krn.multitab.KrnMultiTabSubFragment;
import krn.multitab.ScrollTarget;

import app.zenvolio.PixelUtils;

import app.krn.page.KrnContextUtils;
import app.krn.page.MelvaNixContext;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.layout2.ViewModifier;

import style.TabStyler;

public class KrnMultiTabFragment extends LazyFragment
        implements IKrnMultiTab, IKrnMultiTab.SessionIdHolder {

    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = "KrnMultiTabFragment";

    public KrnMultiTabFrameLayout contentFrame;

    public View rootView;

    public KrnMultiTabScrollViewPager tabViewPager;

    public KrnMultiTabFragmentAdapter pagerAdapter;

    public AppBarLayout appBarLayout;

    /**
     * A value of -1 means no position was given, so getInitTabId falls through to
     * getDefaultInitTabId.
     */
    public int initTabPosition = -1;

    /**
     * Created in newInstance and kept in a plain field, not in the arguments; while it is null,
     * loadRnFragment, sendEventToJs, refreshContainerLayout and the sticky events do nothing.
     */
    public KwaiRnFragment rnFragment;

    public LaunchModel launchModel;

    public View loadingView;

    public KwaiEmptyStateView emptyStateView;

    public View errorView;

    /**
     * Tab index last applied by applyTabSelection; it is compared with the incoming index to
     * decide whether visibility is swapped and JS is told.
     */
    public int currentTab;

    public KrnMultiTabBehavior behavior;

    /**
     * Index asked for by the latest tab data; while it is nonzero, the first onPageScrolled report
     * at position 0 is swallowed and clears it, so the pager settling on page 0 is not sent to JS
     * as a scroll.
     */
    public int pendingTabIndex = 0;
    /**
     * When true, onPageScrolled moves the JS-rendered indicator itself and sends no pager scroll
     * events.
     */
    public boolean mHideTabBar = false;
    /**
     * Set by each new tab data so the page-change listener rebuilds its cached tab views on the
     * next scroll.
     */
    public boolean mNeedRefreshIndicator = false;
    public boolean mUseCustomBackground = false;
    public ViewGroup fgContainer;
    public ViewGroup bgContainer;
    public String mInitTabId = null;
    /**
     * Created lazily on the first add; the copy-on-write set ignores a listener added twice and
     * lets listeners add or remove themselves while dispatchOffsetChanged iterates.
     */
    public CopyOnWriteArraySet<OnOffsetChangedListener> offsetListeners;

    /**
     * Last offset from the behavior's rebound callback; while it is positive,
     * onAppBarOffsetChanged ignores app bar offsets.
     */
    public int pagerOffset = 0;
    /**
     * Guards against re-sending an unchanged offset; because it starts at 0, an initial app bar
     * offset of 0 is not dispatched.
     */
    public int lastAppBarOffset = 0;
    /**
     * Header height in pixels from the tab data; zero or less makes syncBehaviorOffset treat the
     * page as having no header.
     */
    public int headerHeight = 0;
    /**
     * Remembers that the stick event was sent, so the leave event is sent only once after a stick.
     */
    public boolean isStuckToTop = false;
    /**
     * Read by the app bar drag callback; updateContainerScrollBehavior switches it.
     */
    public boolean containerScrollEnabled = true;
    /**
     * Sticky offset in pixels from JS, subtracted from the behavior's scroll range.
     */
    public int scrollOffset = 0;
    // 事件
    public int reactTag;
    // 存放容器滑动事件的id，以id为key，方便后续删除
    public SparseArray<String> containerEventTags = new SparseArray<>();
    // 存放tab切换滑动事件的id，以id为key，方便后续删除
    public SparseArray<String> pagerEventTags = new SparseArray<>();


    // The behaviour that already holds this fragment's rebound callback.
    private KrnMultiTabBehavior reboundBehavior;

    /**
     * Kept in a field so that the same instance can be removed again in onDestroyView.
     */
    public AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = (layout, verticalOffset) ->
            onAppBarOffsetChanged(layout, verticalOffset);

    public KrnMultiTransData mLayoutProps;

    public View headerView;
    public KrnMultiTabOnPageChangeListener pageChangeListener = new KrnMultiTabOnPageChangeListener();
    /**
     * Random per fragment instance and returned unchanged by getSessionId.
     */
    public String sessionId = UUID.randomUUID().toString();

    /**
     * Stores the launch model in the arguments for onCreate to read back, and builds the child
     * React Native fragment from a launch model that KrnMultiTabUtils first adjusts for this
     * container.
     */
    public static KrnMultiTabFragment newInstance(LaunchModel launchModel) {
        KrnMultiTabFragment krnMultiTabFragment = new KrnMultiTabFragment();
        Bundle args = new Bundle();
        args.putParcelable("rn_launch_model", launchModel);
        krnMultiTabFragment.setArguments(args);
        krnMultiTabFragment.rnFragment =
                KwaiRnFragment.newInstance(KrnMultiTabUtils.applyLaunchParams(krnMultiTabFragment, launchModel));
        return krnMultiTabFragment;
    }

    /**
     * Returns true to opt into LazyFragment's lazy loading.
     */
    @Override
    public boolean shouldLazyLoad() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set in newInstance; a fragment built without them fails here.
        launchModel = (LaunchModel) getArguments().getParcelable("rn_launch_model");
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached and reused after onDestroyView, so it is inflated only once; a
        // second onContentViewCreated then binds the same views again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.krn_multi_tab_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onContentViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound and listeners attached before loadRnFragment runs last, so that loading
        // and error callbacks find their views already in place.
        super.onContentViewCreated(view, savedInstanceState);
        TabStyler.INSTANCE.applyStyle(this.rootView, launchModel);
        tabViewPager = rootView.findViewById(R.id.krn_multi_tab_viewpager);
        TabStyler.INSTANCE.applyStyle(tabViewPager, launchModel);
        appBarLayout = rootView.findViewById(R.id.krn_multitab_appbar);
        // 当前容器不需要背景
        ViewCompat.setBackground(appBarLayout, null);
        fgContainer = rootView.findViewById(R.id.krn_multi_fg_container);
        bgContainer = rootView.findViewById(R.id.krn_multi_bg_container);
        headerView = rootView.findViewById(R.id.krn_multi_tabs);
        contentFrame = rootView.findViewById(R.id.krn_multi_tab_container);
        loadingView = rootView.findViewById(R.id.krn_mini_app_loading);
        errorView = rootView.findViewById(R.id.krn_mini_app_error);
        emptyStateView = rootView.findViewById(R.id.krn_mini_app_error_state);
        // Close button on the error layer finishes the host activity.
        rootView.findViewById(R.id.krn_mini_app_close).setOnClickListener(this::finishActivity);
        emptyStateView.setRetryClickListener(this::retryLoad);
        // Keeps one page on each side of the current one alive in the pager.
        tabViewPager.setOffscreenPageLimit(1);
        tabViewPager.setScrollable(true); // 默认支持滚动
        tabViewPager.addOnPageChangeListener(pageChangeListener);
        // Uses the child fragment manager so tab fragments are nested in this fragment's
        // lifecycle.
        pagerAdapter = new KrnMultiTabFragmentAdapter(getActivity(), getChildFragmentManager());
        tabViewPager.setAdapter(pagerAdapter);
        appBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);

        // The behavior exists only when the app bar sits in a CoordinatorLayout with a
        // KrnMultiTabBehavior; otherwise it stays null and none of the behavior callbacks below
        // are wired.
        behavior = findTabBehavior(appBarLayout);
        if (behavior != null) {
            behavior.tabFragment = this;
            // With the root view reused, the same behavior returns after view recreation; this
            // check stops the rebound callback from being added a second time, while the offset
            // listener and drag callback are simply set again.
            if (reboundBehavior != behavior) {
                behavior.addReboundCallback((state, progress, offset) -> onPagerScrolled(state, progress, offset));
                reboundBehavior = behavior;
            }
            behavior.setOffsetListener((lastOffset, verticalOffset) -> onContainerScrollIdle(lastOffset, verticalOffset));
            // User drags on the app bar itself are allowed only while containerScrollEnabled is
            // true.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return containerScrollEnabled;
                }
            });
        }
        loadRnFragment();
    }

    /**
     * Depth-first walk that scrolls each NestedScrollingChild2 it meets to the top and does not
     * look inside it; plain views that are not groups are left alone.
     */
    public static void scrollAllToTop(View child) {
        if (child instanceof NestedScrollingChild2) {
            child.scrollTo(0, 0);
        } else if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                scrollAllToTop(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Returns null when the layout params are not coordinator params or the attached behavior is
     * of another type.
     */
    public final KrnMultiTabBehavior findTabBehavior(AppBarLayout appBarLayout) {
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior realBehavior =
                    layoutParams.getBehavior();
            if (realBehavior instanceof KrnMultiTabBehavior) {
                return (KrnMultiTabBehavior) realBehavior;
            }
        }
        return null;
    }

    /**
     * With a refresh and a NestedScrollViewPager, the behavior's offset and the pager's own scroll
     * are reset first; then every nested scroller is scrolled up and the app bar expands with
     * animation. The app bar must not be null.
     */
    public final void resetScrollState(View scrollView, AppBarLayout ab, boolean curIsRefresh) {
        if (curIsRefresh && scrollView instanceof NestedScrollViewPager) {
            resetBehaviorScroll((NestedScrollViewPager) scrollView, ab);
        }
        if (scrollView != null) {
            scrollAllToTop(scrollView);
        }
        ab.setExpanded(true, true);
    }

    public final void resetBehaviorScroll(@NonNull NestedScrollViewPager pager, @NonNull AppBarLayout ab) {
        // The cast assumes the app bar sits in a CoordinatorLayout; other parents throw a
        // ClassCastException here.
        CoordinatorLayout.Behavior realBehavior =
                ((CoordinatorLayout.LayoutParams) ab.getLayoutParams()).getBehavior();
        if (realBehavior instanceof CustomAppBarLayoutBehavior) {
            ((CustomAppBarLayoutBehavior) realBehavior).resetTopAndBottomOffset();
        }
        pager.resetScroll();
    }

    /**
     * ViewPager calls onPageSelected only when the item changes, so reselecting the shown tab goes
     * straight to applyTabSelection; for example, with tab 2 shown, setCurrentTab(2, false, true)
     * re-runs the selection and tells JS again, while setCurrentTab(2, false, false) changes
     * nothing.
     */
    public void setCurrentTab(final int newTab, boolean smooth, boolean animateIndicator) {
        final int curTab = getCurrentItem();
        this.tabViewPager.setCurrentItem(newTab, smooth);
        // 选中的在刷新, 在这里触发true
        if (curTab == newTab) {
            applyTabSelection(newTab, animateIndicator);
        }
    }

    /**
     * Acts when the tab changes or when animateIndicator forces it; the old tab is hidden and the
     * new one shown before currentTab moves, then JS receives the position.
     */
    public final void applyTabSelection(int newTab, boolean animateIndicator) {
        if (pagerAdapter == null) {
            return;
        }
        int oldTab = this.currentTab;
        if (newTab != oldTab || animateIndicator) {
            swapFragmentVisibility(pagerAdapter.getFragment(oldTab), pagerAdapter.getFragment(newTab));
            this.currentTab = newTab;
            if (rnFragment != null) {
                sendPageSelected(rnFragment, newTab);
            }
        }
    }

    /**
     * The from fragment is hidden before the to fragment is shown, so when both are the same
     * fragment it ends up visible and selected.
     */
    public final void swapFragmentVisibility(Fragment fromFragment, Fragment toFragment) {
        if (fromFragment instanceof KrnMultiTabSubFragment) {
            ((KrnMultiTabSubFragment) fromFragment).onVisibilityChanged(false);
            ((KrnMultiTabSubFragment) fromFragment).setTabSelected(false);
        }
        if (toFragment instanceof KrnMultiTabSubFragment) {
            ((KrnMultiTabSubFragment) toFragment).onVisibilityChanged(true);
            ((KrnMultiTabSubFragment) toFragment).setTabSelected(true);
        }
    }

    public final void sendPageSelected(Fragment fragment, int newTab) {
        // JS receives a map whose single position entry is the selected index.
        Map<String, Object> data = new HashMap<>();
        data.put("position", newTab);
        sendEventToJs("krn_multi_tabs_on_page_selected", data);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed because the cached views survive this call and
        // onContentViewCreated adds the listeners again on the next view creation.
        if (appBarLayout != null && mOffsetChangedListener != null) {
            appBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        }
        if (tabViewPager != null && pageChangeListener != null) {
            tabViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Drops the cached tab views so the listener looks them up again in the next view.
        if (pageChangeListener != null) {
            pageChangeListener.reset();
        }
        super.onDestroyView();
    }

    /**
     * Nothing is emitted before the pager adapter exists or without the React Native fragment.
     */
    public final void sendEventToJs(String eventName, Object data) {
        if (rnFragment != null && pagerAdapter != null) {
            NativeToJsKt.emitToJs(rnFragment, eventName, data);
        }
    }

    /**
     * The loading listener shows the loading layer with the container background, and load errors
     * go to showLoadError.
     */
    public final void loadRnFragment() {
        if (rnFragment == null) {
            return;
        }
        rnFragment.setLoadingListener(new KrnLoadingListener() {
            @Override
            public void onHide() {
                hideLoadingView();
            }

            @Override
            public void onShow() {
                applyBackground(loadingView);
                showLoadingView();
            }
        });

        rnFragment.setLoadErrorListener(throwable -> showLoadError(throwable));
        // Replace rather than add keeps a single React Native fragment in the container when this
        // runs again on view recreation; allowing state loss avoids a crash if state was already
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.krn_multi_tab_container, rnFragment).commitAllowingStateLoss();
    }

    /**
     * Shows loading and hides the error layer before asking the React Native fragment to load
     * again.
     */
    private void retryLoad(View view) {
        showLoadingView();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (rnFragment != null) {
            rnFragment.retry();
        }
    }

    private void finishActivity(View view) {
        // Does nothing while the activity is absent or already finishing, so repeated taps finish
        // it only once.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().finish();
    }

    public final void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an error view; otherwise the error layer takes the container background
     * and the pager is emptied so no old tabs stay behind it.
     */
    private void showLoadError(Throwable throwable) {
        if (errorView != null) {
            applyBackground(errorView);
            // 显示error浮层
            errorView.setVisibility(View.VISIBLE);
            // 清空所有的fragment
            resetPagerAdapter();
        }
    }

    /**
     * A container background from the launch model takes priority; otherwise the themed default
     * color is used, with white as the fallback passed to the theme resolver. Any failure is
     * logged and leaves the view as it was.
     */
    public final void applyBackground(View view) {
        if (view != null && launchModel != null) {
            try {
                if (!TextUtils.isEmpty(launchModel.getContainerBackground())) {
                    TabStyler.INSTANCE.applyStyle(view, launchModel);
                } else {
                    view.setBackgroundColor(
                            ThemeResolver.resolveColor(ResourceUtils.getColor(R.color.krn_multi_tab_default_bg),
                                    getResources().getColor(android.R.color.white)
                            )
                    );
                }
            } catch (Exception e) {
                ShopErrorLog.logError(TAG, "setBackgroundColor error", e);
            }
        }
    }

    /**
     * The old adapter is cleared before a new empty one replaces it, and the listener's cached tab
     * views are dropped because they belonged to the old tabs.
     */
    public final void resetPagerAdapter() {
        if (pagerAdapter != null) {
            pagerAdapter.clearItems();
        }
        if (tabViewPager != null) {
            pagerAdapter = new KrnMultiTabFragmentAdapter(getActivity(), getChildFragmentManager());
            tabViewPager.setAdapter(pagerAdapter);
        }
        if (pageChangeListener != null) {
            pageChangeListener.reset();
        }
    }

    /**
     * When the container comes to rest at offset 0, the pager's own inner scroll is reset.
     */
    private void onContainerScrollIdle(int lastOffset, int verticalOffset) {
        if (lastOffset == 0) {
            if (tabViewPager != null) {
                tabViewPager.resetScroll();
            }
        }
    }

    /**
     * Records the rebound offset, which pauses onAppBarOffsetChanged while it is positive, and
     * forwards it to listeners and JS; state 2 at offset 0 also resets the pager's inner scroll.
     */
    private void onPagerScrolled(int state, float progress, int lastOffset) {
        pagerOffset = lastOffset;
        dispatchOffsetChanged(appBarLayout, lastOffset);
        if (state == 2 && lastOffset == 0) {
            if (this.tabViewPager != null) {
                this.tabViewPager.resetScroll();
            }
        }
    }

    /**
     * barHeight is the measured React root height in pixels. With a header, the range is barHeight
     * - headerHeight - scrollOffset, for example 1200 - 300 - 100 = 800; with no header it is 0. A
     * current range of 790 gives a difference of 10, above the 2 pixel limit, so it is updated;
     * differences of 2 pixels or less are ignored.
     */
    public final void syncBehaviorOffset(int barHeight) {
        if (behavior == null) {
            return;
        }
        // Without a header the whole measured height is handed to the behavior as its fixed size.
        if (headerHeight <= 0) {
            // 如果header不存在，初始化一下距离顶部的距离
            behavior.setExtraFixedSize(barHeight);
        }
        behavior.setExpandableView(headerView, barHeight);
        int curOffset = behavior.getScrollRange();
        int targetOffset = 0;
        if (headerHeight > 0) {
            targetOffset = barHeight - headerHeight - scrollOffset;
        }
        int diffY = curOffset - targetOffset;
        if (Math.abs(diffY) > 2) {
            behavior.setScrollRange(targetOffset);
        }
        // When the app bar's top plus the new range and fixed size is negative, the bar sits
        // higher than the new range allows, so the scroll state is reset without a refresh; small
        // changes do not trigger this.
        if (appBarLayout.getTop() + targetOffset + behavior.getExtraFixedSize() < 0
                && Math.abs(diffY) > 2 && Math.abs(curOffset + targetOffset) > 2) {
            resetScrollState(tabViewPager, appBarLayout, false);
        }
        // Asks for a new layout so the new range and any margins from applyPagerConfig take
        // effect.
        tabViewPager.requestLayout();
    }

    /**
     * Indexes outside the adapter are ignored; requestRefresh is passed on as the smooth-scroll
     * flag.
     */
    @Override
    public void scrollToTab(int index, boolean requestRefresh) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            setCurrentTab(index, requestRefresh, false);
        }
    }

    /**
     * Null data is only logged, and data arriving before the root view exists is dropped. Fields
     * are updated at once, while the tabs are built now and applied later on the UI thread through
     * a post.
     */
    @Override
    public void updateMultiTabData(final KrnMultiTransData props) {
        if (props == null) {
            ShopCodebaseLog.info(TAG, "KrnMultiTransData data == null");
        } else if (rootView != null) {
            this.mLayoutProps = props;
            this.mNeedRefreshIndicator = true;
            this.pendingTabIndex = props.index;
            this.mHideTabBar = props.hideTabBar;
            final List<FragmentTabItem> delegateList = KrnMultiTabUtils.toDelegates(KrnMultiTabUtils.buildTabs(props.tabItems, launchModel));
            rootView.post(() -> applyTransData(props, delegateList));
        }
    }

    /**
     * Order matters: the adapter gets its delegates before setCurrentTab checks the index, and the
     * measure runs after the behavior's sizes are set. Nothing runs once the activity is gone or
     * finishing.
     */
    private void applyTransData(KrnMultiTransData props, List<FragmentTabItem> delegates) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        updateHeaderPadding();
        applyPagerConfig(props.pagerConfig);
        mUseCustomBackground = props.useCustomBackground;
        behavior.setScrollState(props.scrollMode);
        behavior.setCustomScrollEnabled(props.scrollMode == 2);
        // Header height arrives in dp and is stored in pixels.
        headerHeight = ResourceUtils.dip2px((float) props.headerHeight);
        if (headerHeight >= 0) {
            behavior.setExtraFixedSize(headerHeight);
        }
        // A negative fixed height leaves the behavior's maximum offset unchanged.
        if (props.fixedHeight >= 0) {
            behavior.setMaxOffset(ResourceUtils.dip2px((float) props.fixedHeight));
        }
        setFragments(delegates);
        // An index outside the new tab list leaves the pager where it is.
        if (props.index >= 0 && props.index < delegates.size()) {
            setCurrentTab(props.index, false, true);
        }
        // The first measure after new data passes true, so background and foreground views are
        // applied too.
        refreshContainerLayout(true);
        bindSizeListener();
    }

    /**
     * Each later size change measures again with refresh set to false, so the range is synced but
     * background views are not rebuilt.
     */
    public final void bindSizeListener() {
        if (contentFrame != null) {
            contentFrame.setOnSizeChangedListener((w, h, oldw, oldh) -> refreshContainerLayout(false));
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShopCodebaseLog.info(TAG, "The width of the screen after switching between horizontal and vertical orientation in a multi-tab container is:" + newConfig.screenWidthDp);
        // Only a root of type KrnMultiTabFrameLayout gets the listener, which recenters content
        // once the width has actually changed.
        if (rootView instanceof KrnMultiTabFrameLayout) {
            ((KrnMultiTabFrameLayout) rootView).setOnSizeChangedListener((final int w, final int h, final int oldw, int oldh) -> onOrientationSizeChanged(w, h, oldw, oldh));
        }
    }

    /**
     * Height-only changes are ignored because padding depends only on width.
     */
    private void onOrientationSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            updateHeaderPadding();
        }
    }

    /**
     * Measuring is asynchronous; the result comes back through onContainerLayoutChanged on the UI
     * thread, or never if no React root or context is found.
     */
    public final void refreshContainerLayout(final boolean curIsRefresh) {
        if (rnFragment == null || rnFragment.getView() == null) {
            return;
        }
        measureReactRoot(rnFragment.getView(), (final int width, final int height) -> onContainerLayoutChanged(curIsRefresh, width, height));
    }

    private void onContainerLayoutChanged(boolean curIsRefresh, int width, int height) {
        // The measured height becomes the bar height that the scroll range is derived from.
        syncBehaviorOffset(height);
        applyBackgroundViews(curIsRefresh);
        scheduleScrollUpdate();
    }

    /**
     * Posting lets the pager finish layout before the current tab is reported at offset 0, which
     * places the indicator or sends pager events for the resting page.
     */
    public final void scheduleScrollUpdate() {
        if (tabViewPager != null && pageChangeListener != null) {
            tabViewPager.post(this::dispatchCurrentPageScroll);
        }
    }

    private void dispatchCurrentPageScroll() {
        pageChangeListener.onPageScrolled(currentTab, 0f, 0);
    }


    /**
     * With custom backgrounds on, views tagged BG and FG in the React tree that are ViewModifiers
     * apply themselves to the matching containers, and missing ones leave their container empty;
     * with it off, both containers are emptied.
     */
    public final void applyBackgroundViews(boolean curIsRefresh) {
        if (!curIsRefresh) {
            return; // 如果不需要刷新，就忽略
        }
        if (mUseCustomBackground) {
            final TabStyler tabStyler = TabStyler.INSTANCE;
            View backgroundView = tabStyler.findViewByTag(rnFragment.getView(), "BG");
            if (backgroundView instanceof ViewModifier) {
                ((ViewModifier) backgroundView).apply(bgContainer);
            } else {
                clearContainers(bgContainer);
            }
            View foregroundView = tabStyler.findViewByTag(rnFragment.getView(), "FG");
            if (foregroundView instanceof ViewModifier) {
                ((ViewModifier) foregroundView).apply(fgContainer);
            } else {
                clearContainers(fgContainer);
            }
        } else {
            // 这里需要清理背景
            clearContainers(bgContainer, fgContainer);
        }
    }

    /**
     * Null entries and containers that are already empty are skipped.
     */
    public final void clearContainers(ViewGroup... containers) {
        if (containers == null || containers.length <= 0) {
            return;
        }
        for (ViewGroup container : containers) {
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
            }
        }
    }

    /**
     * Centers content when the root is wider than the maximum width: for a 1600 px limit and a
     * 2000 px root, padding is 200 px on each side and the sides take the configured color.
     * Otherwise the padding goes to 0 with a transparent background; a maximum of zero or less
     * leaves both untouched.
     */
    public final void updateHeaderPadding() {
        if (mLayoutProps == null || rootView == null) {
            return;
        }
        if (mLayoutProps.maxContentWidth > 0) {
            final int containerWidth = ResourceUtils.dip2px((float) mLayoutProps.maxContentWidth);
            // Uses the current width, so before the first layout it reads 0 and takes the restore
            // branch.
            int width = rootView.getWidth();
            // 超过最大宽度时居中显示
            if (width > containerWidth) {
                int padding = (width - containerWidth) / 2;
                padding = Math.max(0, padding);
                rootView.setPadding(padding, 0, padding, 0);
                // 背景颜色的样式也要更换
                rootView.setBackgroundColor(mLayoutProps.sideBackgroundColor);
            } else {
                // 恢复样式
                rootView.setPadding(0, 0, 0, 0);
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }

        }

    }

    public final void applyPagerConfig(KrnMultiTransData.KrnMultiTabPagerConfig config) {
        if (tabViewPager == null || config == null) {
            return;
        }
        // disableScroll turns off swiping between tabs.
        tabViewPager.setScrollable(!config.disableScroll);
        // Margins are changed in place on the existing layout params as dp converted to pixels, so
        // the pager must sit in a parent with margin params.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) tabViewPager.getLayoutParams();
        layoutParams.leftMargin = ResourceUtils.dip2px((float) config.leftMargin);
        layoutParams.rightMargin = ResourceUtils.dip2px((float) config.rightMargin);
        layoutParams.topMargin = ResourceUtils.dip2px((float) config.topMargin);
        layoutParams.bottomMargin = ResourceUtils.dip2px((float) config.bottomMargin);
        tabViewPager.setBackgroundColor(
                ConfigSwitch.isDarkMode()
                        ? config.darkModeBackgroundColor // dark
                        : config.backgroundColor // light
        );

        // A container background from the launch model wins over the configured color.
        if (launchModel != null && !TextUtils.isEmpty(launchModel.getContainerBackground())) {
            TabStyler.INSTANCE.applyStyle(tabViewPager, launchModel);
        } else {
            tabViewPager.setBackgroundColor(
                    ConfigSwitch.isDarkMode()
                            ? config.darkModeBackgroundColor // dark
                            : config.backgroundColor // light
            );
        }
        tabViewPager.onOverscroll(config.overscrollMode, config.overscrollTop, config.overscrollBottom,
                config.overscrollLeft, config.overscrollRight);
    }

    /**
     * Ignored while a rebound offset is active or when the offset has not changed; an offset of 0
     * means fully expanded, where the pager's inner scroll is reset.
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (pagerOffset > 0) {
            // 拖动过程中不做处理
            return;
        }
        if (lastAppBarOffset == verticalOffset) {
            return;
        }
        lastAppBarOffset = verticalOffset;
        updateStickyState(verticalOffset);
        if (verticalOffset == 0) {
            if (tabViewPager != null) {
                tabViewPager.resetScroll();
            }
        }
        dispatchOffsetChanged(layout, verticalOffset);
    }

    /**
     * With a range of 800, an offset of -800 gives 0 and marks the bar as stuck, while -500 gives
     * 300 and unsticks it if it was stuck. The stick event is sent for every new offset at or past
     * the top, not only the first.
     */
    public final void updateStickyState(int verticalOffset) {
        if (behavior == null || rnFragment == null) {
            return;
        }
        int targetOffset = verticalOffset + behavior.getScrollRange();
        // TabBar置顶时发送stick事件
        if (targetOffset <= 0) {
            isStuckToTop = true;
            ShopCodebaseLog.info(TAG, "TabBar sliding to the top");
            sendEventToJs("krn_multi_tabs_stick_event", Boolean.TRUE);
        } else if (isStuckToTop) {
            isStuckToTop = false;
            ShopCodebaseLog.info(TAG, "TabBar leaving the top");
            sendEventToJs("krn_multi_tabs_stick_event", Boolean.FALSE);
        }
    }

    /**
     * The offset is negated so listeners and JS get a positive distance; each registered container
     * event id gets its own event aimed at reactTag, and dispatch errors are logged so scrolling
     * goes on.
     */
    public final void dispatchOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // 本质上是负数，需要改为正数
        verticalOffset = -verticalOffset;
        if (!CollectionUtils2.isEmpty(offsetListeners)) {
            for (OnOffsetChangedListener listener : offsetListeners) {
                listener.onOffsetChanged(layout, verticalOffset);
            }
        }
        // 发送事件
        try {
            if (containerEventTags.size() > 0) {
                for (int i = 0; i < containerEventTags.size(); i++) {
                    int key = containerEventTags.keyAt(i);
                    dispatchEvent(reactTag, MultiTabContainerScrollEvent.obtain(key, verticalOffset));
                }
            }
        } catch (Exception e) {
            ShopErrorLog.logError(TAG, "dispatch container scroll event error", e);
        }
    }

    @Override
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // Created only when the first listener arrives, so removal before that does nothing.
        if (offsetListeners == null) {
            offsetListeners = new CopyOnWriteArraySet<>();
        }
        offsetListeners.add(listener);
    }

    @Override
    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (offsetListeners != null) {
            offsetListeners.remove(listener);
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Empty by default; an override supplies the fallback tab id.
     */
    public String getDefaultInitTabId() {
        return "";
    }

    /**
     * Precedence is an explicit id, then the id at initTabPosition, then the default.
     */
    public String getInitTabId() {
        if (!TextUtils.isEmpty(mInitTabId)) {
            return mInitTabId;
        }
        if (initTabPosition >= 0) {
            return getTabId(initTabPosition);
        } else {
            return getDefaultInitTabId();
        }
    }

    @Override
    public void reloadTab() {
        // Reloads the whole React Native page, not a single tab.
        if (rnFragment != null) {
            rnFragment.retry();
        }
    }

    /**
     * Searches the placeholder for the first ReactRootView and gives up silently when there is
     * none or no instance manager or context yet; the measure itself runs on the native-modules
     * queue thread.
     */
    public final void measureReactRoot(View placeholder, MeasureCallback callback) {
        View pageRoot = findReactRootView(placeholder);
        if (!(pageRoot instanceof ReactRootView)) {
            return;
        }
        ReactRootView reactRootView = (ReactRootView) pageRoot;
        ReactInstanceManager instanceManager = reactRootView.getReactInstanceManager();
        if (instanceManager == null) {
            return;
        }
        ReactContext reactContext = instanceManager.getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
        reactContext.runOnNativeModulesQueueThread(() -> measureRootView(uiManagerModule, reactRootView, callback));
    }

    /**
     * Depth-first, returning the first ReactRootView found in child order.
     */
    public final View findReactRootView(View view) {
        if (view instanceof ReactRootView) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View rootView = findReactRootView(viewGroup.getChildAt(i));
                if (rootView != null) {
                    return rootView;
                }
            }
        }
        return null;
    }

    private void measureRootView(UIManagerModule uiManagerModule, ReactRootView reactRootView, MeasureCallback callback) {
        measureInWindow(uiManagerModule, reactRootView.getId(), callback);
    }

    /**
     * Hands the module a KrnMultiTabCallback built from this fragment, the module, the tag and the
     * callback; onMeasureInWindow accepts the same values to route a result to measureAndCallback.
     * A null module drops the request.
     */
    public final void measureInWindow(@Nullable UIManagerModule uiManagerModule, int reactTag, MeasureCallback callback) {
        if (uiManagerModule != null) {
            uiManagerModule.measureInWindow(reactTag, new KrnMultiTabCallback(this, uiManagerModule, reactTag, callback));
        }
    }

    /**
     * args holds the window measurement, with width at index 2 and height at index 3 in dp; a zero
     * or negative size asks again, so the callback fires only with both sizes positive.
     */
    private void measureAndCallback(UIManagerModule uiManagerModule, int reactTag, MeasureCallback callback, Object[] args) {
        final float width = (float) args[2];
        final float height = (float) args[3];
        // 没有宽高时重新测量
        if (height <= 0 || width <= 0) {
            measureInWindow(uiManagerModule, reactTag, callback);
        } else {
            // The callback is moved back to the UI thread because the measurement result arrives
            // off it.
            UiThreadUtil.runOnUiThread(() -> invokeMeasureCallback(callback, width, height));
        }
    }

    public static void invokeMeasureCallback(MeasureCallback callback, float width, float height) {
        // dp sizes are turned into pixels and truncated to whole pixels.
        final int w = (int) PixelUtils.toPixelFromDIP(width);
        final int h = (int) PixelUtils.toPixelFromDIP(height);
        callback.onMeasure(w, h);
    }

    // 测量结果回调入口
    public static void onMeasureInWindow(KrnMultiTabFragment fragment, UIManagerModule uiManagerModule, int reactTag,
            MeasureCallback callback, Object[] args) {
        // Static entry for the measure result, routing it back to this fragment's instance method.
        fragment.measureAndCallback(uiManagerModule, reactTag, callback, args);
    }

    @Override
    public void showFloatComponent(final KrnMultiTabFloatViewConfig config) {
        // A null config is ignored; otherwise work is posted so the layer is laid out on the UI
        // thread after pending layout.
        if (config == null) {
            return;
        }
        if (rootView != null) {
            rootView.post(() -> showFloatView(config));
        }

    }

    @Override
    public void dismissFloatComponent(String key) {
        // Removes any fragment in the layer for the key, then shrinks the layer view to 0 by 0
        // instead of hiding it and detaches its foreground view; keys other than fg and bg resolve
        // to -1.
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(resolveContainerId(key));
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        // 移除对应的前后台 UI
        if (rootView != null) {
            View view = rootView.findViewById(resolveContainerId(key));
            if (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    // 设置宽高为0
                    params.width = 0;
                    params.height = 0;
                    view.setLayoutParams(params);
                }
                if (view instanceof KrnMultiTabGestureEventFgLayout) {
                    ((KrnMultiTabGestureEventFgLayout) view).setForegroundView(null);
                }
            }
        }
    }

    private void showFloatView(final KrnMultiTabFloatViewConfig config) {
        // The layer is sized and placed before its fragment is attached.
        layoutFloatView(config);
        showFloatViewFragment(config);
    }

    /**
     * Places the layer for the float type at the configured dp position and size; its layout
     * params must be FrameLayout params. A gesture layer also gets the app bar's parent as its
     * foreground view.
     */
    public final void layoutFloatView(KrnMultiTabFloatViewConfig config) {
        if (config == null) {
            return;
        }
        KrnMultiTabFloatViewConfig.KrnMultiTabLayout layoutConfig = config.layout;
        if (layoutConfig == null) {
            return;
        }
        View containerView = rootView.findViewById(resolveContainerId(config.floatType));
        if (containerView == null) {
            return;
        }
        if (containerView instanceof KrnMultiTabGestureEventFgLayout) {
            if (appBarLayout != null && appBarLayout.getParent() instanceof View) {
                ((KrnMultiTabGestureEventFgLayout) containerView).setForegroundView((View) appBarLayout.getParent());
            }
        }
        containerView.setVisibility(View.VISIBLE);
        // 根据范围设置对应的实际坐标
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerView.getLayoutParams();
        params.leftMargin = ResourceUtils.dip2px((float) layoutConfig.layoutX);
        params.topMargin = ResourceUtils.dip2px((float) layoutConfig.layoutY);
        params.width = ResourceUtils.dip2px((float) layoutConfig.layoutWidth);
        params.height = ResourceUtils.dip2px((float) layoutConfig.layoutHeight);
        containerView.setLayoutParams(params);

    }

    /**
     * Builds a launch model on the current bundle for the given component with loading turned off,
     * merges any params into its initial properties and attaches it synchronously; any error,
     * including a missing launch model, is logged with the config.
     */
    public final void showFloatViewFragment(final KrnMultiTabFloatViewConfig config) {
        try {
            LaunchModel.Builder builder = new LaunchModel.Builder();
            // 沿用当前的bundle
            builder.setBundleId(launchModel.getBundleId())
                    .setComponentName(config.componentName);
            builder.putLaunchOption("enableLoading", "0");
            LaunchModel floatModel = builder.build();
            if (config.params != null && config.params.size() > 0) {
                floatModel.getInitialProperties().putAll(BundleConfig.toBundle(config.params));
            }

            KwaiRnFragment newInstance = KwaiRnFragment.newInstance(KrnMultiTabUtils.applyLaunchParams(this, floatModel));
            if (isAdded()) {
                getChildFragmentManager().beginTransaction().replace(resolveContainerId(config.floatType), newInstance)
                        .commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            ShopErrorLog.logError(TAG, "showFloatView error, data: " + config, e);
        }

    }

    /**
     * fg maps to the foreground layer and bg to the background layer; any other key, including
     * null, gives -1.
     */
    public final int resolveContainerId(String layerKey) {
        if (isForegroundKey(layerKey)) {
            return R.id.krn_multi_fg_layer;
        } else if (isBackgroundKey(layerKey)) {
            return R.id.krn_multi_bg_layer;
        }
        return -1;
    }

    public final boolean isForegroundKey(String layerKey) {
        return TextUtils.equals(layerKey, "fg");
    }

    public final boolean isBackgroundKey(String layerKey) {
        return TextUtils.equals(layerKey, "bg");
    }

    // region bridge方法类

    @Override
    public int getContainerHeight() {
        // Returns the root height in dp, or 0 when there is no root view or the activity is gone
        // or finishing.
        if (rootView != null && getActivity() != null && !getActivity().isFinishing()) {
            return ScreenUtils.px2dip(getActivity(), rootView.getHeight());
        } else {
            return 0;
        }
    }

    /**
     * Before the pager exists, the position is derived from the initial tab id instead.
     */
    public int getCurrentItem() {
        if (tabViewPager != null) {
            return tabViewPager.getCurrentItem();
        } else {
            return getInitTabIndex();
        }
    }

    /**
     * Falls back to 0 when there is no adapter or the initial id is not among the tabs.
     */
    public final int getInitTabIndex() {
        if (getInitTabId() != null && pagerAdapter != null) {
            int index = getTabPosition(getInitTabId());
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }

    public KwaiRnFragment getRnFragment() {
        return rnFragment;
    }

    public final void setFragments(List<FragmentTabItem> delegates) {
        if (pagerAdapter != null) {
            pagerAdapter.setDelegates(delegates);
        }
    }

    /**
     * The adapter's tab title serves as the tab id.
     */
    public String getTabId(int pos) {
        return pagerAdapter.getTabTitle(pos);
    }

    public int getTabPosition(String tabId) {
        return pagerAdapter.getTabPosition(tabId);
    }

    /**
     * Only 0 enables swiping between tabs; any other value disables it.
     */
    @Override
    public void updatePagerScrollBehavior(int newType) {
        ShopCodebaseLog.info(TAG, "updatePagerScrollBehavior, args: " + newType);
        if (tabViewPager != null) {
            tabViewPager.setScrollable(newType == 0);
        }
    }

    /**
     * 0 allows drags and behavior scrolling, 1 turns both off, 2 blocks drags but keeps behavior
     * scrolling, 3 allows drags but has the behavior ignore scrolling; other values change
     * nothing.
     */
    @Override
    public void updateContainerScrollBehavior(int newType) {
        ShopCodebaseLog.info(TAG, "updateContainerScrollBehavior, args: " + newType);
        ShopCodebaseLog.info(TAG, "updateContainerScrollBehavior, args: " + newType);
        if (newType == 0) {
            containerScrollEnabled = true;
            if (behavior != null) {
                behavior.setIgnoreScroll(false);
            }
        } else if (newType == 1) {
            // 关闭滚动
            containerScrollEnabled = false;
            if (behavior != null) {
                behavior.setIgnoreScroll(true);
            }
        } else if (newType == 2) {
            containerScrollEnabled = false;
            if (behavior != null) {
                behavior.setIgnoreScroll(false);
            }
        } else if (newType == 3) {
            containerScrollEnabled = true; // 容器可滑动
            if (behavior != null) {
                behavior.setIgnoreScroll(true);
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Without a behavior nothing is reset or expanded.
        if (behavior != null) {
            // 头部、tabBar 归位
            behavior.resetNestedScroll();
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void setOlyStickyConfig(ScrollTarget scroller) {
        if (behavior != null) {
            // Ignored until a behavior has been found.
            behavior.bindNativeConfig(scroller);
        }
    }

    /**
     * Recomputes the range from the React view's current height, for example 1200 - 300 - 100 =
     * 800; an unchanged offset is ignored, and unlike syncBehaviorOffset there is no header check
     * or 2 pixel limit.
     */
    @Override
    public void setStickyOffset(int newOffset) {
        if (scrollOffset != newOffset) {
            this.scrollOffset = newOffset;
            if (behavior != null && rnFragment != null) {
                View rnRoot = rnFragment.getView();
                if (rnRoot != null) {
                    int dy = rnRoot.getHeight() - headerHeight - newOffset;
                    behavior.setScrollRange(dy);
                }
            }
        }
    }

    /**
     * Every call overwrites reactTag, so all later events target the last view given; reusing an
     * event id replaces its name.
     */
    @Override
    public void startContainerScrollUpdate(int viewId, int eventId, String eventName) {
        this.reactTag = viewId;
        containerEventTags.put(eventId, eventName);
    }

    @Override
    public void stopContainerScrollUpdate(String eventName) {
        // 要找到对应的 eventName，移除所有对应的 eventId
        removeEventsByTag(containerEventTags, eventName);
    }

    /**
     * Ids are collected first and deleted afterwards because deleting inside the index loop would
     * shift entries and skip some.
     */
    public final void removeEventsByTag(SparseArray<String> events, String eventName) {
        List<Integer> deleteIds = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            int key = events.keyAt(i);
            if (TextUtils.equals(events.valueAt(i), eventName)) {
                deleteIds.add(key);
            }
        }
        for (Integer id : deleteIds) {
            events.delete(id);
        }
    }

    @Override
    public void startPagerScrollUpdate(int viewId, int eventId, String eventName) {
        this.reactTag = viewId;
        pagerEventTags.put(eventId, eventName);
    }

    @Override
    public void stopPagerScrollUpdate(String eventName) {
        // 要找到对应的 eventName，移除所有对应的 eventId
        removeEventsByTag(pagerEventTags, eventName);
    }

    /**
     * Finds the React context through the view tag and drops the event if any link is missing or
     * the catalyst instance is no longer active.
     */
    public final void dispatchEvent(int viewTag, Event event) {
        MelvaNixContext melvaNixContext = KrnContextUtils.getKrnContextByViewTag(viewTag);
        if (melvaNixContext == null) {
            return;
        }
        ReactInstanceManager reactInstanceManager = melvaNixContext.getReactInstanceManager();
        if (reactInstanceManager == null) {
            return;
        }

        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            return;
        }
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        if (uiManager == null) {
            return;
        }
        EventDispatcher eventDispatcher = uiManager.getEventDispatcher();
        if (eventDispatcher == null) {
            return;
        }
        eventDispatcher.dispatchEvent(event);
    }

    // endregion

    public class KrnMultiTabOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * Tab item views keyed by their order among tagged children; rebuilt whenever tab data
         * changes or the views are missing.
         */
        public Map<Integer, View> mTabViewMap = new HashMap<>();
        public View mTabScrollView;
        public View mTabIndicatorView;

        /**
         * With the tab bar hidden it moves the indicator and returns; otherwise it sends position
         * plus offset, such as 1.5 halfway from tab 1 to tab 2, for each registered pager event
         * id.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mHideTabBar) {
                if (mTabScrollView == null
                        || mTabIndicatorView == null
                        || mNeedRefreshIndicator) {
                    // Views are looked up by their React native ids inside the header.
                    mTabScrollView = ReactFindViewUtil.findView(headerView, "krn_multi_tab_bottom_scrollview_id");
                    mTabIndicatorView = ReactFindViewUtil.findView(headerView, "krn_multi_tab_bottom_slider_id");
                    mTabViewMap.clear();
                    if (mTabScrollView instanceof ViewGroup) {
                        // The first child of the scroll view holds the tab items.
                        ViewGroup contentView = (ViewGroup) ((ViewGroup) mTabScrollView).getChildAt(0);
                        if (contentView != null) {
                            int currentIndex = 0;
                            for (int i = 0 ; i < contentView.getChildCount(); i ++) {
                                View view = contentView.getChildAt(i);
                                Object tag = view.getTag(R.id.tab_title);
                                if (tag instanceof String) {
                                    String tagId = (String)tag;
                                    // Only children tagged with this prefix are counted, so other
                                    // children do not shift tab indexes.
                                    if (tagId.startsWith("krn_multi_tab_item_id_")) {
                                        mTabViewMap.put(currentIndex, view);
                                        currentIndex ++;
                                    }
                                }
                            }
                        }
                    }
                    mNeedRefreshIndicator = false;
                }
                if (mTabScrollView != null && mTabIndicatorView != null) {
                    // On the last tab there is no next view, so the indicator is not moved.
                    View fromTabView = mTabViewMap.get(position);
                    View toTabView = mTabViewMap.get(position + 1);
                    if (fromTabView == null || toTabView == null) {
                        return;
                    }
                    float gapSize = toTabView.getX() - (fromTabView.getX() + fromTabView.getWidth());
                    // Centers the indicator under the from tab and slides it by the distance
                    // between tab centers times the offset: tabs at x 0 width 100 and x 120 width
                    // 80, indicator width 20 and offset 0.5 give gap 20 and 40 + 110 * 0.5 = 95.
                    // Widths are halved with integer division.
                    float currentX = fromTabView.getX() + fromTabView.getWidth() / 2 - mTabIndicatorView.getWidth() / 2 + (fromTabView.getWidth() / 2 + toTabView.getWidth() / 2 + gapSize) * positionOffset;
                    mTabIndicatorView.setTranslationX(currentX);
                }
                return;
            }
            // Swallows the single scroll at position 0 that follows new tab data asking for
            // another index.
            if (pendingTabIndex != 0 && position == 0) {
                pendingTabIndex = 0;
                return;
            }
            // 在这里控制事件的dispatch
            try {
                if (pagerEventTags.size() > 0) {
                    for (int i = 0; i < pagerEventTags.size(); i++) {
                        int key = pagerEventTags.keyAt(i);
                        dispatchEvent(reactTag, MultiTabPagerScrollEvent.obtain(key, position + positionOffset));
                    }
                }
            } catch (Exception e) {
                ShopErrorLog.logError(TAG, "dispatch pager scroll event error", e);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Visibility and JS notice follow the change; without a forced refresh the same tab is
            // not reapplied.
            applyTabSelection(position, false);
        }

        /**
         * Clears cached views so the next scroll looks them up again.
         */
        public void reset() {
            mTabViewMap.clear();
            mTabScrollView = null;
            mTabIndicatorView = null;
        }
    }
}
