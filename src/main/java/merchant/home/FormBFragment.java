/*
 * Builds the seller workbench home page as a fragment whose body is rendered remotely:
 * initFragmentData reads the "from" argument into mForm, registers the render components, sets up
 * the header and calls loadComponents, which asks the EvroZa loader to render SELLER_HOME_PAGE and
 * appends each component view to mPageContainer. mForm drives almost every branch, including the
 * header, the pageCode sent with the render request, and which replacement fragment is swapped in
 * after a component error or refresh. Those callbacks refetch user info and may replace this
 * fragment in the parent's container. The header's message button either shows a customer-service
 * guide dialog, limited per day by a stored counter, or opens the customer-service URL. onDestroy
 * undoes what onAttach, bindRootView and initFragmentData registered.
 */
package merchant.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import app.MessageBubbleController;
import app.abtest.AbTestManager;
import app.account.AuthPlugin;
import app.account.ConfigPlugin;
import app.account.EventRegistry;
import app.account.LoadingBridge;
import app.account.LoginPlugin;
import app.account.NavigationPlugin;
import app.account.NetworkBridge;
import app.account.NotificationPlugin;
import app.account.RouterPlugin;
import app.activity.ActivityProvider;
import app.chunk.ResultWrapper;
import app.common.CollectionUtils2;
import app.common.ScreenUtils;
import app.common.ShopPackageManager;
import app.common.StatusBarUtils;
import app.config2.SwitchConfigManagerImpl;
import app.guide.CsGuideConfigHelper;
import app.log3.ShopCodebaseLog;
import app.network.MerchantNetworkClient;
import app.page3.BowlContext;
import app.page3.BowlContextDefaults;
import app.evroza.EvroZaCallback;
import app.evroza.EvroZaCallbackDefaults;
import app.evroza.EvroZaLoader;
import app.evroza.PageLaunchParams;
import app.prefs.user.ProfilePrefs;
import app.registry.ProviderRegistry;
import app.res.R;
import app.resource2.ResourceUtils;
import app.search.SearchWordsManager;
import app.service2.ServiceRegistry;
import app.shop.BannerResponse;
import app.shop.ServiceLinks;
import app.shop.ShopLinkInfo;
import app.shop.ShopProfile;
import app.talent.ShopTalentManager;
import app.util.EvroZaCacheUtil;
import app.util.StatLogger2;
import app.util.UrlRouter;
import reactive.GsonHolder;
import home.bean.ComponentState;
import home.ceiling.CeilingPresenter;
import merchant.agreement.AgreementSingleton;
import merchant.agreement.NativePageNotifier;

import com.google.gson.JsonElement;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideBean;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideCountBean;
import com.kuaishou.biz_home.homepage.model.bean.RedDotBean;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.view.SocialWechatView;
import com.kuaishou.biz_home.homepage.vm.ToCRedDotViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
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
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.utility.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as its own BowlContext, so logging and page-tracking calls that receive this fragment
 * read the page id and defaults from the overrides further down.
 */
public class FormBFragment extends BaseLoadingFragment implements BowlContext {
    /**
     * The two accepted values of the "from" argument; any other value, or a missing one, is
     * handled like form B for the header and pageCode, but gets no agreement request and no error
     * or refresh handling.
     */
    public static final String FORM_B_EVROZA = "form_b_evroza";
    public static final String FORM_C_EVROZA = "form_c_evroza";
    /**
     * Created lazily in setupHeader and only for form C, so it stays null when the toolbar is
     * hidden.
     */
    public ToCRedDotViewModel redDotViewModel;
    public View mRoot;
    public LinearLayout mPageContainer;
    /**
     * Bound to the main looper so posted runnables touch views on the UI thread; onDestroy removes
     * everything still queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public PresenterV2 mPresenter;
    public HomeViewModel homeVM;
    public ImageView mBanner;
    // page source, FORM_B_EVROZA or FORM_C_EVROZA
    public String mForm;
    /**
     * Bound to the toolbar's activity image in setupHeader, scaled to the activity_image width and
     * height dimensions.
     */
    public final String activityImageUrl = "https://cdn.example/pkg/ops/activity-banner.png";
    /**
     * One id used as page id, log page name, page name and the key for native page enter and exit
     * notifications, so the four stay in step.
     */
    public static final String SELLER_HOME_PAGE_ID = "SELLER_HOME_PAGE";
    /**
     * Token returned by SPB.Event.addSubscriber; it is kept so a repeated initFragmentData can
     * remove the old subscription first and onDestroy can remove the last one.
     */
    public String openShopSubscriber;
    /**
     * Key looked up in the "extras" argument map; a true value hides the buyer button even when
     * navigation is allowed.
     */
    public final String fromSidebarKey = "fromSidebar";
    /**
     * Holds the most recent user info fetched by the error or refresh callbacks; it is overwritten
     * on each fetch and read right away in the same consumer.
     */
    public UserInfoDataBean mUserInfo;
    /**
     * Captured in initFragmentData before setupHeader runs, because setupHeader uses it to observe
     * LiveData; observers tied to it stop with the view, not with the fragment.
     */
    public LifecycleOwner mPageViewLifecycleOwner;
    /**
     * Collects the network subscriptions made here so onDestroy can dispose them in one call;
     * after disposal any later add is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This is the daily limit read by shouldShowGuide. It starts at 2 and is overwritten by the
     * remote mMaxGuideCount on each tap, before the check, when the config exists.
     */
    public int maxShowCount = 2;
    /**
     * Exposes this fragment under the "key_fragment" provider key so injected presenters, such as
     * the CeilingPresenter bound in bindPresenter, can look it up.
     */
    @Provider("key_fragment")
    public final BaseVMFragment vmFragment = this;

