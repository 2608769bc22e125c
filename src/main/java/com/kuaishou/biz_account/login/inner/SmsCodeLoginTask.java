/*
 * Runs a phone-and-SMS-code login as one step of a login task chain. It follows the password flow,
 * with the SMS code taking the place of the password. create fills SmsCodeLoginParams, execute
 * validates them and calls loginByPhone on a passport manager, and the callback routes
 * single-account results to onLoginSuccess and multi-account results to onMultiUserLoginSuccess.
 * Invalid or failed logins go to account-status checks or onLoginFailed. A multi-account result
 * binds a TargetUserLoginTask, and onResult reports MOBILE_LOGIN status.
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

public class SmsCodeLoginTask extends LoginBaseTask<SmsCodeLoginTask.SmsCodeLoginParams> {
    public static final String TAG = "LoginSMSCodeLoginTask";
    /**
     * Login input. The activity sits behind a WeakReference, so the task does not keep it
     * reachable.
     */
    public static class SmsCodeLoginParams extends LoginBaseTask.LoginParams {
        public WeakReference<Activity> activityRef;
        public String phone;
        public String smsCode;
    }

    public SmsCodeLoginTask(SmsCodeLoginParams input) {
        super(input);
    }

    /**
     * Only assembles the task; the login starts in execute. A proxy value other than
     * PatchProxyResult.class replaces the new task.
     */
    public static SmsCodeLoginTask create(Activity activity, String chainKey, String phone, String smsCode, int loginMethod) {
        if (PatchProxy.isSupport(SmsCodeLoginTask.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{activity, chainKey, phone, smsCode, loginMethod}, null, SmsCodeLoginTask.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (SmsCodeLoginTask) proxyResult;
            }
        }
        SmsCodeLoginParams params = new SmsCodeLoginParams();
        params.activityRef = new WeakReference<>(activity);
        params.chainKey = chainKey;
        params.smsCode = smsCode;
        params.phone = phone;
        params.loginMethod = loginMethod;
        return new SmsCodeLoginTask(params);
    }

    @Override
    public LoginResult createOutput() {
        Object proxyResult = PatchProxy.apply(null, this, SmsCodeLoginTask.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (LoginResult) proxyResult;
        } else {
            return new LoginResult();
        }
    }

    /**
     * Used when the phone matches several accounts. It records the result and then binds a
     * TargetUserLoginTask built from the same phone and activity plus the multi-user token.
     * onResult skips reporting here because that follow-up login reports its own status.
     */
    public final void onMultiUserLoginSuccess(LoginInfo loginInfo) {
        if (PatchProxy.applyVoidOneRefs(loginInfo, this, SmsCodeLoginTask.class, "4")) {
            return;
        }
        if (MerchantAppConfig.isDebugBuild()) {
            ShopCodebaseLog.info(TAG, "#onLoginSuccessMutiUser;" + GsonUtil.toJson(loginInfo));
        } else {
            ShopCodebaseLog.info(TAG, loginInfo.getUserID() + " success");
        }
        LoginResult result = new LoginResult();
        result.loginInfo = loginInfo;
        result.loginMethod = "PHONE";
        onResult(result);
        bindTo(new TargetUserLoginTask(new LoginUserTaskBase.LoginInputData(getInput().phone, "", loginInfo.getMultiUserToken(), getInput().activityRef)));
        // notifyResult comes last, so the bound task is in place when listeners see the result.
        notifyResult();
    }

    /**
     * Reports status 0 when there is no result, an error or no LoginInfo, using the error message
     * or an empty string. It reports 1 when a single-account login succeeded. Trace: a LoginInfo
     * with isMultiUser true and no error fails the outer test, so nothing is reported for it.
     */
    @Override
    public void onResult(LoginResult loginResult) {
        if (PatchProxy.applyVoidOneRefs(loginResult, this, SmsCodeLoginTask.class, "6")) {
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
        if (PatchProxy.applyVoid(null, this, SmsCodeLoginTask.class, "2")) {
            return;
        }
        // The SMS code and the phone must both be non-empty and extras must be non-null; otherwise
        // the task fails before any request.
        if (getInput() == null || getInput().activityRef == null || getInput().extras == null || TextUtils.isEmpty(getInput().smsCode) || TextUtils.isEmpty(getInput().phone)) {
            ShopCodebaseLog.warn(TAG, "illegal input data ");
            fail("illegal input data ");
            return;
        }
        ShopCodebaseLog.info(TAG, "ExtraMap : " + LoginHelper.mapToJson(getInput().extras));
        // isNewLoginMethod chooses the passport manager instance. The extras travel as JSON
        // alongside the +86 prefix, the phone and the SMS code.
        MerchantPassportManager.INSTANCE.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod()).loginByPhone("+86", getInput().phone, getInput().smsCode, LoginHelper.mapToJson(getInput().extras), new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (PatchProxy.applyVoidOneRefs(loginInfo, this, getClass(), "1")) {
                    return;
                }
                // When the callback arrives after the task has already completed, the task fails
                // with a cancel message instead of using the login.
                if (SmsCodeLoginTask.this.isCompleted()) {
                    ShopCodebaseLog.info(SmsCodeLoginTask.TAG, "return,job is Canceled");
                    SmsCodeLoginTask.this.fail("job is Canceled");
                } else if (!SmsCodeLoginTask.this.isLoginInfoValid(loginInfo)) {
                    ShopCodebaseLog.warn(SmsCodeLoginTask.TAG, "loginInfo is invalid");
                    // For an invalid LoginInfo, checkAccountStatus takes over instead of
                    // onLoginFailed.
                    SmsCodeLoginTask.this.checkAccountStatus(loginInfo);
                } else {
                    if (!loginInfo.isMultiUser()) {
                        SmsCodeLoginTask.this.onLoginSuccess(loginInfo, "PHONE");
                    } else {
                        SmsCodeLoginTask.this.onMultiUserLoginSuccess(loginInfo);
                    }
                }
            }

            @Override
            public void onFailed(Throwable th) {
                if (PatchProxy.applyVoidOneRefs(th, this, getClass(), "2")) {
                    return;
                }
                if (SmsCodeLoginTask.this.isCompleted()) {
                    ShopCodebaseLog.info(SmsCodeLoginTask.TAG, "return,job is Canceled");
                    SmsCodeLoginTask.this.fail("job is Canceled");
                    return;
                }
                // The error is logged under this class's tag, then passed to onLoginFailed.
                ShopCodebaseLog.error(SmsCodeLoginTask.TAG, "loginByPhone", th);
                SmsCodeLoginTask.this.onLoginFailed(th);
            }
        });
    }

    /**
     * The captcha task gets this task's params as accountParams, together with the shared activity
     * reference and the captcha URL.
     */
    @Override
    public CaptchaLoginTask createCaptchaTask(String str) {
        Object proxyResult = PatchProxy.applyOneRefs(str, this, SmsCodeLoginTask.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (CaptchaLoginTask) proxyResult;
        }
        CaptchaLoginTask.CaptchaParams captchaParams = new CaptchaLoginTask.CaptchaParams();
        captchaParams.activityRef = getInput().activityRef;
        captchaParams.accountParams = getInput();
        captchaParams.captchaUrl = str;
        return new CaptchaLoginTask(captchaParams);
    }
}
