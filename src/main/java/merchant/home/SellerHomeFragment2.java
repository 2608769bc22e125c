/*
 * Hosts a server-rendered workbench home page. On view binding it registers component types with
 * the EvroZaLoader service, asks it to load the page with parameters from createRenderParams, and
 * gets rendered views and page data back through the EvroZaCallback methods. When a component
 * fails or the page refreshes, it fetches user info and may replace itself in the parent
 * fragment's container with another home fragment, chosen by render way and role type. It also
 * sets up the title bar, a per-day-capped customer-service guide dialog, a red-dot count broadcast
 * and a pendant bundle. Subscriptions go into one CompositeDisposable and delayed tasks onto
 * mainHandler, and onDestroy clears both.
 */
package merchant.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.shop.BannerResponse;
import app.shop.HotWordsResponse;
import app.shop.SearchConfig;
import app.shop.ServiceLinks;
import app.shop.ShopProfile;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideBean;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideCountBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.RedDotBean;
import com.kuaishou.biz_home.homepage.model.bean.UniversityEvroZaBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.ToCRedDotViewModel;
import com.kuaishou.biz_home.evroza.model.StarAccountInfo;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.merchant.core.MessageBubbleSingleTon;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kuaishou.merchant.core.notify.VelsaDexHelper;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogPopupHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.page3.BowlContext;
import app.page3.BowlContextDefaults;

import app.account.AuthPlugin;
import app.account.ConfigPlugin;
import app.account.FragmentPlugin;
import app.account.LoginPlugin;
import app.account.NavigationPlugin;
import app.account.NotificationPlugin;
import app.account.ActivityBridge;
import app.account.LoadingBridge;
import app.account.PageLifecyclePlugin;

import app.util.EvroZaCacheUtil;
import app.util.StatLogger2;

import merchant.agreement.AgreementSingleton;
import merchant.agreement.NativePageNotifier;

import app.common.CollectionUtils2;
import app.common.StatusBarUtils;
import app.common.UriQueryUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.MessageBubbleController;

import app.res.DimenIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.evroza.EvroZaCallback;
import app.evroza.EvroZaLoader;
import app.evroza.PageLaunchParams;
import app.evroza.RenderCallbacks;

import app.service2.ServiceRegistry;
import app.registry.ProviderRegistry;
import app.activity.ActivityProvider;
import app.chunk.ResultWrapper;
import app.resource2.ResourceUtils;
import app.talent.ShopTalentManager;
import app.homepage.rx.AtmosphereMapModel;
import app.guide.CsGuideConfigHelper;
import app.config2.SwitchConfigManagerImpl;
import app.log3.ShopCodebaseLog;
import app.abtest.AbTestManager;
import options.DialogButtonListener;
import app.network.MerchantNetworkClient;
import app.prefs.user.ProfilePrefs;

/**
 * 达人工作台首页
 */
public class SellerHomeFragment2 extends BaseLoadingFragment implements BowlContext, EvroZaCallback {

    /**
     * One value serves as the log page name, the page key, the native enter and exit notification
     * id, and the render page name, so changing it changes all of them together.
     */
    public static final String PAGE_ID = "SELLER_HOME_PAGE";
    /**
     * Used as the tag of the error log in initBackupNavigationBar.
     */
    public static final String LOG_TAG = "KwaiInfluencerWorkbenchFragment";
    /**
     * Bound to the atmosphere banner in initBanner. loadAtmosphereImage binds a different view, so
     * the banner keeps this image.
     */
    public final String defaultImageUrl = "https://cdn.example/images/activity-banner.png";

    /**
     * Key looked up in the "extras" argument map. A true value hides the buyer button even when
     * navigation is possible.
     */
    public final String FROM_SIDEBAR_KEY = "fromSidebar";
    /**
     * The fragment itself typed as BaseVMFragment, passed to the ToCRedDotViewModel constructor.
     */
    public final BaseVMFragment host = this;
    /**
     * Receives each rendered component view in onComponentVisible, appended in arrival order.
     * bindRootView sets it before calling loadComponent.
     */
    public LinearLayout containerLayout;
    /**
     * Set in bindRootView. initViews, bindBackButton, bindMessageButton, initBanner and
     * loadAtmosphereImage look up views in it, so they must run after it is assigned.
     */
    public View rootView3;
    /**
     * The view lifecycle owner captured in bindRootView. LiveData observers are bound to it, so
     * they stop when the view is destroyed rather than when the fragment is.
     */
    public LifecycleOwner viewLifecycleOwner;

    /**
     * The title bar view. initViews shows it and moves it below the status bar, and
     * hideAtmosphereBanner hides it once page data carries an atmosphereMap.
     */
    public View guideView;
    /**
     * Empty until onDataLoaded parses an atmosphereMap. While empty, loadAtmosphereImage binds
     * nothing.
     */
    public String atmosphereImageUrl = "";

