/*
 * Runs a phone-and-password login as one step of a login task chain. create packs the activity,
 * chain key, credentials and login method into PasswordLoginParams, and execute validates them and
 * calls loginWithPassword on a passport manager. The callback sends a single-account result to
 * onLoginSuccess and a multi-account result to onMultiUserLoginSuccess. An invalid LoginInfo goes
 * to checkAccountStatus and an error goes to onLoginFailed. For several accounts it binds a
 * TargetUserLoginTask that finishes the login with the multi-user token, and onResult reports the
 * outcome under MOBILE_LOGIN.
 */
package com.kuaishou.biz_account.login.inner;

import android.app.Activity;
import android.text.TextUtils;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import login2.LoginCallback;

import java.lang.ref.WeakReference;

public class PasswordLoginTask extends LoginBaseTask<PasswordLoginTask.PasswordLoginParams> {
    public static final String TAG = "LoginPasswordLoginTask";
    /**
     * Input for one password login. The activity is held through a WeakReference, so a pending
     * login does not keep the screen reachable.
     */
    public static class PasswordLoginParams extends LoginBaseTask.LoginParams {
        public WeakReference<Activity> activityRef;
        public String phone;
        public String password;
    }

    public PasswordLoginTask(PasswordLoginParams input) {
        super(input);
    }

    /**
     * Only builds the params and the task; nothing is sent until execute runs. If the patch proxy
     * returns anything other than PatchProxyResult.class, that value is returned instead of a new
     * task.
     */
    public static PasswordLoginTask create(Activity activity, String chainKey, String phone, String password, int loginMethod) {
        if (PatchProxy.isSupport(PasswordLoginTask.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{activity, chainKey, phone, password, loginMethod}, null, PasswordLoginTask.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (PasswordLoginTask) proxyResult;
            }
        }
        PasswordLoginParams params = new PasswordLoginParams();
        params.activityRef = new WeakReference<>(activity);
        params.chainKey = chainKey;
        params.password = password;
        params.phone = phone;
        params.loginMethod = loginMethod;
        return new PasswordLoginTask(params);
    }

    @Override
    public LoginResult createOutput() {
        // Returns a fresh, empty LoginResult unless the proxy supplies one.
        Object proxyResult = PatchProxy.apply(null, this, PasswordLoginTask.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (LoginResult) proxyResult;
        } else {
            return new LoginResult();
        }
    }

    /**
     * Handles a login where the phone matched several accounts. It records the result (onResult
     * skips the status report for this case) and then binds a TargetUserLoginTask that logs in
     * with the multi-user token. Debug builds log the whole LoginInfo as JSON, and other builds
     * log only the user id.
     */
    public final void onMultiUserLoginSuccess(LoginInfo loginInfo) {
        if (PatchProxy.applyVoidOneRefs(loginInfo, this, PasswordLoginTask.class, "4")) {
            return;
        }
        if (MerchantAppConfig.isDebugBuild()) {
            ShopCodebaseLog.info(TAG, "#onLoginSuccess;" + GsonUtil.toJson(loginInfo));
        } else {
            ShopCodebaseLog.info(TAG, "#onLoginSuccess;" + loginInfo.getUserID() + " success");
        }
        LoginResult result = new LoginResult();
        result.loginInfo = loginInfo;
        result.loginMethod = "PHONE";
        onResult(result);
        // The follow-up input carries the same phone and activity reference, plus the multi-user
        // token returned by this login. It also keeps this task's loginMethod.
        LoginUserTaskBase.LoginInputData loginInputData = new LoginUserTaskBase.LoginInputData(getInput().phone, "", loginInfo.getMultiUserToken(), getInput().activityRef);
        loginInputData.loginMethod = getInput().loginMethod;
        bindTo(new TargetUserLoginTask(loginInputData));
        // Binding happens before notifyResult, so the follow-up task is already attached when the
        // result is published.
        notifyResult();
    }