    /**
     * Replaces the target fragment's arguments with a new Bundle holding only "from"; any earlier
     * arguments, such as the "extras" map read in setupHeader, are dropped.
     */
    public static void setFromSource(Fragment fragment, String from) {

        // When PatchProxy handles the call it returns true and the method body is skipped; each
        // guarded method here follows this pattern with its own string key.
        if (PatchProxy.applyVoidTwoRefs(fragment, from, null, FormBFragment.class, "20")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
    }

    @Override
    public void onRealViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, FormBFragment.class, "3")) {
            return;
        }

        super.onRealViewCreated(view, savedInstanceState);
        ShopCodebaseLog.info("NewHomeFragmentTwo", "onRealViewCreated");
        bindPresenter(view);
    }

    @Override
    public void onAttach(Activity context) {
        if (PatchProxy.applyVoidOneRefs(context, this, FormBFragment.class, "4")) {
            return;
        }

        super.onAttach(context);
        ShopCodebaseLog.info("NewHomeFragmentTwo", "onAttach");
        ((EventRegistry) ServiceRegistry.getService(-1091522927)).clearEvents();
        ((LoadingBridge) ServiceRegistry.getService(920658259)).showLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FormBFragment.class, "2")) {
            return;
        }

        super.onCreate(savedInstanceState);
        ShopCodebaseLog.info("NewHomeFragmentTwo", "onCreate");
        homeVM = getFragmentViewModel(HomeViewModel.class);
        // Starts the view model's data sources early so LiveData such as crossBorderLiveData can
        // already hold a value when setupHeader observes it.
        homeVM.subscribeDataSources();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "8")) {
            return;
        }

        super.onResume();
        ShopCodebaseLog.info("NewHomeFragmentTwo", "onResume");
        HashMap<String, Object> params = new HashMap<>();
        fetchMessageBubble();
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "7")) {
            return;
        }

        super.onStart();
    }

    @Override
    public void bindRootView(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, FormBFragment.class, "5")) {
            return;
        }

        ShopCodebaseLog.info("NewHomeFragmentTwo", "initView");
        initFragmentData(view);
        // If the fragment is destroyed within those 2000 ms, onDestroy clears the handler and the
        // enter notice never fires, so no enter is sent without a matching exit.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }

                NativePageNotifier.INSTANCE.notifyNativePageEnter(SELLER_HOME_PAGE_ID);
            }
        }, 2000L);
    }

    @Override
    public void onReload() {

        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "1")) {
            return;
        }

        loadComponents();
    }

    /**
     * Order matters here: mForm must be read first because every later branch uses it, and mRoot,
     * mPageViewLifecycleOwner and mPageContainer must be set before setupHeader and loadComponents
     * use them.
     */
    public final void initFragmentData(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, FormBFragment.class, "10")) {
            return;
        }

        // If there are no arguments the get throws, the exception is caught and mForm stays null,
        // which leads the header and pageCode into their form B branches.
        try {
            mForm = (String) getArguments().get("from");
            new StringBuilder().append(mForm).append("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).requestGrayScale();

        // An agreement request is made only for the two known forms; both ask with the same code,
        // and a null or unknown mForm makes no request.
        if (mForm != null && mForm.equals(FORM_B_EVROZA)) {
            AgreementSingleton.Companion.getInstance().requestAgreement("YhDSatsRsjE");
        } else if (mForm != null && mForm.equals(FORM_C_EVROZA)) {
            AgreementSingleton.Companion.getInstance().requestAgreement("YhDSatsRsjE");
        }

        // Removing the previous subscriber first keeps one "openShopUrl" listener per fragment
        // even if this method runs again.
        if (openShopSubscriber != null) {
            SPB.Event.removeSubscriber(openShopSubscriber);
        }
        // The listener is given this fragment; right after, five components are registered with
        // the loader, the last four with a response class, all before loadComponents asks for the
        // page.
        openShopSubscriber = SPB.Event.addSubscriber(getActivity(), "openShopUrl", new RenderEventListener(this));
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "list_limit_component", 1, null);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_account_info_component", 1, ShopProfile.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_gif_account_info_component", 1, ShopProfile.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_banner_component", 1, BannerResponse.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_customer_service_component", 1, ServiceLinks.class);
        // Taken from the view lifecycle, so it is only valid after the view is created and must
        // not be kept past onDestroyView.
        mPageViewLifecycleOwner = getViewLifecycleOwner();
        mRoot = rootView;
        // Component views are appended to this container in onComponentVisible, so it must be
        // found before loadComponents starts the render.
        mPageContainer = rootView.findViewById(R.id.homeCenterContainer);
        View line = mRoot.findViewById(R.id.divider);
        // Form C shows the full toolbar and hides the divider; every other case, null included,
        // hides the toolbar and shows the divider.
        if (mForm != null && mForm.equals(FORM_C_EVROZA)) {
            setupHeader(true);
            line.setVisibility(View.GONE);
        } else {
            setupHeader(false);
            line.setVisibility(View.VISIBLE);
        }

        loadComponents();
        // The social view is filled asynchronously; until a response arrives it keeps whatever the
        // layout gives it.
        SocialWechatView socialView = mRoot.findViewById(R.id.home_social_wechat);
        try {
            // The request runs on the io scheduler and its result is observed on the main thread,
            // because setData changes views.
            disposables.add(MerchantNetworkClient.get().getSocialWechat()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResultWrapper<BaseResponseAdapter<ComponentState>>>() {
                        @Override
                        public void accept(ResultWrapper<BaseResponseAdapter<ComponentState>> stringResultWrapper) throws Exception {

                            if (PatchProxy.applyVoidOneRefs(stringResultWrapper, this, getClass(), "1")) {
                                return;
                            }

                            // A null wrapper or null payload leaves the social view unchanged
                            // rather than clearing it.
                            if (stringResultWrapper == null || stringResultWrapper.getData() == null) {
                                return;
                            }

                            socialView.setData(stringResultWrapper.getData().mData);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A second subscription to the same request, with the same null guard, also feeds
            // socialView and is also disposed in onDestroy.
            disposables.add(MerchantNetworkClient.get().getSocialWechat()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResultWrapper<BaseResponseAdapter<ComponentState>>>() {
                        @Override
                        public void accept(ResultWrapper<BaseResponseAdapter<ComponentState>> stringResultWrapper) throws Exception {

                            if (PatchProxy.applyVoidOneRefs(stringResultWrapper, this, getClass(), "1")) {
                                return;
                            }

                            if (stringResultWrapper == null || stringResultWrapper.getData() == null) {
                                return;
                            }

                            socialView.setData(stringResultWrapper.getData().mData);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the remote render of SELLER_HOME_PAGE: the launch params supply page id, path and
     * request parameters, and the callback routes visible components, errors, refreshes and page
     * params back into this fragment.
     */
    public final void loadComponents() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "11")) {
            return;
        }

        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).loadPage(this, new PageLaunchParams() {
            @org.jetbrains.annotations.NotNull
            @Override
            public String getPageId() {
                // Must match the id used for logging and native page notifications so the rendered
                // page and its tracking line up.
                return SELLER_HOME_PAGE_ID;
            }

            @org.jetbrains.annotations.NotNull
            @Override
            public String getPath() {
                return "/gateway/app/workbench/center/render/poseidonRender";
            }

            @org.jetbrains.annotations.NotNull
            @Override
            public Map<String, Object> getExtraParams() {
                // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
                // that value replaces the result; otherwise the body runs and an empty map is
                // sent.
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Map) result;
                }

                return new HashMap<String, Object>();
            }

            @org.jetbrains.annotations.NotNull
            @Override
            public Map<String, Object> getCommonParams() {

                Object result = PatchProxy.apply(null, this, getClass(), "2");
                if (result != PatchProxyResult.class) {
                    return (Map) result;
                }

                // The pageCode is picked from a two-by-two table: form C or not, times whether the
                // config plugin reports the agreement as accepted. For example, a null mForm with
                // the agreement accepted takes the first, non-form-C, accepted code.
                HashMap<String, Object> params = new HashMap<String, Object>();

                if (mForm == null || !mForm.equals(FORM_C_EVROZA)) {

                    if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
                        params.put("pageCode", "aFxUGcceaRQ");
                    } else {
                        params.put("pageCode", "phueKwwVSN8");
                    }

                } else {
                    if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
                        params.put("pageCode", "Tqn8JJEP49o");
                    } else {
                        params.put("pageCode", "MQTSSYk_ErE");
                    }
                }

                // Both extra parameters are sent as fixed strings, the flag as the text "false"
                // rather than a boolean.
                params.put("relatedRefreshToken", "false");
                params.put("onChangeConfig", "");
                return params;
            }

        }, new EvroZaCallback() {
            @Override
            public void onComponentError(@Nullable View componentView, int code, @Nullable Throwable error) {

                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(componentView, code, error, this, getClass(), "3")) {
                    return;
                }

                EvroZaCallbackDefaults.onComponentError(this, componentView, code, error);
                // False is sent only when the error carries no component view; an error with a
                // view still counts as a completed load.
                if (componentView == null) {
                    loadingOrErrorComplete.onNext(false);
                } else {
                    loadingOrErrorComplete.onNext(true);
                }
                ShopCodebaseLog.info("NewHomeFragmentTwo", "onError");
                // After a component error, form C and form B refetch user info and may replace
                // this fragment in the parent's container (form B: the holder's container of
                // HomeEntryFragment), always under the tag "holder". Form C uses SellerHomeFragmentV2 for HOME_PAGE_V2. Form B uses
                // ToBHomeFragment for that value. Both use SellerHomeFragment3 for
                // ERA_NORMAL_MERCHANT with role type 1. Any other render way, or a null mForm,
                // keeps this fragment.
                if (mForm != null && mForm.equals(FORM_C_EVROZA)) {
                    // This chain sets no scheduler, so the map and the consumer run on whatever
                    // thread getUserInfo emits on, and the fragment transaction is committed
                    // there.
                    disposables.add(MerchantNetworkClient.get().getUserInfo()
                            .map(new Function<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean>() {
                                @Override
                                public UserInfoDataBean apply(ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>> httpResultResultWrapper) throws Exception {
                                    // The response payload is wrapped in a fresh bean marked as
                                    // component "info" with result 1; only mData comes from the
                                    // network.
                                    UserInfoDataBean bean = new UserInfoDataBean();
                                    bean.mComponent = "info";
                                    bean.mComponentResult = 1;
                                    bean.mData = httpResultResultWrapper.getData().mData;
                                    return bean;
                                }
                            }).subscribe(new Consumer<UserInfoDataBean>() {
                                @Override
                                public void accept(UserInfoDataBean userInfoBean) throws Exception {

                                    if (PatchProxy.applyVoidOneRefs(userInfoBean, this, getClass(), "1")) {
                                        return;
                                    }

                                    mUserInfo = userInfoBean;
                                    // Each render-way check requires non-null user data and a
                                    // non-empty mRenderWay before comparing, so a missing value
                                    // keeps this fragment.
                                    if (mUserInfo != null && mUserInfo.mData != null && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                                        // The replacement goes through the parent fragment's child
                                        // manager, so this fragment must still have a parent;
                                        // commitAllowingStateLoss lets the commit proceed even
                                        // after the host has saved its state.
                                        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                        beginTransaction.replace(R.id.merchantHomeContainer, new SellerHomeFragmentV2(), "holder").commitAllowingStateLoss();
                                    } else if (mUserInfo != null && mUserInfo.mData != null
                                            && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")) {

                                        // For ERA_NORMAL_MERCHANT the switch also needs role type
                                        // 1; any other role type, or no role info, keeps this
                                        // fragment and saves nothing.
                                        if (mUserInfo.mData.mCurrentRoleInfo != null && mUserInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                                            SellerHomeFragment3 newHomeFragmentTwo3 = new SellerHomeFragment3();
                                            // The new fragment is told it came from form C, so it
                                            // can follow the same form-specific paths.
                                            SellerHomeFragment3.putFromArgument(newHomeFragmentTwo3, FormBFragment.FORM_C_EVROZA);
                                            FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                            beginTransaction.replace(R.id.merchantHomeContainer, newHomeFragmentTwo3, "holder").commitAllowingStateLoss();
                                        }
                                    }
                                }
                            }));
                } else if (mForm != null && mForm.equals(FORM_B_EVROZA)) {
                    // Form B differs from form C in its container id and its HOME_PAGE_V2 target,
                    // and it may also show the auth prompt after deciding on the switch.
                    disposables.add(MerchantNetworkClient.get().getUserInfo()
                            .map(new Function<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean>() {

                                @Override
                                public UserInfoDataBean apply(ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>> httpResultResultWrapper) throws Exception {
                                    UserInfoDataBean bean = new UserInfoDataBean();
                                    bean.mComponent = "info";
                                    bean.mComponentResult = 1;
                                    bean.mData = httpResultResultWrapper.getData().mData;
                                    return bean;
                                }
                            }).subscribe(new Consumer<UserInfoDataBean>() {
                                @Override
                                public void accept(UserInfoDataBean userInfoBean) throws Exception {

                                    if (PatchProxy.applyVoidOneRefs(userInfoBean, this, getClass(), "1")) {
                                        return;
                                    }
                                    mUserInfo = userInfoBean;
                                    if (mUserInfo != null && mUserInfo.mData != null && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                                        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                        beginTransaction.replace(res.ViewIds.child_fragment_container, new ToBHomeFragment(), "holder").commitAllowingStateLoss();
                                    } else if (mUserInfo != null && mUserInfo.mData != null
                                            && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")) {

                                        if (mUserInfo.mData.mCurrentRoleInfo != null && mUserInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                                            SellerHomeFragment3 newHomeFragmentTwo3 = new SellerHomeFragment3();
                                            // Passes FORM_B_EVROZA so the replacement keeps the
                                            // form B source.
                                            SellerHomeFragment3.putFromArgument(newHomeFragmentTwo3, FormBFragment.FORM_B_EVROZA);
                                            FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                            beginTransaction.replace(res.ViewIds.child_fragment_container, newHomeFragmentTwo3, "holder").commitAllowingStateLoss();
                                        }
                                    }

                                    // Runs whether or not a replacement was committed; for example
                                    // mHideLiveAssistant 0 shows the auth prompt and 1 suppresses
                                    // it.
                                    if (mUserInfo != null && mUserInfo.mData != null && mUserInfo.mData.mHideLiveAssistant != 1) {
                                        ((AuthPlugin) ServiceRegistry.getService(-1625556673)).showAuth(getActivity(), true);
                                    }

                                }
                            }));
                }
            }

            @Override
            public void onRefresh() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }

                EvroZaCallbackDefaults.onRefresh(this);
                ShopCodebaseLog.info("NewHomeFragmentTwo", "onRefresh");

                if (mForm != null && mForm.equals(FORM_C_EVROZA)) {
                    disposables.add(MerchantNetworkClient.get().getUserInfo()
                            .map(new Function<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean>() {
                                @Override
                                public UserInfoDataBean apply(ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>> httpResultResultWrapper) throws Exception {
                                    UserInfoDataBean bean = new UserInfoDataBean();
                                    bean.mComponent = "info";
                                    bean.mComponentResult = 1;
                                    bean.mData = httpResultResultWrapper.getData().mData;
                                    return bean;
                                }
                            }).subscribe(new Consumer<UserInfoDataBean>() {
                                @Override
                                public void accept(UserInfoDataBean userInfoBean) throws Exception {

                                    if (PatchProxy.applyVoidOneRefs(userInfoBean, this, getClass(), "1")) {
                                        return;
                                    }

                                    mUserInfo = userInfoBean;
                                    // The talent switch is turned on exactly when the current role
                                    // info is present; this runs before any replacement is chosen.
                                    if (mUserInfo != null && mUserInfo.mData != null) {
                                        if (mUserInfo.mData.mCurrentRoleInfo != null) {
                                            ShopTalentManager.setEnabled(true);
                                        } else {
                                            ShopTalentManager.setEnabled(false);
                                        }
                                        EvroZaCacheUtil.saveShowRoleSwitch(userInfoBean.mData.mShowMerchantDarenSwitch);
                                    }

                                    if (mUserInfo != null && mUserInfo.mData != null && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                                        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                        beginTransaction.replace(R.id.merchantHomeContainer, new SellerHomeFragmentV2(), "holder").commitAllowingStateLoss();
                                    } else if (mUserInfo != null && mUserInfo.mData != null
                                            && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("ERA")) {

                                        if (mUserInfo.mData.mCurrentRoleInfo != null && mUserInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 2) {
                                            // Overrides the earlier setEnabled call: for example,
                                            // role info present with mShowMerchantDarenSwitch 0
                                            // first enables the switch and then disables it here.
                                            ShopTalentManager.setEnabled(mUserInfo.mData.mShowMerchantDarenSwitch == 1);
                                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                                            SellerHomeFragment2 newHomeFragmentTwo2 = new SellerHomeFragment2();
                                            FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                            beginTransaction.replace(R.id.merchantHomeContainer, newHomeFragmentTwo2, "holder").commitAllowingStateLoss();
                                        }
                                    } else if (mUserInfo != null && mUserInfo.mData != null
                                            && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")) {

                                        if (mUserInfo.mData.mCurrentRoleInfo != null && mUserInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                                            SellerHomeFragment3 newHomeFragmentTwo3 = new SellerHomeFragment3();
                                            // Form C refreshes pass FORM_C_EVROZA, matching the
                                            // form C error path.
                                            SellerHomeFragment3.putFromArgument(newHomeFragmentTwo3, FormBFragment.FORM_C_EVROZA);
                                            FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                            beginTransaction.replace(R.id.merchantHomeContainer, newHomeFragmentTwo3, "holder").commitAllowingStateLoss();
                                        }
                                    }
                                }
                            }));
                } else if (mForm != null && mForm.equals(FORM_B_EVROZA)) {
                    ((AuthPlugin) ServiceRegistry.getService(-1625556673)).showAuth(getActivity(), true);
                    // The auth prompt has already been shown unconditionally before this request
                    // starts, so it appears even if the fetch then fails.
                    disposables.add(MerchantNetworkClient.get().getUserInfo()
                            .map(new Function<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean>() {
                                @Override
                                public UserInfoDataBean apply(ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>> httpResultResultWrapper) throws Exception {
                                    UserInfoDataBean bean = new UserInfoDataBean();
                                    bean.mComponent = "info";
                                    bean.mComponentResult = 1;
                                    bean.mData = httpResultResultWrapper.getData().mData;
                                    return bean;
                                }
                            }).subscribe(new Consumer<UserInfoDataBean>() {
                                @Override
                                public void accept(UserInfoDataBean userInfoBean) throws Exception {

                                    if (PatchProxy.applyVoidOneRefs(userInfoBean, this, getClass(), "1")) {
                                        return;
                                    }

                                    mUserInfo = userInfoBean;
                                    if (mUserInfo != null && mUserInfo.mData != null && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                                        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                        beginTransaction.replace(res.ViewIds.child_fragment_container, new ToBHomeFragment(), "holder").commitAllowingStateLoss();
                                    } else if (mUserInfo != null && mUserInfo.mData != null
                                            && !TextUtils.isEmpty(mUserInfo.mData.mRenderWay) && mUserInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")) {

                                        if (mUserInfo.mData.mCurrentRoleInfo != null && mUserInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                                            EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                                            SellerHomeFragment3 newHomeFragmentTwo3 = new SellerHomeFragment3();
                                            SellerHomeFragment3.putFromArgument(newHomeFragmentTwo3, FormBFragment.FORM_B_EVROZA);
                                            FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                            beginTransaction.replace(res.ViewIds.child_fragment_container, newHomeFragmentTwo3, "holder").commitAllowingStateLoss();
                                        }
                                    }

                                }
                            }));
                }
            }

            @Override
            public void onDataLoaded(@org.jetbrains.annotations.NotNull JsonElement jsonElement) {
                if (PatchProxy.applyVoidOneRefs(jsonElement, this, getClass(), "5")) {
                    return;
                }

                EvroZaCallbackDefaults.onDataLoaded(this, jsonElement);

            }

            @Override
            public void onPageParams(@org.jetbrains.annotations.NotNull Map<String, Object> map) {

                if (PatchProxy.applyVoidOneRefs(map, this, getClass(), "4")) {
                    return;
                }

                EvroZaCallbackDefaults.onPageParams(this, map);
                if (map.isEmpty()) {
                    return;
                }

                // Adds identity_type, read from the cache for the currently logged-in user id, so
                // the logged params carry it.
                map.put("identity_type", EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));

                // A phase value is cast to String and stored in two places, the EvroZa cache and
                // the profile prefs, so both readers see the same phase.
                if (map.get("phase") != null) {
                    EvroZaCacheUtil.saveAppIsEvroZaPhase((String) map.get("phase"));
                    ProfilePrefs.setPhase((String) map.get("phase"));
                }

                // Logged under the fragment's own page name, with the identity_type added above.
                StatLogger2.logActionWithParams(FormBFragment.this.getLogPageName(), map);
            }


            @Override
            public void onComponentVisible(@Nullable View view, boolean b, boolean b1) {

                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(view, b, b1, this, getClass(), "1")) {
                    return;
                }

                EvroZaCallbackDefaults.onComponentVisible(this, view, b, b1);
                mPageContainer.addView(view);
                loadingOrErrorComplete.onNext(true);
            }

            @Override
            public void onPageTrack(Map map, String action) {

                EvroZaCallbackDefaults.onPageTrack(this, map, action);
            }
        });
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public String getLogPageName() {
        return SELLER_HOME_PAGE_ID;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getPage() {
        return R.string.new_workbench;
    }

    @Override
    public String getPageName() {
        return SELLER_HOME_PAGE_ID;
    }

    @Override
    public String getPageParams() {
        return BowlContextDefaults.getPageParams(this);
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
    public boolean isStaticPage() {
        return BowlContextDefaults.isStaticPage(this);
    }

    @Override
    public String getPageTag() {
        return BowlContextDefaults.getPageTag(this);
    }

    @Override
    public ClientContentWrapper.ContentWrapper getContentWrapper() {
        return BowlContextDefaults.getContentWrapper(this);
    }

    @Override
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return BowlContextDefaults.getExpTagTrans(this);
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
    public Activity getPageActivity() {
        return BowlContextDefaults.getPageActivity(this);
    }

    @Override
    public int getPageType() {
        return BowlContextDefaults.getPageType(this);
    }

    @Override
    public Object getObjectByTag(String category) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String category) {
        Map<Class, Object> objectMap = super.getObjectsByTag(category);
        objectMap.put(FormBFragment.class, null);
        return objectMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * For isCObject false the toolbar is hidden and the method returns at once, so no search box,
     * red-dot polling, listeners or observers are set up.
     */
    public final void setupHeader(boolean isCObject) {
        if (PatchProxy.isSupport(FormBFragment.class) && PatchProxy.applyVoidOneRefs(isCObject, this, FormBFragment.class, "12")) {
            return;
        }

        View toolbarView = mRoot.findViewById(R.id.toolbar);
        if (!isCObject) {
            toolbarView.setVisibility(View.GONE);
            return;
        }
        FrameLayout searchLayout = mRoot.findViewById(R.id.search_layout);
        try {
            // Search shading is fetched only when the new workbench is enabled; otherwise the
            // search layout keeps its layout state.
            if (ShopTalentManager.isNewWorkbenchEnabled()) {
                MerchantNetworkClient.get().getSearchShading()
                        .subscribe(new Consumer<ResultWrapper<SearchShadingBean>>() {
                            @Override
                            public void accept(ResultWrapper<SearchShadingBean> data) throws Exception {
                                bindSearchShading(searchLayout, data);
                            }
                        });
            }
        } catch (Exception e) {
            // The fallback runs only if setting up the request throws synchronously; it shows the
            // search layout and routes taps to the fixed default search.
            e.printStackTrace();
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.setOnClickListener(this::openSearchPage);
        }

        TextView redDotView = mRoot.findViewById(R.id.tv_reddot);
        View tvMessage = mRoot.findViewById(R.id.tv_message);
        KwaiBindableImageView img = mRoot.findViewById(R.id.activity_image);
        // The null guard keeps a single polling view model even if setupHeader runs again for the
        // same fragment.
        if (redDotViewModel == null) {
            redDotViewModel = new ToCRedDotViewModel(this);
            redDotViewModel.startPolling();
        }
        // The image is requested through the CDN transform at the pixel sizes of the activity
        // image dimensions, then bound to the activity image URL.
        img.setCdnTransformEnable(
                true,
                ResourceUtils.getDimensionPixelSize(R.dimen.activity_image_width),
                ResourceUtils.getDimensionPixelSize(R.dimen.activity_image_height));
        img.bindUrl(activityImageUrl);
        // The top margin equals the status bar height so the toolbar sits below it; the bottom
        // margin is 10 dp converted to pixels with the application context.
        int top = StatusBarUtils.getStatusBarHeight(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarView.getLayoutParams();
        int bottom = ScreenUtils.dip2px(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication(), 10f);
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        toolbarView.setLayoutParams(layoutParams);

        // The scan button's listener goes back in the activity instead of opening a scanner.
        toolbarView.findViewById(R.id.scan).setOnClickListener(this::navigateBack);
        // The buyer button is hidden when the navigation plugin reports it cannot navigate; with
        // no plugin registered it stays visible.
        if (!isBuyerButtonVisible()) {
            toolbarView.findViewById(R.id.go_buyer).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.go_buyer).setOnClickListener(this::onBuyerClick);
        }
        // Missing arguments, a missing "extras" map or a non-boolean value throw and are caught,
        // leaving the button as set above. For example, extras holding fromSidebar true hides it.
        try {
            HashMap<String, Object> params = (HashMap<String, Object>) getArguments().getSerializable("extras");
            if (!params.isEmpty() && params.get(fromSidebarKey) != null && (boolean) params.get(fromSidebarKey)) {
                toolbarView.findViewById(R.id.go_buyer).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both observers are tied to the view lifecycle owner, so they stop updating when the view
        // is destroyed.
        tvMessage.setOnClickListener(this::onMessageClick);
        redDotViewModel.redDot.observe(mPageViewLifecycleOwner, m -> updateRedDot(redDotView, m));
        // A true cross-border value hides the message button; false shows it again.
        homeVM.crossBorderLiveData
                .observe(mPageViewLifecycleOwner, (Boolean isOverseaMerchant) -> setViewHidden(tvMessage, isOverseaMerchant));
    }

    /**
     * hidden is unboxed, so it must not be null; true sets GONE, which also frees the view's
     * layout space.
     */
    public static void setViewHidden(View view, Boolean hidden) {
        if (hidden) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when no navigation plugin is registered, otherwise whatever canNavigateTo
     * reports for the current activity.
     */
    public final boolean isBuyerButtonVisible() {
        Object result = PatchProxy.apply(null, this, FormBFragment.class, "17");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        NavigationPlugin navigationPlugin = (NavigationPlugin) ServiceRegistry.getService(565341180);
        return navigationPlugin != null ? navigationPlugin.canNavigateTo(getActivity()) : true;

    }

    /**
     * Used only as the fallback tap handler when the search shading request cannot be set up.
     */
    private void openSearchPage(View view) {
        ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(getActivity(), "merchant/seller/search?recommend=搜索应用、服务、课程");
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private void navigateBack(View view) {
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    private void onBuyerClick(View view) {
        openBuyerCenter();
    }

    /**
     * Besides the guide or customer-service flow, it dismisses the bubble through both the
     * singleton and the fragment's MessageBubbleController, so neither can stay on screen.
     */
    private void onMessageClick(View view) {
        showCustomerServiceGuide();
        MessageBubbleSingleTon.Companion.getInstance().dismissBubble();
        getFragmentViewModel(MessageBubbleController.class).dismissBubble();
    }

    /**
     * The badge shows unread notices plus the other count, or only unread notices for white-listed
     * users. For example 3 and 5 show "8", white-listed shows "3", and 120 shows "99+".
     */
    private void updateRedDot(TextView rdText, RedDotBean redDotBean) {
        int cnt = redDotBean.mNotifyUnreadCount + redDotBean.mCount;
        if (homeVM.isInWhiteList()) {
            cnt = redDotBean.mNotifyUnreadCount;
        }
        // INVISIBLE hides a zero badge but keeps its space, so the layout does not shift as counts
        // change.
        if (cnt == 0) {
            rdText.setVisibility(View.INVISIBLE);
        } else {
            rdText.setVisibility(View.VISIBLE);
            rdText.setText((cnt > 99) ? "99+" : (cnt + ""));
        }
    }

    /**
     * Logs the tap, then chooses between the guide dialog and the customer-service URL from the
     * A/B type, the remote config and the stored daily counter.
     */
    public final void showCustomerServiceGuide() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "19")) {
            return;
        }

        StatLogger2.logEventWithEmptyMap(SELLER_HOME_PAGE_ID, "MESSAGE_BUTTON");
        //客服引导弹框灰度标识默认为0
        int GuideTextType = AbTestManager.getInstance().getInt("MerchantCsGuideToAppType", 0);
        CsGuideBean csGuideBean = SwitchConfigManagerImpl.getInstance().getValue("merchant_cs_guide_to_app", CsGuideBean.class, null);
        CsGuideCountBean csGuideCountBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        // maxShowCount is set from the configured mMaxGuideCount before shouldShowGuide runs,
        // so every tap is checked against the configured limit.
        if (csGuideBean != null) {
            maxShowCount = csGuideBean.mMaxGuideCount;
        }
        // All three must hold: a positive A/B type, a non-null remote config and a passing daily
        // check; otherwise the customer-service URL is opened as before.
        if (GuideTextType > 0 && csGuideBean != null
                && shouldShowGuide(csGuideCountBean)) {
            String contentText = "";
            // Types 1 and 2 use the configured text or fall back to a string resource when it is
            // empty; any other positive type, such as 3, shows the dialog with an empty message.
            switch (GuideTextType) {
                case 1:
                    contentText = TextUtils.isEmpty(csGuideBean.mContentA) ? ResourceUtils.getString(R.string.cs_guide_dialog_content_a) : csGuideBean.mContentA;
                    break;
                case 2:
                    contentText = TextUtils.isEmpty(csGuideBean.mContentB) ? ResourceUtils.getString(R.string.cs_guide_dialog_content_b) : csGuideBean.mContentB;
                    break;
                default:
                    break;
            }
            // The first button listener goes to onGuideConfirm and the second to onGuideCancel;
            // each logs its own click_area before acting.
            DialogPopupHelper.create(new DialogPopup.DialogBuilder(getActivity())
                    .setTitle(ResourceUtils.getString(R.string.cs_guide_dialog_title_in_work))
                    .setMessage(contentText)
                    .setNegativeText(ResourceUtils.getString(R.string.cs_guide_dialog_cs_button))
                    .setPositiveText(ResourceUtils.getString(R.string.cs_guide_dialog_update_button))
                    .setFirstButtonListener((dlg, v) -> onGuideConfirm(GuideTextType, csGuideBean, dlg, v))
                    .setSecondButtonListener((dlg, v) -> onGuideCancel(GuideTextType, dlg, v)))
                    .show(PopupInterface.DEFAULT_LISTENER);
            // The count is recorded right after showing, so the next tap on the same day is
            // checked against the updated total.
            recordGuideShowCount();
            //弹窗展示埋点
            StatLogger2.logEventWithParams(SELLER_HOME_PAGE_ID, "GUIDE_NOTICE_POPUP", buildGuideExposeParams(GuideTextType));
        } else {
            // Reached when the dialog is not shown; the same URL is used by the dialog's cancel
            // path.
            String customerServiceUrl = homeVM.getCustomerServiceUrl();
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(customerServiceUrl);
        }
    }

    /**
     * 确认按钮 打开下载地址
     * GuideTextType 弹框文案类型 1.A； 2.B
     */
    private void onGuideConfirm(int GuideTextType, CsGuideBean csGuideBean, DialogPopup dialog, View v) {
        StatLogger2.logEventWithMap(SELLER_HOME_PAGE_ID, "GUIDE_NOTICE_POPUP", buildGuideClickParams(GuideTextType, true));
        ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(csGuideBean.mDownloadUrl);
    }

    /**
     * 取消按钮 跳转C端客服
     * GuideTextType 弹框文案类型 1.A； 2.B
     */
    private void onGuideCancel(int GuideTextType, DialogPopup dialog, View v) {
        StatLogger2.logEventWithMap(SELLER_HOME_PAGE_ID, "GUIDE_NOTICE_POPUP", buildGuideClickParams(GuideTextType, false));
        String customerServiceUrl = homeVM.getCustomerServiceUrl();
        ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(customerServiceUrl);
    }

    /**
     * 当前时间 != 今天 / 次数<上限 判断是否需要弹出引导弹框
     */
    public final boolean shouldShowGuide(CsGuideCountBean csGuideCountBean) {
        Object result = PatchProxy.applyOneRefs(csGuideCountBean, this, FormBFragment.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Today is formatted as a two-digit year, month and day, the same pattern
        // recordGuideShowCount writes, so the string comparison matches within one day.
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        if (csGuideCountBean != null &&
                csGuideCountBean.mHasShowCount >= maxShowCount && TextUtils.equals(csGuideCountBean.mLastUpdateDate, today)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 记录引导弹框弹出次数
     */
    public final void recordGuideShowCount() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "15")) {
            return;
        }

        CsGuideCountBean csGuideCountBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        // With no stored counter, a fresh bean is used; its null date differs from today, so it is
        // saved with count 1 and today's date.
        if (csGuideCountBean == null) {
            csGuideCountBean = new CsGuideCountBean();
        }
        if (TextUtils.equals(csGuideCountBean.mLastUpdateDate, today)) {
            csGuideCountBean.mHasShowCount++;
        } else {
            csGuideCountBean.mHasShowCount = 1;
            csGuideCountBean.mLastUpdateDate = today;
        }
        CsGuideConfigHelper.saveCsGuideCountBean(csGuideCountBean);
    }

    /**
     * Logs the buyer button tap, then navigates only if the navigation plugin is registered.
     */
    public final void openBuyerCenter() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "18")) {
            return;
        }

        StatLogger2.logEventWithEmptyMap(SELLER_HOME_PAGE_ID, "BUYER_BUTTON");
        NavigationPlugin navigationPlugin = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (navigationPlugin != null) {
            navigationPlugin.navigateTo(getActivity());
        }
    }


    /**
     * Parses the JSON text into a ShopLinkInfo and picks a route. Form B always opens jumpUrl
     * through the router; other forms with openInShop look for the target package among installed
     * packages. Any parse or launch exception is caught, so a bad payload does nothing.
     */
    void handleOpenUrl(String url) {
        try {
            final ShopLinkInfo item = GsonHolder.gson.fromJson(url, ShopLinkInfo.class);
            if (item == null) return;
            if (mForm != null && mForm.equals(FORM_B_EVROZA)) {
                UrlRouter.openUrl(item.jumpUrl);
            } else if (item.openInShop) {
                if (item.jumpUrl != null) {
                    // With no installed-package list, the download URL is opened if there is one;
                    // otherwise nothing happens.
                    List<PackageInfo> packageInfoList = ShopPackageManager.getInstalledPackages(getActivity());
                    // no installed packages
                    if (CollectionUtils2.isEmpty(packageInfoList)) {
                        if (!TextUtils.isEmpty(item.downloadUrl)) {
                            UrlRouter.openUrl(item.downloadUrl);
                        }
                    } else {
                        // The loop returns after the first matching package, so the download URL
                        // is opened only when no installed package matches.
                        for (PackageInfo pi : packageInfoList) {
                            if (pi.packageName.equals("com.kuaishou.merchantshop")) {
                                // A jumpUrl equal to the bare scheme launches the app's default
                                // entry; a longer URL with that scheme is sent as an intent with
                                // data and the new-task flag; any other URL goes to the router.
                                if (item.jumpUrl.equals("ksshop://")) {
                                    if (!TextUtils.isEmpty(item.jumpUrl)) {
                                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.kuaishou.merchantshop");
                                        getActivity().startActivity(intent);
                                    }
                                } else if (item.jumpUrl.startsWith("ksshop://")) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(item.jumpUrl));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getActivity().startActivity(intent);
                                } else {
                                    UrlRouter.openUrl(item.jumpUrl);
                                }
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(item.downloadUrl)) {
                            UrlRouter.openUrl(item.downloadUrl);
                        }
                    }
                }
            } else {
                // Without openInShop, a non-empty jumpUrl is routed directly and an empty one is
                // ignored.
                if (!TextUtils.isEmpty(item.jumpUrl))
                    UrlRouter.openUrl(item.jumpUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the presenter group with one CeilingPresenter, creates it on the given view and
     * binds it to this fragment; onDestroy unbinds and destroys it in that order.
     */
    public final void bindPresenter(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, FormBFragment.class, "6")) {
            return;
        }

        mPresenter = new PresenterV2();
        mPresenter.add(new CeilingPresenter());
        mPresenter.create(view);
        mPresenter.bind(this);
    }

    /**
     * Any type other than 1 is tagged "B". For example, type 2 with isConfirm false gives
     * text_type "B" and click_area 2; isConfirm is unboxed, so it must not be null.
     */
    public final Map<String, Object> buildGuideClickParams(int guideTextType, Boolean isConfirm) {
        if (PatchProxy.isSupport(FormBFragment.class)) {
            Object result = PatchProxy.applyTwoRefs(guideTextType, isConfirm, this, FormBFragment.class, "14");
            if (result != PatchProxyResult.class) {
                return (Map) result;
            }
        }

        Map<String, Object> map = new HashMap<>();
        if (guideTextType == 1) {
            map.put("text_type", "A");
        } else {
            map.put("text_type", "B");
        }
        if (isConfirm) {
            map.put("click_area", 1);
        } else {
            map.put("click_area", 2);
        }
        return map;
    }

    /**
     * Holds the same text_type mapping as the click params, without a click area, for the exposure
     * event.
     */
    public final Map buildGuideExposeParams(int guideTextType) {
        if (PatchProxy.isSupport(FormBFragment.class)) {
            Object result = PatchProxy.applyOneRefs(guideTextType, this, FormBFragment.class,
                    "16");
            if (result != PatchProxyResult.class) {
                return (Map) result;
            }
        }

        Map<String, Object> map = new HashMap<>();
        if (guideTextType == 1) {
            map.put("text_type", "A");
        } else {
            map.put("text_type", "B");
        }
        return map;
    }

    /**
     * Skips the bubble when detached; when the app's package name matches the one compared here
     * the bubble is scheduled at its default place, otherwise it is anchored to the message button
     * inside the bubble anchor layout.
     */
    public final void fetchMessageBubble() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "9")) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        MessageBubbleController controller = getFragmentViewModel(MessageBubbleController.class);
        new StringBuilder().append("fetchMessageBubble: ").append(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getPackageName());
        if (((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getPackageName().equals("com.kuaishou.merchantshop")) {
            controller.scheduleShowBubble(getActivity());
        } else {
            controller.scheduleShowBubbleAt(getActivity(), R.id.tv_message, (ViewGroup) getActivity().findViewById(R.id.home_message_bubble_anchor_layout));
        }
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public String getSubPages() {
        return null;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getPageTitle() {
        return "新商工作台";
    }

    @Override
    public String getReferUrl() {
        return null;
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FormBFragment.class, "21")) {
            return;
        }

        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mPresenter.unbind();
        mPresenter.destroy();
        disposables.dispose();
        SPB.Event.removeSubscriber(openShopSubscriber);
        NativePageNotifier.INSTANCE.notifyNativePageExit(SELLER_HOME_PAGE_ID);
        SPB.Event.releasePageListeners(getPageName());
        ((EventRegistry) ServiceRegistry.getService(-1091522927)).resetEvents();
        ((LoadingBridge) ServiceRegistry.getService(920658259)).hideLoading();

    }

    /**
     * Reports the chosen search shading text as a trace end for the search dialog on this page.
     */
    public final void trackSearchDialog(String item) {
        if (PatchProxy.applyVoidOneRefs(item, this, FormBFragment.class, "22")) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("search_shading", item);
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd(SELLER_HOME_PAGE_ID, "SEARCH_DIALOG", params);
    }

    /**
     * Builds the shading bean from the response when it carries data and either result flag is 1,
     * otherwise from a default with fixed placeholder text, then shows the search box and wires
     * its tap. mComponentResult is copied from mResult, not from the response's own
     * mComponentResult.
     */
    private void bindSearchShading(FrameLayout searchLayout, ResultWrapper<SearchShadingBean> data) throws Exception {
        SearchShadingBean searchShadingBean = new SearchShadingBean();
        searchShadingBean.mComponent = "search";

        if (data != null && data.getData() != null && data.getData().mData != null
                && (data.getData().mComponentResult == 1 || data.getData().mResult == 1)) {
            searchShadingBean.mComponentResult = data.getData().mResult;
            searchShadingBean.mResult = data.getData().mResult;
            searchShadingBean.mMessage = data.getData().mMessage;
            searchShadingBean.mData = data.getData().mData;
            // An accepted response with empty shading text falls back to the same placeholder as
            // the default bean, so the tap handler always has text.
            if (TextUtils.isEmpty(searchShadingBean.mData.underPainting)) {
                searchShadingBean.mData.underPainting = "搜索应用、服务、课程";
            }
        } else {
            searchShadingBean.mComponentResult = 1;
            searchShadingBean.mData = new SearchShadingBean.Data();
            searchShadingBean.mData.underPainting = "搜索应用、服务、课程";
        }

        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }

                String searchRecommend = searchShadingBean.mData.underPainting;

                // When the shading equals the default search string resource, that resource string
                // is sent and traced; any other shading text is URL-encoded before being added to
                // the route.
                if (searchRecommend.equals(getActivity().getResources().getString(R.string.seller_homepage_search_default))) {
                    ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(getActivity(), "merchant/seller/search?recommend=" + getActivity().getResources().getString(R.string.seller_homepage_search_default));
                    trackSearchDialog(getActivity().getResources().getString(R.string.seller_homepage_search_default));
                    HashMap params = new HashMap();
                    params.put("search_shading", getActivity().getResources().getString(R.string.seller_homepage_search_default));
                } else {
                    ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(getActivity(), "merchant/seller/search?recommend=" + Uri.encode(searchShadingBean.mData.underPainting));
                    trackSearchDialog(searchShadingBean.mData.underPainting);

                }

            }
        });

        // The direct words are handed to the search manager each time shading is bound, replacing
        // what it held before.
        SearchWordsManager.getInstance().setDirectWords(searchShadingBean.mData.directWords);
    }
}
