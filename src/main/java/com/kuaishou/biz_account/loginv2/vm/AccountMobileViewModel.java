/*
 * Runs the SMS-code step of phone login. sendSmsCode checks the network and the phone format, then
 * asks LoginManager for a code. Progress goes out through loadingLiveData and outcomes through
 * messageLiveData as (success, text) pairs. The login method is kept here and copied into
 * LoginManager each time it is set. checkAccountChange re-reads the user status and, when that
 * succeeds, refreshes LoginHelper's in-memory login data.
 */
package com.kuaishou.biz_account.loginv2.vm;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountHelper;

import app.config9.MerchantAppConfig;

import basevm.BaseViewModel;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.loginv2.model.LoginMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import api.config.NetworkUtils2;

import phoneutil.PhoneMaskUtils;

public class AccountMobileViewModel extends BaseViewModel {

    public MutableLiveData<Pair<Boolean, String>> messageLiveData = new MutableLiveData<>();
    /**
     * The default 11 is local only; LoginManager learns a value only through setLoginMethod.
     */
    @LoginMethod
    public int loginMethod = 11;
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData(false);

    public  void sendSmsCode(String phone) {
        // Each validation failure posts a false pair and returns before the loading flag is
        // touched.
        if (!NetworkUtils2.isNetworkAvailable()) {
            messageLiveData.postValue(new Pair(false, "似乎已断开和互联网的连接"));
            return;
        }
        if (!PhoneMaskUtils.isValidPhone(phone)) {
            messageLiveData.postValue(new Pair<>(false, "请输入正确的手机号码"));
            return;
        }
        // setValue, unlike postValue, must run on the main thread, so sendSmsCode has to be called
        // from it.
        loadingLiveData.setValue(true);
        addDisposable(LoginManager.getInstance().requestSmsCode(phone).subscribe(
                aBoolean -> {
                    onSmsSent(aBoolean);
                },
                throwable -> {
                    onSmsError(throwable);
                }
                ));
    }

    private void onSmsError(Throwable throwable) throws Exception {
        loadingLiveData.setValue(false);
        String hint;
        // A debug build with a non-empty error message shows that message with a prefix; every
        // other case shows the fixed failure text.
        if(MerchantAppConfig.isDebugBuild() && !TextUtils.isEmpty(throwable.getMessage())){
            hint = "DebugMessage : " + throwable.getMessage();
        } else {
            hint = "获取验证码失败";
        }
        messageLiveData.postValue(new Pair<>(false, hint));

    }

    private void onSmsSent(Boolean aBoolean) throws Exception {
        loadingLiveData.setValue(false);
        // The emitted Boolean is not checked; any emission is reported as a sent code.
        messageLiveData.postValue(new Pair<>(true, "验证码已发送"));
    }

    @LoginMethod
    public int getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(@LoginMethod int loginMethod) {
        this.loginMethod = loginMethod;
        LoginManager.getInstance().setLoginMethod(this.loginMethod);
    }

    public void checkAccountChange() {
        ShopCodebaseLog.debug("AccountMobileViewModel", "onAccountChangeCheck");
        // The status check is subscribed on the io scheduler and observed on the main thread, so
        // both callbacks run on the main thread.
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

    /**
     * The emitted value is not used; the refresh reads the current login info and sns type from
     * AccountHelper.
     */
    public static void onAccountCheckSuccess(Integer integer) throws Exception {
        LoginHelper.updateMemoryData(AccountHelper.getLoginInfo(), AccountHelper.getSnsType2());
    }
}
