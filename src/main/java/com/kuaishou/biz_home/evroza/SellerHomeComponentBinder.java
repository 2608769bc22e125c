package com.kuaishou.biz_home.evroza;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.navibar.NaviBarBinder;

import app.shop.BannerItem2;
import app.shop.BannerResponse;
import app.shop.HotWordsResponse;
import app.shop.ServiceLinks;
import app.shop.ShopProfile;

import com.facebook.react.bridge.UiThreadUtil;
import com.google.android.material.tabs.MscTabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideBean;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideCountBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.UniversityEvroZaBean;
import com.kuaishou.biz_home.homepage.view.AccountCrossBorderViewToC;
import com.kuaishou.biz_home.homepage.view.AccountSwitchPopupWindow;
import com.kuaishou.biz_home.homepage.view.CommonApplicationEvroZaView;
import com.kuaishou.biz_home.homepage.view.ToCTailViewView;
import com.kuaishou.biz_home.homepage.view.banner.KwaiBannerView;
import com.kuaishou.biz_home.homepage.view.banner.LoopBannerView;
import com.kuaishou.biz_home.homepage.view.banner.EvroZaBannerView;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.evroza.model.StarAccountInfo;
import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.krn.event.EventCenter;
import com.kuaishou.krn.event.EventListener;
import com.kuaishou.merchant.core.MessageBubbleSingleTon;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.model.UserInfoDataEvroZaBean;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kuaishou.merchant.core.notify.PopupManager;
import com.kuaishou.merchant.core.notify.PopupNotifyOption;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.bubble.BubbleInterface;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogPopupHelper;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import app.guide.CsGuideConfigHelper;

import app.account.HomePlugin;
import app.account.LoginPlugin;
import app.account.NavigationPlugin;
import app.account.NetworkBridge;
import app.account.NotificationPlugin;
import app.account.PageViewModel;
import app.account.RouterPlugin;

import app.activity.ActivityProvider;

import app.config2.SwitchConfigManagerImpl;

import app.home.adapter.TodoListPageAdapter;
import app.home.adapter.UniversityAdapter;

import app.homepage.utils.TodoRedDotHelper;

import app.log3.ShopCodebaseLog;

import app.evroza.WorkbenchBubbleTask;

import app.prefs.user.ProfilePrefs;

import app.registry.ProviderRegistry;

import app.resource2.ResourceUtils;

import app.resources.LayoutRes2;

import app.service2.ServiceRegistry;

import app.switchmap.PopupNotifyController;

import app.talent.ShopTalentManager;

import app.ui2.BubbleDismissBinder;

import app.util.ClickThrottle;
import app.util.EvroZaCacheUtil;
import app.util.StatLogger2;
import app.util.TabIndicatorHelper;
import app.util.UrlRouter;

import app.uiutil.CollectionUtils2;
import app.uiutil.ScreenUtils;
import app.uiutil.StatusBarUtils;

import merchant.agreement.NativePageNotifier;

import merchant.home.SellerHomeFragment3;

import seller.structure.SellerStructureTransform;

import options.DialogButtonListener;

import app.eventbus.LiveEventBus;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.abtest.AbTestManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 首页 ui 各个组件填充类
 */

public class SellerHomeComponentBinder {
    public static final String TAG = "ComponentUiBinding";
    /**
     * Identity values stored through EvroZaCacheUtil.saveIsStarCacheData and compared with
     * getIsStarCacheData; they also travel as identity_type in switch events. In bindAccountInfo,
     * a cached MODE_ONE makes the switch call switchRole(2), and any other cached value makes it
     * call switchRole(MODE_ONE).
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * The default cap is two guide dialogs per day. onMessageButtonClick overwrites it from remote
     * config before shouldShowGuide runs.
     */
    public static int maxGuideCount = 2; // 默认最多引导2次
    /**
     * Replaced on every bindComponent call, so it holds the view model of whichever fragment bound
     * last. bindCrossBorderComponent, bindMerchantAccountInfo, bindAppListComponent,
     * onMessageButtonClick and GuideCancelListener read it and need a component to have been bound
     * first.
     */
    public static HomeViewModel viewModel;
    /**
     * Holds the request from the last ShopTalentManager.switchRole call. Each switch handler
     * starts a new request only when this is null or already disposed, so taps made while a switch
     * is pending do not start another one.
     */
    public static Disposable pendingDisposable;
    /**
     * View lifecycle owner of the last bound fragment; bindMerchantAccountInfo observes
     * crossBorderLiveData with it, which ties that observer to the fragment's view.
     */
    public static LifecycleOwner lifecycleOwner;
    /**
     * Shared account switch popup. createSwitchListenerForComponent builds it once and reuses it,
     * while createAccountSwitchListener replaces it on every click.
     */
    public static AccountSwitchPopupWindow accountSwitchPopup;

    /**
     * Maximum name width in dp for the merchant header, converted to pixels with ScreenUtils.dp2px
     * before use.
     */
    public static final float maxTitleWidth = 180f;

