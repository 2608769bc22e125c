/*
 * Hosts the merchant home screen. It registers the dynamic components, fetches the user info,
 * stores role and display settings from it, then picks a child home fragment and attaches it under
 * the tag holder. requestUserInfo runs in onCreate and again in onPageReady. Its subscriptions go
 * into compositeDisposable, which onDestroy disposes along with the scheduler task held in
 * disposable. The render way in the response chooses the child, but only when no child already
 * exists under that tag. The page tag comes from the child, and hidden-state changes are forwarded
 * to it.
 */
package merchant.home;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.shop.BannerResponse;
import app.shop.ServiceLinks;
import app.shop.ShopProfile;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataEvroZaBean;
import com.kuaishou.biz_home.homepage.model.bean.UnsupportDataBean;
import com.kuaishou.biz_home.homepage.vm.HomeListVM;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.model.UserInfoDataEvroZaBean;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.velbeno.utility.TextUtils;

import app.account.FragmentScheduler;

import app.config2.SwitchConfigManagerImpl;

import app.util.EvroZaCacheUtil;
import app.util.ErrorUtil;

import app.prefs.user.ProfilePrefs;

import app.service2.ServiceRegistry;

import app.talent.ShopTalentManager;

import app.log3.ShopCodebaseLog;

import app.LivePlanController;

import storage.PreferenceStore;

import network.MerchantNetworkClient;

import merchant.agreement.NativePageNotifier;

import fragment.FragmentHost;

import app.evroza.ComponentEntry;
import app.evroza.ComponentRegistry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import res.LayoutIds;
import res.ViewIds;

public class HomeEntryFragment extends BaseLoadingFragment {
    /**
     * Tag for looking up and adding the child fragment. The code below uses the same literal
     * "holder" directly.
     */
    public static final String HOLDER_TAG = "holder";
    /**
     * Set on every successful response and read throughout the rest of that callback.
     */
    public UserInfoDataBean userInfo;
    public HomeListVM viewModel;
    /**
     * Holds the user-info request subscriptions. Disposing it in onDestroy stops delivery of any
     * response that arrives later.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Reused from the child FragmentManager when one exists under the holder tag; otherwise
     * created from the render way.
     */
    public Fragment childFragment;
    /**
     * Handle of the task scheduled through FragmentScheduler. Each new schedule disposes the
     * previous handle first, so this field references only the latest task.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_blank;
    }

    @Override
    public void bindRootView(View view) {

    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    /**
     * Returns a new HomeEntryFragmentProvider only for the tag "provider"; any other tag gives
     * null.
     */
    @Override
    public Object getObjectByTag(String string) {
        if (string.equals("provider")) {
            return new HomeEntryFragmentProvider();
        } else {
            return null;
        }
    }

    /**
     * Extends the superclass map. For the provider tag this class maps to a new
     * HomeEntryFragmentProvider; for any other tag it maps to null, so the key is present in both
     * cases.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String string) {
        Map<Class, Object> map = super.getObjectsByTag(string);
        if (string.equals("provider")) {
            map.put(HomeEntryFragment.class, new HomeEntryFragmentProvider());
        } else {
            map.put(HomeEntryFragment.class, (Object) null);
        }

        return map;
    }

    public final String pageTag = "BlankFragment";

    /**
     * Requests user info again each time the page becomes ready, on top of the request made in
     * onCreate.
     */
    @Override
    public void onPageReady() {
        if (!PatchProxy.applyVoid((Object) null, this, HomeEntryFragment.class, "1")) {
            requestUserInfo();
        }
    }

