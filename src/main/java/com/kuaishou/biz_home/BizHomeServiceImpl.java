/*
 * Implements the home page's plugin and page view-model contracts by delegating to shared helpers
 * and registries. Lifecycle and login callbacks are forwarded to AppLifecycleHelper and
 * LoginNotifier with this instance. Loading and error states come from a StateLiveDataHolder found
 * in ProviderRegistry, and refresh or clear requests go out as a global event or an RxBus event.
 * User info is fetched on the io scheduler and wrapped into a UserInfoDataBean, while
 * observePageTitle maps a separate repository fetch to the user's URL. Many methods first ask
 * PatchProxy for a replacement result and run their own body only when it returns the
 * PatchProxyResult.class sentinel, or false for void calls.
 */
package com.kuaishou.biz_home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.account.LoginNotifier;
import app.account.AppLifecycleHelper;
import app.account.PageViewModel;
import app.account.ViewModelHelper;
import app.chunk.ResultWrapper;
import app.homepage.rx.HomePageCache;
import app.homepage.utils.StateLiveDataHolder;
import app.registry.ProviderRegistry;
import ui.font.TypefaceProvider;

import com.kuaishou.biz_home.homepage.model.BigPromotionEvent;
import com.kuaishou.biz_home.homepage.model.HomePageRepository;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.qr.ZXingActivity;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.BooleanSwitchHelper;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.network.MerchantNetworkClient;
import app.layouts.LayoutIds;
import app.inflater.DataBindingInflater;
import app.executor.BackgroundExecutor;
import merchant.home.HomeEntryFragment;
import plugin.WorkbenchPlugin;

public class BizHomeServiceImpl implements PageViewModel, WorkbenchPlugin {

    @Override
    public void reload() {
        // When applyVoid returns true the method ends without dispatching; the other void methods
        // here use the same early return.
        if(PatchProxy.applyVoid(null, this, BizHomeServiceImpl.class, "6"))
            return;
        // A refresh is requested by broadcasting a global event with no payload rather than by
        // calling a page directly; refreshHomePage also ends up here.
        SPB.Event.dispatchGlobalEvent("ACTION_SHEET_LIST_DRAG_REFRESH",null);
    }

    @Override
    public MutableLiveData<Boolean> getLoadingState() {
        Object result = PatchProxy.apply(null, this, BizHomeServiceImpl.class, "4");
        if(result != PatchProxyResult.class)
            return (MutableLiveData<Boolean>) result;
        // Both state getters read the same StateLiveDataHolder provider: loading is its primary
        // state and the error flag in getErrorState is its secondary state.
        return ((StateLiveDataHolder) ProviderRegistry.getProvider(-616680197)).getPrimaryState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        AppLifecycleHelper.onConfigChanged(this, newConfig);
    }