    /**
     * Latest user info fetched by fetchUserInfo. Both the onComponentError and onRefresh
     * subscribers overwrite it.
     */
    public UserInfoDataBean userInfo;
    /**
     * Runs the delayed page-show report on the main thread. onDestroy removes every pending
     * callback, so the report cannot fire after destruction.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the user-info subscriptions made on component error and on refresh. Disposing them in
     * onDestroy stops their callbacks from replacing fragments after teardown.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public HomeViewModel homeViewModel;
    public ToCRedDotViewModel redDotViewModel;

    /**
     * Daily cap for the customer-service guide dialog. It is 2 until showCsGuideDialog copies
     * mMaxGuideCount from the switch config, which happens whenever that config is present.
     */
    public int maxGuideCount = 2;

    /**
     * Id returned by openBundle in loadPendant and handed to setDelay in dismissPendant. It stays
     * 0 if no pendant link was ever configured, and each load overwrites it.
     */
    public long pendantId;

    @Override
    public String getLogPageName() {
        return PAGE_ID;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Keeps the parent's entries and adds this class as a key mapped to null.
        Map<Class, Object> objectsByTag = super.getObjectsByTag(tag);
        objectsByTag.put(SellerHomeFragment2.class, null);
        return objectsByTag;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_seller_home;
    }