    /**
     * Delegates to the child when it is a FragmentHost. Otherwise, including before any child
     * exists, the tag is the empty string. onDestroy, onResume and the scheduler calls all use
     * this value.
     */
    @Override
    public String getPageTag() {
        Object apply = PatchProxy.apply((Object[]) null, this, HomeEntryFragment.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return childFragment instanceof FragmentHost ? ((FragmentHost) childFragment).getPageTag() : "";
    }

    /**
     * Published under key_fragment by HomeEntryFragmentProvider. It refers to this fragment
     * itself.
     */
    @Provider("key_fragment")
    public final BaseVMFragment fragmentProvider = this;

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        if (!PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, HomeEntryFragment.class, "5")) {
            super.onViewInit(view, savedInstanceState);
        }
    }

    @Override
    @SuppressLint({"SuspiciousIndentation"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, HomeEntryFragment.class, "2")) {
            return;
        }
        // Components are registered after super.onCreate, with each name paired to a bean class
        // and a layout id. The two account-info names share one class and layout. The cross-border
        // and top-seller names both use UnsupportDataBean.
        super.onCreate(savedInstanceState);
        ShopCodebaseLog.info("BlankFragment", "onCreate");
        ComponentRegistry.register("merchant_account_info_component", new ComponentEntry(ShopProfile.class, LayoutIds.account_info_component));
        ComponentRegistry.register("merchant_gif_account_info_component", new ComponentEntry(ShopProfile.class, LayoutIds.account_info_component));
        ComponentRegistry.register("merchant_banner_component", new ComponentEntry(BannerResponse.class, LayoutIds.banner_component));
        ComponentRegistry.register("merchant_customer_service_component", new ComponentEntry(ServiceLinks.class, LayoutIds.customer_service_component));
        ComponentRegistry.register("merchant_normal_applist_component", new ComponentEntry(HomeAppListEvroZaBean.class, LayoutIds.app_list_component));
        ComponentRegistry.register("seller_merchant_b_accountInfo_component", new ComponentEntry(UserInfoDataEvroZaBean.class, LayoutIds.seller_account_info_component));
        ComponentRegistry.register("seller_merchant_todo_component", new ComponentEntry(TodoListDataEvroZaBean.class, LayoutIds.todo_component));
        ComponentRegistry.register("seller_merchant_cross_border_component", new ComponentEntry(UnsupportDataBean.class, LayoutIds.cross_border_component));
        ComponentRegistry.register("top_seller_account_info_native_component", new ComponentEntry(UnsupportDataBean.class, LayoutIds.top_seller_account_info_component));
        this.viewModel = this.getFragmentViewModel(HomeListVM.class);
        // First user-info request. onPageReady issues another one later.
        this.requestUserInfo();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid((Object) null, this, HomeEntryFragment.class, "9")) {
            return;
        }
        super.onDestroy();
        // Cancels in-flight user-info requests, so their callbacks do not reach this fragment
        // after it is destroyed.
        this.compositeDisposable.dispose();
        if (this.disposable != null) {
            this.disposable.dispose();
        }

        // The scheduler entry is released under the current page tag only when the
        // startMerchantDetectSolneTecTob switch is on, the same condition under which tasks are
        // scheduled.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("startMerchantDetectSolneTecTob", false)) {
            ((FragmentScheduler) ServiceRegistry.getService(848329332)).release(this.getPageTag());
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The body runs when patching is unsupported or the patch declines the call. The hidden
        // flag is forwarded only to a child that is already added.
        if (!PatchProxy.isSupport(HomeEntryFragment.class) || !PatchProxy.applyVoidOneRefs(hidden, this, HomeEntryFragment.class, "8")) {
            super.onHiddenChanged(hidden);
            if (this.childFragment != null && this.childFragment.isAdded()) {
                this.childFragment.onHiddenChanged(hidden);
            }

        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.applyVoid((Object) null, this, HomeEntryFragment.class, "6")) {
            super.onResume();
            // Reports page entry under the child's page tag, which stays empty until a
            // FragmentHost child exists.
            NativePageNotifier.INSTANCE.notifyNativePageEnter(this.getPageTag());
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.applyVoid((Object) null, this, HomeEntryFragment.class, "4")) {
            super.onStart();
        }
    }

    /**
     * Fetches the user info and wraps it as a UserInfoDataBean. On success it stores the data's
     * fields and attaches the child; on failure it signals a failed load. Each call adds one more
     * subscription to compositeDisposable.
     */
    public final void requestUserInfo() {
        if (!PatchProxy.applyVoid((Object) null, this, HomeEntryFragment.class, "3")) {
            CompositeDisposable disposables = this.compositeDisposable;
            // Unwraps the adapter's mData into a bean marked with component info and result 1. If
            // getData returns null, the cast dereference throws and the error consumer runs
            // instead.
            Disposable userInfoDisposable = MerchantNetworkClient.getInstance().getUserInfo().map((rx) -> {
                UserInfoDataBean userInfo = new UserInfoDataBean();
                userInfo.mComponent = "info";
                userInfo.mComponentResult = 1;
                userInfo.mData = ((UserInfoDataBean.Data)((BaseResponseAdapter)rx.getData()).mData);
                return userInfo;
            }).subscribe(new Consumer<UserInfoDataBean>() {
                @Override
                public void accept(UserInfoDataBean userInfo) throws Exception {
                    if (!PatchProxy.applyVoidOneRefs(userInfo, this, getClass(), "1")) {
                        HomeEntryFragment.this.userInfo = userInfo;
                        // With the switch on, any pending task is disposed and a new one is
                        // scheduled for this page's tag, passing this fragment and 1500L.
                        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("startMerchantDetectSolneTecTob", false)) {
                            if (HomeEntryFragment.this.disposable != null) {
                                HomeEntryFragment.this.disposable.dispose();
                            }
                            HomeEntryFragment.this.disposable = ((FragmentScheduler) ServiceRegistry.getService(848329332)).scheduleTask(HomeEntryFragment.this.getPageTag(), HomeEntryFragment.this.getPageTag(), HomeEntryFragment.this, 1500L);
                        }

                        // Looks for a child already attached under holder, for example from a
                        // previous request, so that no second child is built.
                        HomeEntryFragment.this.childFragment = HomeEntryFragment.this.getChildFragmentManager().findFragmentByTag("holder");
                        if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null) {
                            // Writes the background URL to the enableLpBigPromotionBackGroundUrl
                            // preference, or writes an empty string when there is none, so a
                            // missing URL overwrites any earlier value. Preference errors are
                            // printed and do not stop the callback.
                            try {
                                if (!TextUtils.isNullOrEmpty(HomeEntryFragment.this.userInfo.mData.mBackgroundUrl)) {
                                    ShopCodebaseLog.info("BlankFragment","mBackgroundUrl");
                                    SharedPreferences.Editor editor = PreferenceStore.getSharedPrefs(HomeEntryFragment.this.getActivity(), "enableLpBigPromotionBackGroundUrl", 0).edit();
                                    editor.putString("enableLpBigPromotionBackGroundUrl", HomeEntryFragment.this.userInfo.mData.mBackgroundUrl);
                                    editor.apply();
                                } else {
                                    ShopCodebaseLog.info("BlankFragment","noBackgroundUrl");
                                    SharedPreferences.Editor editor = PreferenceStore.getSharedPrefs(HomeEntryFragment.this.getActivity(), "enableLpBigPromotionBackGroundUrl", 0).edit();
                                    editor.putString("enableLpBigPromotionBackGroundUrl", "");
                                    editor.apply();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Talent mode is enabled exactly when mCurrentRoleInfo is present.
                            ShopTalentManager.setEnabled(HomeEntryFragment.this.userInfo.mData.mCurrentRoleInfo != null);
                            EvroZaCacheUtil.saveShowRoleSwitch(userInfo.mData.mShowMerchantDarenSwitch);
                        }

                        if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null && HomeEntryFragment.this.userInfo.mData.mCurrentRoleInfo != null) {
                            // The role-type cache needs mCurrentRoleInfo, hence its separate null
                            // check.
                            EvroZaCacheUtil.saveIsStarCacheData(HomeEntryFragment.this.userInfo.mData.mCurrentRoleInfo.mCurrentRoleType);
                        }

                        if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null) {
                            // Role type, brand seller type and entrance are saved whenever data is
                            // present. Identity type and phase also need mCurrentRoleInfo.
                            ProfilePrefs.setRoleType(HomeEntryFragment.this.userInfo.mData.mRoleType);
                            ProfilePrefs.setBrandSellerType(HomeEntryFragment.this.userInfo.mData.mBrandSellerType);
                            ProfilePrefs.setEntrance(HomeEntryFragment.this.userInfo.mData.entrance);
                            if (HomeEntryFragment.this.userInfo.mData.mCurrentRoleInfo != null) {
                                ProfilePrefs.setIdentityType(HomeEntryFragment.this.userInfo.mData.mCurrentRoleInfo.mCurrentRoleType);
                                // Role type 1 selects the first phase label and any other value
                                // the second; for example, role type 2 stores the second label.
                                if (HomeEntryFragment.this.userInfo.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                                    ProfilePrefs.setPhase("商家-常规");
                                } else {
                                    ProfilePrefs.setPhase("达人-常规");
                                }
                            }
                        }

                        // A child is created only when none was found. ERA gives FormBFragment and
                        // ERA_NORMAL_MERCHANT gives SellerHomeFragment3, both with source
                        // form_b_evroza. HOME_PAGE_V2 and every other value, including a null or
                        // empty render way, give ToBHomeFragment. Only the three named values call
                        // saveAppIsEvroZaCacheData.
                        if (HomeEntryFragment.this.childFragment == null) {
                            if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null && !TextUtils.isNullOrEmpty(HomeEntryFragment.this.userInfo.mData.mRenderWay) && HomeEntryFragment.this.userInfo.mData.mRenderWay.equals("ERA")) {
                                ShopCodebaseLog.info("BlankFragment", "NewHomeFragmentTwo");
                                EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA");
                                FormBFragment fragment = new FormBFragment();
                                FormBFragment.setFromSource(fragment,"form_b_evroza");
                                HomeEntryFragment.this.childFragment = fragment;
                            } else if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null && !TextUtils.isNullOrEmpty(HomeEntryFragment.this.userInfo.mData.mRenderWay) && HomeEntryFragment.this.userInfo.mData.mRenderWay.equals("ERA_NORMAL_MERCHANT")) {
                                ShopCodebaseLog.info("BlankFragment","MerchantFragmentDynamic");
                                EvroZaCacheUtil.saveAppIsEvroZaCacheData("ERA_NORMAL_MERCHANT");
                                SellerHomeFragment3 fragment = new SellerHomeFragment3();
                                SellerHomeFragment3.putFromArgument(fragment, "form_b_evroza");
                                HomeEntryFragment.this.childFragment = fragment;
                            } else if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null && !TextUtils.isNullOrEmpty(HomeEntryFragment.this.userInfo.mData.mRenderWay) && HomeEntryFragment.this.userInfo.mData.mRenderWay.equals("HOME_PAGE_V2")) {
                                ShopCodebaseLog.info("BlankFragment","ToBHomeFragment");
                                EvroZaCacheUtil.saveAppIsEvroZaCacheData("HOME_PAGE_V2");
                                ToBHomeFragment fragment = new ToBHomeFragment();
                                HomeEntryFragment.this.childFragment = fragment;
                            } else {
                                ShopCodebaseLog.info("BlankFragment","ToBHomeFragment");
                                ToBHomeFragment fragment = new ToBHomeFragment();

                                HomeEntryFragment.this.childFragment = fragment;
                            }
                        }

                        // The live plan is hidden only when mHideLiveAssistant is exactly 1 and
                        // the host activity implements LivePlanController.
                        if (HomeEntryFragment.this.userInfo != null && HomeEntryFragment.this.userInfo.mData != null && HomeEntryFragment.this.userInfo.mData.mHideLiveAssistant == 1 && HomeEntryFragment.this.getActivity() instanceof  LivePlanController) {
                            ((LivePlanController)HomeEntryFragment.this.getActivity()).hideLivePlan();
                        }

                        // The loading state is completed with TRUE before the attach attempt,
                        // whether or not the child is then added.
                        HomeEntryFragment.this.loadingOrErrorComplete.onNext(Boolean.TRUE);
                        // Attaches only while this fragment is added and not detached and the
                        // child is not yet added. commitNowAllowingStateLoss lets the commit run
                        // even after state was saved. Any throwable is logged instead of rethrown.
                        if (HomeEntryFragment.this.isAdded() && !HomeEntryFragment.this.isDetached() && HomeEntryFragment.this.childFragment != null && !HomeEntryFragment.this.childFragment.isAdded()) {
                            try {
                                HomeEntryFragment.this.getChildFragmentManager().beginTransaction().add(ViewIds.child_fragment_container, HomeEntryFragment.this.childFragment, "holder").commitNowAllowingStateLoss();
                            } catch (Throwable e) {
                                ShopCodebaseLog.error("BlankFragment", "", e);
                            }
                        }

                    }
                }
            }, (throwable) -> {
                // On failure the loading state gets FALSE and the error is logged twice. With the
                // switch on, the scheduler task is replaced exactly as on success.
                HomeEntryFragment.this.loadingOrErrorComplete.onNext(Boolean.FALSE);
                ErrorUtil.logErrorWithMessage("BlankFragment", "requestUserInfo", throwable);
                ShopCodebaseLog.error("BlankFragment", "requestUserInfoError", throwable);
                if (SwitchConfigManagerImpl.getInstance().getBooleanValue("startMerchantDetectSolneTecTob", false)) {
                    if (HomeEntryFragment.this.disposable != null) {
                        HomeEntryFragment.this.disposable.dispose();
                    }
                    HomeEntryFragment.this.disposable = ((FragmentScheduler) ServiceRegistry.getService(848329332)).scheduleTask(HomeEntryFragment.this.getPageTag(), HomeEntryFragment.this.getPageTag(), HomeEntryFragment.this, 1500L);
                }

            });
            // Kept so that onDestroy can dispose it.
            disposables.add(userInfoDisposable);
        }
    }
}
