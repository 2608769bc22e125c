/*
 * Hosts the seller home page. It wires view-model LiveData to the header, red dot, message button,
 * contract dialog and promotion bubble, and asks a page-loader service to render server-driven
 * components, which its callback appends to contentContainer. The fromPage argument is read in
 * setupViews and defaults to the B form. It decides which header and banner appear, which pageCode
 * is sent, how links from the openShopUrl event open, and which fragment replaces this one after a
 * refresh or component error, chosen from the fetched user info's render way and role. The
 * customer-service button either shows a guide dialog capped per day by a count persisted with its
 * date, or forwards the service URL. onCreate must obtain sellerViewModel before the view
 * callbacks use it, setupViews must assign rootView4 and viewLifecycleOwner before setupHeader
 * reads them, and onDestroy releases what was set up and reverses onAttach.
 */
package merchant.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.shop.BannerResponse;
import app.shop.EntranceConfig;
import app.shop.HotWordsResponse;
import app.shop.ServiceLinks;
import app.shop.ShopLinkInfo;
import app.shop.ShopProfile;

import com.kuaishou.biz_home.homepage.model.bean.CsGuideBean;
import com.kuaishou.biz_home.homepage.model.bean.CsGuideCountBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.RedDotBean;
import com.kuaishou.biz_home.homepage.model.bean.SignRequirementBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.UniversityEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.UnsupportDataBean;
import com.kuaishou.biz_home.homepage.view.SocialWechatView;
import com.kuaishou.biz_home.homepage.vm.ToCRedDotViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.evroza.model.StarAccountInfo;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.merchant.core.MessageBubbleSingleTon;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.model.UserInfoDataEvroZaBean;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kuaishou.merchant.core.notify.VelsaDexHelper;
import com.kuaishou.merchant.core.notify.tipbar.MerchantTipBarView;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopupHelper;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.page3.BowlContext;

import app.account.NavigationPlugin;
import app.account.NotificationPlugin;
import app.account.LoadingBridge;
import app.account.ConfigPlugin;
import app.account.LoginPlugin;
import app.account.EventRegistry;

import app.util.EvroZaCacheUtil;
import app.util.UrlRouter;
import app.util.StatLogger2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.MessageBubbleController;
import zenravik.ZenraVikPresenter;

import merchant.R;

import app.evroza.EvroZaCallback;
import app.evroza.EvroZaLoader;
import app.evroza.PageLaunchParams;

import app.chunk.ResultWrapper;
import home.bean.ComponentState;
import network.MerchantNetworkClient;
import home.ceiling.CeilingPresenter;
import app.activity.ActivityProvider;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;
import app.resource2.ResourceUtils;
import app.prefs.user.ProfilePrefs;
import app.talent.ShopTalentManager;
import app.config2.SwitchConfigManagerImpl;
import app.guide.CsGuideConfigHelper;
import app.log3.ShopCodebaseLog;
import app.page3.PageInfoHelper;
import app.resource2.PreferenceStore;
import app.contract.dialog.ContractDialogHelper;
import merchant.agreement.AgreementSingleton;
import merchant.agreement.NativePageNotifier;
import weeklyreport.WeeklyReportManager;
import reactive.GsonHolder;
import abtest.AbTestManager;
import common.util.CollectionUtils2;
import common.util.PackageUtils;
import app.common.StatusBarUtils;

public class SellerHomeFragment3  extends BaseLoadingFragment implements BowlContext {
    /**
     * Set in onCreate, before any view callback runs; the observer registrations in
     * onRealViewCreated and setupHeader and every customer-service URL lookup dereference it.
     */
    public HomeViewModel sellerViewModel;
    /**
     * Bound to the main looper, so the delayed page-enter runnable runs on the UI thread;
     * onDestroy drops every pending callback on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Captured in setupViews just before setupHeader registers the red-dot and cross-border
     * observers against it, so those observers stop when the fragment's view is destroyed.
     */
    public LifecycleOwner viewLifecycleOwner;

    /**
     * Starts as the B-form marker, so a fragment created without arguments behaves as the B form;
     * setupViews overwrites it from the "from" argument.
     */
    public String fromPage = "form_b_evroza";

    public static final long INITIAL_VALUE = 0L;

    /**
     * Static, so it is shared by every instance: whichever instance last received a "page2" value
     * in onPageParams decides what getPage2Code returns for all of them.
     */
    public static String page2Code = "SELLER_HOME_PAGE";

    public static final String FORM_B_EVROZA = "form_b_evroza";
    public static final String FORM_C_EVROZA = "form_c_evroza";

    /**
     * Static and set to true by onRefresh; nothing in this class sets it back to false.
     */
    public static Boolean refreshed = false;
    public UserInfoDataBean userInfo;

    /**
     * Holds the network subscriptions started in setupViews and the user-info requests from the
     * loader callback; onDestroy disposes them so late responses stop reaching this fragment.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A PublishSubject, so a subscriber only sees pre-draw events emitted after it subscribes; it
     * may emit several times, once for the root view and once per component view.
     */
    public final Subject<Boolean> dispatchDrawSubject = PublishSubject.create();

    /**
     * Created lazily by setupHeader only when the header is shown, which happens only for the C
     * form; it stays null otherwise.
     */
    public ToCRedDotViewModel redDotViewModel;
    /**
     * Assigned in setupViews; loadBannerImage checks it for null because it can be called before
     * that assignment.
     */
    public View rootView4;
    /**
     * Target for every view the page loader reports visible; views are appended in callback order.
     */
    public LinearLayout contentContainer;
    public final String bannerUrl = "https://static.example/pkg/merchant-ops/activity-banner.png";
    /**
     * Key inside the "extras" argument map; a Boolean true under it hides the buyer entry button
     * even when the navigation service allows it.
     */
    public final String fromSidebarKey = "fromSidebar";
    /**
     * Daily cap for the customer-service guide. It starts at 2 and is replaced from config on
     * each tap, before the check.
     */
    public int maxShowCount = 2;
    /**
     * Published under the "key_fragment" key so presenters bound with this fragment in
     * initPresenter can look up the hosting fragment.
     */
    @Provider("key_fragment")
    public final BaseVMFragment hostFragment = this;

    /**
     * Hands out the subject itself, so callers subscribe to the live stream and miss any pre-draw
     * emitted before they subscribed.
     */
    @Override
    public Observable<Boolean> getDispatchDrawObservable() {
        return dispatchDrawSubject;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_home_evroza;
    }

    /**
     * Replaces the whole argument bundle with one holding only "from", so any earlier "extras" map
     * is gone; setupHeader then finds no extras and the sidebar check is skipped.
     */
    public static void putFromArgument(Fragment fragment, String from) {
        // When PatchProxy reports the call as handled, the body is skipped; each method guarded
        // this way below follows the same shape, and value-returning ones return the proxy's
        // result whenever it is not the PatchProxyResult class marker.
        if (PatchProxy.applyVoidTwoRefs(fragment, from, null, SellerHomeFragment3.class, "24")) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
    }