    @Override
    public int getPage() {
        return StringIds.seller_home_page;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, SellerHomeFragment2.class, "1")) {
            return;
        }
        // After attaching, tells the page lifecycle service the page attached and hides the
        // loading indicator; onDestroy reverses both with onPageDestroy and showLoading.
        super.onAttach(activity);
        ((PageLifecyclePlugin) ServiceRegistry.getService(-1091522927)).onPageAttach();
        ((LoadingBridge) ServiceRegistry.getService(920658259)).hideLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SellerHomeFragment2.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The view model is obtained and subscribed once, in onCreate, before any view exists.
        // bindMessageButton, dispatchRedDot and showCsGuideDialog read this field, so onCreate
        // must have run first.
        homeViewModel = getFragmentViewModel(HomeViewModel.class);
        homeViewModel.subscribeDataSources();
        ((FragmentPlugin) ServiceRegistry.getService(1902418636)).attachFragment(getLogPageName(), this);

    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "6")) {
            return;
        }
        super.onResume();
        // Schedules the message bubble again on every resume. fetchMessageBubble itself returns
        // early when the fragment has no activity.
        fetchMessageBubble();
    }

    @Override
    public void bindRootView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, SellerHomeFragment2.class, "3")) {
            return;
        }
        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).requestGrayScale();
        // Order matters here: component types are registered before loadComponent asks for the
        // page, and viewLifecycleOwner, rootView3 and containerLayout are assigned before the
        // methods that read them.
        reportLoginState();
        registerComponents();
        viewLifecycleOwner = this.getViewLifecycleOwner();
        this.rootView3 = rootView;
        this.containerLayout = rootView.findViewById(ViewIds.component_container);
        // Starts the render. Component views come back through onComponentVisible and page data
        // through onDataLoaded.
        loadComponent();
        initViews();
        // Needs viewLifecycleOwner, which is assigned above.
        initRedDot();
        // Opens the configured pendant bundle, if any. onHiddenChanged reopens it each time the
        // fragment is shown again.
        loadPendant();
        // Reports the page show 2000 ms after binding. onDestroy removes the task if the page goes
        // away first.
        mainHandler.postDelayed(() -> reportPageShow(), 2000);
    }

    public static void reportPageShow() {
        // Paired with notifyNativePageExit in onDestroy, both keyed by PAGE_ID.
        NativePageNotifier.INSTANCE.notifyNativePageEnter(PAGE_ID);
    }

    public final void initRedDot() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "28")) {
            return;
        }
        // The view model is created and polling started only once per fragment, even if the view
        // is rebuilt. The observer, however, is added on every call and bound to the current
        // view's lifecycle.
        if (redDotViewModel == null) {
            redDotViewModel = new ToCRedDotViewModel(host);
            redDotViewModel.startPolling();
        }
        redDotViewModel.redDot.observe(viewLifecycleOwner, redDotBean -> dispatchRedDot(redDotBean));
    }

    private void dispatchRedDot(RedDotBean redDotBean) {
        // Sums both counters. With mNotifyUnreadCount 3 and mCount 5 it sends "8", but when
        // homeViewModel.isInWhiteList() is true it sends only "3". The value goes out as a string
        // through SPB.Event's global sticky dispatch under the multi-tab message red-dot key.
        int allCount = redDotBean.mNotifyUnreadCount + redDotBean.mCount;
        SPB.Event.dispatchGlobalStickyEvent("#MULTITAB_MESSAGE_RED_DOT", String.valueOf(homeViewModel.isInWhiteList() ? redDotBean.mNotifyUnreadCount : allCount));
    }

    public static void reportLoginState() {
        if (PatchProxy.applyVoid(null, null, SellerHomeFragment2.class, "4")) {
            return;
        }

        // Chooses one of two agreement request codes depending on whether the config service
        // reports agreement. getCommonParams branches the same way for pageCode.
        if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
            AgreementSingleton.Companion.getInstance().requestAgreement("JEcvbcfyvkE");
        } else {
            AgreementSingleton.Companion.getInstance().requestAgreement("CzmG4I7Oy64");
        }
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "21")) {
            return;
        }
        // Made visible here. onDataLoaded may hide it again through hideAtmosphereBanner.
        guideView = rootView3.findViewById(ViewIds.title_bar);
        guideView.setVisibility(View.VISIBLE);

        // applyTopMargin reads the layout params from the guideView field, so the field must be
        // assigned above before this call.
        applyTopMargin(guideView);
        bindBackButton();

        initBanner();
        // The buyer button is looked up inside this title bar view, not in the whole root.
        this.initBackupNavigationBar(guideView);
        bindMessageButton();
    }

    public final void bindBackButton() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "23")) {
            return;
        }
        View backButton = rootView3.findViewById(ViewIds.back_button);
        // A click forwards to the activity's back handling and does nothing when the fragment is
        // detached.
        backButton.setOnClickListener(view -> this.onBackClicked(view));
    }

    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void bindMessageButton() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "26")) {
            return;
        }
        final View messageButton = rootView3.findViewById(ViewIds.message_button);
        messageButton.setOnClickListener(view -> this.onMessageClicked(view));
        // Initial visibility comes from the cached customer-service entrance flag for the current
        // user id. The crossBorderLiveData observer below then overrides it on every change: true
        // hides the button and false shows it, whatever the cached flag says.
        if (EvroZaCacheUtil.hasCsEntrance(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId())) {//是否有消息入口
            messageButton.setVisibility(View.VISIBLE);
        } else {
            messageButton.setVisibility(View.GONE);
        }
        homeViewModel.crossBorderLiveData.observe(viewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.applyVoidOneRefs(aBoolean, this, getClass(), "1")) {
                    return;
                }
                if (aBoolean) {
                    messageButton.setVisibility(View.GONE);
                } else {
                    messageButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onMessageClicked(View view) {
        // Shows the guide dialog or opens the customer-service page, then dismisses the bubble
        // both in the singleton and in the fragment-scoped controller.
        showCsGuideDialog();
        MessageBubbleSingleTon.Companion.getInstance().dismissBubble();
        getFragmentViewModel(MessageBubbleController.class).dismissBubble();
    }

    public final void fetchMessageBubble() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "7")) {
            return;
        }
        // Without an activity there is no bubble container to look up, so scheduling is skipped.
        if (getActivity() == null) {
            return;
        }
        final MessageBubbleController bubbleController = getFragmentViewModel(MessageBubbleController.class);
        new StringBuilder().append("fetchMessageBubble: ").append(((ActivityProvider) ProviderRegistry.getProvider(1898062506))
                .getApplication().getPackageName());
        // The anchor id and the container are resolved against the activity's layout, not this
        // fragment's root view.
        bubbleController.scheduleShowBubbleAt(this.getActivity(), ViewIds.message_bubble_anchor, (ViewGroup) this.getActivity().findViewById(ViewIds.bubble_container));
    }

    @Override
    public void onComponentVisible(View componentView, boolean cache, boolean partial) {
        if (PatchProxy.isSupport(SellerHomeFragment2.class) && PatchProxy.applyVoidThreeRefs(componentView, Boolean.valueOf(cache), Boolean.valueOf(partial), this, SellerHomeFragment2.class, "11")) {
            return;
        }
        // RenderCallbacks is told first. The view is then appended to containerLayout, and true is
        // emitted on loadingOrErrorComplete to end the loading state.
        RenderCallbacks.onComponentVisible(this, componentView, cache, partial);
        containerLayout.addView(componentView);
        loadingOrErrorComplete.onNext(true);
    }

    @Override
    public void onComponentError(View componentView, int errorCode, Throwable throwable) {
        if (PatchProxy.isSupport(SellerHomeFragment2.class) && PatchProxy.applyVoidThreeRefs(componentView, Integer.valueOf(errorCode), throwable, this, SellerHomeFragment2.class, "13")) {
            return;
        }

        RenderCallbacks.onComponentError(this, componentView, errorCode, throwable);
        // A null component view emits false (nothing to show). Any non-null view emits true, even
        // on error.
        if (componentView == null) {
            loadingOrErrorComplete.onNext(false);
        } else {
            loadingOrErrorComplete.onNext(true);
        }

        // Each component error triggers a fresh user-info request. Its result may replace this
        // fragment with another home fragment.
        disposables.add(fetchUserInfo()
            .subscribe(new Consumer<UserInfoDataBean>() {
                @Override
                public void accept(UserInfoDataBean userInfoDataBean) throws Exception {
                    if (PatchProxy.applyVoidOneRefs(userInfoDataBean, this, getClass(), "1")) {
                        return;
                    }
                    SellerHomeFragment2.this.userInfo = userInfoDataBean;
                    if (userInfo != null && userInfo.mData != null) {
                        // "HOME_PAGE_V2" switches to SellerHomeFragmentV2. "ERA_NORMAL_MERCHANT"
                        // with role type 1 switches to SellerHomeFragment3, tagged
                        // "form_c_evroza". Any other value or role keeps this fragment. Unlike
                        // onRefresh, this path has no "ERA" branch. The chosen render way is
                        // cached before the swap.
                        if (!TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                            // Swaps the parent's fragment_container content under the tag
                            // "holder", so this fragment must be nested in a parent.
                            // commitAllowingStateLoss lets the commit proceed even after the
                            // activity has saved its state.
                            getParentFragment().getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_container, new SellerHomeFragmentV2(), "holder").commitAllowingStateLoss();
                            return;
                        } else if (!TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")
                            && userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                            SellerHomeFragment3 fragment = new SellerHomeFragment3();
                            SellerHomeFragment3.putFromArgument(fragment, "form_c_evroza");
                            getParentFragment().getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fragment, "holder").commitAllowingStateLoss();
                            return;
                        }
                    }
                }
            })
        );
    }

    public final void initBanner() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "24")) {
            return;
        }
        KwaiImageView atmosphereBanner = rootView3.findViewById(ViewIds.atmosphere_banner);
        // The same width and height dimensions size both the CDN transform and the layout params
        // below.
        atmosphereBanner.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.atmosphere_banner_width), ResourceUtils.getDimensionPixelSize(DimenIds.atmosphere_banner_height));
        atmosphereBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        atmosphereBanner.bindUrl(defaultImageUrl);
        // The new params replace the banner's existing ones. Its top and bottom are tied to the
        // back button and its left edge to the back button's right, so it sits beside the button
        // at the same height.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(DimenIds.atmosphere_banner_width), ResourceUtils.getDimensionPixelSize(DimenIds.atmosphere_banner_height));
        layoutParams.topToTop = ViewIds.back_button;
        layoutParams.bottomToBottom = ViewIds.back_button;
        layoutParams.leftToRight = ViewIds.back_button;
        atmosphereBanner.setLayoutParams(layoutParams);
    }

    public final void applyTopMargin(View guideView) {
        if (PatchProxy.applyVoidOneRefs(guideView, this, SellerHomeFragment2.class, "22")) {
            return;
        }

        // Setting the top margin to the status bar height places the title bar just below the
        // status bar. The cast assumes the parent gives the view margin-capable params.
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.guideView.getLayoutParams();
        params.topMargin = statusBarHeight;
        guideView.setLayoutParams(params);
    }

    /**
     * Called from bindRootView and again from onPageReady. Each call builds fresh params, so
     * buildConfigParams reads the intent again.
     */
    public final void loadComponent() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "9")) {
            return;
        }
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).loadPage(this, createRenderParams(), this);
    }

    /**
     * Registers each component name with the class its data is parsed into. Two components
     * register with no data class. This runs before loadComponent in bindRootView.
     */
    public final void registerComponents() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "5")) {
            return;
        }

        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "list_limit_component", 1, null);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "channel_component", 1, null);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_account_info_component", 1, ShopProfile.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_gif_account_info_component", 1, ShopProfile.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_banner_component", 1, BannerResponse.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_customer_service_component", 1, ServiceLinks.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_customer_service_component", 1, ServiceLinks.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "star_account_info_component", 1, StarAccountInfo.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "star_search_component", 1, HotWordsResponse.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_education_native_component", 1, UniversityEvroZaBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_top_navigation_bar_component", 1, SearchConfig.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_normal_applist_component", 1, HomeAppListEvroZaBean.class);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "12")) {
            return;
        }
        // Refresh notifies RenderCallbacks, shows the auth prompt with true, then refetches user
        // info.
        RenderCallbacks.onRefresh(this);
        ((AuthPlugin) ServiceRegistry.getService(-1625556673)).showAuth(getActivity(), true);
        //更新用户信息

        disposables.add(fetchUserInfo()
            .subscribe(new Consumer<UserInfoDataBean>() {
                @Override
                public void accept(UserInfoDataBean userInfoDataBean) throws Exception {
                    if (PatchProxy.applyVoidOneRefs(userInfoDataBean, this, getClass(), "1")) {
                        return;
                    }

                    SellerHomeFragment2.this.userInfo = userInfoDataBean;
                    if (userInfo != null && userInfo.mData != null) {
                        // ShopTalentManager is enabled when role info is present. The last branch
                        // below may override this, for example when role info is present, the
                        // switch is 0 and mRenderWay is empty: enabled goes true here, then false
                        // below.
                        if (userInfo.mData.mCurrentRoleInfo != null) {
                            ShopTalentManager.setEnabled(true);
                        } else {
                            ShopTalentManager.setEnabled(false);
                        }
                        //记录当前是否开启达人任务开关
                        EvroZaCacheUtil.saveShowRoleSwitch(userInfoDataBean.mData.mShowMerchantDarenSwitch);//0关闭，1开启
                    }
                    // Checked in order. "HOME_PAGE_V2" switches to SellerHomeFragmentV2. "ERA"
                    // with any role type except 2 switches to FormBFragment: role 1 matches, role
                    // 2 falls through. "ERA_NORMAL_MERCHANT" with role 1 switches to
                    // SellerHomeFragment3. Otherwise the fragment stays, and the talent switch
                    // follows mShowMerchantDarenSwitch == 1.
                    if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                        getParentFragment().getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_container, new SellerHomeFragmentV2(), "holder").commitAllowingStateLoss();
                        return;
                    } else if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA")
                        && userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType != 2) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                        FormBFragment fragment = new FormBFragment();
                        FormBFragment.setFromSource(fragment, "form_c_evroza");
                        getParentFragment().getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fragment, "holder").commitAllowingStateLoss();
                        return;
                    } else if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")
                        && userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                        SellerHomeFragment3 fragment = new SellerHomeFragment3();
                        SellerHomeFragment3.putFromArgument(fragment, "form_c_evroza");
                        getParentFragment().getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fragment, "holder").commitAllowingStateLoss();
                        return;
                    } else if (userInfo != null && userInfo.mData != null) {
                        ShopTalentManager.setEnabled(userInfo.mData.mShowMerchantDarenSwitch == 1);
                    }

                }
            }
            )
        );
    }

    public final Observable<UserInfoDataBean> fetchUserInfo() {
        // Each call issues a new getUserInfo request, mapped through toUserInfoBean. Both callers
        // subscribe without an error consumer.
        Object apply = PatchProxy.apply(null, this, SellerHomeFragment2.class, "14");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        return MerchantNetworkClient.getApi().getUserInfo()
            .map(new Function<ResultWrapper, UserInfoDataBean>() {
                @Override
                public UserInfoDataBean apply(ResultWrapper baseResponseAdapterUserInfoDataBeanData) throws Exception {
                    return toUserInfoBean(baseResponseAdapterUserInfoDataBeanData);
                }
            });
    }

    /**
     * Wraps the response as component "info" with result 1. The data is cast to
     * BaseResponseAdapter, so any other payload type throws ClassCastException inside the map step
     * and surfaces as a stream error.
     */
    public static UserInfoDataBean toUserInfoBean(ResultWrapper result) throws Exception {
        final UserInfoDataBean dataBean = new UserInfoDataBean();
        dataBean.mComponent = "info";
        dataBean.mComponentResult = 1;
        dataBean.mData = (UserInfoDataBean.Data) ((BaseResponseAdapter) result.getData()).mData;

        return dataBean;
    }

    @Override
    public void onPageParams(Map<String, Object> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, SellerHomeFragment2.class, "15")) {
            return;
        }
        // An empty map is only forwarded to RenderCallbacks. Otherwise a "phase" value is saved to
        // both the cache and the profile prefs, cast to String, and the whole map is logged under
        // the page name.
        RenderCallbacks.onPageParams(this, map);
        if (!map.isEmpty()) {
            if (map.get("phase") != null) {
                EvroZaCacheUtil.saveAppIsEvroZaPhase((String) map.get("phase"));
                ProfilePrefs.setPhase((String) map.get("phase"));
            }

            StatLogger2.logActionWithParams(getLogPageName(), map);
        }
    }

    @Override
    public void onPageReady() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "8")) {
            return;
        }
        // Page readiness triggers another load with freshly built params.
        loadComponent();
    }

    @Override
    public void onDataLoaded(JsonElement map) {
        if (PatchProxy.applyVoidOneRefs(map, this, SellerHomeFragment2.class, "16")) {
            return;
        }
        RenderCallbacks.onDataLoaded(this, map);
        // A non-null element must be a JSON object: getAsJsonObject throws IllegalStateException
        // otherwise. Only a present atmosphereMap hides the title bar and binds the background
        // image.
        if (map != null) {
            JsonElement jsonElement = map.getAsJsonObject().get("atmosphereMap");
            if (jsonElement != null) {
                AtmosphereMapModel model;
                model = new Gson().fromJson(jsonElement, AtmosphereMapModel.class);
                // If the parsed model has no background URL, loadAtmosphereImage skips binding
                // because of its empty check, but the title bar has already been hidden.
                atmosphereImageUrl = model.getBackgroundIconUrl();
                hideAtmosphereBanner();
                loadAtmosphereImage();
            }
        }
    }

    public final void loadAtmosphereImage() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "18")) {
            return;
        }
        if (!TextUtils.isEmpty(atmosphereImageUrl)) {
            // Binds the atmosphere_background view, not the atmosphere_banner view set up in
            // initBanner.
            final KwaiImageView atmosphereBanner = rootView3.findViewById(ViewIds.atmosphere_background);
            atmosphereBanner.bindUrl(atmosphereImageUrl);
        }
    }

    @Override
    public void onPageTrack(Map map, String s) {
        // Forwarded to RenderCallbacks with no local handling.
        RenderCallbacks.onPageTrack(this, map, s);
    }

    /**
     * 构建入参
     */
    @NonNull
    public final PageLaunchParams createRenderParams() {
        Object apply = PatchProxy.apply(null, this, SellerHomeFragment2.class, "10");

        if (apply != PatchProxyResult.class) {
            return (PageLaunchParams) apply;
        }
        // The getters run when the loader calls them, so agreement state and intent data are read
        // at that moment, not when the object is built.
        return new PageLaunchParams() {
            @Override
            public Map<String, Object> getExtraParams() {
                Object apply = PatchProxy.apply(null, this, getClass(), "1");
                if (apply != PatchProxyResult.class) {
                    return (Map) apply;
                }
                // A new empty mutable map on every call.
                return new HashMap<>();
            }

            @Override
            public Map<String, Object> getCommonParams() {
                Object apply = PatchProxy.apply(null, this, getClass(), "2");
                if (apply != PatchProxyResult.class) {
                    return (Map) apply;
                }
                final Map<String, Object> params = new HashMap<>();
                if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
                    // Chooses one of two page codes depending on agreement state, mirroring the
                    // branch in reportLoginState.
                    params.put("pageCode", "kYV-OLToaTI");
                } else {
                    params.put("pageCode", "pGYa3NrmY-g");
                }
                params.put("relatedRefreshToken", "false");
                // A space is prefixed to the JSON. With query selectTab=2&a=b this gives " " plus
                // a JSON object with selectTab "2", a "b" and currentTabIndex 2 (key order depends
                // on HashMap). With no intent data it is a single space.
                params.put("onChangeConfig", " " + buildConfigParams());
                return params;
            }

            @Override
            public String getRenderPath() {
                // Fixed render path sent to the loader for this page.
                return "/gateway/app/workbench/center/render/poseidonRender";
            }

            @Override
            public String getPageName() {
                return PAGE_ID;
            }
        };
    }

    public final String buildConfigParams() {
        Object apply = PatchProxy.apply(null, this, SellerHomeFragment2.class, "17");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Any missing link in the activity, intent and data chain returns an empty string rather
        // than throwing.
        if (getActivity() == null || getActivity().getIntent() == null || getActivity().getIntent().getData() == null) {
            return "";
        }
        try {
            HashMap<String, Object> paramMap = parseUriParams(getActivity().getIntent().getData());
            final String tabIndex = UriQueryUtils.getQueryParameterOrDefault(getActivity().getIntent().getData(), "selectTab", null);
            if (tabIndex != null) {
                // The tab index goes in as an Integer, while selectTab itself stays a string. A
                // value such as "abc" makes Integer.valueOf throw, and the catch below turns the
                // whole result into "".
                paramMap.put("currentTabIndex", Integer.valueOf(tabIndex));
            }
            return new Gson().toJson(paramMap);
        } catch (Exception e) {
            ShopCodebaseLog.info("StarHomeFragment", "getOnChangedConfigParams cause err");
        }
        return "";
    }

    public final HashMap<String, Object> parseUriParams(@NonNull Uri uri) {
        Object apply = PatchProxy.applyOneRefs(uri, this, SellerHomeFragment2.class, "38");
        if (apply != PatchProxyResult.class) {
            return (HashMap) apply;
        }

        // Keeps only non-empty names with non-empty values, all as strings. For a query a=&b=1 the
        // result holds only b with "1". No query gives an empty map.
        HashMap<String, Object> params = new HashMap<>();
        final Set<String> queryParameterNames = UriQueryUtils.getQueryParameterNames(uri);

        if (!CollectionUtils2.isEmpty(queryParameterNames)) {
            for (String queryParameterName : queryParameterNames) {
                if (!TextUtils.isEmpty(queryParameterName)) {
                    final String paramValue = UriQueryUtils.getQueryParameter(uri, queryParameterName);
                    if (!TextUtils.isEmpty(paramValue)) {
                        params.put(queryParameterName, paramValue);
                    }
                }
            }
        }

        return params;
    }


    /**
     * BowlContext members either delegate to BowlContextDefaults or return fixed values: the page
     * key is PAGE_ID, the title is fixed, logging is enabled, and subpages, refer URL and content
     * packages are null.
     */
    @Override
    public String getPageParams() {
        return BowlContextDefaults.getPageParams(this);
    }

    @Override
    public int getPageType() {
        return BowlContextDefaults.getPageType(this);
    }

    @Override
    public String getSubPages() {
        return null;
    }

    @Override
    public String getPageTag() {
        return BowlContextDefaults.getPageTag(this);
    }

    @Override
    public String getPageKey() {
        return PAGE_ID;
    }

    @Override
    public String getPageUrl() {
        return BowlContextDefaults.getPageUrl(this);
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    @Override
    public String getPageTitle() {
        return "达人工作台";
    }

    @Override
    public String getReferUrl() {
        return null;
    }

    @Override
    public boolean isSubPage() {
        return BowlContextDefaults.isSubPage(this);
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return null;
    }

    @Override
    public ClientContentWrapper.ContentWrapper getContentWrapper() {
        return BowlContextDefaults.getContentWrapper(this);
    }

    @Override
    public Activity getPageActivity() {
        return BowlContextDefaults.getPageActivity(this);
    }

    @Override
    public ClientEvent.ElementPackage getElementPackage() {
        return BowlContextDefaults.getElementPackage(this);
    }

    @Override
    public ClientEvent.ExpTagTrans getReferExpTagTrans() {
        return BowlContextDefaults.getReferExpTagTrans(this);
    }

    @Override
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return BowlContextDefaults.getExpTagTrans(this);
    }

    public final void hideAtmosphereBanner() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "27")) {
            return;
        }
        // Hides the whole title bar found in initViews, including the buyer button located inside
        // it.
        guideView.setVisibility(View.GONE);
    }

    public final void initBackupNavigationBar(View rootView2) {
        if (PatchProxy.applyVoidOneRefs(rootView2, this, SellerHomeFragment2.class, "25")) {
            return;
        }

        final View buyerButton = rootView2.findViewById(ViewIds.buyer_button);
        // Hidden when navigation is not possible; otherwise the click goes to onBuyerButton.
        if (!this.canShowBuyerEntry()) {
            buyerButton.setVisibility(View.GONE);
        } else {
            buyerButton.setOnClickListener(v -> this.onBuyerClicked(v));
        }
        try {
            // Missing arguments or a missing extras map throws NullPointerException, and a
            // non-Boolean fromSidebar throws ClassCastException. The catch logs both cases and
            // leaves the button as set above.
            Map extras = (HashMap) getArguments().getSerializable("extras");// 获取传入参数
            if (!extras.isEmpty()) {
                final Object fromSidebarObj = extras.get(FROM_SIDEBAR_KEY);
                boolean fromSidebar = fromSidebarObj != null && (Boolean) fromSidebarObj;
                if (fromSidebar) {
                    buyerButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ShopCodebaseLog.error(LOG_TAG, "initBackupNavigationBarIfNeed: 从Intent读取参数控制角色切换按钮展示失败", e);
        }

    }

    public final boolean canShowBuyerEntry() {
        Object apply = PatchProxy.apply(null, this, SellerHomeFragment2.class, "29");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // With no navigation service registered the entry counts as allowed, so the button shows.
        // A click then only logs, since onBuyerButton also checks for null.
        final NavigationPlugin plugin = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (plugin != null) {
            return plugin.canNavigateTo(getActivity());
        }

        return true;
    }

    private void onBuyerClicked(View view) {
        onBuyerButton();
    }

    public final void onBuyerButton() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "30")) {
            return;
        }
        // The click is logged before navigation is attempted.
        StatLogger2.logEventWithEmptyMap(getLogPageName(), "BUYER_BUTTON");
        NavigationPlugin plugin = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (plugin != null) {
            plugin.navigateTo(getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(SellerHomeFragment2.class) && PatchProxy.applyVoidOneRefs(hidden, this, SellerHomeFragment2.class, "19")) {
            return;
        }
        super.onHiddenChanged(hidden);
        final String hiddenText = String.valueOf(hidden);
        // Hiding delays the pendant by its id, and showing opens the configured bundle again and
        // stores a new id.
        if (hidden) {
            dismissPendant();
        } else {
            loadPendant();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "20")) {
            return;
        }

        super.onDestroy();
        // Teardown order: pending handler tasks are removed and subscriptions disposed, so no
        // user-info callback can swap fragments afterwards. Then page listeners are released by
        // page key, the pendant is delayed, the native exit is reported, and the lifecycle and
        // loading services are told.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        disposables.dispose();
        SPB.Event.releasePageListeners(getPageKey());
        dismissPendant();
        NativePageNotifier.INSTANCE.notifyNativePageExit(PAGE_ID);
        ((PageLifecyclePlugin) ServiceRegistry.getService(-1091522927)).onPageDestroy();
        ((LoadingBridge) ServiceRegistry.getService(920658259)).showLoading();
    }

    public final void showCsGuideDialog() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "31")) {
            return;
        }
        // The message-button click is logged whether or not the dialog appears.
        StatLogger2.logEventWithEmptyMap(getLogPageName(), "MESSAGE_BUTTON");
        //0=关，1=展示A，2=展示B
        int toAppType = AbTestManager.getInstance().getInt("MerchantCsGuideToAppType", 0);
        // Guide config from the switch config, null when absent. The count bean holds how often
        // and on which day the guide was shown.
        CsGuideBean guideBean = SwitchConfigManagerImpl.getInstance().getValue("merchant_cs_guide_to_app", CsGuideBean.class, null);
        CsGuideCountBean countBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        // shouldShowGuide reads maxGuideCount, so it is taken from the switch config first when
        // the config is present.
        if (guideBean != null) {
            maxGuideCount = guideBean.mMaxGuideCount;
        }
        // Falls back to opening the customer-service URL with forceCurTab=4 when the experiment
        // value is 0 or less, the config is missing, or today's cap is reached. Example: cap 2 and
        // a bean showing 2 displays today means fallback.
        if (toAppType <= 0 || guideBean == null || !shouldShowGuide(countBean)) {
            String url = homeViewModel.getCustomerServiceUrl() + "&forceCurTab=4";
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(url);
            return;
        }

        String guideContent;
        // Types 1 and 2 use the configured text A or B, or a string resource when that text is
        // empty. Type 3 or higher gets an empty message, yet its logs report text_type "B".
        if (toAppType == 1) {
            guideContent = TextUtils.isEmpty(guideBean.mContentA) ? ResourceUtils.getString(StringIds.cs_guide_content_a) : guideBean.mContentA;
        } else if (toAppType == 2) {
            guideContent = TextUtils.isEmpty(guideBean.mContentB) ? ResourceUtils.getString(StringIds.cs_guide_content_b) : guideBean.mContentB;
        } else {
            guideContent = "";
        }

        // The first-button listener logs click_area 1 and notifies with the config's download URL.
        // The second logs click_area 2 and opens the customer-service URL, the same as the
        // fallback.
        DialogPopupHelper.create(new DialogPopup.DialogBuilder(getActivity())
            .setTitle(ResourceUtils.getString(StringIds.cs_guide_title))
            .setMessage(guideContent)
            .setNegativeText(ResourceUtils.getString(StringIds.cs_guide_negative))
            .setPositiveText(ResourceUtils.getString(StringIds.cs_guide_positive))
            .setFirstButtonListener(new DialogButtonListener() {
                @Override
                public void onClick(@NonNull DialogPopup dialogPopup, @NonNull View view) {
                    if (PatchProxy.applyVoidTwoRefs(dialogPopup, view, this, getClass(), "1")) {
                        return;
                    }
                    StatLogger2.logEventWithMap(getLogPageName(), "GUIDE_NOTICE_POPUP", buildClickParams(toAppType, true));
                    ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(guideBean.mDownloadUrl);
                }
            })
            .setSecondButtonListener(new DialogButtonListener() {
                @Override
                public void onClick(@NonNull DialogPopup dialogPopup, @NonNull View view) {
                    if (PatchProxy.applyVoidTwoRefs(dialogPopup, view, this, getClass(), "1")) {
                        return;
                    }
                    StatLogger2.logEventWithMap(getLogPageName(), "GUIDE_NOTICE_POPUP", buildClickParams(toAppType, false));
                    String url = homeViewModel.getCustomerServiceUrl() + "&forceCurTab=4";
                    ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(url);
                }
            })
        ).show(PopupInterface.EMPTY_VISIBILITY_LISTENER);
        // The display is counted as soon as the dialog is shown, not when a button is pressed.
        recordGuideShown();
        StatLogger2.logEventWithParams(getLogPageName(), "GUIDE_NOTICE_POPUP", buildTextTypeParams(toAppType));
    }

    public final boolean shouldShowGuide(CsGuideCountBean countBean) {
        Object apply = PatchProxy.applyOneRefs(countBean, this, SellerHomeFragment2.class, "32");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // A missing count bean always allows the guide. Dates use yyMMdd in the device's default
        // time zone.
        boolean shouldShow = true;
        if (countBean != null) {
            String currentDate = new SimpleDateFormat("yyMMdd").format(new Date());
            // Blocks only when both conditions hold. With a cap of 2, count 2 dated today returns
            // false, but count 5 dated yesterday returns true, since the count only applied to
            // that earlier day.
            if (countBean.mHasShowCount >= maxGuideCount && TextUtils.equals(countBean.mLastUpdateDate, currentDate)) {
                shouldShow = false;
            }
        }

        return shouldShow;
    }

    public final void recordGuideShown() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "33")) {
            return;
        }
        // Reads the stored bean again, and starts a new one if none exists, then writes it back.
        CsGuideCountBean countBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        String currentDate = new SimpleDateFormat("yyMMdd").format(new Date());
        if (countBean == null) {
            countBean = new CsGuideCountBean();
        }

        // Same day increments the count. A new day resets it: yesterday with count 2 becomes count
        // 1 dated today.
        if (TextUtils.equals(countBean.mLastUpdateDate, currentDate)) {
            countBean.mHasShowCount++;
        } else {
            countBean.mHasShowCount = 1;//重置count
            countBean.mLastUpdateDate = currentDate;
        }
        CsGuideConfigHelper.saveCsGuideCountBean(countBean);
    }


    /**
     * Type 1 maps to text_type "A" and any other type to "B". A true yes gives click_area 1, false
     * gives 2. yes is unboxed, so it must be non-null.
     */
    public final Map buildClickParams(int type, Boolean yes) {
        if (PatchProxy.isSupport(SellerHomeFragment2.class)) {
            Object apply = PatchProxy.applyTwoRefs(Integer.valueOf(type), yes, this, SellerHomeFragment2.class, "34");
            if (apply != PatchProxyResult.class) {
                return (Map) apply;
            }
        }
        Map params = new HashMap();
        if (type == 1) {
            params.put("text_type", "A");
        } else {
            params.put("text_type", "B");
        }
        if (yes) {
            params.put("click_area", 1);
        } else {
            params.put("click_area", 2);
        }
        return params;
    }

    /**
     * Same text_type rule as buildClickParams, without the click area.
     */
    public final Map buildTextTypeParams(int type) {
        if (PatchProxy.isSupport(SellerHomeFragment2.class)) {
            Object apply = PatchProxy.applyOneRefs(Integer.valueOf(type), this, SellerHomeFragment2.class, "35");
            if (apply != PatchProxyResult.class) {
                return (Map) apply;
            }
        }
        Map params = new HashMap();
        if (type == 1) {
            params.put("text_type", "A");
        } else {
            params.put("text_type", "B");
        }
        return params;
    }

    public final void loadPendant() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "37")) {
            return;
        }

        // An empty or absent link opens nothing and leaves pendantId unchanged. When a link is
        // set, requireNonNull throws if the fragment has no activity.
        String link = SwitchConfigManagerImpl.getInstance().getStringValue("starHomePendantLink", "");
        if (!link.isEmpty()) {
            pendantId = ((ActivityBridge) ServiceRegistry.getService(1561179559)).openBundle(Objects.requireNonNull(getActivity()), link);
        }
    }

    /**
     * Passes the last stored pendantId to setDelay, which is 0 if no bundle was ever opened.
     */
    public final void dismissPendant() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment2.class, "36")) {
            return;
        }

        ((ActivityBridge) ServiceRegistry.getService(1561179559)).setDelay(this.pendantId);
    }

}