    @Override
    public void onTrimMemory(final int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }

    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public void onLoginInfoChange(final AccountInfo accountInfo) {
        LoginNotifier.notifyLogin(this, accountInfo);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public MutableLiveData<Boolean> getErrorState() {
        Object result = PatchProxy.apply(null, this, BizHomeServiceImpl.class, "3");
        if(result != PatchProxyResult.class)
            return (MutableLiveData<Boolean>) result;
        return ((StateLiveDataHolder) ProviderRegistry.getProvider(-616680197)).getSecondaryState();
    }

    @Override
    public Fragment getHostFragment() {
        Object result = PatchProxy.apply(null, this, BizHomeServiceImpl.class, "2");
        if(result != PatchProxyResult.class)
            return (Fragment) result;
        // Each call builds a new HomeEntryFragment, so callers never share an instance;
        // createHomeFragment returns a fresh one the same way.
        return new HomeEntryFragment();
    }

    /** The main page's home tab asks for its page under this name. */
    @Override
    public Fragment createHomeFragment() {
        return getHostFragment();
    }

    @Override
    public void refreshHomePage() {
        reload();
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public Intent createIntent(Activity context, boolean isFromShare) {
        // The two-argument patch lookup is tried only when PatchProxy.isSupport reports support
        // for this class.
        if(PatchProxy.isSupport(BizHomeServiceImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(context, isFromShare, this, BizHomeServiceImpl.class, "1");
            if(result != PatchProxyResult.class)
                return (Intent) result;
        }
        Intent intent = new Intent(context, ZXingActivity.class);
        // Only share-originated scans add need_callback=1; for example, createIntent(activity,
        // false) yields a ZXingActivity intent with no extras.
        if (isFromShare) {
            intent.putExtra("need_callback", 1);
        }
        return intent;
    }

    @Override
    public void onAppCreate(Application application) {
        if(PatchProxy.applyVoidOneRefs(application, this, BizHomeServiceImpl.class, "11"))
            return;
        // preloadMessageTypes runs on the calling thread during app creation, while the typeface
        // load is handed to BackgroundExecutor.
        preloadMessageTypes();
        BackgroundExecutor.execute(TypefaceProvider::loadTypeface);
        BooleanSwitchHelper.INSTANCE.syncSwitch("merchantForbiddenUserWebViewPreload", false);
    }

    @Override
    public void attachContext(Context base) {
        AppLifecycleHelper.attachContext(this, base);
    }

    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void clearPage() {
        if(PatchProxy.applyVoid(null, this, BizHomeServiceImpl.class, "5"))
            return;

        // Clearing is signalled by dispatching the BigPromotionEvent class itself on RxBus, not an
        // instance of it.
        RxBus.INSTANCE.dispatch(BigPromotionEvent.class);
    }

    public final void preloadMessageTypes() {
        if(PatchProxy.applyVoid(null, this, BizHomeServiceImpl.class, "12"))
            return;
        ((DataBindingInflater) ProviderRegistry.getProvider(-878156784)).init(App.Companion.getInstance().getApplication());
        // The DataBindingInflater provider is initialised with the application first, and only
        // then given these sixteen layout ids, in this order, to preload.
        List<Integer> layouts = new ArrayList();
        layouts.add(LayoutIds.layoutId1);
        layouts.add(LayoutIds.layoutId2);
        layouts.add(LayoutIds.layoutId3);
        layouts.add(LayoutIds.layoutId4);
        layouts.add(LayoutIds.layoutId5);
        layouts.add(LayoutIds.layoutId6);
        layouts.add(LayoutIds.layoutId7);
        layouts.add(LayoutIds.layoutId8);
        layouts.add(LayoutIds.layoutId9);
        layouts.add(LayoutIds.layoutId10);
        layouts.add(LayoutIds.layoutId11);
        layouts.add(LayoutIds.layoutId12);
        layouts.add(LayoutIds.layoutId13);
        layouts.add(LayoutIds.layoutId14);
        layouts.add(LayoutIds.layoutId15);
        layouts.add(LayoutIds.layoutId16);
        ((DataBindingInflater) ProviderRegistry.getProvider(-878156784)).preloadLayouts(layouts);
    }

    @Override
    public Observable<String> observePageTitle() {
        Object result = PatchProxy.apply(null, this, BizHomeServiceImpl.class, "7");
        if(result != PatchProxyResult.class)
            return (Observable<String>) result;
        // Each call starts from a new HomePageRepository. A missing bean, missing data or missing
        // URL becomes an empty string, because an RxJava 2 map function may not emit null.
        return new HomePageRepository()
                .fetchUserInfo()
                .map(new Function<UserInfoDataBean, String>() {
                    @Override
                    public String apply(UserInfoDataBean userInfoDataBean) throws Exception {
                        String url = BizHomeServiceImpl.getUserUrl(userInfoDataBean);
                        return url != null ? url : "";
                    }
                });
    }

    /**
     * Returns mData.mUrl, or null when the bean or its data is null, so callers must handle a null
     * result.
     */
    public static String getUserUrl(UserInfoDataBean userInfoDataBean) throws Exception {

        if (userInfoDataBean != null && userInfoDataBean.mData != null) {

            return userInfoDataBean.mData.mUrl;
        }
        return null;
    }

    @Override
    public Observable<UserInfoDataBean> observeData() {
        Object result = PatchProxy.apply(null, this, BizHomeServiceImpl.class, "10");
        if(result != PatchProxyResult.class)
            return (Observable<UserInfoDataBean>) result;
        // Each network ResultWrapper is mapped to a UserInfoDataBean. subscribeOn(Schedulers.io)
        // moves the request off the subscribing thread, and results arrive on that io thread
        // unless the observer adds observeOn.
        return MerchantNetworkClient.getInstance().getUserInfo().map(
                new Function<ResultWrapper, UserInfoDataBean>() {
                    @Override
                    public UserInfoDataBean apply(ResultWrapper baseResponseResultWrapper)
                            throws Exception {
                        return BizHomeServiceImpl.toUserInfoBean(baseResponseResultWrapper);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the response payload as an "info" component with result 1. getData() is cast to
     * BaseResponseAdapter and its mData to UserInfoDataBean.Data, so a payload of another type
     * throws inside map and reaches the subscriber as an error.
     */
    public static UserInfoDataBean toUserInfoBean(ResultWrapper baseResponseResultWrapper) throws Exception {
        UserInfoDataBean userInfoDataBean = new UserInfoDataBean();
        userInfoDataBean.mComponent = "info";
        userInfoDataBean.mComponentResult = 1;
        userInfoDataBean.mData = (UserInfoDataBean.Data) ((BaseResponseAdapter) baseResponseResultWrapper.getData()).mData;
        return userInfoDataBean;
    }

    @Override
    public void onPageResume() {
        if(PatchProxy.applyVoid(null, this, BizHomeServiceImpl.class, "9"))
            return;

        // Every resume launches the scanner through ZXingActivity.startZxingActivity.
        ZXingActivity.startZxingActivity();
    }

    @Override
    public Fragment getPageFragment() {
        return ViewModelHelper.getFragment(this);
    }

    @Override
    public void updateBadge(int type, String value) {
        if(PatchProxy.isSupport(BizHomeServiceImpl.class)) {
            if(PatchProxy.applyVoidTwoRefs(type, value, this, BizHomeServiceImpl.class, "8"))
                return;
        }
        // Type 1 drops the cached home bean. Type 2 starts a fresh main-info fetch into the cache
        // and sets HomeViewModel.firstSearchLoad. Any other type, and the value argument in every
        // case, is ignored.
        switch (type){
            case 1:
                // Clears the cached main page data
                HomePageCache.getInstance().saveHomeBean(null);
                break;
            case 2:
                MainPageCacheNetHelper.fetchMainInfo();
                // The flag is set as soon as the fetch has been started and is not reset anywhere
                // in this method.
                HomeViewModel.firstSearchLoad = true;
                break;
            default:
        }
    }
}
