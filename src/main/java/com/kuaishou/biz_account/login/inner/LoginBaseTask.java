/*
 * Provides the shared success and failure handling for the login tasks in this package. Subclasses
 * run their login in execute() and report back through onLoginSuccess or onLoginFailed. On success
 * it updates in-memory login data, saves a user summary, stores the result, queues a
 * ShopUserJudgeTask, then notifies, reports device identifiers and logs a MOBILE_LOGIN_EVENT. On
 * failure, a server error carrying a captcha URL is turned into a CaptchaLoginTask through the
 * createCaptchaTask hook. Any other error becomes an error result.
 */
package com.kuaishou.biz_account.login.inner;

import android.text.TextUtils;

import app.account.PageViewModel;
import app.account.api.AdReportApi;
import app.config9.MerchantAppConfig;
import device.DeviceIdUtil;
import app.log3.ShopCodebaseLog;
import network.ApiServiceFactory;
import response.ApiResponse;
import app.chunk.ResultWrapper;
import app.service2.ServiceRegistry;
import stat.StatLogger;
import app.task.BaseTask;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.UserInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginBaseTask<T extends LoginBaseTask.LoginParams> extends BaseTask<T, LoginBaseTask.LoginResult> {
    public static final String TAG = "LoginBaseTask";

    public static class LoginParams extends BaseTask.TaskParams {
        /**
         * Key/value pairs forwarded with the login request. CaptchaLoginTask fills them with
         * validated captcha parameters when it rebuilds a task.
         */
        public HashMap<String, String> extras = new HashMap<>();
        /**
         * This number is copied as-is into the login_method field of every tracked login event.
         */
        public int loginMethod;
        public boolean useBidComponent = false;

        public LoginParams() {
        }

        public LoginParams(boolean useBidComponent) {
            this.useBidComponent = useBidComponent;
        }
    }

    public static class LoginResult extends BaseTask.TaskOutput {
        public LoginInfo loginInfo;
        public String loginMethod;

        public LoginResult() {
        }

        public LoginResult(LoginInfo userInfo, String loginMethod) {
            this.loginInfo = userInfo;
            this.loginMethod = loginMethod;
        }
    }

    public LoginBaseTask() {
    }

    public LoginBaseTask(T params) {
        super(params);
    }

    /**
     * Output and next task are both set before notifyResult(). Device reporting and event tracking
     * run only after the result has been announced.
     */
    public void onLoginSuccess(LoginInfo userInfo, String loginMethod) {
        if (!PatchProxy.applyVoidTwoRefs(userInfo, loginMethod, this, LoginBaseTask.class, "2")) {
            if (MerchantAppConfig.isDebugBuild()) {
                ShopCodebaseLog.info(TAG, GsonUtil.toJson(userInfo));
            } else {
                // Release builds log only the user ID plus " success". Debug builds log the whole
                // LoginInfo as JSON.
                ShopCodebaseLog.info(TAG, userInfo.getUserID() + " success");
            }
            LoginHelper.updateMemoryData(userInfo, loginMethod);
            saveUserInfo(userInfo);
            LoginResult loginResult = new LoginResult();
            loginResult.loginInfo = userInfo;
            loginResult.loginMethod = loginMethod;
            setOutput(loginResult);
            ShopUserJudgeTask.JudgeParams judgeParams = new ShopUserJudgeTask.JudgeParams();
            judgeParams.loginInfo = userInfo;
            judgeParams.source = "KUAI_SHOU";
            // After any successful login, the chain continues with a judge task that receives the
            // login info and the source label "KUAI_SHOU".
            setNextTask(new ShopUserJudgeTask(judgeParams));
            ((PageViewModel) ServiceRegistry.getService(-1296014602)).updateBadge(0, userInfo.getUserID());
            notifyResult();
            reportDeviceInfo();
            trackLoginEvent(true, "", userInfo.getUserID());
        }
    }

    /**
     * Empty OAID or device ID values are sent as null rather than as empty strings. The result of
     * the report only reaches the two logging callbacks below and does not affect the login
     * outcome.
     */
    public void reportDeviceInfo() {
        if (!PatchProxy.applyVoid(null, this, LoginBaseTask.class, "7")) {
            String str = null;
            String oaid = MerchantAppConfig.getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                str = oaid;
            }
            String deviceId = DeviceIdUtil.getDeviceId();
            String str2 = !TextUtils.isEmpty(deviceId) ? deviceId : null;
            AdReportApi adReportApi = ApiServiceFactory.create(AdReportApi.class);
            adReportApi.report(str, str2).subscribe(
                    resultWrapper -> reportFingerprintSuccess(resultWrapper),
                    error -> reportFingerprintFailure(error));
        }
    }

    public static void reportFingerprintSuccess(ResultWrapper resultWrapper) throws Exception {
        ShopCodebaseLog.info(TAG, "上报用户指纹成功 " + resultWrapper);
    }

    public static void reportFingerprintFailure(Throwable error) throws Exception {
        ShopCodebaseLog.error(TAG, "上报用户指纹失败", error);
    }

    /**
     * Builds a small user record from the first multi-user entry, when there is one, and stores it
     * as JSON under the user ID.
     */
    public final void saveUserInfo(LoginInfo loginInfo) {
        if (!PatchProxy.applyVoidOneRefs(loginInfo, this, LoginBaseTask.class, "3")) {
            KSUserInfoBean kSUserInfoBean = new KSUserInfoBean();
            kSUserInfoBean.mUserId = loginInfo.getUserID();
            if (loginInfo.getMultiUserInfos() != null && loginInfo.getMultiUserInfos().size() > 0) {
                UserInfo userInfo = loginInfo.getMultiUserInfos().get(0);
                if (userInfo != null) {
                    kSUserInfoBean.mHeadUrl = userInfo.mHeadUrl;
                    kSUserInfoBean.mUserName = userInfo.mName;
                }
            }
            // When there is no usable profile name, the user ID stands in as the name. For
            // example, an empty multi-user list with ID "123" gives mUserName "123".
            if (TextUtils.isEmpty(kSUserInfoBean.mUserName)) {
                kSUserInfoBean.mUserName = kSUserInfoBean.mUserId;
            }
            LoginHelper.setSharedUserInfo(kSUserInfoBean.mUserId, GsonUtil.toJson(kSUserInfoBean));
        }
    }

    /**
     * A single-user login is valid only if pass token, service token, security and user ID are all
     * non-empty. A multi-user login is valid only if its multi-user token is non-empty. For
     * example, multi-user with an empty multi-user token returns false, even when all four other
     * fields are set.
     */
    public boolean isLoginInfoValid(LoginInfo loginInfo) {
        Object apply = PatchProxy.applyOneRefs(loginInfo, this, LoginBaseTask.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (loginInfo.isMultiUser() || TextUtils.isEmpty(loginInfo.getPassToken()) || TextUtils.isEmpty(loginInfo.getServiceToken()) || TextUtils.isEmpty(loginInfo.getSecurity()) || TextUtils.isEmpty(loginInfo.getUserID())) {
            return loginInfo.isMultiUser() && !TextUtils.isEmpty(loginInfo.getMultiUserToken());
        }
        return true;
    }

    /**
     * This always ends in onLoginFailed. A banned first profile and a first profile that is not in
     * use each get their own message. Every other case, including multi-user logins and a missing
     * profile list, gets the generic status message.
     */
    public void checkAccountStatus(LoginInfo loginInfo) {
        if (!PatchProxy.applyVoidOneRefs(loginInfo, this, LoginBaseTask.class, "5")) {
            if (!loginInfo.isMultiUser()) {
                List<UserInfo> multiUserInfos = loginInfo.getMultiUserInfos();
                if (multiUserInfos != null && multiUserInfos.size() >= 1 && multiUserInfos.get(0) != null) {
                    SelectShopBean selectShopBean = SelectShopBean.newInstance(multiUserInfos.get(0));
                    if (selectShopBean.isBanned()) {
                        onLoginFailed(new Exception("当前账号已被停用"));
                        return;
                    }
                    if (!selectShopBean.isUsing()) {
                        onLoginFailed(new Exception("关店流程中，暂无法使用"));
                        return;
                    }
                }
            }
            onLoginFailed(new Exception("账号状态异常，请重试"));
        }
    }

    public final void trackLoginEvent(boolean isLoginSuccess, String errorMsg, String uid) {
        // The body runs when PatchProxy does not support this class, or when applyVoidThreeRefs
        // returns false.
        if (!PatchProxy.isSupport(LoginBaseTask.class) || !PatchProxy.applyVoidThreeRefs(Boolean.valueOf(isLoginSuccess), errorMsg, uid, this, LoginBaseTask.class, "6")) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("uid", uid);
                // getInput() is cast to LoginParams because the tracked fields live on that base
                // params type.
                jSONObject.put("use_bid_component", ((LoginParams) getInput()).useBidComponent);
                jSONObject.put("login_status", isLoginSuccess ? 1 : 0);
                jSONObject.put("error_msg", errorMsg);
                jSONObject.put("login_method", ((LoginParams) getInput()).loginMethod);
                StatLogger.logPair("MOBILE_LOGIN_EVENT", jSONObject.toString());
            } catch (JSONException e) {
                ShopCodebaseLog.infoWithThrowable(TAG, "add mobile login CustomerEvent cause json exception", e);
            }
        }
    }

    /**
     * This default returns null, so a captcha request only notifies without queuing anything.
     * SnsLoginTask overrides it to build a CaptchaLoginTask.
     */
    public CaptchaLoginTask createCaptchaTask(String captchaUrl) {
        return null;
    }

    public void onLoginFailed(Throwable error) {
        // This is the fallback error message, replaced by the server's or the exception's message
        // when that is non-empty.
        String str = "登陆失败";
        if (!PatchProxy.applyVoidOneRefs(error, this, LoginBaseTask.class, "1")) {
            ShopCodebaseLog.infoWithThrowable(TAG, "onLoginFailed", error);
            if (error instanceof AzerothResponseException) {
                ApiResponse<?> errorResponse = ((AzerothResponseException) error).mResponse;
                // A captcha URL is looked for only when the error response data is a LoginInfo.
                // Any other data type counts as an empty URL and falls through to the plain
                // failure path.
                String captchaUrl = errorResponse.getData() instanceof LoginInfo ? ((LoginInfo) errorResponse.getData()).getCaptchaUrl() : "";
                // The server asks for a captcha before the login can go on
                if (!TextUtils.isEmpty(captchaUrl)) {
                    // On the captcha path no error output is set. The chain is notified with the
                    // captcha task (when the subclass builds one) as the next step, and the login
                    // event is tracked as a failure.
                    CaptchaLoginTask captchaTask = createCaptchaTask(captchaUrl);
                    if (captchaTask != null) {
                        setNextTask(captchaTask);
                    }
                    notifyResult();
                    if (!TextUtils.isEmpty(errorResponse.getErrorMessage())) {
                        str = errorResponse.getErrorMessage();
                    }
                    trackLoginEvent(false, str, "");
                    return;
                }
            }
            // A plain failure stores the error in the output and queues no next task.
            LoginResult loginResult = new LoginResult();
            loginResult.error = error;
            setOutput(loginResult);
            notifyResult();
            if (!TextUtils.isEmpty(error.getMessage())) {
                str = error.getMessage();
            }
            trackLoginEvent(false, str, "");
        }
    }

    @Override
    public void execute() {
    }
}
