/*
 * Completes a login for one chosen account from a phone, a user token and a numeric uid. The phone
 * login tasks bind it after a multi-account result. execute validates the input, calls
 * loginWithExtras on the passport manager chosen for that uid, and passes success to
 * onLoginSuccess. On failure it binds a fresh copy of itself, then either hands response errors to
 * onLoginFailed or publishes an error result directly. onResult reports MOBILE_LOGIN status.
 */
package com.kuaishou.biz_account.login.inner;

import android.text.TextUtils;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import login2.LoginCallback;

/**
 * @Description: 指定用户登录的task
 */
public class TargetUserLoginTask extends LoginUserTaskBase<LoginUserTaskBase.LoginInputData> {
    public TargetUserLoginTask(LoginInputData loginInputData) {
        super(loginInputData);
    }

    @Override
    public LoginResult createOutput() {
        // Returns a new, empty LoginResult unless the proxy supplies one.
        Object proxyResult = PatchProxy.apply(null, this, TargetUserLoginTask.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (LoginResult) proxyResult;
        } else {
            return new LoginResult();
        }
    }

    @Override
    public CaptchaLoginTask createCaptchaTask(String str) {
        Object proxyResult = PatchProxy.applyOneRefs(str, this, TargetUserLoginTask.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (CaptchaLoginTask) proxyResult;
        }
        CaptchaLoginTask.CaptchaParams captchaParams = new CaptchaLoginTask.CaptchaParams();
        captchaParams.captchaUrl = str;
        captchaParams.activityRef = getInput().getActivityRef();
        captchaParams.authParams = getInput();
        return new CaptchaLoginTask(captchaParams);
    }

    @Override
    public void onResult(LoginResult loginResult) {
        if (PatchProxy.applyVoidOneRefs(loginResult, this, TargetUserLoginTask.class, "4")) {
            return;
        }
        super.onResult(loginResult);
        if (loginResult == null || loginResult.error != null) {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "0", (loginResult == null || loginResult.error == null) ? "" : loginResult.error.getMessage());
        } else {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "1", "");
        }
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, TargetUserLoginTask.class, "1")) {
            return;
        }
        // The phone, the user token and the uid must all be non-empty. Debug builds throw
        // IllegalArgumentException, while other builds log the problem and fail the task.
        if (getInput() == null || TextUtils.isEmpty(getInput().getPhone()) || TextUtils.isEmpty(getInput().getUserToken()) || TextUtils.isEmpty(getInput().getUid())) {
            if (MerchantAppConfig.isDebugBuild()) {
                throw new IllegalArgumentException("illegal inputData found!");
            }
            ShopErrorLog.logMessage(getTaskName(), "illegal inputData found!");
            fail("illegal inputData found!");
            return;
        }
        // isSpecialUserType on the uid selects the passport manager. The uid is parsed with
        // Long.parseLong, so it must be decimal digits within the long range.
        MerchantPassportManager.INSTANCE.getPassportManagerByFlag(LoginHelper.isSpecialUserType(getInput().getUid())).loginWithExtras("+86", getInput().getPhone(), getInput().getUserToken(), Long.parseLong(getInput().getUid()), getInput().extras, new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (PatchProxy.applyVoidOneRefs(loginInfo, this, getClass(), "1")) {
                    return;
                }
                // A success that arrives after the task has completed is dropped, and the task
                // fails with a cancel message.
                if (TargetUserLoginTask.this.isCompleted()) {
                    ShopCodebaseLog.info(TargetUserLoginTask.this.getTaskName(), "return,job is Canceled");
                    TargetUserLoginTask.this.fail("job is Canceled");
                    return;
                }
                TargetUserLoginTask.this.onLoginSuccess(loginInfo, "PHONE");
            }

            @Override
            public void onFailed(Throwable th) {
                if (PatchProxy.applyVoidOneRefs(th, this, getClass(), "2")) {
                    return;
                }
                if (TargetUserLoginTask.this.isCompleted()) {
                    ShopCodebaseLog.info(TargetUserLoginTask.this.getTaskName(), "return,job is Canceled");
                    TargetUserLoginTask.this.fail("job is Canceled");
                    return;
                }
                ShopErrorLog.logError(TargetUserLoginTask.this.getTaskName(), "loginByTargetUser", th);
                // A new task with the same input is bound before either failure branch runs, so
                // both paths leave it attached.
                TargetUserLoginTask.this.bindTo(new TargetUserLoginTask(TargetUserLoginTask.this.getInput()));
                // An AzerothResponseException goes through onLoginFailed. Any other error is
                // wrapped in a LoginResult, passed through onResult for status 0 and then
                // published.
                if (th instanceof AzerothResponseException) {
                    TargetUserLoginTask.this.onLoginFailed(th);
                    return;
                }
                LoginResult result = new LoginResult();
                result.error = th;
                TargetUserLoginTask.this.onResult(result);
                TargetUserLoginTask.this.notifyResult();
            }
        });
    }
}
