package com.kuaishou.biz_profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import app.network.ApiClientFactory;
import app.network.CustomerServiceApi;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackUnReadCountInfo;
import com.kuaishou.biz_profile.feedback.view.FeedBackActivity;
import com.kuaishou.biz_profile.profile.model.CloseShopSwitchBean;
import com.kuaishou.biz_profile.profile.view.ProfileFragment;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.CustomerServiceBean;
import com.kuaishou.merchant.core.model.HomePageParams;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import api.CloseShopIxbeTra;
import api.FeedBackCountApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import app.util2.ErrorUtil;

import locator.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import response.ApiResult;

import feedbackstate.FeedBackViewModel;

import singleton.SingletonRegistry;

import threading.Schedulers2;

import merchant.plugin.AccountUtils;
import merchant.plugin.HomePagePlugin;
import merchant.plugin.LifecycleUtils;
import merchant.plugin.LoginPlugin;

import constants.AppConstants;

/**
 * Home-page plugin for the seller profile tab. Lifecycle and account callbacks are passed
 * unchanged to LifecycleUtils and AccountUtils.
 */
public class BizProfileModule implements HomePagePlugin {

    @Override
    public void onAppCreate(Application application) {
        LifecycleUtils.onAppCreate(this, application);
    }

    @Override
    public void attach(Context context) {
        LifecycleUtils.attach(this, context);
    }

    @Override
    public void onCreate() {
        LifecycleUtils.onCreate(this);
    }