    /**
     * Subscribes the weekly report, registers the sign-requirement and promotion observers and
     * builds the ceiling presenter, all before refreshHomeData is requested. bindRootView and
     * setupViews are separate steps driven by the base class.
     */
    @Override
    public void onRealViewCreated(View root, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(root, savedInstanceState, this, SellerHomeFragment3.class, "4")) {
            return;
        }
        super.onRealViewCreated(root, savedInstanceState);
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onRealViewCreated");
        WeeklyReportManager.getInstance().subscribeData();
        observeSignRequirement();
        observePromotionFlag();
        initPresenter(root);
        sellerViewModel.refreshHomeData();
    }

    /**
     * Created in initPresenter and unbound and destroyed in onDestroy, which therefore relies on
     * initPresenter having run first.
     */
    public PresenterV2 presenter3;

    /**
     * Tied to the view lifecycle, so the observer is removed with the view and re-registered if a
     * new view is created.
     */
    public final void observeSignRequirement() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "5")) {
            return;
        }
        sellerViewModel.signRequirementLiveData.observe(getViewLifecycleOwner(), new SignRequirementObserver());
    }

    /**
     * A null bean or a false flag does nothing; each emission with the flag set fetches the
     * contract and shows its dialog again, so repeated true values show it repeatedly.
     */
    class SignRequirementObserver implements Observer<SignRequirementBean> {
        @Override
        public void onChanged(SignRequirementBean bean) {
            if (PatchProxy.applyVoidOneRefs(bean, this, SignRequirementObserver.class, "1")) {
                return;
            }
            if (bean != null && bean.mNeedSignProbityCommitment) {
                ContractDialogHelper.fetchContractAndShow();
            }
        }
    }

    /**
     * create attaches the presenter tree to the root view, then bind supplies this fragment, which
     * carries the key_fragment provider that presenters can resolve.
     */
    public final void initPresenter(View root) {
        if (PatchProxy.applyVoidOneRefs(root, this, SellerHomeFragment3.class, "6")) {
            return;
        }
        presenter3 = new PresenterV2();
        presenter3.add(new CeilingPresenter());
        presenter3.create(root);
        presenter3.bind(this);
    }

    /**
     * Only a true value attaches the promotion component; a later false leaves an already shown
     * component in place.
     */
    public final void observePromotionFlag() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "7")) {
            return;
        }
        sellerViewModel.switchLiveData.observe(getViewLifecycleOwner(), new PromotionObserver());
    }

    /**
     * Registers only when the view and a live tree observer exist; otherwise nothing is registered
     * and no pre-draw event is emitted for that view. Called for the root view and for every
     * component view, so the subject can fire several times.
     */
    public final void addPreDrawListener(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, SellerHomeFragment3.class, "8")) {
            return;
        }
        final ViewTreeObserver.OnPreDrawListener onPreDrawListener = new PreDrawNotifier(view);

        if (view != null && view.getViewTreeObserver() != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
        }
    }

    // Emits once on the first pre-draw of the view, then unregisters itself.
    class PreDrawNotifier implements ViewTreeObserver.OnPreDrawListener {
        /**
         * The view whose tree observer the listener removes itself from after the first pre-draw.
         */
        final View targetView;

        PreDrawNotifier(View view) {
            this.targetView = view;
        }

        /**
         * Always returns true so the pending draw is never cancelled. The event is emitted before
         * removal, so subscribers hear about the first frame even if removal is skipped.
         */
        @Override
        public boolean onPreDraw() {
            Object apply = PatchProxy.apply(null, this, PreDrawNotifier.class, "1");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
            dispatchDrawSubject.onNext(true);
            if (targetView != null && targetView.getViewTreeObserver() != null && targetView.getViewTreeObserver().isAlive()) {
                targetView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            return true;
        }
    }

    /**
     * Clears the registered events and hides the shared loading indicator as the fragment
     * attaches; onDestroy resets the events and shows the loading indicator, undoing both.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, SellerHomeFragment3.class, "3")) {
            return;
        }
        super.onAttach(activity);
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onAttach");
        ((EventRegistry) ServiceRegistry.getService(-1091522927)).clearEvents();
        ((LoadingBridge) ServiceRegistry.getService(920658259)).hideLoading();
    }

    /**
     * Obtains the view model and subscribes its data sources before any view exists, so the later
     * view callbacks find sellerViewModel set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SellerHomeFragment3.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onCreate");
        sellerViewModel = getFragmentViewModel(HomeViewModel.class);
        sellerViewModel.subscribeDataSources();

    }
    /**
     * The pre-draw listener is added before setupViews builds the content, so the first draw of
     * the root is reported. The page-enter notice is posted 2000 ms later and is dropped if
     * onDestroy clears the handler first.
     */
    @Override
    public void bindRootView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, SellerHomeFragment3.class, "9")) {
            return;
        }
        ShopCodebaseLog.info("MerchantFragmentDynamic", "initView");
        addPreDrawListener(rootView);

        setupViews(rootView);

        mainHandler.postDelayed(new PageEnterRunnable(), 2000);
    }

    /**
     * The message bubble is rescheduled on every resume, so it can appear again each time the page
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "11")) {
            return;
        }
        super.onResume();
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onResume");
        HashMap<String, Object> params = new HashMap<>();
        fetchMessageBubble();
    }

    /**
     * Runs the page-loader request again when the base class reports the page ready, each time
     * with a fresh callback.
     */
    @Override
    public void onPageReady() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "1")) {
            return;
        }
        loadPageComponents();
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "10")) {
            return;
        }
        super.onStart();

    }

    /**
     * With false only the header is hidden and nothing else is wired. With true it needs rootView4
     * and viewLifecycleOwner set by setupViews, since it looks up views and registers observers
     * with them.
     */
    public final void setupHeader(boolean isShowCs) {
        if (PatchProxy.isSupport(SellerHomeFragment3.class) && PatchProxy.applyVoidOneRefs(isShowCs, this, SellerHomeFragment3.class, "16")) {
            return;
        }
        View header = rootView4.findViewById(R.id.layout_seller_header);
        if(!isShowCs){
            header.setVisibility(View.GONE);
            return;
        }
        TextView tv_red_dot = rootView4.findViewById(R.id.tv_red_dot);
        View messageBtn = rootView4.findViewById(R.id.btn_open_chat);
        KwaiBindableImageView activityCeilingImage = (KwaiImageView) rootView4.findViewById(R.id.icon_activity_ceiling);
        // Created only once per fragment, so another setupHeader call reuses the model and does
        // not start a second polling loop.
        if(redDotViewModel==null){
            redDotViewModel = new ToCRedDotViewModel(this);
            redDotViewModel.startPolling();
        }

        // Asks the image view for a CDN-resized image sized from the 340px and 88px dimension
        // resources before binding the fixed banner URL.
        activityCeilingImage.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(R.dimen.shop_dimens_340px), ResourceUtils.getDimensionPixelSize(R.dimen.shop_dimens_88px));
        activityCeilingImage.bindUrl(bannerUrl);
        // Pushes the header below the status bar: with a status bar 72 px high, topMargin becomes
        // 72 and the header starts just under it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        marginParams.topMargin = statusBarHeight;
        header.setLayoutParams(marginParams);
        header.findViewById(R.id.ll_return_home).setOnClickListener(new BackClickListener());
        // When navigation to the buyer side is not possible the button is hidden and gets no click
        // listener.
        if (!shouldShowBuyerEntry()) {
            header.findViewById(R.id.btn_buyer_enter).setVisibility(View.GONE);

        } else {
            header.findViewById(R.id.btn_buyer_enter).setOnClickListener(v -> onBuyerEntryClick(v));
        }

        // Missing arguments, a missing "extras" map or a non-Boolean value under the key all throw
        // here and are caught. The buyer button then keeps the state chosen above.
        try {
            HashMap<String, Object> map = (HashMap) getArguments().getSerializable("extras");
            if (!map.isEmpty()) {
                // Runs after the listener may have been attached above, so a sidebar launch hides
                // the button even when the navigation service allows it.
                if (map.get(fromSidebarKey) != null && (Boolean) map.get(fromSidebarKey)) {
                    header.findViewById(R.id.btn_buyer_enter).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        messageBtn.setOnClickListener(new MessageClickListener());
        // Initial visibility comes from the cached customer-service entrance flag for the
        // logged-in user; the cross-border observer registered below can later override it either
        // way.
        if (EvroZaCacheUtil.hasCsEntrance(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId())) {
            messageBtn.setVisibility(View.VISIBLE);
        } else {
            messageBtn.setVisibility(View.GONE);

        }


        // Unread counts from the polling model update the badge for as long as the fragment's view
        // lives.
        redDotViewModel.redDot.observe(viewLifecycleOwner, new RedDotObserver(tv_red_dot));

        // A true cross-border value hides the message button even when the cached entrance flag
        // showed it, and false shows it even when that flag hid it; the latest emission wins.
        sellerViewModel.crossBorderLiveData.observe(viewLifecycleOwner, new CrossBorderObserver(messageBtn));
    }

    /**
     * Returns true when no navigation service is registered, so the button stays visible;
     * openBuyerHome then does nothing on tap.
     */
    public final boolean shouldShowBuyerEntry() {
        Object apply = PatchProxy.apply(null, this, SellerHomeFragment3.class, "21");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }

        NavigationPlugin navService = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (navService != null) {
            return navService.canNavigateTo(getActivity());
        }
        return true;
    }

    /**
     * Runs for every form except B, including a null fromPage and the C form. It uses the
     * inherited rootView field rather than rootView4, and skips the work while detached from an
     * activity.
     */
    public final void attachPromotionComponent() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "12")) {
            return;
        }
        if (getActivity() == null) return;
        if (fromPage == null || !fromPage.equals(FORM_B_EVROZA)) {
            rootView.findViewById(R.id.rl_zenravik).setVisibility(View.VISIBLE);
            getFragmentViewModel(ZenraVikPresenter.class).showVideoBubble(
                    getActivity(),
                    (FrameLayout) rootView.findViewById(R.id.rl_zenravik),
                    rootView.findViewById(R.id.btn_activity_promote),
                    rootView.findViewById(R.id.view_bubble)
            );
        }
    }

    /**
     * If the running application's package is the fixed shop-app package, the bubble is scheduled
     * without an anchor. Otherwise it is anchored to the message button inside the activity's
     * bubble container.
     */
    public final void fetchMessageBubble() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "13")) {
            return;
        }
        if (getActivity() == null) return;
        MessageBubbleController messageBubbleController = getFragmentViewModel(MessageBubbleController.class);

        if (((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getPackageName().equals("com.kuaishou.merchantshop")) {
            messageBubbleController.scheduleShowBubble(getActivity());
        } else {
            messageBubbleController.scheduleShowBubbleAt(getActivity(), R.id.btn_open_chat, (ViewGroup) getActivity().findViewById(R.id.layout_bubble_container));
        }
    }

    /**
     * The experiment type defaults to 0, which never selects the guide. The config bean and the
     * persisted daily count bean are read fresh on each tap.
     */
    public final void showMessageGuideOrService() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "23")) {
            return;
        }
        StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "MESSAGE_BUTTON");

        int type = AbTestManager.getInstance().getInt("MerchantCsGuideToAppType", 0);
        CsGuideBean csGuideBean = SwitchConfigManagerImpl.getInstance().getValue("merchant_cs_guide_to_app", CsGuideBean.class, null);
        CsGuideCountBean csGuideCountBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        // The guide needs a positive experiment type, a config bean and room under the daily cap.
        // Otherwise the tap opens customer service directly. maxShowCount is taken from config
        // first, so the check uses the configured cap.
        if (csGuideBean != null) {
            maxShowCount = csGuideBean.mMaxGuideCount;
        }
        // Example: type 1, a config bean with cap 2 and a stored count of 1 for today gives true,
        // so the guide dialog is shown.
        boolean guideToApp = type > 0 && csGuideBean != null && shouldShowGuide(csGuideCountBean);
        if (guideToApp) {
            // Type 1 uses text A and type 2 text B, each falling back to a string resource when
            // the config text is empty; any other positive type leaves the message empty but still
            // shows the dialog.
            String content = "";
            if (type == 1) {
                content = TextUtils.isEmpty(csGuideBean.mContentA) ? ResourceUtils.getString(R.string.instant_message_guide_content_a) : csGuideBean.mContentA;
            } else if (type == 2) {
                content = TextUtils.isEmpty(csGuideBean.mContentB) ? ResourceUtils.getString(R.string.instant_message_guide_content_b) : csGuideBean.mContentB;
            }
            // The first-button listener runs the confirm path and the second-button listener the
            // cancel path; both log a click with the same text type before acting.
            DialogPopup.DialogBuilder guideBuilder = new DialogPopup.DialogBuilder(getActivity())
                    .setTitle(ResourceUtils.getString(R.string.instant_message_guide_title))
                    .setMessage(content)
                    .setNegativeText(ResourceUtils.getString(R.string.instant_message_guide_cancel))
                    .setPositiveText(ResourceUtils.getString(R.string.instant_message_guide_confirm))
                    .setFirstButtonListener((dialog, v) -> onGuidePopupConfirm(type, csGuideBean, dialog, v))
                    .setSecondButtonListener((dialog, v) -> onGuidePopupCancel(type, dialog, v));
            DialogPopupHelper.create(guideBuilder).show(PopupInterface.DEFAULT_LISTENER);
            // The count is recorded as soon as the dialog is shown, so a dialog closed without a
            // choice still uses up one of the day's allowed showings.
            recordGuideShowCount();
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "GUIDE_NOTICE_POPUP", buildGuideShowParams(type));
        } else {
            // Without the guide, the tap goes straight to customer service by handing the view
            // model's URL to the notification plugin.
            String url = sellerViewModel.getCustomerServiceUrl();
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(url);
        }
    }

    /**
     * Type 1 maps to "A"; every other value, including 2, maps to "B".
     */
    public final Map buildGuideShowParams(int type) {
        if (PatchProxy.isSupport(SellerHomeFragment3.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(type), this, SellerHomeFragment3.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Map) applyOneRefs;
            }
        }
        Map map = new HashMap();
        if (type == 1) {
            map.put("text_type", "A");
        } else {
            map.put("text_type", "B");
        }
        return map;
    }

    /**
     * Cancelling the guide still opens customer service, so declining leads to the same place as
     * the no-guide path.
     */
    private void onGuidePopupCancel(int type, DialogPopup dialog, View view) {
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "GUIDE_NOTICE_POPUP", buildGuideClickParams(type, false));
        String url = sellerViewModel.getCustomerServiceUrl();
        ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(url);
    }

    /**
     * click_area is 1 for the confirm button and 2 for the cancel button. isConfirmButton is
     * unboxed, so it must not be null.
     */
    public final Map<String, Object> buildGuideClickParams(int type, Boolean isConfirmButton) {
        if (PatchProxy.isSupport(SellerHomeFragment3.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(type), isConfirmButton, this, SellerHomeFragment3.class, "18");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Map) applyTwoRefs;
            }
        }
        HashMap map = new HashMap();
        if (type == 1) {
            map.put("text_type", "A");
        } else {
            map.put("text_type", "B");
        }
        if (isConfirmButton) {
            map.put("click_area", 1);
        } else {
            map.put("click_area", 2);
        }
        return map;
    }

    /**
     * Confirming sends the config's download URL to the notification plugin instead of the
     * customer-service URL.
     */
    private void onGuidePopupConfirm(int type, CsGuideBean csGuideBean, DialogPopup dialog, View view) {
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "GUIDE_NOTICE_POPUP", buildGuideClickParams(type, true));
        ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(csGuideBean.mDownloadUrl);
    }

    /**
     * A null count bean means nothing has been recorded, so the guide is allowed. It is blocked
     * only when the count has reached maxShowCount and the stored date is today's yyMMdd string in
     * the device's default time zone. With a cap of 2, a count of 2 dated today gives false, while
     * a count of 5 dated yesterday gives true because the day changed.
     */
    public final boolean shouldShowGuide(CsGuideCountBean csGuideCountBean) {
        boolean shouldShown = true;
        Object applyOneRefs = PatchProxy.applyOneRefs(csGuideCountBean, this, SellerHomeFragment3.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        }
        if (csGuideCountBean != null) {
            String nowDateStringCombine = new SimpleDateFormat("yyMMdd").format(new Date());
            if (csGuideCountBean.mHasShowCount >= maxShowCount && TextUtils.equals(csGuideCountBean.mLastUpdateDate, nowDateStringCombine)) {
                shouldShown = false;
            }
        }
        return shouldShown;
    }

    /**
     * Re-reads the stored bean rather than reusing the one checked earlier. Example: count 1 dated
     * today becomes 2; count 5 dated an earlier day resets to 1 with today's date, then the bean
     * is saved.
     */
    public final void recordGuideShowCount() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "19")) {
            return;
        }
        CsGuideCountBean csGuideCountBean = CsGuideConfigHelper.getCsGuideCountBean(CsGuideCountBean.class);
        String nowDateStringCombine = new SimpleDateFormat("yyMMdd").format(new Date());
        CsGuideCountBean localCountBean = csGuideCountBean == null ? new CsGuideCountBean() : csGuideCountBean;
        boolean isSameDate = TextUtils.equals(localCountBean.mLastUpdateDate, nowDateStringCombine);
        if (isSameDate) {
            localCountBean.mHasShowCount = localCountBean.mHasShowCount + 1;
        } else {
            localCountBean.mHasShowCount = 1;
            localCountBean.mLastUpdateDate = nowDateStringCombine;
        }
        CsGuideConfigHelper.saveCsGuideCountBean(localCountBean);
    }

    /**
     * Does nothing until setupViews has assigned rootView4.
     */
    public void loadBannerImage(String component) {
        if (PatchProxy.applyVoidOneRefs(component, this, SellerHomeFragment3.class, "25")) {
            return;
        }
        if (rootView4 != null) {
            KwaiImageView headBgView = (KwaiImageView) rootView4.findViewById(R.id.iv_common_head_bg);
            // B-form pages get a negative bottom margin equal to the dp50 dimension; setMargins
            // sets absolute values, so repeated calls do not stack the offset.
            if (FORM_B_EVROZA.equals(fromPage)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headBgView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, -ResourceUtils.getDimensionPixelSize(R.dimen.dp50));
                headBgView.setLayoutParams(layoutParams);
            }
            headBgView.bindUrl(component);
        }
    }

    /**
     * Logs the tap even when no navigation service exists, in which case nothing opens.
     */
    public final void openBuyerHome() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "22")) {
            return;
        }
        StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "BUYER_BUTTON");
        NavigationPlugin navService = (NavigationPlugin) ServiceRegistry.getService(565341180);
        if (navService != null) {
            navService.navigateTo(getActivity());
        }
    }

    /**
     * Cancels the pending page-enter runnable, tears down the presenter, disposes subscriptions,
     * removes the openShopUrl subscriber and the page's listeners, and sends the page-exit notice.
     * The last two calls reverse what onAttach did.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "26")) {
            return;
        }
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        presenter3.unbind();
        presenter3.destroy();
        disposables.dispose();
        SPB.Event.removeSubscriber(openShopSubscriberId);

        SPB.Event.releasePageListeners(getPageId());
        NativePageNotifier.INSTANCE.notifyNativePageExit("SELLER_HOME_PAGE");
        ((EventRegistry) ServiceRegistry.getService(-1091522927)).resetEvents();
        ((LoadingBridge) ServiceRegistry.getService(920658259)).showLoading();
    }

    /**
     * Delegates to the activity's back handling and does nothing once the fragment is detached.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (PatchProxy.applyVoidOneRefs(v, this, BackClickListener.class, "1")) {
                return;
            }
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    /**
     * Runs the guide-or-service decision first, then dismisses both the global bubble and the
     * fragment-scoped controller's bubble.
     */
    class MessageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (PatchProxy.applyVoidOneRefs(v, this, MessageClickListener.class, "1")) {
                return;
            }
            showMessageGuideOrService();
            MessageBubbleSingleTon.Companion.getInstance().dismissBubble(); // 确保点击后关闭气泡
            getFragmentViewModel(MessageBubbleController.class).dismissBubble();
        }
    }

    /**
     * Renders the unread badge from the polling model's counts.
     */
    class RedDotObserver implements Observer<RedDotBean> {

        final TextView redDotView;

        RedDotObserver(TextView textView) {
            this.redDotView = textView;
        }

        @Override
        public void onChanged(RedDotBean redDotBean) {
            if (PatchProxy.applyVoidOneRefs(redDotBean, this, RedDotObserver.class, "1")) {
                return;
            }
            // Example: 3 notifications and 120 other items give 123, shown as "99+"; for a
            // whitelisted account only the 3 notifications count, shown as "3".
            int total = redDotBean.mNotifyUnreadCount + redDotBean.mCount;
            if(sellerViewModel.isInWhiteList()){
                total = redDotBean.mNotifyUnreadCount;
            }

            if (total == 0) {
                // INVISIBLE rather than GONE, so the badge keeps its space and the header layout
                // does not shift when the count drops to zero.
                redDotView.setVisibility(View.INVISIBLE);
            } else {
                redDotView.setVisibility(View.VISIBLE);
                String text = total > 99 ? "99+" : "" + total;
                redDotView.setText(text);
            }
        }
    }

    /**
     * Drives message-button visibility from the cross-border flag, overriding whatever setupHeader
     * chose from the cached entrance flag.
     */
    class CrossBorderObserver implements Observer<Boolean> {

        final View messageButton;

        CrossBorderObserver(View view) {
            this.messageButton = view;
        }

        @Override
        public void onChanged(Boolean isCrossBorder) {
            if (PatchProxy.applyVoidOneRefs(isCrossBorder, this, CrossBorderObserver.class, "1")) {
                return;
            }
            if (isCrossBorder)
                messageButton.setVisibility(View.GONE);
            else
                messageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a string resource id, not a text value.
     */
    @Override
    public int getPage() {
        return R.string.seller_home_page;
    }


    @Override
    public String getPageId() {
        return "SELLER_HOME_PAGE";
    }

    @Override
    public String getPageTitle() {
        return "商家纪元工作台";
    }


    @Override
    public boolean isHomePage() {
        return true;
    }

    /**
     * Reacts only to true; a false value does not remove an already attached promotion component.
     */
    class PromotionObserver implements Observer<Boolean> {

        PromotionObserver() {
        }

        @Override
        public void onChanged(Boolean isPromotion) {
            if (PatchProxy.applyVoidOneRefs(isPromotion, this, PromotionObserver.class, "1")) {
                return;
            }

            if (isPromotion) {
                attachPromotionComponent();
            }
        }
    }


    /**
     * Posted 2000 ms after bindRootView. If the fragment is destroyed sooner, the handler is
     * cleared and only the exit notice from onDestroy is sent.
     */
    class PageEnterRunnable implements Runnable {
        PageEnterRunnable() {
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, PageEnterRunnable.class, "1")) {
                return;
            }
            NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
        }


    }

    /**
     * Runs on the main thread because of observeOn in setupViews. A null wrapper or null data is
     * ignored, leaving the view as it was; otherwise the inner payload is passed to the view.
     */
    class SocialWechatConsumer implements Consumer<ResultWrapper<BaseResponseAdapter<ComponentState>>> {
        final SocialWechatView socialWechatView;

        SocialWechatConsumer(SocialWechatView socialWechatView) {
            this.socialWechatView = socialWechatView;
        }

        @Override
        public void accept(ResultWrapper<BaseResponseAdapter<ComponentState>> resultWrapper) throws Exception {
            if (PatchProxy.applyVoidOneRefs(resultWrapper, this, SocialWechatConsumer.class, "1")) {
                return;
            }

            if (resultWrapper != null && resultWrapper.getData() != null) {
                this.socialWechatView.setData(resultWrapper.getData().mData);
            }


        }
    }

    /**
     * Handles its own subscription exactly as SocialWechatConsumer does, writing into the same
     * view, so whichever response arrives last sets the view's data.
     */
    class SecondSocialWechatConsumer implements Consumer<ResultWrapper<BaseResponseAdapter<ComponentState>>> {
        final SocialWechatView socialWechatView;

        SecondSocialWechatConsumer(SocialWechatView socialWechatView) {
            this.socialWechatView = socialWechatView;
        }

        @Override
        public void accept(ResultWrapper<BaseResponseAdapter<ComponentState>> resultWrapper) throws Exception {
            if (PatchProxy.applyVoidOneRefs(resultWrapper, this, SecondSocialWechatConsumer.class, "1")) {
                return;
            }

            if (resultWrapper != null && resultWrapper.getData() != null) {
                this.socialWechatView.setData(resultWrapper.getData().mData);
            }


        }
    }

    /**
     * Method-reference target for the buyer button, so the click goes through openBuyerHome's
     * logging and navigation check.
     */
    private void onBuyerEntryClick(View view) {
        openBuyerHome();
    }


    /**
     * Receives the page loader's events. Visible components are appended to the content container.
     * Refreshes and component errors re-fetch user info, and the result may replace this fragment
     * in its parent with one matching the returned render way and role.
     */
    class HomeEvroZaCallback implements EvroZaCallback {
        HomeEvroZaCallback() {
        }

        /**
         * Mutates the caller's map. An empty map returns before anything is added, so no identity
         * type is logged. Otherwise the star identity type is added, any phase is persisted to
         * both stores, and a non-null page2 replaces the static page2Code before logging.
         */
        @Override
        public void onPageParams(Map<String, Object> params) {
            if (PatchProxy.applyVoidOneRefs(params, this, HomeEvroZaCallback.class, "4")) {
                return;
            }
            EvroZaCallback.super.onPageParams(params);

            if (params.isEmpty()) return;

            String starIndentityType = String.valueOf(EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
            params.put("identity_type", starIndentityType);

            if (params.get("phase") != null) {
                EvroZaCacheUtil.saveAppIsEvroZaPhase((String) params.get("phase"));
                ProfilePrefs.setPhase((String) params.get("phase"));
            }

            String newPage2 = (String) params.get("page2");
            if (newPage2 != null) {
                page2Code = newPage2;
            }
            // Logs under the incoming page2 when present, otherwise under the page2 code already
            // held.
            StatLogger2.logActionWithParams(newPage2 != null ? (String) params.get("page2") : getPage2Code(), params);
        }

        /**
         * Each visible component is appended at the end of the container. True on the inherited
         * loadingOrErrorComplete subject ends the loading state. A global container-loaded event
         * follows, and a pre-draw listener reports the component's first draw.
         */
        @Override
        public void onComponentVisible(View contentView, boolean isFirst, boolean isReloaded) {
            if (PatchProxy.isSupport(HomeEvroZaCallback.class) && PatchProxy.applyVoidThreeRefs(contentView, isFirst, isReloaded, this, HomeEvroZaCallback.class, "1")) {
                return;
            }
            EvroZaCallback.super.onComponentVisible(contentView, isFirst, isReloaded);
            contentContainer.addView(contentView);
            loadingOrErrorComplete.onNext(true);
            SPB.Event.dispatchGlobalEvent("SwitchContainerLoaded", null);
            addPreDrawListener(contentView);
        }

        /**
         * Marks the static refreshed flag, then fetches user info only for the B or C form; a null
         * or other fromPage fetches nothing. The map step wraps the response data in an "info"
         * bean with result 1.
         */
        @Override
        public void onRefresh() {
            if (PatchProxy.applyVoid(null, this, HomeEvroZaCallback.class, "2")) {
                return;
            }
            EvroZaCallback.super.onRefresh();
            ShopCodebaseLog.info("MerchantFragmentDynamic", "onRefresh");
            refreshed=true;
            if (fromPage != null && fromPage.equals(FORM_C_EVROZA)) {

                // No scheduler is set on this chain, so the consumer runs on whatever thread
                // getUserInfo emits on. Its fragment transactions need that to be the main thread.
                disposables.add(MerchantNetworkClient.getInstance().getUserInfo()
                        .map(resultWrapper -> {

                            UserInfoDataBean result = new UserInfoDataBean();
                            result.mComponent = "info";
                            result.mComponentResult = 1;
                            result.mData = resultWrapper.getData().mData;  // 转换数据
                            return result;
                        })
                        .subscribe(new RefreshFormCConsumer()));

            }else if (fromPage != null && fromPage.equals(FORM_B_EVROZA)) {

                disposables.add(MerchantNetworkClient.getInstance().getUserInfo()
                        .map(resultWrapper -> {

                            UserInfoDataBean result = new UserInfoDataBean();
                            result.mComponent = "info";
                            result.mComponentResult = 1;
                            result.mData = resultWrapper.getData().mData;  // 转换数据
                            return result;
                        })
                        .subscribe(new RefreshFormBConsumer()));

            }
        }

        /**
         * A null error view reports false on loadingOrErrorComplete and any error view reports
         * true. The same form-based user-info fetch as onRefresh follows, with error consumers
         * that react to fewer role cases.
         */
        @Override
        public void onComponentError(View errorView, int retryType, Throwable throwable) {
            if (PatchProxy.isSupport(HomeEvroZaCallback.class) && PatchProxy.applyVoidThreeRefs(errorView, retryType, throwable, this, HomeEvroZaCallback.class, "3")) {
                return;
            }
            EvroZaCallback.super.onComponentError(errorView, retryType, throwable);


            if (errorView == null) {
                loadingOrErrorComplete.onNext(false);
            }
            else loadingOrErrorComplete.onNext(true);
            ShopCodebaseLog.info("MerchantFragmentDynamic", "onError");


                if (fromPage != null && fromPage.equals(FORM_C_EVROZA)) {

                disposables.add(MerchantNetworkClient.getInstance().getUserInfo()
                        .map(resultWrapper -> {

                            UserInfoDataBean result = new UserInfoDataBean();
                            result.mComponent = "info";
                            result.mComponentResult = 1;
                            result.mData = resultWrapper.getData().mData;  // 转换数据
                            return result;
                        })
                        .subscribe(new ErrorFormCConsumer()));

            } else if (fromPage != null && fromPage.equals(FORM_B_EVROZA)) {


                disposables.add(MerchantNetworkClient.getInstance().getUserInfo()
                        .map(resultWrapper -> {

                            UserInfoDataBean result = new UserInfoDataBean();
                            result.mComponent = "info";
                            result.mComponentResult = 1;
                            result.mData = resultWrapper.getData().mData;  // 转换数据
                            return result;
                        })
                        .subscribe(new ErrorFormBConsumer()));

            }

        }

        /**
         * Stores the bean. When data is present, the talent feature is enabled exactly when
         * current role info exists, and the role-switch flag is cached. HOME_PAGE_V2 swaps in
         * SellerHomeFragmentV2 under rl_root. ERA with role type 1 swaps in FormBFragment marked
         * as C form, and role type 2 swaps in SellerHomeFragment2. Any other render way leaves
         * this fragment in place. commitAllowingStateLoss lets the swap go through even after the
         * parent has saved its state, and getParentFragment must be non-null.
         */
        class RefreshFormCConsumer implements Consumer<UserInfoDataBean> {
            @Override
            public void accept(UserInfoDataBean bean) throws Exception {
                if (PatchProxy.applyVoidOneRefs(bean, this, RefreshFormCConsumer.class, "1")) {
                    return;
                }
                userInfo = bean;
                if (userInfo != null && userInfo.mData != null) {
                    if (userInfo.mData.mCurrentRoleInfo != null) {
                        ShopTalentManager.setEnabled(true);
                    } else {
                        ShopTalentManager.setEnabled(false);
                    }
                    EvroZaCacheUtil.saveShowRoleSwitch(bean.mData.mShowMerchantDarenSwitch);
                }
                if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {

                    EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                    SellerHomeFragmentV2 sellerHomeFragmentV2 = new SellerHomeFragmentV2();
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.rl_root, sellerHomeFragmentV2, "holder").commitAllowingStateLoss();
                } else if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA")) {
                    if (userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                        FormBFragment shopHomeTimeLineEvrozaFragment = new FormBFragment();
                        FormBFragment.setFromSource(shopHomeTimeLineEvrozaFragment, "form_c_evroza");
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.rl_root, shopHomeTimeLineEvrozaFragment, "holder").commitAllowingStateLoss();
                    } else if (userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 2) {
                        // Overrides the enable made just above: with role info present it was set
                        // to true, and here it stays true only when the role-switch flag equals 1.
                        ShopTalentManager.setEnabled(userInfo.mData.mShowMerchantDarenSwitch == 1);
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                        SellerHomeFragment2 SellerHomeFragment2 = new SellerHomeFragment2();
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.rl_root, SellerHomeFragment2, "holder").commitAllowingStateLoss();
                    }
                }

            }

        }

        /**
         * Unlike the C-form consumer, this one does not touch the talent or role-switch settings
         * and targets child_fragment_container. HOME_PAGE_V2 swaps in ToBHomeFragment, and ERA
         * with role type 1 swaps in FormBFragment marked as B form. Other role types leave this
         * fragment in place.
         */
        class RefreshFormBConsumer implements Consumer<UserInfoDataBean> {
            @Override
            public void accept(UserInfoDataBean bean) throws Exception {
                if (PatchProxy.applyVoidOneRefs(bean, this, RefreshFormBConsumer.class, "1")) {
                    return;
                }
                userInfo = bean;
                if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay)  && userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                    EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                    ToBHomeFragment sellerHomeFragmentV2_b = new ToBHomeFragment();
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction()
                            .replace(res.ViewIds.child_fragment_container, sellerHomeFragmentV2_b, "holder").commitAllowingStateLoss();
                } else if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA")) {
                    if (userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                        FormBFragment shopHomeTimeLineEvrozaFragment = new FormBFragment();
                        FormBFragment.setFromSource(shopHomeTimeLineEvrozaFragment, "form_b_evroza");
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(res.ViewIds.child_fragment_container, shopHomeTimeLineEvrozaFragment, "holder").commitAllowingStateLoss();
                    }
                }
            }

        }

        /**
         * Same render-way choice as the C-form refresh consumer, but without the talent and
         * role-switch updates and without the role type 2 branch, so an ERA account with role 2
         * keeps this fragment after an error.
         */
        class ErrorFormCConsumer implements Consumer<UserInfoDataBean> {
            @Override
            public void accept(UserInfoDataBean bean) throws Exception {
                if (PatchProxy.applyVoidOneRefs(bean, this, ErrorFormCConsumer.class, "1")) {
                    return;
                }
                userInfo = bean;
                if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {

                    EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                    SellerHomeFragmentV2 sellerHomeFragmentV2 = new SellerHomeFragmentV2();
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.rl_root, sellerHomeFragmentV2, "holder").commitAllowingStateLoss();
                } else if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA")) {
                    if (userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                        FormBFragment shopHomeTimeLineEvrozaFragment = new FormBFragment();
                        FormBFragment.setFromSource(shopHomeTimeLineEvrozaFragment, "form_c_evroza");
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.rl_root, shopHomeTimeLineEvrozaFragment, "holder").commitAllowingStateLoss();
                    }
                }
            }

        }

        /**
         * Behaves like the B-form refresh consumer: HOME_PAGE_V2 gets ToBHomeFragment and ERA with
         * role type 1 gets a B-form FormBFragment in child_fragment_container.
         */
        class ErrorFormBConsumer implements Consumer<UserInfoDataBean> {
            @Override
            public void accept(UserInfoDataBean bean) throws Exception {
                if (PatchProxy.applyVoidOneRefs(bean, this, ErrorFormBConsumer.class, "1")) {
                    return;
                }
                userInfo = bean;
                if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                    EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                    ToBHomeFragment sellerHomeFragmentV2_b = new ToBHomeFragment();
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction()
                            .replace(res.ViewIds.child_fragment_container, sellerHomeFragmentV2_b, "holder").commitAllowingStateLoss();
                } else if (userInfo != null && userInfo.mData != null && !TextUtils.isEmpty(userInfo.mData.mRenderWay) && userInfo.mData.mRenderWay.equals("ERA")) {
                    if (userInfo.mData.mCurrentRoleInfo != null && userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                        EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                        FormBFragment shopHomeTimeLineEvrozaFragment = new FormBFragment();
                        FormBFragment.setFromSource(shopHomeTimeLineEvrozaFragment, "form_b_evroza");
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(res.ViewIds.child_fragment_container, shopHomeTimeLineEvrozaFragment, "holder").commitAllowingStateLoss();
                    }
                }
            }

        }
    }

    /**
     * Each call builds fresh launch parameters and a new callback, so every visible-component
     * event from that load appends into the same contentContainer.
     */
    public final void loadPageComponents() {
        if (PatchProxy.applyVoid(null, this, SellerHomeFragment3.class, "15")) {
            return;
        }
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).loadPage(this, new HomePageLaunchParams(), new HomeEvroZaCallback());
    }

    /**
     * Launch parameters read by the page loader; getCommonParams reads fromPage at the moment the
     * loader asks, not when this object is created.
     */
    class HomePageLaunchParams implements PageLaunchParams {
        @Override
        public String getBizPage() {
            return "SELLER_HOME_PAGE";
        }

        @Override
        public String getRenderPath() {
            return "/gateway/app/workbench/center/render/poseidonRender";
        }

        /**
         * A new empty map on each call, so the loader may modify it without affecting later
         * requests.
         */
        @Override
        public Map<String, Object> getExtraParams() {
            Object apply = PatchProxy.apply(null, this, HomePageLaunchParams.class, "1");
            if (apply != PatchProxyResult.class) {
                return (Map) apply;
            }
            return new HashMap<>();
        }

        /**
         * The pageCode is picked from two inputs, C form versus any other value (null included)
         * and whether the config plugin reports agreement, giving one of four fixed codes.
         * Example: C form with agreement yields the first code.
         */
        @Override
        public Map<String, Object> getCommonParams() {
            Object apply = PatchProxy.apply(null, this, HomePageLaunchParams.class, "2");
            if (apply != PatchProxyResult.class) {
                return (Map) apply;
            }
            Map<String, Object> params = new HashMap<>();
            if(fromPage != null && fromPage.equals(FORM_C_EVROZA)) {
                if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
                    params.put("pageCode", "Tqn8JJEP49o");
                } else {
                    params.put("pageCode", "MQTSSYk_ErE");
                }
            }else {
                if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isAgreed()) {
                    params.put("pageCode", "aFxUGcceaRQ");
                } else {
                    params.put("pageCode", "phueKwwVSN8");
                }
            }
            params.put("relatedRefreshToken", "false");
            params.put("onChangeConfig", "");

            return params;
        }
    }

    public final void setupViews(View view4) {
        if (PatchProxy.applyVoidOneRefs(view4, this, SellerHomeFragment3.class, "14")) {
            return;
        }
        try {
            // With no arguments bundle the exception is swallowed and fromPage keeps its
            // FORM_B_EVROZA default. A bundle without "from" sets it to null, which every check
            // below treats as neither B nor C.
            this.fromPage = (String) getArguments().get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).requestGrayScale();
        // Both forms request the same agreement code; a null or other fromPage requests none.
        if (fromPage != null && fromPage.equals(FORM_B_EVROZA)) {
            AgreementSingleton.Companion.getInstance().requestAgreement("YhDSatsRsjE");
        } else if (fromPage != null && fromPage.equals(FORM_C_EVROZA)) {
            AgreementSingleton.Companion.getInstance().requestAgreement("YhDSatsRsjE");
        }

        // The returned id is kept so onDestroy can remove this subscriber; the forwarder is handed
        // this fragment.
        openShopSubscriberId = SPB.Event.addSubscriber(getActivity(), "openShopUrl", new CallbackForwarder(SellerHomeFragment3.this));

        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "list_limit_component", 1, null);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "seller_list_component", 1, null);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "sheet_list_component", 1, null);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_account_info_component", 1, ShopProfile.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_gif_account_info_component", 1, ShopProfile.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_banner_component", 1, BannerResponse.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_customer_service_component", 1, ServiceLinks.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "star_account_info_component", 1, StarAccountInfo.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "star_search_component", 1, HotWordsResponse.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_education_native_component", 1, UniversityEvroZaBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_top_navigation_bar_component", 1, EntranceConfig.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "merchant_normal_applist_component", 1, HomeAppListEvroZaBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "sell_star_accountInfo_component", 1, UserInfoDataEvroZaBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "seller_merchant_todo_component", 1, TodoListDataEvroZaBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "seller_merchant_b_accountInfo_component", 1, UserInfoDataEvroZaBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "seller_merchant_cross_border_component", 1, UnsupportDataBean.class);
        ((EvroZaLoader) ServiceRegistry.getService(-700424443)).openPage(this, "top_seller_account_info_native_component", 1, UnsupportDataBean.class);

        // Must precede setupHeader below, which registers observers against this owner.
        viewLifecycleOwner = getViewLifecycleOwner();

        // rootView4 and contentContainer must be set before setupHeader, loadBannerImage and any
        // visible-component callback use them.
        rootView4 = view4;
        contentContainer = view4.findViewById(R.id.ll_content_container);

        // The header background is made visible for both forms; only its image source differs
        // below.
        View backgroundImage = rootView4.findViewById(R.id.iv_common_head_bg);
        backgroundImage.setVisibility(View.VISIBLE);

        rootView4.findViewById(R.id.scroll);

        // The tip bar is taken out of the content container before any server component is
        // appended to it.
        MerchantTipBarView merchantTipBarView = rootView4.findViewById(R.id.merchant_tip_bar_view);
        contentContainer.removeView(merchantTipBarView);


        // The C form shows the header with its own banner and gets no default head image here;
        // every other form gets the default head image and a hidden header.
        if (fromPage != null && fromPage.equals(FORM_C_EVROZA)) {
            setupHeader(true);
        } else {
            loadBannerImage("https://img.example/shop/home/first-show.png");
            setupHeader(false);
        }


        try {
            // When this switch is off, including when it is missing, a cached promotion background
            // URL from preferences replaces the head image for any form. A missing or empty URL
            // leaves the previous image, and any exception is caught.
            boolean defaultIsCold = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableLpBigPromotionBackGroundUrl", false);
            if (!defaultIsCold) {
                SharedPreferences ligature = PreferenceStore.getPreferences(getActivity(), "enableLpBigPromotionBackGroundUrl", Context.MODE_PRIVATE);
                String url = ligature.getString("enableLpBigPromotionBackGroundUrl", "");
                if (!TextUtils.isEmpty(url)) {
                    loadBannerImage(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


       loadPageComponents();


        // Both component-state requests run on the io scheduler, deliver on the main thread and
        // are held in disposables so onDestroy can cancel them.
        SocialWechatView socialWechatLayout = rootView4.findViewById(R.id.seller_community);
        try {
            disposables.add(MerchantNetworkClient.getInstance().getComponentState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SocialWechatConsumer(socialWechatLayout)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            disposables.add(MerchantNetworkClient.getInstance().getComponentState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SecondSocialWechatConsumer(socialWechatLayout)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned by the event bus in setupViews and used by onDestroy to remove the openShopUrl
     * subscriber.
     */
    public String openShopSubscriberId;

    /**
     * Parses the JSON payload; malformed input or a null result stops quietly. The B form opens
     * jumpUrl through the router whatever openInShop says. Other forms with openInShop false open
     * a non-empty jumpUrl the same way.
     */
    public void onPageOpenShopUrl(String jsonData) {
        try {
            ShopLinkInfo shopLinkInfo = GsonHolder.gson.fromJson(jsonData, ShopLinkInfo.class);
            if (shopLinkInfo == null) {
                return;
            }
            if (fromPage != null && fromPage.equals(FORM_B_EVROZA)) {
                UrlRouter.openUrl(shopLinkInfo.jumpUrl);
            } else {
                // With openInShop true, the installed packages are scanned for the fixed shop-app
                // package. Once found, the bare scheme prefix launches the app's main entry, a
                // longer link under that prefix is started as a data intent in a new task, and any
                // other URL goes to the router. A null jumpUrl does nothing.
                if (shopLinkInfo.openInShop) {
                    if (shopLinkInfo.jumpUrl != null) {
                        List<PackageInfo> packages = PackageUtils.getInstalledPackages(getActivity());
                        if (!CollectionUtils2.isEmpty(packages)) {
                            for (PackageInfo packageInfo : packages) {
                                if (packageInfo.packageName.equals("com.kuaishou.merchantshop")) {
                                    if (shopLinkInfo.jumpUrl.equals("ksshop://")) {
                                        if (!TextUtils.isEmpty(shopLinkInfo.jumpUrl)) {
                                            Intent shopIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.kuaishou.merchantshop");
                                            getActivity().startActivity(shopIntent);
                                            return;
                                        }
                                    } else if (shopLinkInfo.jumpUrl.startsWith("ksshop://")) {
                                        Intent shopIntent = new Intent();
                                        shopIntent.setData(Uri.parse(shopLinkInfo.jumpUrl));
                                        shopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getActivity().startActivity(shopIntent);
                                        return;
                                    } else {
                                        UrlRouter.openUrl(shopLinkInfo.jumpUrl);
                                        return;
                                    }

                                }
                            }
                        }
                        // Reached only when the shop app was not found or the package list was
                        // empty; a non-empty download URL is then opened instead.
                        if (!TextUtils.isEmpty(shopLinkInfo.downloadUrl)) {
                            UrlRouter.openUrl(shopLinkInfo.downloadUrl);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(shopLinkInfo.jumpUrl)) {
                        UrlRouter.openUrl(shopLinkInfo.jumpUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds this fragment's class as a key with a null value to the map from the base class.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        map.put(SellerHomeFragment3.class, null);
        return map;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * Always null, whatever the tag.
     */
    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    /**
     * These page-info getters delegate to PageInfoHelper with this fragment, so the logging page
     * data comes from that helper.
     */
    @Override
    public String getPageSource() {
        return PageInfoHelper.getPageSource(this);
    }

    @Override
    public String getPageName() {
        return PageInfoHelper.getPageName(this);
    }

    @Override
    public int getPageType() {
        return PageInfoHelper.getPageType(this);
    }

    @Override
    public String getPageUrl() {
        return PageInfoHelper.getPageUrl(this);
    }

    @Override
    public ClientContentWrapper.ContentWrapper getContentWrapper() {
        return PageInfoHelper.getContentWrapper(this);
    }

    @Override
    public Activity getPageActivity() {
        return PageInfoHelper.getPageActivity(this);
    }

    @Override
    public ClientEvent.ExpTagTrans getPageExpTagTrans() {
        return PageInfoHelper.getPageExpTagTrans(this);
    }

    @Override
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return PageInfoHelper.getExpTagTrans(this);
    }

    @Override
    public ClientContent.ContentPackage getExtraContentPackage() {
        return null;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    @Override
    public ClientEvent.ElementPackage getElementPackage() {
        return PageInfoHelper.getElementPackage(this);
    }

    @Override
    public String getPageParams() {
        return null;
    }

    /**
     * Reads the static field, so it reflects the latest page2 received by any instance's
     * onPageParams, or the initial home code until one arrives.
     */
    @Override
    public String getPage2Code() {
        return page2Code;
    }

    @Override
    public String getPageTag() {
        return null;
    }

    /**
     * Trackability is decided by PageInfoHelper for this fragment.
     */
    @Override
    public boolean isPageTrackable() {
        return PageInfoHelper.isPageTrackable(this);
    }

}
