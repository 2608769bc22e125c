/*
 * Runs SMS-code login and the resend countdown for a login screen, reporting results to the UI
 * through LiveData. login() checks the input, marks loading and subscribes to LoginManager's
 * mobile login; onLoginSuccess or onLoginError then clears loading and posts to loginResult. On
 * success some accounts are sent on to an account or shop chooser. startCountdown() drives
 * countdownSeconds from a one-minute CountDownTimer, and onCleared() cancels it.
 */
package com.kuaishou.biz_account.loginv2.vm;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.login.view.MultiAccountChooseActivity;
import com.kuaishou.biz_account.loginv2.view.MutiShopListActivity;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

import viewmodel.BaseViewModel;

import api.config.NetworkUtils2;

import login.LoginInfoKt;

import util.PhoneMaskUtils;

public class SmsLoginViewModel extends BaseViewModel {

    /**
     * first is true on success; second is the message to show, which is empty on success or when
     * the error had no message.
     */
    public MutableLiveData<Pair<Boolean, String>> loginResult = new MutableLiveData<>();
    public MutableLiveData<Integer> codeResult = new MutableLiveData<>();
    /**
     * Seconds left before a code can be resent; 0 before the first countdown and after one
     * finishes.
     */
    public MutableLiveData<Integer> countdownSeconds = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Holds only the latest timer, so a restart or onCleared can cancel it.
     */
    public CountDownTimer countDownTimer;

    public void login(String phoneNumber, String verificationCode) {
        // When PatchProxy reports the call handled, the method returns without running its own
        // body; the same guard opens the other methods.
        if (PatchProxy.applyVoidTwoRefs(phoneNumber, verificationCode, this, SmsLoginViewModel.class, "1")) {
            return;
        }

        // Checks run in a fixed order and only the first failure is posted, so with no network an
        // invalid number is not reported.
        if (!NetworkUtils2.isNetworkConnected()) {
            loginResult.postValue(new Pair<>(false, "似乎已断开和互联网的连接"));
            return;
        }
        if (!PhoneMaskUtils.isValidMobile(phoneNumber)) {
            loginResult.postValue(new Pair<>(false, "请输入正确的手机号码"));
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            loginResult.postValue(new Pair<>(false, "验证码不能为空"));
            return;
        }

        // setValue must run on the main thread, so login() must be called there, and the login
        // observable must deliver its callbacks there too, since both handlers also use setValue.
        isLoading.setValue(true); // 开始加载
        Disposable disposable = LoginManager.getInstance().startMobileLogin(phoneNumber, verificationCode).subscribe(
                pair -> onLoginSuccess(pair),
                throwable -> onLoginError(throwable)
        );
        // Registered with the base view model instead of being held here.
        addDisposable(disposable);
    }

    /**
     * pair.first holds the LoginInfo and the login name; pair.second says whether the user is new.
     */
    private void onLoginSuccess(Pair<Pair<LoginInfo, String>, Boolean> pair) throws Exception {
        //操作数据结果
        isLoading.setValue(false);

        loginResult.postValue(new Pair<>(true, ""));

        Pair<LoginInfo, String> loginInfoStringPair = pair.first;
        boolean isNewUser = pair.second;
        String loginName = loginInfoStringPair.second;
        LoginInfo loginInfo = loginInfoStringPair.first;

        // Only a new user who has a kshop API token, or an existing user whose LoginInfo is
        // multi-user, goes on to a chooser screen; everyone else stops after the success post.
        if (isNewUser) {
            if (!LoginInfoKt.hasKshopApiToken(loginInfo)) {
                return;
            }
        } else if (!loginInfo.isMultiUser()) {
            return;
        }
        // Picks the chooser screen by LoginManager's login-method flag; the older screen needs the
        // last created activity as its context.
        if (LoginManager.getInstance().isNewLoginMethod()){
            MutiShopListActivity.intendTo(loginInfo,loginName);
        }else {
            MultiAccountChooseActivity.intentTo(App.Companion.getInstance().getLastCreatedActivity(),loginInfo, loginName);
        }
    }


    private void onLoginError(Throwable throwable) throws Exception {
        //操作错误结果
        isLoading.setValue(false); // 结束加载
        // Token info is synced on every failure before the error is reported.
        LoginManager.getInstance().syncTokenInfo();
        if (throwable instanceof AzerothResponseException) {
            String errorMessage = ((AzerothResponseException) throwable).mErrorMessage;
            // Azeroth response errors show their server message, other errors show getMessage(),
            // and either falls back to an empty string.
            loginResult.postValue(new Pair<>(false, !TextUtils.isEmpty(errorMessage) ? errorMessage : "" ));
            return;
        }
        loginResult.postValue(new Pair<>(false, !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : ""));

    }

    public void startCountdown() {
        if (PatchProxy.applyVoid(null, this, SmsLoginViewModel.class, "2")) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60000 ms total with one tick per 1000 ms.
        int countdownTime = 60 * 1000; // 60秒
        int interval = 1000; // 每秒
        countDownTimer = new CountDownTimer(countdownTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(millisUntilFinished, this, getClass(), "1")) {
                    return;
                }
                // Integer division truncates, so a tick at 59400 ms shows 59.
                countdownSeconds.setValue((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                countdownSeconds.setValue(0);
            }
        }.start();
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, SmsLoginViewModel.class, "3")) {
            return;
        }
        super.onCleared();
        // Stops ticks from writing to countdownSeconds after the view model is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