    @Override
    public Fragment getFragment() {
        // Any result other than the PatchProxyResult.class sentinel is returned in place of the
        // body below. Every method guarded this way follows the same rule.
        Object obj = PatchProxy.apply(null, this, BizProfileModule.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Fragment) obj;
        }
        return new ProfileFragment();
    }

    @Override
    public boolean isEnabled() {
        // Always enabled. No account or configuration state is consulted.
        return true;
    }

    @Override
    public void onLoginInfoChange(AccountInfo accountInfo) {
        AccountUtils.onLoginInfoChange(this, accountInfo);
    }

    @Override
    public void onLogout() {
        AccountUtils.onLogout(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        LifecycleUtils.onConfigurationChanged(this, configuration);
    }

    @Override
    public void onTrimMemory(int i) {
        LifecycleUtils.onTrimMemory(this, i);
    }

    @Override
    public void onLowMemory() {
        LifecycleUtils.onLowMemory(this);
    }

    @Override
    public String buildUrl(HomePageParams homePageParams) {
        Object obj = PatchProxy.applyOneRefs(homePageParams, this, BizProfileModule.class, "2");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.BASE_URL);
        sb.append("/merchant/seller/home/basic?hyId=kshopseller&id=");
        // The user id comes from the LoginPlugin registered under this integer key. It is appended
        // even when params are null.
        sb.append(((LoginPlugin) ServiceLocator.get(1005742908)).getUserId());
        if (homePageParams != null) {
            // Only exactly 1 adds the flag. Any other value omits the parameter instead of sending
            // 0.
            sb.append(homePageParams.mIsInWhite == 1 ? "&isInWhite=1" : "");
            sb.append("&merchantShopType=");
            sb.append(homePageParams.mMerchantShopType);
            sb.append("&merchantCloseStatus=");
            sb.append(homePageParams.mMerchantCloseStatus);
            sb.append("&merchantThirdCloseStatus=");
            sb.append(homePageParams.mMerchantThirdCloseStatus);
            sb.append("&showUserNewScore=");
            sb.append(homePageParams.mShowUserNewScore);
        }
        // With null params the URL holds only hyId, id and this tail. For example, user id 42
        // gives ".../basic?hyId=kshopseller&id=42&_refer=...".
        sb.append("&_refer=https%3A%2F%2F%2Fmerchant%2Fseller%2Fhome&showUserNewScore=true#_nt=1594993948997");
        return sb.toString();
    }

    @SuppressLint({"CheckResult"})
    @Override
    public BehaviorSubject<Boolean> getSubject() {
        Object obj = PatchProxy.apply(null, this, BizProfileModule.class, "4");
        if (obj != PatchProxyResult.class) {
            return (BehaviorSubject) obj;
        }
        // Each call makes a new subject and a new request. BehaviorSubject replays its latest
        // value, so a late subscriber still gets the result.
        BehaviorSubject create = BehaviorSubject.create();
        // Subscribers never see onError. Every outcome becomes a single boolean, and the subject
        // never completes.
        ApiClientFactory.create(CloseShopIxbeTra.class).getCloseShopSwitch().map(ApiResult::getData)
                .subscribe(bean -> emitShopOpenState(create, bean), th -> emitShopOpenError(create, th));
        return create;
    }

    public static void emitShopOpenState(BehaviorSubject behaviorSubject, CloseShopSwitchBean closeShopSwitchBean) throws Exception {
        // Missing data counts as closed, so false is emitted.
        if (closeShopSwitchBean != null) {
            behaviorSubject.onNext(closeShopSwitchBean.mIsShopOpened);
        } else {
            behaviorSubject.onNext(false);
        }
    }

    public static void emitShopOpenError(BehaviorSubject behaviorSubject, Throwable th) throws Exception {
        // The error is logged under this tag and then replaced by false, so the failure shows only
        // in logs.
        ErrorUtil.logErrorWithTag("getMerchantInfoUrlV2", th);
        behaviorSubject.onNext(false);
    }

    @Override
    public void openHome(Activity activity, String str) {
        // Despite the method name, this opens FeedBackActivity with the given string.
        if (PatchProxy.applyVoidTwoRefs(activity, str, this, BizProfileModule.class, "5")) {
            return;
        }
        FeedBackActivity.intentTo(activity, str);
    }

    @Override
    public Observable<String> observeTitle() {
        Object obj = PatchProxy.apply(null, this, BizProfileModule.class, "3");
        if (obj != PatchProxyResult.class) {
            return (Observable) obj;
        }
        // org.json throws JSONException on put only for a null key or a non-finite number, so
        // these literal arguments never reach the catch.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appType", "kwaishop_seller_app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and extractUrl runs on the main thread. The stream
        // emits a customer-service URL, not a title.
        return ApiClientFactory.create(CustomerServiceApi.class).getCustomerService(jSONObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(apiResult -> extractUrl(apiResult));
    }

    /**
     * Null data throws a NullPointerException here, and RxJava passes it downstream as onError.
     */
    public static String extractUrl(ApiResult apiResult) throws Exception {
        return ((CustomerServiceBean) apiResult.getData()).mUrl;
    }

    @Override
    public Observable<Integer> observeCount() {
        Object obj = PatchProxy.apply(null, this, BizProfileModule.class, "6");
        if (obj != PatchProxyResult.class) {
            return (Observable) obj;
        }
        // Parsing and the view-model update in updateUnreadCount run on Schedulers2.BACKGROUND.
        return ApiClientFactory.create(FeedBackCountApi.class).getUnreadCount()
                .map(baseDataBean -> updateUnreadCount(baseDataBean)).subscribeOn(Schedulers2.BACKGROUND);
    }

    public static Integer updateUnreadCount(BaseDataBean baseDataBean) throws Exception {
        // Success means result 1 with non-null data. Anything else fails the stream with the
        // server's errorMsg.
        if (baseDataBean.result != 1 || baseDataBean.data == null) {
            throw new Exception(baseDataBean.errorMsg);
        }
        ((FeedBackViewModel) SingletonRegistry.get(-1890032988)).unreadCount.postValue(((FeedBackUnReadCountInfo) baseDataBean.data).unreadCount);
        // The shared FeedBackViewModel was already updated above, so it changes even if the caller
        // ignores this returned count.
        return ((FeedBackUnReadCountInfo) baseDataBean.data).unreadCount;
    }
}