    /**
     * Dispatches by component name; an unknown name reaches the default branch and binds nothing.
     * The two statics are set before the switch because several binders reached from here read
     * them.
     */
    public static void bindComponent(Component component) {
        viewModel = ((BaseVMFragment) component.getCurFragment()).getFragmentViewModel(HomeViewModel.class);
        lifecycleOwner = component.getCurFragment().getViewLifecycleOwner();
        switch (component.getComponentName()) {
            case "merchant_normal_applist_component": {
                bindAppListComponent(component);
                break;
            }
            case "merchant_top_navigation_bar_component": {
                // 头部导航栏
                bindTopNavigationBar(component);
                break;
            }
            case "top_seller_account_info_native_component": {
                // 头部导航栏
                bindTopSellerAccountInfo(component);
                break;
            }
            case "merchant_customer_service_component": {
                // 客服中心
                ToCTailViewView tailView = (ToCTailViewView) component.rootView.findViewById(ViewIds.tail_view);
                ServiceLinks serviceData = (ServiceLinks) component.getModelObj();
                // The page code defaults to the home page code. It becomes
                // SellerHomeFragment3.page2Code only when all three service URLs are non-empty and
                // the fragment is a SellerHomeFragment3. A null model leaves the tail view
                // unbound.
                String pageCode = "SELLER_HOME_PAGE";
                if (serviceData != null && !TextUtils.isEmpty(serviceData.csCenterJumpUrl) && !TextUtils.isEmpty(serviceData.privacyPolicyUrl) &&
                        !TextUtils.isEmpty(serviceData.serviceProtocolUrl) && component.getCurFragment() instanceof SellerHomeFragment3) {
                    pageCode = SellerHomeFragment3.page2Code;
                }
                if (serviceData != null) {
                    tailView.bindData(serviceData.csCenterJumpUrl, serviceData.serviceProtocolUrl, serviceData.privacyPolicyUrl,
                            serviceData.darenSwitchGuide, serviceData.darenSwitchText, pageCode);
                }
                break;
            }
            case "seller_merchant_b_accountInfo_component": {
                // 商家账号信息
                bindAccountInfoByType(component, 1);
                break;
            }
            case "merchant_account_info_component": {
                // 商家账号信息
                LinearLayout layout = bindAccountInfo(component, true, false);
                ImageView scanButton = (ImageView) layout.findViewById(ViewIds.scan_button);
                scanButton.setVisibility(View.VISIBLE);
                scanButton.setOnClickListener(SellerHomeComponentBinder::onScanButtonClick);
                break;
            }
            case "merchant_gif_account_info_component": {
                // bindAccountInfo may call registerBubbleListener, which registers whatever
                // workbenchBubbleListener holds, so the listener for this component is created
                // first.
                initWorkbenchBubble(component);
                LinearLayout layout = bindAccountInfo(component, false, true);
                ImageView scanButton = (ImageView) layout.findViewById(ViewIds.scan_button);
                scanButton.setVisibility(View.GONE);
                break;
            }
            case "seller_merchant_cross_border_component": {
                bindCrossBorderComponent(component);
                break;
            }
            case "seller_merchant_todo_component": {
                bindTodoList(component);
                break;
            }
            case "merchant_education_native_component": {
                bindUniversityTabs(component);
                break;
            }
            case "star_account_info_component": {
                // Same order as the gif case: the bubble listener is created before the header
                // binder can register it.
                initWorkbenchBubble(component);
                bindStarAccountInfo(component);
                break;
            }
            case "star_search_component": {
                // When the first hot word has a name, it becomes the search hint and is sent as
                // search_shading when the trace starts. With no usable hot word, the hint text is
                // left as it is and the trace starts with an empty map.
                HotWordsResponse bannerData = (HotWordsResponse) component.getModelObj();
                if (!CollectionUtils2.isEmpty(bannerData.hotWords) && !TextUtils.isEmpty(bannerData.hotWords.get(0).wordName)) {
                    String web = bannerData.hotWords.get(0).wordName;
                    final TextView mSearchText = (TextView) component.rootView.findViewById(ViewIds.search_text);
                    if (!TextUtils.isEmpty(web)) {
                        setSearchHint(mSearchText, web);
                    } else {
                        setSearchHint(mSearchText, component.getCurActivity().getResources().getString(StringIds.search_default_hint));
                    }
                }
                if (!CollectionUtils2.isEmpty(bannerData.hotWords) && !TextUtils.isEmpty(bannerData.hotWords.get(0).wordName)) {
                    String web = bannerData.hotWords.get(0).wordName;
                    HashMap<String, Object> data = new HashMap();
                    data.put("search_shading", web);
                    ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart("SELLER_HOME_PAGE",
                            "SEARCH_DIALOG", data);
                } else {
                    // 什么都没有
                    HashMap<String, Object> data = new HashMap();
                    ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart("SELLER_HOME_PAGE",
                            "SEARCH_DIALOG", data);
                }
                // The icon, the text and the whole search layout each get their own listener
                // class, but all three call handleSearchBanner with the same model and component.
                final LinearLayout bannerRootView = (LinearLayout) component.rootView.findViewById(ViewIds.search_layout);
                View searchIcon = component.rootView.findViewById(ViewIds.search_icon);
                searchIcon.setOnClickListener(new SearchIconClickListener(bannerData, component));
                final View searchTextView = component.rootView.findViewById(ViewIds.search_text);
                searchTextView.setOnClickListener(new SearchTextClickListener(bannerData, component));
                bannerRootView.setOnClickListener(new SearchLayoutClickListener(bannerData, component));
                break;
            }
            case "sell_star_accountInfo_component": {
                bindAccountInfoByType(component, 2);
                break;
            }
            case "merchant_banner_component": {
                // 头部Banner
                EvroZaBannerView banner = (EvroZaBannerView) component.rootView.findViewById(ViewIds.banner_view);
                // Each BannerItem2 is mapped with toBannerItem. A null model or an empty data list
                // leaves dataList empty, and the banner is still set with it. Any exception thrown
                // while binding is printed and swallowed, so the switch ends normally.
                List<KwaiBannerView.BannerData> dataList = new ArrayList<>();
                try {
                    BannerResponse bannerBean = (BannerResponse) component.getModelObj();
                    if (bannerBean != null && !CollectionUtils2.isEmpty(bannerBean.data)) {
                        for (BannerItem2 item : bannerBean.data) {
                            dataList.add(toBannerItem(item));
                        }
                    }
                    banner.setBanner(dataList);
                    banner.setListener(new BannerClickListener());
                    banner.pauseAutoScroll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Click handler for the search icon; it keeps the model and component from bind time and
     * forwards to handleSearchBanner.
     */
    private static class SearchIconClickListener implements View.OnClickListener {

        HotWordsResponse mData;
        Component component;

        public SearchIconClickListener(HotWordsResponse data, Component component) {
            mData = data;
            this.component = component;
        }


        @Override
        public void onClick(View view) {
            handleSearchBanner(mData, component);
        }

    }

    /**
     * Same forwarding as SearchIconClickListener, attached to the whole search layout.
     */
    private static class SearchLayoutClickListener implements View.OnClickListener {
        HotWordsResponse mData;
        Component component;

        public SearchLayoutClickListener(HotWordsResponse data, Component component) {
            mData = data;
            this.component = component;
        }

        @Override
        public void onClick(View view) {
            handleSearchBanner(mData, component);
        }
    }

    /**
     * Same forwarding again, attached to the search text view.
     */
    private static class SearchTextClickListener implements View.OnClickListener {
        HotWordsResponse mData;
        Component component;

        public SearchTextClickListener(HotWordsResponse data, Component component) {
            mData = data;
            this.component = component;
        }


        @Override
        public void onClick(View view) {
            handleSearchBanner(mData, component);
        }
    }

    /**
     * Banner click handler. It logs BANNER with a one-based position, so index 0 is reported as
     * banner_pos 1, together with the identity cached for the logged-in user. The jump URL is
     * opened before the event is logged.
     */
    private static class BannerClickListener implements LoopBannerView.BannerListener {
        @Override
        public void onBannerClick(int index, @NotNull KwaiBannerView.BannerData bannerData) {
            Map<String, Object> params = new HashMap<>();
            params.put("banner_id", bannerData.bannerId);
            params.put("banner_pos", index + 1);
            params.put("identity_type", EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
            UrlRouter.openUrl(bannerData.jumpUrl);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "BANNER", params);
        }

        /**
         * Selection changes are not tracked.
         */
        @Override
        public void onBannerSelected(@NotNull KwaiBannerView.BannerData bannerData) {

        }
    }

    /**
     * Field mapping used by the banner case of bindComponent for each server item.
     */
    public static KwaiBannerView.BannerData toBannerItem(BannerItem2 item) {
        KwaiBannerView.BannerData data = new KwaiBannerView.BannerData();
        data.imageUrl = item.imageUrl;
        data.jumpUrl = item.jumpUrl;
        data.bannerId = item.id;
        return data;
    }

    /**
     * When the structure transform flag is on at creation time, the refresh-home listener is
     * returned instead of the popup. Otherwise each click builds a fresh AccountSwitchPopupWindow,
     * stores it in the static field and observes its showing state to turn arrowView 180 degrees
     * while the popup is open.
     */
    public static SafeClickListener createAccountSwitchListener(final View arrowView, final Fragment fragment, final View containerLayout) {
        if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            return createProfileClickListener();
        }
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                accountSwitchPopup = new AccountSwitchPopupWindow(fragment.getActivity());
                accountSwitchPopup.getShowingState().observe(fragment.getViewLifecycleOwner(), (v) -> {
                    onShowingChanged(arrowView, v);
                });
                accountSwitchPopup.show(containerLayout, fragment.getActivity());
            }
        };
    }

    /**
     * 勋章点击事件
     * */
    public static void onMedalClick(UserInfoDataBean.Entrance entrance) {
        // Throttled taps return before logging or navigating, so they neither log MEDAL_BUTTON nor
        // open the medal URL.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("medal_id", entrance.id);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "MEDAL_BUTTON", params);
        UrlRouter.openUrl(entrance.url);
    }

    /**
     * Unlike createAccountSwitchListener, the popup is created once and reused while the static
     * field is non-null, so its showing-state observer is attached only on the first click. The
     * popup is shown anchored to the component's root view. With the structure transform flag on,
     * the sidebar listener is returned instead.
     */
    public static SafeClickListener createSwitchListenerForComponent(final View arrowView, final Component component) {
        if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            return createShopSidebarListener();
        }
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                if (accountSwitchPopup == null) {
                    accountSwitchPopup = new AccountSwitchPopupWindow(component.getCurActivity());
                    accountSwitchPopup.getShowingState().observe(component.getCurFragment().getViewLifecycleOwner(), (v) -> {
                        onShowingChanged(arrowView, v);
                    });
                }
                accountSwitchPopup.show(component.rootView, component.getCurActivity());
            }
        };
    }

    /**
     * Logs BUYER_BUTTON and navigates through NavigationPlugin when that service is registered. It
     * then dispatches CLOSE_SELLER_WIDGET to the page whether or not navigation happened.
     */
    public static void onBuyerButtonClick(Activity activity) {
        StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "BUYER_BUTTON");
        NavigationPlugin plugin = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (plugin != null) {
            plugin.navigateTo(activity);
        }
        SPB.Event.dispatchPageEvent(activity, "CLOSE_SELLER_WIDGET", "关闭挂件");
    }

    /**
     * Reads the structure transform flag on every click instead of once at creation. These
     * listeners do nothing while the flag is off and open the sidebar route once it is on.
     */
    public static View.OnClickListener createStructureSidebarListener() {
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                    return;
                }
                UrlRouter.openUrl("ksshop://sidebar");
            }
        };
    }

    @NonNull
    public static LinearLayout bindAccountInfo(Component component, boolean isSellerAccount, boolean isStarAccount) {
        LinearLayout rootView = (LinearLayout) component.rootView.findViewById(ViewIds.account_info_layout);
        final View containerLayout = component.rootView.findViewById(ViewIds.user_info_container);
        KwaiImageView avatarView = (KwaiImageView) rootView.findViewById(ViewIds.avatar_view);
        TextView workBenchSwitchView = (TextView) rootView.findViewById(ViewIds.workbench_switch);
        KwaiImageView banner = (KwaiImageView) rootView.findViewById(ViewIds.sidebar_entrance);
        TextView nameView = (TextView) rootView.findViewById(ViewIds.name_view);
        ImageView scanArrowView = (ImageView) rootView.findViewById(ViewIds.search_button);
        scanArrowView.setVisibility(View.VISIBLE);
        final ImageView arrowView = (ImageView) component.rootView.findViewById(ViewIds.switch_arrow);
        // The sidebar entrance is hidden unless the structure transform flag is on, but its image
        // and refresh-home listener are set either way.
        if (banner != null) {
            if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                banner.setVisibility(View.GONE);
            }
            banner.setImageURI("https://cdn.example/sidebar_entrance.webp");
            banner.setOnClickListener(createProfileClickListener());
        }
        // Sellers see the arrow except under the structure transform. In that case the container
        // still refreshes home on click.
        if (isSellerAccount) {
            arrowView.setVisibility(View.VISIBLE);
            if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                arrowView.setVisibility(View.GONE);
            }
            nameView.setOnClickListener(createAccountSwitchListener(arrowView, component.getCurFragment(), rootView));
            arrowView.setOnClickListener(createAccountSwitchListener(arrowView, component.getCurFragment(), rootView));
            containerLayout.setOnClickListener(createProfileClickListener());
        } else {
            arrowView.setVisibility(View.GONE);
        }
        ShopProfile profile = null;
        // Profile binding is wrapped in a try block, so a failing cast or view call is printed and
        // binding goes on to the workbench and search setup.
        try {
            profile = (ShopProfile) component.getModelObj();
            if (profile == null) {
                // With no profile, binding stops here and returns the layout. This happens before the
                // workbench switch and search listener are set up.
                return rootView;
            }
            avatarView.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.avatar_size), ResourceUtils.getDimensionPixelSize(DimenIds.avatar_size));
            if (!TextUtils.isEmpty(profile.avatar)) {
                avatarView.bindUrl(profile.avatar);
            }
            if (!TextUtils.isEmpty(profile.shopName)) {
                nameView.setText(profile.shopName);
            }
            avatarView.setOnClickListener(createAvatarListener(profile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch's label and click target depend on the identity cached for the current user.
        // With MODE_ONE cached, the button switches to role 2. Otherwise it switches to MODE_ONE
        // and schedules the native page enter notice 2.5 seconds later. A getShowRoleSwitch value
        // of 2 hides the button in either branch and skips the exposure event.
        if (ShopTalentManager.isNewWorkbenchEnabled() && isStarAccount) {
            String id = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
            final HashMap<String, Object> maps = new HashMap();
            maps.put("uid", id);
            workBenchSwitchView.setVisibility(View.VISIBLE);
            scanArrowView.setVisibility(View.GONE);
            rootView.findViewById(ViewIds.scan_button).setVisibility(View.GONE);
            registerBubbleListener(workBenchSwitchView);
            // maps carries the uid and the identity shown now. It is logged here as an exposure
            // and again by the click handler.
            if (EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) == MODE_ONE) {
                if (EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
                    workBenchSwitchView.setVisibility(View.VISIBLE);
                    maps.put("identity_type", MODE_ONE);
                    StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                            "CHANGE_SHOP_WORK_PLATFORM", maps);
                    workBenchSwitchView.setText("达人工作台");
                    workBenchSwitchView.setOnClickListener((view) -> {
                        switchToBuyerPlatform(maps, view);
                    });
                } else {
                    workBenchSwitchView.setVisibility(View.GONE);
                }
            } else {
                if (EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
                    maps.put("identity_type", MODE_TWO);
                    workBenchSwitchView.setText("商家工作台");

                    StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                            "CHANGE_SHOP_WORK_PLATFORM", maps);
                    workBenchSwitchView.setOnClickListener((view) -> {
                        switchToSellerPlatform(maps, view);
                    });
                    workBenchSwitchView.setVisibility(View.VISIBLE);
                } else {
                    workBenchSwitchView.setVisibility(View.GONE);
                }
                final Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new DelayedGuideRunnable(), 2500L);
            }
        } else {
            // Without the switch, the search button is shown, and the scan button is shown for
            // non-star accounts. The callers in bindComponent then set the scan button again:
            // visible for the merchant case and gone for the gif case.
            workBenchSwitchView.setVisibility(View.GONE);
            scanArrowView.setVisibility(View.VISIBLE);
            if (!isStarAccount) {
                rootView.findViewById(ViewIds.scan_button).setVisibility(View.VISIBLE);
            }
        }
        // Starts the SEARCH_DIALOG trace with the profile's underPainting as search_shading, or
        // with an empty map when there is none; the search button click below ends it.
        if (!TextUtils.isEmpty(profile.underPainting)) {
            HashMap<String, Object> sceneMap = new HashMap();
            sceneMap.put("search_shading", profile.underPainting);
            ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart("SELLER_HOME_PAGE",
                    "SEARCH_DIALOG", sceneMap);
        } else {
            HashMap<String, Object> sceneMap = new HashMap();
            ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart("SELLER_HOME_PAGE",
                    "SEARCH_DIALOG", sceneMap);
        }
        final ShopProfile profileRef = profile;
        // Captured in a final local so the listener can use it. With underPainting present, the
        // search page opens with that text URL-encoded as the recommend parameter. Otherwise the
        // default hint string is used and the trace is ended with it.
        scanArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profileRef != null && !TextUtils.isEmpty(profileRef.underPainting)) {
                    ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(component.getCurActivity(), "merchant/seller/search?recommend=" + Uri.encode(profileRef.underPainting));
                    trackSearchShading(profileRef.underPainting);
                } else {
                    ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(component.getCurActivity(), "merchant/seller/search?recommend=" + component.getCurActivity().getResources().getString(StringIds.search_default_hint));
                    trackSearchShading(component.getCurActivity().getResources().getString(StringIds.search_default_hint));
                    // 埋点：搜索
                    HashMap<String, Object> sceneMap = new HashMap();
                    sceneMap.put("search_shading", component.getCurActivity().getResources().getString(StringIds.search_default_hint));
                    ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd("SELLER_HOME_PAGE",
                            "SEARCH_DIALOG", sceneMap);
                }
            }
        });
        return rootView;
    }

    /**
     * With the structure transform flag on, the avatar refreshes home the way the name does.
     * Otherwise it logs AVATAR and opens profile.url when that is non-empty. The profile is
     * captured at bind time.
     */
    public static SafeClickListener createAvatarListener(final ShopProfile profile) {
        if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            return createProfileClickListener();
        }
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                        "AVATAR");
                ShopCodebaseLog.warn("merchant_account_info_component", "go V2");
                if (!TextUtils.isEmpty(profile.url)) {
                    UrlRouter.openUrl(profile.url);
                }
            }
        };
    }
    /**
     * Posted 2.5 seconds after the star-side workbench switch is bound; it reports a native page
     * enter for the home page.
     */
    private static class DelayedGuideRunnable implements Runnable {
        @Override
        public void run() {
            NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
        }
    }

    /**
     * Observes crossBorderLiveData. A true value hides the brand row and centres the owner row
     * vertically. A false value changes nothing, so it does not bring back a brand row hidden
     * earlier.
     */
    private static class WorkbenchObserver implements Observer<Boolean> {
        private final LinearLayout rootView;

        public WorkbenchObserver(LinearLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        public void onChanged(Boolean isCrossBorder) {
            if (isCrossBorder) {
                ((LinearLayout) rootView.findViewById(ViewIds.brand_layout)).setVisibility(View.GONE);
                LinearLayout ownerLayout = (LinearLayout) rootView.findViewById(ViewIds.owner_layout);
                ownerLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Opens bean.url. A null bean or an empty URL only logs a warning. With structure transform
     * on, the sidebar listener is returned instead.
     */
    public static SafeClickListener createUserNameClickListener(final UserInfoDataEvroZaBean bean) {
        if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            return createShopSidebarListener();
        }
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                        "AVATAR_NAME");
                ShopCodebaseLog.warn("MainUserInfoViewBinder", "go V2");
                if (bean != null) {
                    String url = bean.url;
                    if (android.text.TextUtils.isEmpty(url)) {
                        ShopCodebaseLog.warn("MainUserInfoViewBinder", "has not get mUserInfoData!");
                        return;
                    }
                    if (!android.text.TextUtils.isEmpty(url)) {
                        UrlRouter.openUrl(url);
                    }
                } else {
                    ShopCodebaseLog.warn("MainUserInfoViewBinder", "has not get mUserInfoData!");
                }
            }
        };
    }

    /**
     * Logs AVATAR_NAME and opens the sidebar route, with no flag check at click time.
     */
    public static SafeClickListener createShopSidebarListener() {
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                        "AVATAR_NAME");
                UrlRouter.openUrl("ksshop://sidebar");
            }
        };
    }

    /**
     * Logs the same AVATAR_NAME event as the sidebar listener, but refreshes the home page through
     * HomePlugin instead of navigating.
     */
    public static SafeClickListener createProfileClickListener() {
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                        "AVATAR_NAME");
                ((HomePlugin) ServiceRegistry.getService(817290680)).refreshHome();
            }
        };
    }

    @NonNull
    public static FrameLayout bindStarAccountInfo(Component component) {
        FrameLayout rootView = (FrameLayout) component.rootView.findViewById(ViewIds.account_info_layout);
        KwaiImageView avatarView = (KwaiImageView) rootView.findViewById(ViewIds.avatar_view);
        TextView workBenchSwitchView = (TextView) rootView.findViewById(ViewIds.workbench_switch);
        TextView nameView = (TextView) rootView.findViewById(ViewIds.name_view);
        KwaiImageView entrance1IconView = (KwaiImageView) rootView.findViewById(ViewIds.entrance_icon_first);
        KwaiImageView entrance2IconView = (KwaiImageView) rootView.findViewById(ViewIds.entrance_icon_second);
        TextView entrance1View = (TextView) rootView.findViewById(ViewIds.entrance_text_first);
        TextView entranc2View = (TextView) rootView.findViewById(ViewIds.entrance_text_second);
        TextView entranc3View = (TextView) rootView.findViewById(ViewIds.entrance_text_third);
        KwaiBindableImageView pendantView = (KwaiImageView) rootView.findViewById(ViewIds.avatar_pendant);

        try {
            StarAccountInfo starInfo = (StarAccountInfo) component.getModelObj();
            // A null model returns null before the workbench switch is configured and before the
            // delayed notice is posted.
            if (starInfo == null) {
                return null;
            }
            avatarView.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.avatar_size), ResourceUtils.getDimensionPixelSize(DimenIds.avatar_size));
            if (!TextUtils.isEmpty(starInfo.avatarUrl)) {
                avatarView.bindUrl(starInfo.avatarUrl);
            }
            if (!TextUtils.isEmpty(starInfo.avatarPendantUrl)) {
                pendantView.bindUrl(starInfo.avatarPendantUrl);
            }
            if (!TextUtils.isEmpty(starInfo.shopName)) {
                nameView.setText(starInfo.shopName);
            }
            avatarView.setOnClickListener(createStarAvatarListener(starInfo));
            entrance1IconView.bindUrl(starInfo.entrance.get(1).icon);

            // The second icon is hidden when entrance 0 has no icon, while the first icon is bound
            // without such a check.
            if (!TextUtils.isEmpty(starInfo.entrance.get(0).icon)) {
                entrance2IconView.setVisibility(View.VISIBLE);
                entrance2IconView.bindUrl(starInfo.entrance.get(0).icon);
            } else {
                entrance2IconView.setVisibility(View.GONE);
            }
            entrance1View.setText(starInfo.entrance.get(1).content);
            entranc2View.setText(starInfo.entrance.get(0).desc);
            entranc3View.setText(starInfo.entrance.get(0).content);

            // Each entrance listener looks up its URL at click time, so it relies on the entrance
            // list still holding the same positions.
            entrance1IconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(starInfo.entrance.get(1).url)) {
                        UrlRouter.openUrl(starInfo.entrance.get(1).url);
                    }
                }
            });
            entrance1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(starInfo.entrance.get(1).url)) {
                        UrlRouter.openUrl(starInfo.entrance.get(1).url);
                    }
                }
            });
            entranc2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(starInfo.entrance.get(0).url)) {
                        UrlRouter.openUrl(starInfo.entrance.get(0).url);
                    }
                }
            });
            entranc3View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(starInfo.entrance.get(0).url)) {
                        UrlRouter.openUrl(starInfo.entrance.get(0).url);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In this header the switch targets MODE_ONE and reports identity_type MODE_TWO. A
        // getShowRoleSwitch value of 2 leaves the button in its layout state, as nothing here
        // hides it.
        if (ShopTalentManager.isNewWorkbenchEnabled()) {
            if (EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
                String id = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
                final HashMap<String, Object> maps = new HashMap();
                maps.put("uid", id);
                workBenchSwitchView.setVisibility(View.VISIBLE);
                registerBubbleListener(workBenchSwitchView);
                maps.put("identity_type", MODE_TWO);
                workBenchSwitchView.setText("商家工作台");

                StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                        "CHANGE_SHOP_WORK_PLATFORM", maps);
                workBenchSwitchView.setOnClickListener((view) -> {
                    switchToSellerPlatformFromOverlay(maps, view);

                });
            }
        }
        // Posted on every bind with a non-null model, whatever the workbench flag.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DelayedStarGuideRunnable(), 2500L);
        return rootView;
    }

    private static class DelayedStarGuideRunnable implements Runnable {
        @Override
        public void run() {
            NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
        }
    }

    /**
     * No structure transform branch here, unlike createAvatarListener: it logs AVATAR and opens
     * starInfo.url when that is non-empty.
     */
    public static SafeClickListener createStarAvatarListener(final StarAccountInfo starInfo) {
        return new SafeClickListener() {
            @Override
            public void doClick(View view) {
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                        "AVATAR");
                ShopCodebaseLog.warn("merchant_account_info_component", "go V2");
                if (!TextUtils.isEmpty(starInfo.url)) {
                    UrlRouter.openUrl(starInfo.url);
                }
            }
        };
    }

    public static void initWorkbenchBubble(final Component component) {
        // Each call unregisters and replaces the static listener. The new one holds this component and reads its
        // rootView only when an event arrives.
        if (workbenchBubbleListener != null) {
            EventCenter.getInstance().unregister("newWorkbenchBubbleShow", workbenchBubbleListener);
        }
        // The new listener is not registered here; registerBubbleListener does that when a
        // workbench switch is bound.
        workbenchBubbleListener = new EventListener() {
            @Override
            public void onReceive(Map<String, Object> obj) {
                // The root view is read when the event arrives, so a component whose view has been
                // released is skipped.
                View rootView = component.rootView;
                if (rootView == null) {
                    return;
                }
                TextView workBenchSwitchView = (TextView) rootView.findViewById(ViewIds.workbench_switch);
                // The bubble is skipped when the switch view is missing or not attached, so it is
                // never anchored to a view that is off screen. isAttachedToWindow needs API 19,
                // hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                        (workBenchSwitchView == null || !workBenchSwitchView.isAttachedToWindow())) {
                    return;
                }
                if (ShopTalentManager.isNewWorkbenchEnabled()) {
                    // showBubble creates and shows a popup, so the call is moved onto the UI
                    // thread.
                    UiThreadUtil.runOnUiThread(() -> showBubble(component, workBenchSwitchView));
                }
            }
        };
    }

    /**
     * Shows a bubble below the switch, offset 19dp sideways and 3.5dp down, that stays open on
     * outside touches. BubbleDismissBinder receives its view state callbacks.
     */
    private static void showBubble(Component component, TextView workBenchSwitchView) {
        Bubble.Builder bubble = new Bubble.Builder(component.getCurActivity());
        bubble.setPopupType("popup_type_bubble");
        bubble.setAnchorView(workBenchSwitchView)
                .setPosition(BubbleInterface.Position.BOTTOM)
                .setXOffset(ScreenUtils.dp2px(component.getCurActivity(), 19f))
                .setYOffset(ScreenUtils.dp2px(component.getCurActivity(), 3.5f))
                .setText("切换工作台点这里")
                .setOnViewStateCallback(new BubbleDismissBinder())
                .applyDefaultStyle()
                .setCanceledOnTouchOutside(false)
                .setViewInflater(new PopupInterface.ResourceViewInflater(LayoutRes2.bubble_layout))
                .show(PopupInterface.DEFAULT_LISTENER);
    }

    private static class DelayedRunnable2 implements Runnable {
        @Override
        public void run() {
            NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
        }
    }

    /**
     * Merchant header binder. It first runs bindSellerAccountInfo on the same component and then
     * binds the merchant layout. It returns null if the switch, the guide layout or its close
     * button is missing; by then the seller binding is done but no workbench setup has happened.
     * The switch label is set before saveWorkPlatformState because that method picks the bubble
     * key from the label text.
     */
    public static LinearLayout bindMerchantAccountInfo(Component component, UserInfoDataEvroZaBean bean) {
        bindSellerAccountInfo(component, bean);
        LinearLayout rootView = (LinearLayout) component.rootView.findViewById(ViewIds.merchant_account_layout);
        final Handler handler = new Handler(Looper.getMainLooper());
        KwaiImageView avatarView = (KwaiImageView) rootView.findViewById(ViewIds.avatar_view);
        TextView nameView = (TextView) rootView.findViewById(ViewIds.name_view);
        nameView.setOnClickListener(createUserNameClickListener(bean));
        nameView.setMaxWidth(ScreenUtils.dp2px(component.getCurFragment().getContext(), maxTitleWidth));
        String id = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        TextView workBenchSwitchView = (TextView) rootView.findViewById(ViewIds.workbench_switch);
        View bubbleGuidLayout = rootView.findViewById(ViewIds.bubble_guide_layout);
        KwaiImageView iconView = (KwaiImageView) rootView.findViewById(ViewIds.shop_tag_icon);
        View closeResId = rootView.findViewById(ViewIds.bubble_close_button);
        if (workBenchSwitchView == null || bubbleGuidLayout == null || closeResId == null) {
            return null;
        }
        // The shop tag icon width comes from shopTag.width in dp. For example, a width of 20
        // becomes 60 pixels at a density of 3.
        if (iconView != null && bean != null) {
            Application app = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication();
            UserInfoDataEvroZaBean.ShopTag shopTag = bean.shopTag;
            if (shopTag != null && !TextUtils.isEmpty(shopTag.icon)) {
                iconView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                params.width = ScreenUtils.dp2px(app, shopTag.width);
                iconView.setLayoutParams(params);
                iconView.bindUrl(shopTag.icon);
                iconView.setOnClickListener((view) -> onShopTagClick(shopTag, view));
            }
        }
        registerBubbleListener(workBenchSwitchView);
        final HashMap<String, Object> maps = new HashMap();
        maps.put("identity_type", MODE_ONE);
        maps.put("uid", id);
        workBenchSwitchView.setText("达人工作台");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            workBenchSwitchView.setBackground(ResourceUtils.getDrawable(DrawableIds.workbench_switch_background));
        }
        // When addNewShopUser(id, true) returns true, three things happen. The message bubble is
        // unlocked, the bubble key for the current label (id + "1") is saved as shown, and
        // WorkbenchBubbleTask is posted if the new workbench is on and the switch is allowed.
        if (ShopTalentManager.addNewShopUser(id, true)) {
            MessageBubbleSingleTon.Companion.getInstance().unlock();
            saveWorkPlatformState(id, workBenchSwitchView, true);
            final Handler handler2 = new Handler(Looper.getMainLooper());
            if (ShopTalentManager.isNewWorkbenchEnabled()
                    && EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
                handler2.post(new WorkbenchBubbleTask(bubbleGuidLayout, closeResId, rootView, id, workBenchSwitchView));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            component.getCurFragment().getActivity().findViewById(ViewIds.header_background).
                    setBackground(component.getCurActivity().getDrawable(DrawableIds.merchant_background));
        }
        // A click switches to role 2 and hides the guide. handler is the one created at the top
        // and is used to post the delayed notice.
        workBenchSwitchView.setOnClickListener((view) -> {
            onWorkbenchBadgeClick(handler, maps, bubbleGuidLayout, id, view);
        });
        // The guide shows when the key id + "1" is marked shown; for user id 42 the key is "421".
        // The branch above may set that key just before this check.
        if (ShopTalentManager.isBubbleShown(id + "1")
                && EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
            new Handler(Looper.getMainLooper()).post(() -> {
                showBubbleGuide(bubbleGuidLayout, closeResId, id, rootView);
            });
        } else {
            bubbleGuidLayout.setVisibility(View.GONE);
        }
        // The exposure event is logged only when the switch is visible.
        if (EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
            workBenchSwitchView.setVisibility(View.VISIBLE);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                    "CHANGE_SHOP_WORK_PLATFORM", maps);
        } else {
            workBenchSwitchView.setVisibility(View.GONE);
        }
        // Uses the static lifecycle owner from bindComponent, so the observer's lifetime follows
        // the last bound fragment's view.
        viewModel.crossBorderLiveData.observe(lifecycleOwner, new WorkbenchObserver(rootView));
        return rootView;
    }

    private static void onShopTagClick(UserInfoDataEvroZaBean.ShopTag shopTag, View view) {
        UrlRouter.openUrl(shopTag.jumpUrl);
    }

    /**
     * Maps guide type 1 to text_type A and any other value, including 2, to B.
     */
    public static Map buildTextTypeParams(int id) {
        Map maps = new HashMap();
        if (id == 1) {
            maps.put("text_type", "A");
        } else {
            maps.put("text_type", "B");
        }
        return maps;
    }

    /**
     * Adds click_area 1 for the confirm button and 2 for cancel. For example, type 2 with cancel
     * gives text_type B and click_area 2.
     */
    public static Map buildClickTrackParams(int id, Boolean isClickArea) {
        Map maps = new HashMap();
        if (id == 1) {
            maps.put("text_type", "A");
        } else {
            maps.put("text_type", "B");
        }
        if (isClickArea) {
            maps.put("click_area", 1);
        } else {
            maps.put("click_area", 2);
        }
        return maps;
    }

    /**
     * Counts guide dialogs per calendar day using a yyMMdd string. On the same day the count goes
     * up by one; on a new day it restarts at 1 with the new date. For example, a stored count of 2
     * for yesterday becomes 1 for today.
     */
    public static void recordGuideShowCount() {
        CsGuideCountBean bean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        String curDate = new SimpleDateFormat("yyMMdd").format(new Date());
        if (bean == null) {
            bean = new CsGuideCountBean();
        }
        if (TextUtils.equals(bean.mLastUpdateDate, curDate)) {
            bean.mHasShowCount = bean.mHasShowCount + 1;
        } else {
            bean.mHasShowCount = 1;
            bean.mLastUpdateDate = curDate;
        }
        CsGuideConfigHelper.saveCsGuideCountBean(bean);
    }

    /**
     * A null bean means there is no record yet, so the guide shows. It is blocked only when the
     * count has reached maxGuideCount on today's date. With a maximum of 2, a count of 2 today
     * blocks it, but a count of 2 from yesterday does not, because the date strings differ.
     */
    public static boolean shouldShowGuide(CsGuideCountBean configBean) {
        boolean shouldShow = true;
        if (configBean != null) {
            String curDate = new SimpleDateFormat("yyMMdd").format(new Date());
            if (configBean.mHasShowCount >= maxGuideCount && TextUtils.equals(configBean.mLastUpdateDate, curDate)) {
                shouldShow = false;
            }
        }
        return shouldShow;
    }

    /**
     * Stretches the cross-border background to the screen width at a 414 by 423 ratio and pulls it
     * up behind the status bar and header. With the new workbench flag on, it hides the account
     * banner and picks the page and section backgrounds from the current role in the shared view
     * model.
     */
    public static void bindCrossBorderComponent(Component component) {
        View rootView = component.rootView;
        if (rootView == null) {
            return;
        }

        // The offset is the status bar height plus 50dp. With a 72px status bar and a density of
        // 3, that is 72 + 150 = 222, giving a top margin of -222.
        Integer headerOffset = StatusBarUtils.getStatusBarHeight(rootView.getContext())
                + ScreenUtils.dp2px(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication(), 50f);

        View bannerLayout = rootView.findViewById(ViewIds.cross_border_background);
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        // The background must sit in a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
        final int screenWidth = ScreenUtils.getScreenWidth(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication());
        // Integer math: a 1080px wide screen gives 1080 * 423 / 414 = 1103 after truncation.
        frameLayoutParams.height = screenWidth * 423 / 414;// 高 423 宽 414
        frameLayoutParams.topMargin = -headerOffset;
        bannerLayout.setLayoutParams(frameLayoutParams);
        if (ShopTalentManager.isNewWorkbenchEnabled()) {
            AccountCrossBorderViewToC accountBanner = (AccountCrossBorderViewToC) rootView.findViewById(ViewIds.cross_border_account_view);
            accountBanner.hideAccountBanner();
            UserInfoDataBean.CurrentRoleInfo currentRoleInfo = viewModel.userInfoBean.mData.mCurrentRoleInfo;
            // Role type 1 uses the merchant background for both the page and this section. Any
            // other role, or no role info at all, uses the default background.
            if (currentRoleInfo != null && currentRoleInfo.mCurrentRoleType == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (component.getCurActivity() != null) {
                        final ImageView background = (ImageView) component.getCurActivity().findViewById(ViewIds.page_background);
                        background.setImageDrawable(component.getCurActivity().getDrawable(DrawableIds.merchant_background));
                        final ImageView bottomBackground = (ImageView) rootView.findViewById(ViewIds.cross_border_background);
                        bottomBackground.setImageDrawable(component.getCurActivity().getDrawable(DrawableIds.merchant_background));

                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (component.getCurActivity() != null) {
                        final ImageView background = (ImageView) component.getCurActivity().findViewById(ViewIds.page_background);
                        background.setImageDrawable(component.getCurActivity().getDrawable(DrawableIds.default_background));
                        final ImageView bottomBackground = (ImageView) rootView.findViewById(ViewIds.cross_border_background);
                        bottomBackground.setImageDrawable(component.getCurActivity().getDrawable(DrawableIds.default_background));
                    }
                }
            }

        }
    }

    public static void bindTodoList(Component component) {
        View mRootView = component.rootView;
        if (mRootView == null) {
            return;
        }
        TodoListDataEvroZaBean todoListBean = (TodoListDataEvroZaBean) component.getModelObj();

        // Margins are built before the empty check but applied only when there is data.
        LinearLayout.LayoutParams recyclerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerLayoutParams.setMargins(ResourceUtils.getDimensionPixelSize(DimenIds.todo_list_margin), 0, ResourceUtils.getDimensionPixelSize(DimenIds.todo_list_margin), 0);

        if (todoListBean == null || CollectionUtils2.isEmpty(todoListBean.dataList)) {
            return;
        }
        // subList is a view of the model's list, not a copy; a list of 10 is cut to its first 8.
        List<TodoListDataEvroZaBean.Data> list = todoListBean.dataList.size() > 8 ? todoListBean.dataList.subList(0, 8) : todoListBean.dataList;
        int nowSize = list.size();
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(ViewIds.todo_list);
        recyclerView.setLayoutParams(recyclerLayoutParams);
        // The span count follows the entry count: 3 entries give 3 columns, 6 entries give 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mRootView.getRootView().getContext(), Math.min(4, nowSize));
        recyclerView.setAdapter(new TodoListPageAdapter(list));
        recyclerView.setLayoutManager(gridLayoutManager);
        final ImageView expandIcon = (ImageView) mRootView.findViewById(ViewIds.todo_expand_icon);
        if (nowSize > 4) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.GONE);
        }
        if (!TodoRedDotHelper.getCachedFlagSet()) {
            TodoRedDotHelper.setCachedFlag(TodoRedDotHelper.hasPendingPageTodo(list));
        }
        int height1 = ScreenUtils.dp2px(mRootView.getRootView().getContext(), 81f);
        // Full height is 65dp per row plus 16dp. Six entries make (6 - 1) / 4 + 1 = 2 rows, so 2 *
        // 65 + 16 = 146dp, against 81dp collapsed. With four or fewer entries the expand icon is
        // hidden.
        int height2 = ScreenUtils.dp2px(mRootView.getRootView().getContext(), ((nowSize - 1) / 4 + 1) * 65 + 16);
        ViewGroup.LayoutParams paramsRecycerView = recyclerView.getLayoutParams();
        expandIcon.setImageDrawable(ResourceUtils.getDrawable(TodoRedDotHelper.getCachedFlag() ? DrawableIds.ic_todo_collapse : DrawableIds.ic_todo_expand));
        paramsRecycerView.height = TodoRedDotHelper.getCachedFlag() ? height2 : height1;
        recyclerView.setLayoutParams(paramsRecycerView);
        // animator1 expands and animator2 collapses, and both write the same layout params object.
        // They are passed to onToggleExpand in swapped order, so its first parameter is the
        // collapse animator.
        ValueAnimator animator1 = ValueAnimator.ofInt(height1, height2);
        ValueAnimator animator2 = ValueAnimator.ofInt(height2, height1);
        animator1.addUpdateListener((animation) -> {
            updateListHeight(paramsRecycerView, recyclerView, animation);
        });
        animator2.addUpdateListener((animation) -> {
            updateListHeight(paramsRecycerView, recyclerView, animation);
        });
        expandIcon.setOnClickListener((view) -> {
            onToggleExpand(animator2, animator1, list, expandIcon, view);
        });
    }

    /**
     * Binds the learning section: a title, a more link, and a tab layout linked to a ViewPager2
     * through MscTabLayoutMediator. The model list is copied once. The page selected at start is
     * the first of the first four entries with mSelected 1, or 0 when none is marked.
     */
    public static void bindUniversityTabs(Component component) {
        View rootView = component.rootView;
        final TextView mBaseKnowledgeTitle = (TextView) rootView.findViewById(ViewIds.university_title);
        final TextView mBaseKnowledgeMore = (TextView) rootView.findViewById(ViewIds.university_more);
        // A one-element array lets the anonymous tab listener change the flag. It holds back
        // LEARNINGBASE_TAB for the first valid selection and lets later selections log it.
        boolean[] tab1HasClicked = new boolean[1];
        tab1HasClicked[0] = false;
        UniversityEvroZaBean modelObj = (UniversityEvroZaBean) component.getModelObj();
        if (modelObj == null) {
            return;
        }
        mBaseKnowledgeTitle.setText(TextUtils.emptyIfNull(modelObj.mTitle));
        TabLayout mTabLayout = (TabLayout) component.rootView.findViewById(ViewIds.university_tab_layout);
        ViewPager2 mViewPager2 = (ViewPager2) component.rootView.findViewById(ViewIds.university_pager);
        mBaseKnowledgeMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View view) {
                StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                        "ESHOP_SCHOOL_MORE_BUTTON", null);
                // The more click logs ESHOP_SCHOOL_MORE_BUTTON even when no URL is set;
                // LEARNINGBASE_MORE and the navigation need a URL.
                if (TextUtils.isEmpty(modelObj.mUrl)) {
                    return;
                }
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                        "LEARNINGBASE_MORE");
                UrlRouter.openUrl(modelObj.mUrl);
            }
        });
        // Logged on every bind as an exposure, under the same event name the click uses.
        StatLogger2.logEvent("SELLER_HOME_PAGE", "LEARNINGBASE_MORE");
        List<UniversityEvroZaBean.Data> universityBeans = null;
        if (modelObj.mData != null) {
            universityBeans = new ArrayList<>(modelObj.mData);
        }
        if (universityBeans == null || universityBeans.size() == 0) {
            return;
        }
        int selectedPosition = 0;
        int actualCapacity1 = Math.min(4, universityBeans.size());
        UniversityEvroZaBean.Data childTabBean;
        // Only the first four entries are scanned. If only the fifth is marked, position 0 is
        // kept.
        for (int selectedPosition1 = 0; selectedPosition1 < actualCapacity1; ++selectedPosition1) {
            childTabBean = universityBeans.get(selectedPosition1);
            if (childTabBean.mSelected == 1) {
                selectedPosition = selectedPosition1;
                break;
            }
        }
        final UniversityAdapter adapter = new UniversityAdapter(component.getCurActivity());
        // Below API 23 the indicator width is set to 20dp through TabIndicatorHelper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TabIndicatorHelper.setIndicatorWidth(mTabLayout, ScreenUtils.dp2px(component.getCurActivity(), 20f));
        }
        mViewPager2.setAdapter(adapter);
        mViewPager2.setOffscreenPageLimit(1);
        List<UniversityEvroZaBean.Data> finalUniversityBeans = universityBeans;
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are checked against the first four entries only, so selecting a
                // fifth tab logs nothing but still makes its text bold.
                List<UniversityEvroZaBean.Data> universityBeans = new ArrayList<>(finalUniversityBeans);
                int actualCapacity = Math.min(4, universityBeans.size());
                int groupType = tab.getPosition();
                if (groupType >= 0 && groupType < actualCapacity && universityBeans.get(groupType) != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("tab_name", universityBeans.get(groupType).mTag);
                    StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                            "TAB", params);
                    if (tab1HasClicked[0]) {
                        HashMap<String, Object> params2 = new HashMap<>();
                        params2.put("tabName", universityBeans.get(groupType).mTag);
                        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                                "LEARNINGBASE_TAB", params2);
                    }
                    tab1HasClicked[0] = true;
                }
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(ViewIds.tab_text);
                if (tabTextView != null) {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(ViewIds.tab_text);
                if (tabTextView != null) {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // configureTab gives each tab its custom view and label as the mediator attaches. Tab
        // callbacks can still meet tabs without a custom view, which is why the style changes
        // check for null.
        new MscTabLayoutMediator(
                mTabLayout, mViewPager2, (tab, position) -> configureTab(finalUniversityBeans, tab, position)).attach();
        // Items are set after the mediator attaches. The selected page is then chosen in a post,
        // so it runs after this pass, without smooth scrolling.
        adapter.setItems(universityBeans);
        adapter.notifyDataSetChanged();
        // 选中二级页面的子tab
        if (selectedPosition < universityBeans.size() && selectedPosition >= 0) {
            final int current = selectedPosition;
            mViewPager2.post(() -> setCurrentPage(mViewPager2, current));
        }
    }

    /**
     * Scan click handler for the merchant case: it calls PageViewModel.onPageResume through the
     * registry and logs SCAN_BUTTON.
     */
    private static void onScanButtonClick(View view) {
        ((PageViewModel) ServiceRegistry.getService(-1296014602)).onPageResume();
        StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE",
                "SCAN_BUTTON");
    }

    /**
     * Switches from identity MODE_ONE to 2. It logs the click with the exposure params and
     * schedules the delayed notice. Then, unless a switch is still pending, it starts
     * switchRole(2) and caches MODE_TWO.
     */
    private static void switchToBuyerPlatform(HashMap map, View view) {
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                "CHANGE_SHOP_WORK_PLATFORM", map);
        final Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new DelayedWorkbenchRunnable(), 2500L);
        if (pendingDisposable == null || pendingDisposable.isDisposed()) {
            pendingDisposable = ShopTalentManager.switchRole(2);
            EvroZaCacheUtil.saveIsStarCacheData(MODE_TWO);
        }
    }

    private static class DelayedWorkbenchRunnable implements Runnable {
        @Override
        public void run() {
            NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
        }
    }

    /**
     * Same guard as switchToBuyerPlatform, but it switches to MODE_ONE and posts no delayed
     * notice.
     */
    private static void switchToSellerPlatform(HashMap map, View view) {
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                "CHANGE_SHOP_WORK_PLATFORM", map);
        if (pendingDisposable == null || pendingDisposable.isDisposed()) {
            pendingDisposable = ShopTalentManager.switchRole(MODE_ONE);
            EvroZaCacheUtil.saveIsStarCacheData(MODE_ONE);
        }
    }

    /**
     * Used by the star header; it takes the same steps as switchToSellerPlatform.
     */
    private static void switchToSellerPlatformFromOverlay(HashMap map, View view) {
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                "CHANGE_SHOP_WORK_PLATFORM", map);
        if (pendingDisposable == null || pendingDisposable.isDisposed()) {
            pendingDisposable = ShopTalentManager.switchRole(MODE_ONE);
            EvroZaCacheUtil.saveIsStarCacheData(MODE_ONE);
        }
    }

    /**
     * Click handler for the merchant header switch. The delayed notice is posted on every click,
     * even when the guard below drops the switch request. A visible guide is hidden and its key id
     * + "1" is cleared, so bindMerchantAccountInfo stops showing it.
     */
    private static void onWorkbenchBadgeClick(Handler handler, HashMap map, View bubbleGuidLayout, String id, View view) {
        handler.postDelayed(new DelayedRunnable2(), 2500L);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                "CHANGE_SHOP_WORK_PLATFORM", map);
        if (pendingDisposable == null || pendingDisposable.isDisposed()) {
            pendingDisposable = ShopTalentManager.switchRole(2);
            EvroZaCacheUtil.saveIsStarCacheData(MODE_TWO);
        }
        // 点击后，把引导关闭
        if (bubbleGuidLayout.getVisibility() == View.VISIBLE) {
            ShopTalentManager.setBubbleShown(id + "1", false);
            bubbleGuidLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the guide and wires its close button. bindTouchForward lets a tap that lands on the
     * header's parent, inside the close button's visible bounds, trigger the close.
     */
    private static void showBubbleGuide(View bubbleGuidLayout, View closeResId, String id, LinearLayout rootView) {
        bubbleGuidLayout.setVisibility(View.VISIBLE);
        closeResId.setOnClickListener((view) -> {
            dismissBubbleGuide(id, bubbleGuidLayout, view);
        });
        bindTouchForward(closeResId, (View) rootView.getParent());
    }

    /**
     * Clearing the id + "1" key stops the next bind from showing the guide again.
     */
    private static void dismissBubbleGuide(String id, View bubbleGuidLayout, View view) {
        ShopTalentManager.setBubbleShown(id + "1", false);
        bubbleGuidLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike showBubbleGuide, closing here clears whichever key the switch label selects, through
     * saveWorkPlatformState, instead of id + "1" directly.
     */
    public static void showWorkbenchBubble(View bubbleGuidLayout, View closeResId, LinearLayout headerLayout, String id, TextView workBenchSwitchView) {
        bubbleGuidLayout.setVisibility(View.VISIBLE);
        bindTouchForward(closeResId, (View) headerLayout.getParent());
        closeResId.setOnClickListener((view) -> {
            hideBubbleGuide(id, workBenchSwitchView, bubbleGuidLayout, view);
        });
    }

    private static void hideBubbleGuide(String id, TextView workBenchSwitchView, View bubbleGuidLayout, View view) {
        saveWorkPlatformState(id, workBenchSwitchView, false);
        bubbleGuidLayout.setVisibility(View.GONE);
    }

    /**
     * Dismiss action of the guide popup in bindSellerAccountInfo; it opens the same bottom sheet
     * route that was passed to setKrnUri.
     */
    private static void navigateToWorkbenchGuide() {
        UrlRouter.openUrl("ksshop://kds/react/bottom_sheet?bundleId=KwaishopShopNewFuntionGuide&componentName=NewShopWorkbenchGuide&height=550&cornerRadius=24&maskOpacity=0.3&width=1&enableBackBtnHandler=false&dismissOnTouchMask=0");
    }

    /**
     * Shared update callback for both animators: it writes the animated value into the list height
     * and sets the params again so the layout is requested again.
     */
    private static void updateListHeight(ViewGroup.LayoutParams paramsRecycerView, RecyclerView recyclerView, ValueAnimator animation) {
        int currentHeight = (int) animation.getAnimatedValue();
        paramsRecycerView.height = currentHeight;
        recyclerView.setLayoutParams(paramsRecycerView);
    }

    /**
     * A true flag means the list is expanded, so a tap collapses it; otherwise the tap expands it
     * and may report order cards. The flag flips after the animation starts, and the icon shows
     * collapse while the list is expanded.
     */
    private static void onToggleExpand(ValueAnimator animator1, ValueAnimator animator2, List<TodoListDataEvroZaBean.Data> list, ImageView expandIcon, View view) {
        if (TodoRedDotHelper.getCachedFlag()) {
            //收起
            animator1.start();
        } else {
            //展开
            animator2.start();
            reportOrderCards(list);
        }
        TodoRedDotHelper.setCachedFlag(!TodoRedDotHelper.getCachedFlag());
        expandIcon.setImageDrawable(ResourceUtils.getDrawable(TodoRedDotHelper.getCachedFlag() ? DrawableIds.ic_todo_collapse : DrawableIds.ic_todo_expand));
    }

    public static void reportOrderCards(List<TodoListDataEvroZaBean.Data> list) {
        if (TodoRedDotHelper.todoEnabled && list.size() > TodoRedDotHelper.todoThreshold) {
            TodoRedDotHelper.todoEnabled = false;
            for (int i = TodoRedDotHelper.todoThreshold; i < list.size(); i++) {
                TodoListDataEvroZaBean.Data orderCard = list.get(i);
                if (orderCard != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", orderCard.mName);
                    params.put("num", orderCard.mValue);
                    params.put("open_state", 1);
                    StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                            "ORDER_CARD", params);
                }
            }
        }
    }

    /**
     * Called by the mediator for each tab position. It makes the tab marked selected bold and logs
     * a LEARNINGBASE_TAB exposure for every tab it configures, not only the first four.
     */
    private static void configureTab(List<UniversityEvroZaBean.Data> finalUniversityBeans, TabLayout.Tab tab, int position) {
        tab.setCustomView(LayoutIds.tab_item);
        TextView tabTextView = (TextView) tab.getCustomView().findViewById(ViewIds.tab_text);
        List<UniversityEvroZaBean.Data> universityBeans = new ArrayList<>(finalUniversityBeans);
        if (position >= 0 && position < universityBeans.size()) {
            UniversityEvroZaBean.Data childTabBean = universityBeans.get(position);
            tabTextView.setText(childTabBean.mTag);
            if (childTabBean.mSelected == 1) {
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("tabName", childTabBean.mTag);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                    "LEARNINGBASE_TAB", params);
        }

    }

    /**
     * Jumps to the page without animation.
     */
    private static void setCurrentPage(ViewPager2 mViewPager2, int current) {
        mViewPager2.setCurrentItem(current, false);
    }

    /**
     * Routes by the model's component type. Type 1 binds the seller header when type is 1 and the
     * merchant header otherwise; type 10 binds the user header; anything else only logs a warning.
     * The model must be non-null for the switch.
     */
    public static void bindAccountInfoByType(Component component, int type) {
        UserInfoDataEvroZaBean modelObj = (UserInfoDataEvroZaBean) component.getModelObj();
        switch (modelObj.getComponentType()) {
            case 1:
                if (type == 1) {
                    bindSellerAccountInfo(component, modelObj);
                } else {
                    bindMerchantAccountInfo(component, modelObj);
                }
                break;
            case 10:
                bindUserAccountInfo(component, modelObj);
                break;
            default:
                ShopCodebaseLog.warn("NullPointException", "not found your view, can't init");
                break;
        }

    }

    /**
     * Binds the app list and registers app-list and red-dot observers on the event bus. The 18
     * margins are raw pixels, since LayoutParams margins are pixel values. The seller role flag
     * comes from comparing the app's package name, and any exception there is printed.
     */
    public static void bindAppListComponent(Component component) {
        HomeAppListEvroZaBean modelObj = (HomeAppListEvroZaBean) component.getModelObj();
        if (modelObj != null) {
            CommonApplicationEvroZaView commonApplicationEvroZaView = (CommonApplicationEvroZaView) component.rootView.findViewById(ViewIds.app_list_view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(0, 18, 0, 18);
            commonApplicationEvroZaView.setLayoutParams(layoutParams);
            commonApplicationEvroZaView.setData(modelObj);
            String id = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
            commonApplicationEvroZaView.roleType = EvroZaCacheUtil.getIsStarCacheData(id);
            try {
                commonApplicationEvroZaView.isSellerRoleFlag = component.getCurActivity().getPackageName().equals("com.kuaishou.merchantshop");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An observer is added only when the channel has none, so rebinding the component does not
        // stack observers. Each observer is tied to the fragment view's lifecycle owner.
        if (!LiveEventBus.getInstance().getChannel("APP_LIST_REFRESH", Boolean.class).hasObservers()) {
            LiveEventBus.getInstance().getChannel("APP_LIST_REFRESH", Boolean.class).observe(component.getCurFragment().getViewLifecycleOwner(), new AppListObserver());
        }
        if (!LiveEventBus.getInstance().getChannel("APP_RED_DOT_REFRESH", Boolean.class).hasObservers()) {
            LiveEventBus.getInstance().getChannel("APP_RED_DOT_REFRESH", Boolean.class).observe(component.getCurFragment().getViewLifecycleOwner(), new RedDotObserver(component));
        }
        // Set even when the model is null.
        viewModel.switchLiveData.setValue(true);
    }

    private static class AppListObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean refresh) {
            refresh.booleanValue();
        }
    }

    /**
     * When a true value arrives, it refreshes the app list view's data, looking the view up in the
     * component's root view at that moment.
     */
    private static class RedDotObserver implements Observer<Boolean> {
        private final Component component;

        public RedDotObserver(Component component) {
            this.component = component;
        }

        @Override
        public void onChanged(Boolean refresh) {
            if (refresh) {
                ((CommonApplicationEvroZaView) component.rootView.findViewById(ViewIds.app_list_view)).refreshData();
            }
        }
    }

    /**
     * Top bar binder. It places the bar below the status bar with 10dp under it, then fills the
     * avatar and name from the logged-in user's profile. It returns early if any of the three
     * views is missing or the profile has no info; the back and menu buttons are wired before that
     * point.
     */
    public static void bindTopSellerAccountInfo(Component component) {
        LinearLayout rootView = (LinearLayout) component.rootView.findViewById(ViewIds.top_seller_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(component.getCurActivity());
        ImageView backButton = (ImageView) rootView.findViewById(ViewIds.top_left_button);
        ImageView menuButton = (ImageView) rootView.findViewById(ViewIds.top_right_button);
        backButton.setOnClickListener(new BackClickListener());
        menuButton.setOnClickListener(new MenuClickListener(component));
        RelativeLayout variableHeightView = (RelativeLayout) rootView.findViewById(ViewIds.top_bar_layout);
        LinearLayout.LayoutParams variableHeightViewParams = (LinearLayout.LayoutParams) variableHeightView.getLayoutParams();
        variableHeightViewParams.topMargin = statusBarHeight;
        variableHeightViewParams.bottomMargin = ScreenUtils.dp2px(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication(), 10f);
        variableHeightView.setLayoutParams(variableHeightViewParams);
        KwaiImageView iconView = (KwaiImageView) rootView.findViewById(ViewIds.top_avatar);
        TextView shopNameView = (TextView) rootView.findViewById(ViewIds.top_name);
        KwaiImageView banner = (KwaiImageView) rootView.findViewById(ViewIds.sidebar_entrance);

        if (banner == null || iconView == null || shopNameView == null) {
            return;
        }

        banner.setImageURI("https://cdn.example/sidebar_entrance.webp");
        if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            banner.setVisibility(View.GONE);
        }

        LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
        KSMUserProfileInfo profile = loginPlugin.getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
        if (profile.mProfileInfo == null) {
            return;
        }

        iconView.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.top_avatar_size), ResourceUtils.getDimensionPixelSize(DimenIds.top_avatar_size));
        iconView.bindUrl(profile.mProfileInfo.mAvatar);
        // All four targets use createStructureSidebarListener, which checks the transform flag at
        // click time. The sidebar entrance is looked up again and gets the same kind of listener
        // already set on banner.
        iconView.setOnClickListener(createStructureSidebarListener());
        banner.setOnClickListener(createStructureSidebarListener());
        shopNameView.setOnClickListener(createStructureSidebarListener());
        final KwaiImageView entranceImage = (KwaiImageView) rootView.findViewById(ViewIds.sidebar_entrance);
        entranceImage.setOnClickListener(createStructureSidebarListener());
        shopNameView.setText(TextUtils.emptyIfNull(profile.mProfileInfo.mNickName));
    }

    /**
     * Back button handler; it calls PageViewModel.onPageResume through the registry.
     */
    private static class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ((PageViewModel) ServiceRegistry.getService(-1296014602)).onPageResume();
        }
    }

    /**
     * Menu button handler; it forwards to onSearchTipClick with the bound component.
     */
    private static class MenuClickListener implements View.OnClickListener {
        private Component component;

        public MenuClickListener(Component component) {
            this.component = component;
        }

        @Override
        public void onClick(View view) {
            onSearchTipClick(component);
        }
    }

    public static void bindTopNavigationBar(Component component) {
        NaviBarBinder.render(component);
    }

    /**
     * Shared listener for newWorkbenchBubbleShow, created by initWorkbenchBubble and registered by
     * registerBubbleListener.
     */
    public static EventListener workbenchBubbleListener;

    /**
     * Unregistering first keeps the same listener from being registered twice when several headers
     * bind. The listener finds the switch view on its own, from the component captured in
     * initWorkbenchBubble.
     */
    public static void registerBubbleListener(TextView bottomTextView) {
        EventCenter.getInstance().unregister("newWorkbenchBubbleShow", workbenchBubbleListener);
        EventCenter.getInstance().register("newWorkbenchBubbleShow", workbenchBubbleListener);
    }

    /**
     * With no NavigationPlugin registered, the result is true.
     */
    public static boolean canShowCsGuide(Activity activity) {
        NavigationPlugin plugin = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (plugin != null) {
            return plugin.canNavigateTo(activity);
        }
        return true;
    }

    /**
     * Message button handler. The A/B value picks the guide text: 0 or less skips the dialog, 1
     * uses mContentA, 2 uses mContentB, and each falls back to a string resource when the config
     * text is empty; any other positive value shows an empty message. The dialog also needs the
     * remote config and a daily count under the limit. Otherwise the customer service URL opens
     * with forceCurTab=4 appended.
     */
    public static void onMessageButtonClick(Activity activity) {
        StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "MESSAGE_BUTTON");
        int guideType = AbTestManager.getInstance().getInt("MerchantCsGuideToAppType", 0);
        CsGuideBean guideBean = SwitchConfigManagerImpl.getInstance().getValue("merchant_cs_guide_to_app", CsGuideBean.class, null);
        CsGuideCountBean countBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        // maxGuideCount is updated from this config before the count is checked.
        if (guideBean != null) {
            maxGuideCount = guideBean.mMaxGuideCount;
        }
        if (guideType > 0 && guideBean != null && shouldShowGuide(countBean)) {
            String content = guideType != 1
                    ? guideType != 2 ? "" : TextUtils.isEmpty(guideBean.mContentB) ? ResourceUtils.getString(StringIds.cs_guide_content_b) : guideBean.mContentB
                    : TextUtils.isEmpty(guideBean.mContentA) ? ResourceUtils.getString(StringIds.cs_guide_content_a) : guideBean.mContentA;
            DialogPopupHelper.applyStyle(new DialogPopup.DialogBuilder(activity)
                    .setTitle(ResourceUtils.getString(StringIds.cs_guide_title))
                    .setMessage(content)
                    .setPositiveText(ResourceUtils.getString(StringIds.cs_guide_positive))
                    .setNegativeText(ResourceUtils.getString(StringIds.cs_guide_negative))
                    .setFirstButtonListener(new GuideConfirmListener(guideType, guideBean))
                    .setSecondButtonListener(new GuideCancelListener(guideType)))
                    .show(PopupInterface.DEFAULT_LISTENER);
            // Counted when the dialog is shown, not when a button is pressed.
            recordGuideShowCount();
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "GUIDE_NOTICE_POPUP", buildTextTypeParams(guideType));
        } else {
            String csUrl = viewModel.getCustomerServiceUrl() + "&forceCurTab=4";
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(csUrl);
        }
    }

    /**
     * Confirm button: logs click_area 1 with the guide type and opens the download URL from the
     * config through NotificationPlugin.
     */
    private static class GuideConfirmListener implements DialogButtonListener {

        private int custId;
        private CsGuideBean guideBean;
        private GuideConfirmListener(int custId, CsGuideBean guideBean) {
            this.custId = custId;
            this.guideBean = guideBean;
        }

        @Override
        public void onClick(@NonNull DialogPopup dialogPopup, @NonNull View view) {
            Map params = buildClickTrackParams(custId, Boolean.TRUE);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                    "GUIDE_NOTICE_POPUP", params);
            NotificationPlugin notificationPlugin = (NotificationPlugin) ServiceRegistry.getService(1595568168);
            notificationPlugin.notifyUpdate(guideBean.mDownloadUrl);
        }
    }

    /**
     * Cancel button: logs click_area 2 and opens the customer service page the same way the
     * no-dialog path does.
     */
    private static class GuideCancelListener implements DialogButtonListener {
        private int custId;
        private GuideCancelListener(int custId) {
            this.custId = custId;
        }

        @Override
        public void onClick(@NonNull DialogPopup dialogPopup, @NonNull View view) {
            Map params = buildClickTrackParams(custId, Boolean.FALSE);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                    "GUIDE_NOTICE_POPUP", params);
            String csUrl = viewModel.getCustomerServiceUrl() + "&forceCurTab=4";
            NotificationPlugin notificationPlugin = (NotificationPlugin) ServiceRegistry.getService(1595568168);
            notificationPlugin.notifyUpdate(csUrl);
        }
    }

    /**
     * Binds the seller header from the user info model and may queue the workbench guide popup. It
     * stores role, brand, entrance and identity in ProfilePrefs, then binds the medal buttons. The
     * structure transform flag decides whether the arrow is hidden and whether the container opens
     * the sidebar.
     */
    public static void bindSellerAccountInfo(Component component, UserInfoDataEvroZaBean userInfoPageBean) {
        View rootView = component.rootView;
        if (rootView == null) {
            return;
        }

        View containerLayout = rootView.findViewById(ViewIds.user_info_container);
        ImageView arrowView = (ImageView) rootView.findViewById(ViewIds.switch_arrow);
        KwaiImageView avatarView = (KwaiImageView) rootView.findViewById(ViewIds.avatar_view);
        TextView nameView = (TextView) rootView.findViewById(ViewIds.name_view);
        KwaiImageView banner = (KwaiImageView) rootView.findViewById(ViewIds.sidebar_entrance);
        avatarView.setOnClickListener(createUserNameClickListener(userInfoPageBean));

        if (arrowView != null) {
            nameView.setOnClickListener(createSwitchListenerForComponent(arrowView, component));
            arrowView.setOnClickListener(createSwitchListenerForComponent(arrowView, component));
            if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                arrowView.setVisibility(View.GONE);
            }
        }

        if (banner != null) {
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = ResourceUtils.getDimensionPixelSize(DimenIds.sidebar_entrance_height);
            layoutParams.width = ResourceUtils.getDimensionPixelSize(DimenIds.sidebar_entrance_width);
            banner.setLayoutParams(layoutParams);
            if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                banner.setVisibility(View.GONE);
            }

            banner.setImageURI("https://cdn.example/sidebar_entrance.webp");
            banner.setOnClickListener(createShopSidebarListener());
        }

        if (ShopTalentManager.isNewWorkbenchEnabled()
                && EvroZaCacheUtil.getShowRoleSwitch(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()) != 2) {
            String id = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
            // The conditions are checked left to right and stop at the first false one, so
            // addNewShopUser(id, false) runs only for role 1 logins that have not expired. Its
            // result decides whether the popup is queued. The activity is held in a WeakReference,
            // so the controller does not keep it alive.
            if (userInfoPageBean.roleType == 1 && !((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired()
                    && ShopTalentManager.addNewShopUser(id, false) && component.getCurActivity() != null) {
                PopupNotifyController comp = new PopupNotifyController(
                        new WeakReference<>(component.getCurActivity()));
                comp.setNotifyOption(new PopupNotifyOption(0,
                        PopupNotifyOption.ViewType.RN, PopupNotifyOption.ShowType.WORKBENCH_GUIDE));
                comp.setKrnUri("ksshop://kds/react/bottom_sheet?" +
                        "bundleId=KwaishopShopNewFuntionGuide" +
                        "&componentName=NewShopWorkbenchGuide" +
                        "&height=550" +
                        "&cornerRadius=24" +
                        "&maskOpacity=0.3" +
                        "&width=1" +
                        "&enableBackBtnHandler=false&dismissOnTouchMask=0");
                comp.setDismissAction(() -> navigateToWorkbenchGuide());
                PopupManager.Companion.getInstance().showNotify(component.getCurActivity(), comp);
            }
        }

        // This part needs a non-null userInfoPageBean; unlike bindUserAccountInfo, there is no
        // null check before it.
        int id = DimenIds.avatar_size;
        avatarView.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(id), ResourceUtils.getDimensionPixelSize(id));
        avatarView.bindUrl(userInfoPageBean.avatar);
        nameView.setText(userInfoPageBean.userNickName);
        ProfilePrefs.setRoleType(userInfoPageBean.roleType);
        ProfilePrefs.setBrandSellerType(userInfoPageBean.brandSellerType);
        ProfilePrefs.setEntrance(userInfoPageBean.entrance);
        UserInfoDataEvroZaBean.CurrentRoleInfo currentRole = userInfoPageBean.currentRoleInfo;
        if (currentRole != null) {
            ProfilePrefs.setIdentityType(currentRole.mCurrentRoleType);
            // The phase text follows the current role type: 1 stores the first phase label, any
            // other value the second.
            if (userInfoPageBean.currentRoleInfo.mCurrentRoleType == 1) {
                ProfilePrefs.setPhase("商家-常规");
            } else {
                ProfilePrefs.setPhase("达人-常规");
            }
        }
        bindMedalButtons(userInfoPageBean.entrance, rootView);
        SellerStructureTransform structureTransform = SellerStructureTransform.INSTANCE;
        structureTransform.reportAvatarName();
        if (structureTransform.isStructureTransformEnabled()) {
            containerLayout.setOnClickListener(createShopSidebarListener());
        }
    }

    /**
     * Lays out up to two medal entrances. With two or more, the first slot takes entry 0 and the
     * second takes entry 1. With exactly one, the first slot and the divider are hidden and entry
     * 0 goes in the second slot. With none or null, both slots are hidden. Each entry shown logs a
     * MEDAL_BUTTON exposure with its id.
     */
    public static void bindMedalButtons(List<UserInfoDataBean.Entrance> entrances, View rootView) {
        if (rootView == null) {
            return;
        }
        TextView tipTextView1 = (SelectShapeTextView) rootView.findViewById(ViewIds.medal_text_first);
        KwaiImageView kwaiIcon1 = (KwaiImageView) rootView.findViewById(ViewIds.medal_icon_first);
        TextView tipTextView2 = (SelectShapeTextView) rootView.findViewById(ViewIds.medal_text_second);
        KwaiImageView kwaiIcon2 = (KwaiImageView) rootView.findViewById(ViewIds.medal_icon_second);
        View divider = rootView.findViewById(ViewIds.medal_divider);
        int visibility1 = entrances != null && entrances.size() >= 2 ? View.VISIBLE : View.GONE;
        int visibility2 = entrances != null && entrances.size() >= 1 ? View.VISIBLE : View.GONE;
        tipTextView1.setVisibility(visibility1);
        kwaiIcon1.setVisibility(visibility1);
        divider.setVisibility(visibility1);
        tipTextView2.setVisibility(visibility2);
        kwaiIcon2.setVisibility(visibility2);

        if (entrances != null && entrances.size() == 1) {
            tipTextView2.setText(entrances.get(0).content);
            kwaiIcon2.bindUrl(entrances.get(0).icon);
            View.OnClickListener listener = (view) -> onSingleMedalClick(entrances, view);
            tipTextView2.setOnClickListener(listener);
            kwaiIcon2.setOnClickListener(listener);
            Map<String, Object> params = new HashMap<>();
            params.put("medal_id", entrances.get(0).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                    "MEDAL_BUTTON", params);
        } else if (entrances != null && entrances.size() > 1) {
            tipTextView1.setText(entrances.get(0).content);
            kwaiIcon1.bindUrl(entrances.get(0).icon);
            tipTextView2.setText(entrances.get(1).content);
            kwaiIcon2.bindUrl(entrances.get(1).icon);

            View.OnClickListener listener = (view) -> onFirstMedalClick(entrances, view);
            tipTextView1.setOnClickListener(listener);
            kwaiIcon1.setOnClickListener(listener);
            View.OnClickListener listener2 = (view) -> onSecondMedalClick(entrances, view);
            tipTextView2.setOnClickListener(listener2);
            kwaiIcon2.setOnClickListener(listener2);
            Map<String, Object> params1 = new HashMap<>();
            params1.put("medal_id", entrances.get(0).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                    "MEDAL_BUTTON", params1);

            Map<String, Object> params2 = new HashMap<>();
            params2.put("medal_id", entrances.get(1).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                    "MEDAL_BUTTON", params2);
        }
    }

    /**
     * The single-entry layout puts entry 0 in the second slot, so clicking that slot opens entry
     * 0.
     */
    private static void onSingleMedalClick(List<UserInfoDataBean.Entrance> entrances, View v) {
        onMedalClick(entrances.get(0));
    }

    private static void onFirstMedalClick(List<UserInfoDataBean.Entrance> entrances, View v) {
        onMedalClick(entrances.get(0));
    }

    private static void onSecondMedalClick(List<UserInfoDataBean.Entrance> entrances, View v) {
        onMedalClick(entrances.get(1));
    }

    /**
     * User header binder for component type 10. It handles the arrow and sidebar like the seller
     * header and adds a subtitle with the level description. Listeners are attached before the
     * model null check, so a null model still leaves them wired.
     */
    public static void bindUserAccountInfo(Component component, UserInfoDataEvroZaBean userInfoPageBean) {
        View rootView = component.rootView;
        if (rootView == null) {
            return;
        }
        View containerLayout = rootView.findViewById(ViewIds.user_info_container);
        ImageView arrowView = (ImageView) rootView.findViewById(ViewIds.switch_arrow);
        KwaiBindableImageView avatarView = (KwaiImageView) rootView.findViewById(ViewIds.avatar_view);
        TextView nameView = (TextView) rootView.findViewById(ViewIds.name_view);
        TextView profileView = (TextView) rootView.findViewById(ViewIds.subtitle_view);
        KwaiImageView shopSidebarView = (KwaiImageView) rootView.findViewById(ViewIds.sidebar_entrance);
        nameView.setOnClickListener(createSwitchListenerForComponent(arrowView, component));
        arrowView.setOnClickListener(createSwitchListenerForComponent(arrowView, component));

        if (profileView != null) {
            profileView.setVisibility(View.VISIBLE);
        }
        SellerStructureTransform structureTransform = SellerStructureTransform.INSTANCE;
        if (structureTransform.isStructureTransformEnabled()) {
            arrowView.setVisibility(View.GONE);
        }

        if (shopSidebarView != null) {
            if (!structureTransform.isStructureTransformEnabled()) {
                shopSidebarView.setVisibility(View.GONE);
            }
            shopSidebarView.setImageURI("https://cdn.example/sidebar_entrance.webp");
            shopSidebarView.setOnClickListener(createShopSidebarListener());
        }

        UserInfoDataEvroZaBean chitChat = userInfoPageBean;
        if (chitChat == null) {
            return;
        }
        int id = DimenIds.avatar_size;
        avatarView.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(id), ResourceUtils.getDimensionPixelSize(id));
        avatarView.bindUrl(chitChat.avatar);
        nameView.setText(chitChat.userNickName);
        if (profileView != null) {
            profileView.setText(chitChat.levelDesc);
        }
        ProfilePrefs.setEntrance(chitChat.entrance);
        bindMedalButtons(chitChat.entrance, rootView);
        structureTransform.reportAvatarName();
        if (structureTransform.isStructureTransformEnabled()) {
            containerLayout.setOnClickListener(createShopSidebarListener());
        }
    }

    /**
     * Observer target for the popup's showing state.
     */
    private static void onShowingChanged(View arrowView, Boolean showing) {
        rotateArrow(arrowView, showing);
    }

    /**
     * Turns the arrow 180 degrees while the popup is showing and back to 0 otherwise.
     */
    public static void rotateArrow(View view, boolean rotated) {
        if (rotated) {
            view.setRotation(180f);
        } else {
            view.setRotation(0f);
        }
    }

    /**
     * Starts the SEARCH_DIALOG trace with the hint before showing it; the matching end comes from
     * trackSearchShading on click.
     */
    public static void setSearchHint(TextView searchTextView, String web) {
        HashMap<String, Object> sceneMap = new HashMap();
        sceneMap.put("search_shading", web);
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart("SELLER_HOME_PAGE",
                "SEARCH_DIALOG", sceneMap);
        searchTextView.setText(web);
    }

    /**
     * 处理搜索页跳转
     */
    public static void onSearchTipClick(Component component) {
        // Reads the component list from the fragment's view model and finds the first entry with
        // component type 12. It opens search with that entry's underPainting URL-encoded. It stops
        // at that first entry even when the entry has no text, and does nothing below API 24.
        List<BaseDataBean> componentsList = ((BaseVMFragment) component.getCurFragment()).
                getFragmentViewModel(HomeViewModel.class).componentsLiveData.getValue();
        if (componentsList == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (BaseDataBean data : componentsList) {
                if (data.getComponentType() == 12) {
                    SearchShadingBean bean = (SearchShadingBean) data;
                    if (bean.mData != null && !TextUtils.isEmpty(bean.mData.underPainting)) {
                        ((RouterPlugin) ServiceRegistry.getService(316833690)).
                                openPage(component.getCurActivity(), "merchant/seller/search?recommend=" + Uri.encode(bean.mData.underPainting));
                    }
                    return;
                }
            }
        }
    }

    public static void handleSearchBanner(HotWordsResponse bannerData, Component component) {
        // Opens the model's jumpUrl when one is present. The trace end carries the first hot word,
        // or the default hint when there is none; in that case a second trace end with the same
        // map is sent.
        if (!CollectionUtils2.isEmpty(bannerData.hotWords) && !TextUtils.isEmpty(bannerData.hotWords.get(0).wordName)) {
            String web = bannerData.hotWords.get(0).wordName;
            if (!TextUtils.isEmpty(bannerData.jumpUrl)) {
                UrlRouter.openUrl(bannerData.jumpUrl);
            }

            trackSearchShading(web);
        } else {
            if (!TextUtils.isEmpty(bannerData.jumpUrl)) {
                UrlRouter.openUrl(bannerData.jumpUrl);
            }
            trackSearchShading(component.getCurActivity().getResources().getString(StringIds.search_default_hint));
            // 搜索直接结束
            HashMap<String, Object> sceneMap = new HashMap();
            sceneMap.put("search_shading", component.getCurActivity().getResources().getString(StringIds.search_default_hint));
            ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd("SELLER_HOME_PAGE",
                    "SEARCH_DIALOG", sceneMap);
        }
    }

    /**
     * Sets a touch listener on endView. On finger up, it checks the raw touch point against
     * startView's global visible rectangle; if the point is inside, it calls startView's click
     * listener and consumes the event. Other events and misses return false, so endView handles
     * them as usual. A null endView does nothing, and any touch listener endView already had is
     * replaced.
     */
    public static void bindTouchForward(final View startView, final View endView) {
        if (endView == null) {
            return;
        }
        endView.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 判断点击的是否在子视图范围内
                Rect visibleRect = new Rect();
                if (startView == null) {
                    return false;
                }
                startView.getGlobalVisibleRect(visibleRect);
                if (visibleRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    startView.callOnClick();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Ends the SEARCH_DIALOG trace with the given text as search_shading.
     */
    public static void trackSearchShading(String web) {
        HashMap<String, Object> sceneMap = new HashMap();
        sceneMap.put("search_shading", web);
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd("SELLER_HOME_PAGE",
                "SEARCH_DIALOG", sceneMap);
    }

    // 记录当前账号已展示过的工作台切换引导
    public static void saveWorkPlatformState(String id, TextView workBenchSwitchView, boolean shown) {
        // The key suffix follows the label. The label used when MODE_ONE is the identity saves id
        // + "1", the other label saves id + "2", and any other text saves nothing. For id 42 with
        // the first label, the key is "421".
        if ("达人工作台".contentEquals(workBenchSwitchView.getText())) {
            ShopTalentManager.setBubbleShown(id + "1", shown);
        }
        if (workBenchSwitchView.getText().equals("商家工作台")) {
            ShopTalentManager.setBubbleShown(id + "2", shown);
        }
    }

    /**
     * Closes the seller widget from the top bar: navigates the activity back, then tells the page
     * with the CLOSE_SELLER_WIDGET event.
     */
    public static void closeSellerWidget(Activity activity) {
        if (activity == null) {
            return;
        }
        ((NavigationPlugin) ServiceRegistry.getService(565341180)).navigateTo(activity);
        SPB.Event.dispatchPageEvent(activity, "CLOSE_SELLER_WIDGET", "关闭挂件");
    }
}
