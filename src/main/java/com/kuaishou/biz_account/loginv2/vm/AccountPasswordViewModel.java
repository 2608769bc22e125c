/*
 * Handles password login. loginWithPassword checks the network, the phone-format username and a
 * non-empty password, then starts the login through LoginManager. On success it may open a shop or
 * account chooser; on failure it resyncs the token info and posts an error text. Loading and
 * (success, text) messages go out through two LiveData fields. The login method is mirrored into
 * LoginManager when set, and checkAccountChange refreshes the in-memory login data after a
 * user-status check.
 */
package com.kuaishou.biz_account.loginv2.vm;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountHelper;

import basevm.BaseViewModel;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.login.view.MultiAccountChooseActivity;
import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kuaishou.biz_account.loginv2.view.MutiShopListActivity;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import login.LoginInfoKt;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import api.config.NetworkUtils2;

import phoneutil.PhoneMaskUtils;

public class AccountPasswordViewModel extends BaseViewModel {

    public MutableLiveData<Pair<Boolean, String>> messageLiveData = new MutableLiveData<>();
    @LoginMethod
    public int loginMethod = 12;

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);

    @LoginMethod
    public int getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(@LoginMethod int loginMethod) {
        this.loginMethod = loginMethod;
        LoginManager.getInstance().setLoginMethod(this.loginMethod);
    }

    public void loginWithPassword(String username, String password) {
        if (!NetworkUtils2.isNetworkAvailable()) {
            messageLiveData.postValue(new Pair<>(false, "似乎已断开和互联网的连接"));
            return;
        }
        // The username must pass the same phone-number check as the SMS flow.
        if (!PhoneMaskUtils.isValidPhone(username)) {
            messageLiveData.postValue(new Pair<>(false, "请输入正确的手机号码"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            messageLiveData.postValue(new Pair<>(false, "密码不能为空"));
            return;
        }
        // Set on the main thread through setValue, so this method must be called from it.
        loadingLiveData.setValue(true);
        addDisposable(LoginManager.getInstance().startPasswordLogin(username, password).subscribe(
                bean -> {
                    onLoginSuccess(bean);
                },
                throwable -> {
                    onLoginError(throwable);
                }
        ));
    }

    private void onLoginError(Throwable throwable) throws Exception {
        loadingLiveData.setValue(false);
        // Token info is resynced before the error is reported, on every failure.
        LoginManager.getInstance().syncTokenInfo();
        // A server response error shows the server's message, falling back to the fixed text. Any
        // other error shows its own message, falling back to the same text.
        if (throwable instanceof AzerothResponseException) {
            String error = ((AzerothResponseException) throwable).mErrorMessage;
            if (TextUtils.isEmpty(error)) {
                error = "登录失败";
            }
            messageLiveData.postValue(new Pair<>(false, error));
        } else {
            String error = "登录失败";
            messageLiveData.postValue(new Pair<>(false, TextUtils.isEmpty(throwable.getMessage()) ? error : throwable.getMessage()));
        }
    }

    private void onLoginSuccess(Pair<Pair<LoginInfo, String>, Boolean> bean) throws Exception {
        loadingLiveData.setValue(false);
        // The success pair is posted before any chooser screen is opened.
        messageLiveData.postValue(new Pair<>(true, ""));
        Pair<LoginInfo, String> loginInfoPair = bean.first;
        Boolean hasMallToken = bean.second;
        LoginInfo loginInfo = loginInfoPair.first;
        // With a mall token, routing continues only if the login info has a kshop API token;
        // without one, only for a multi-user login. For example, hasMallToken false with a single
        // user returns here and opens nothing.
        if (hasMallToken ? !LoginInfoKt.hasKshopApiToken(loginInfo) : !loginInfo.isMultiUser()) {
            return;
        }
        // LoginManager's isNewLoginMethod decides which chooser opens, and both receive the same
        // login info and string.
        if (LoginManager.getInstance().isNewLoginMethod()) {
            MutiShopListActivity.intendTo(loginInfo, loginInfoPair.second);
        } else {
            MultiAccountChooseActivity.intentTo(App.Companion.getInstance().getLastCreatedActivity(), loginInfo, loginInfoPair.second);
        }
    }

    public void checkAccountChange() {
        ShopCodebaseLog.debug("onAccountChangeCheck","onAccountChangeCheck");
        // Subscribed on io and observed on the main thread, so both callbacks run on the main
        // thread.
        addDisposable(LoginHelper.observeUserStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginInfo -> {
                    onAccountCheckSuccess(loginInfo);
                },
                throwable -> {
                    onAccountCheckError(throwable);
                }
        ));
    }

    public static void onAccountCheckError(Throwable throwable) throws Exception {
        ShopErrorLog.logError("AccountMobileViewModel", "", throwable);
    }

    public static void onAccountCheckSuccess(Integer integer) throws Exception {
        // The emitted value is not used; the data is re-read from AccountHelper.
        LoginHelper.updateMemoryData(AccountHelper.getLoginInfo(), AccountHelper.getSnsType2());
    }
}
