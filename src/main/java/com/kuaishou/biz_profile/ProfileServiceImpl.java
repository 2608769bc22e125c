package com.kuaishou.biz_profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import api.config.CustomerServiceApi;
import api.config.NetworkUtils2;

import api2.FeedbackApi;
import api2.MerchantApi;

import app.account.AppLifecycleHelper;
import app.account.HomeHelper;
import app.account.HomePlugin;
import app.account.LoginNotifier;
import app.account.LoginPlugin;
import app.chunk.ResultWrapper;
import app.config9.UrlConfig;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;
import app.util.ErrorUtil;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackUnReadCountInfo;
import com.kuaishou.biz_profile.feedback.view.FeedBackActivity;
import com.kuaishou.biz_profile.profile.model.CloseShopSwitchBean;
import com.kuaishou.biz_profile.sidebar.SidebarActivity;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.CustomerServiceBean;
import com.kuaishou.merchant.core.model.HomePageParams;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import unread.UnreadCountHolder;

import scheduling.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileServiceImpl implements HomePlugin {

    /**
     * If getData() returns null, reading mUrl throws NullPointerException. Inside map, that
     * exception reaches subscribers as onError.
     */
    public static String getCustomerServiceUrl(ResultWrapper<CustomerServiceBean> rsp) throws Exception {
        return rsp.getData().mUrl;
    }

    /**
     * A null response is reported as "closed" (false), the same as a failure. Subscribers
     * therefore always get a boolean once the request ends.
     */
    public static void emitShopOpenStatus(BehaviorSubject<Boolean> subject, CloseShopSwitchBean rsp) throws Exception {
        if (rsp != null) {
            subject.onNext(rsp.mIsShopOpened);
        } else {
            subject.onNext(false);
        }
    }

    /**
     * Errors are logged under a fixed tag and turned into false, so the subject never emits
     * onError.
     */
    public static void emitShopOpenError(BehaviorSubject<Boolean> subject, Throwable error) throws Exception {
        ErrorUtil.logErrorWithTag("getMerchantInfoUrlV2", error);
        subject.onNext(false);
    }

    /**
     * Only result == 1 with non-null data counts as success. Anything else throws with the
     * server's errorMsg, which becomes onError in getBadgeCount.
     */
    public static Integer parseUnreadCount(BaseDataBean<FeedBackUnReadCountInfo> baseDataBean) throws Exception {
        if (baseDataBean.result != 1 || baseDataBean.data == null) {
            throw new Exception(baseDataBean.errorMsg);
        }
        UnreadCountHolder unreadCountHolder = (UnreadCountHolder) ProviderRegistry.getProvider(-1890032988);
        // The count is published to the shared holder before it is returned, so holders' observers
        // and this stream's subscriber both see it.
        unreadCountHolder.unreadCount.postValue(baseDataBean.data.unreadCount);
        return baseDataBean.data.unreadCount;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onAppCreate(Application app) {
        AppLifecycleHelper.onAppCreate(this, app);
    }

    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        AppLifecycleHelper.onConfigChanged(this, config);
    }

    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public void onLoginInfoChange(AccountInfo accountInfo) {
        LoginNotifier.notifyLogin(this, accountInfo);
    }

    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public Fragment getHomeFragment() {
        return null;
    }

    @Override
    public String buildHomeUrl(HomePageParams params) {
        Object applyResult = PatchProxy.applyOneRefs(params, this, ProfileServiceImpl.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (String) applyResult;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.merchantWebUrl);
        sb.append("/merchant/seller/home/basic");
        // The user id comes from the login service at call time and is appended without URL
        // encoding.
        sb.append("?hyId=").append("kshopseller").append("&id=").append(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
        if (params != null) {
            // isInWhite is added only when the flag is 1. The other four parameters are always
            // appended when params is non-null.
            sb.append(params.mIsInWhite == 1 ? "&isInWhite=1" : "");
            sb.append("&merchantShopType=").append(params.mMerchantShopType);
            sb.append("&merchantCloseStatus=").append(params.mMerchantCloseStatus);
            sb.append("&merchantThirdCloseStatus=").append(params.mMerchantThirdCloseStatus);
            sb.append("&showUserNewScore=").append(params.mShowUserNewScore);
        }
        // This tail is appended even when params is null. With params present, showUserNewScore
        // therefore appears twice in the query. The fragment after '#' stays last because it is
        // appended last.
        String parm = "&_refer=https%3A%2F%2F%2Fmerchant%2Fseller%2Fhome&showUserNewScore=true#_nt=1594993948997";
        sb.append(parm);
        return sb.toString();
    }

    @Override
    public void refreshHome() {
        if (PatchProxy.applyVoid(null, this, ProfileServiceImpl.class, "6")) {
            return;
        }
        SidebarActivity.Companion.launch();
    }

    @Override
    public Observable<String> observeTitle() {
        Object applyResult = PatchProxy.apply(null, this, ProfileServiceImpl.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (Observable<String>) applyResult;
        }
        JSONObject jsonObject = new JSONObject();
        // If put fails, the request is sent with an empty JSON object.
        try {
            jsonObject.put("appType", "kwaishop_seller_app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler. Mapping the response to its URL, and delivery,
        // happen on the main thread.
        return NetworkUtils2.create(CustomerServiceApi.class).queryCustomerService(jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ProfileServiceImpl::getCustomerServiceUrl);
    }

    @Override
    public Observable getTabs() {
        return HomeHelper.observeBanners(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public BehaviorSubject<Boolean> getLoadingSubject() {
        Object applyResult = PatchProxy.apply(null, this, ProfileServiceImpl.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (BehaviorSubject<Boolean>) applyResult;
        }
        // The request is subscribed immediately, and the subject is returned before it completes.
        // Because it is a BehaviorSubject, late subscribers still receive the single true/false
        // value once it arrives. The subject never completes.
        final BehaviorSubject<Boolean> subject = BehaviorSubject.create();
        NetworkUtils2.create(MerchantApi.class).getCloseShopSwitch()
                .map(ResultWrapper::getData)
                .subscribe(
                        rsp -> emitShopOpenStatus(subject, rsp),
                        error -> emitShopOpenError(subject, error)
                );
        return subject;
    }

    @Override
    public void openTab(Activity host, String data) {
        if (PatchProxy.applyVoidTwoRefs(host, data, this, ProfileServiceImpl.class, "4")) {
            return;
        }
        FeedBackActivity.intentTo(host, data);
    }

    @Override
    public Observable<Integer> getBadgeCount() {
        Object applyResult = PatchProxy.apply(null, this, ProfileServiceImpl.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (Observable<Integer>) applyResult;
        }
        // Only subscribeOn is set, so parsing and delivery happen on the background scheduler.
        // Callers must switch threads themselves before touching views.
        return NetworkUtils2.create(FeedbackApi.class).getUnreadReplyCount()
                                     .map(ProfileServiceImpl::parseUnreadCount)
                                     .subscribeOn(SchedulerHolder.backgroundScheduler);
    }
}