    /**
     * After the base handling, reports status 0 when the result is null, has an error or has no
     * LoginInfo, with the error message or an empty string. It reports 1 for a clean
     * single-account login. It reports nothing for a clean multi-user result, because
     * TargetUserLoginTask reports that login. Trace: no error and isMultiUser false gives 1.
     */
    @Override
    public void onResult(LoginResult loginResult) {
        if (PatchProxy.applyVoidOneRefs(loginResult, this, PasswordLoginTask.class, "6")) {
            return;
        }
        super.onResult(loginResult);
        if (loginResult == null || loginResult.error != null || loginResult.loginInfo == null || !loginResult.loginInfo.isMultiUser()) {
            if (loginResult == null || loginResult.error != null || loginResult.loginInfo == null || loginResult.loginInfo.isMultiUser()) {
                LoginHelper.reportLoginStatus("MOBILE_LOGIN", "0", (loginResult == null || loginResult.error == null) ? "" : loginResult.error.getMessage());
            } else {
                LoginHelper.reportLoginStatus("MOBILE_LOGIN", "1", "");
            }
        }
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, PasswordLoginTask.class, "2")) {
            return;
        }
        // Any missing field fails the task at once, before any request is made. extras must be
        // non-null because it is serialized into the request below.
        if (getInput() == null || getInput().activityRef == null || getInput().extras == null || TextUtils.isEmpty(getInput().password) || TextUtils.isEmpty(getInput().phone)) {
            ShopCodebaseLog.warn(getTaskName(), "illegal input data ");
            fail("illegal input data ");
            return;
        }
        ShopCodebaseLog.info(TAG, "ExtraMap : " + LoginHelper.mapToJson(getInput().extras));
        // The flag from LoginManager picks which passport manager instance handles the request.
        // The phone is sent with a fixed +86 prefix, and the extras are sent as a JSON string.
        MerchantPassportManager.INSTANCE.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod()).loginWithPassword("+86", getInput().phone, getInput().password, LoginHelper.mapToJson(getInput().extras), new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (PatchProxy.applyVoidOneRefs(loginInfo, this, getClass(), "1")) {
                    return;
                }
                // A callback that arrives after the task has completed does not use the login; it
                // only fails the task with a cancel message.
                if (PasswordLoginTask.this.isCompleted()) {
                    ShopCodebaseLog.info(PasswordLoginTask.TAG, "return,job is Canceled");
                    PasswordLoginTask.this.fail("job is Canceled");
                } else if (!PasswordLoginTask.this.isLoginInfoValid(loginInfo)) {
                    ShopCodebaseLog.warn(PasswordLoginTask.TAG, "loginInfo is invalid");
                    // An invalid LoginInfo is not treated as a plain failure; checkAccountStatus
                    // decides how to continue.
                    PasswordLoginTask.this.checkAccountStatus(loginInfo);
                } else {
                    if (!loginInfo.isMultiUser()) {
                        PasswordLoginTask.this.onLoginSuccess(loginInfo, "PHONE");
                    } else {
                        PasswordLoginTask.this.onMultiUserLoginSuccess(loginInfo);
                    }
                }
            }

            @Override
            public void onFailed(Throwable th) {
                if (PatchProxy.applyVoidOneRefs(th, this, getClass(), "2")) {
                    return;
                }
                if (PasswordLoginTask.this.isCompleted()) {
                    ShopCodebaseLog.info(PasswordLoginTask.TAG, "return,job is Canceled");
                    PasswordLoginTask.this.fail("job is Canceled");
                    return;
                }
                ShopCodebaseLog.error(PasswordLoginTask.this.getTaskName(), "loginByPassword", th);
                // On a live task the error is logged with the task name and handed to
                // onLoginFailed.
                PasswordLoginTask.this.onLoginFailed(th);
            }
        });
    }

    /**
     * Builds the captcha step for this login. The captcha task receives this task's params in its
     * oneKeyParams slot, along with the same activity reference and the captcha URL.
     */
    @Override
    public CaptchaLoginTask createCaptchaTask(String str) {
        Object proxyResult = PatchProxy.applyOneRefs(str, this, PasswordLoginTask.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (CaptchaLoginTask) proxyResult;
        }
        CaptchaLoginTask.CaptchaParams captchaParams = new CaptchaLoginTask.CaptchaParams();
        captchaParams.activityRef = getInput().activityRef;
        captchaParams.oneKeyParams = getInput();
        captchaParams.captchaUrl = str;
        return new CaptchaLoginTask(captchaParams);
    }
}
