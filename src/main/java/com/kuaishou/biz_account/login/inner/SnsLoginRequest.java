/*
 * Performs a login through an external account authorization and reports its outcome. newInstance
 * stores a weak activity reference and the platform. startLogin checks the activity and calls
 * LoginHelper's authorization with the extras as JSON. On success it rebuilds the user list from
 * the returned profile before passing control to onLoginSuccess. Failures go to handleError, which
 * can start a CaptchaRequest built from this task's own state. Each setResult call also reports a
 * login status.
 */
package com.kuaishou.biz_account.login.inner;

import android.app.Activity;

import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.UserInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.login.LoginHelper;
import callback.LoginCallback;
import logging.ErrorLogger;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsLoginRequest extends AbstractLoginRequest<SnsLoginRequest.SnsLoginParams> {

    public SnsLoginRequest(SnsLoginParams snsLoginParams) {
        super(snsLoginParams);
    }

    public static SnsLoginRequest newInstance(Activity activity, String platform) {
        Object patchResult = PatchProxy.applyTwoRefs(activity, platform, null, SnsLoginRequest.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (SnsLoginRequest) patchResult;
        }
        SnsLoginParams params = new SnsLoginParams();
        params.activityRef = new WeakReference<>(activity);
        params.source = platform;
        return new SnsLoginRequest(params);
    }

    @Override
    public void startLogin() {
        if (PatchProxy.applyVoid((Object[])null, this, SnsLoginRequest.class, "2")) {
            return;
        }
        // Either missing state or a collected activity cancels the task without authorizing.
        if (getState() == null || getState().activityRef == null) {
            ErrorLogger.warn(getTag() + "loginBySns", "activity is recycled,return");
            cancel("activity is recycled");
            return;
        }

        Activity activity = getState().activityRef.get();
        if (activity == null) {
            ErrorLogger.warn(getTag() + "loginBySns", "activity is recycled,return");
            cancel("activity is recycled");
            return;
        }

        LoginHelper.authorizeKwaiLogin(activity, new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (PatchProxy.applyVoidOneRefs(loginInfo, this, getClass(), "1")) {
                    return;
                }
                // A task cancelled while the authorization was pending ignores the result.
                if (isCanceled()) {
                    Logger.info(getTag(), "return,job is Canceled");
                    cancel("job is Canceled");
                    return;
                }
                // 用授权返回的资料填充用户信息
                UserInfo userInfo = new UserInfo();
                try {
                    // Head URL and name come from the profile JSON keys icon and name; the user id
                    // is parsed from the login info's string id.
                    JSONObject jsonObject = new JSONObject(loginInfo.getSnsProfileJson());
                    userInfo.mHeadUrl = jsonObject.optString("icon");
                    userInfo.mUserId = Long.parseLong(loginInfo.getUserID());
                    userInfo.mName = jsonObject.optString("name");
                    // The list is replaced by this single entry only if parsing got this far; on a
                    // JSON error it is left as it was.
                    if (loginInfo.mMultiUserInfos == null) {
                        loginInfo.mMultiUserInfos = new ArrayList<>();
                    }
                    loginInfo.mMultiUserInfos.clear();
                    loginInfo.mMultiUserInfos.add(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorLogger.error(getTag(), "kwai oauth json exception", e);
                }
                // saveUserInfo then takes the head URL and name from this first entry.
                onLoginSuccess(loginInfo, "KUAI_SHOU");
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                    return;
                }
                if (isCanceled()) {
                    Logger.info(getTag(), "return,job is Canceled");
                    cancel("job is Canceled");
                    return;
                }
                Logger.info(getTag() + "loginBySns", "onFailed: " + throwable.getMessage());
                // May start a captcha task instead of setting an error result.
                handleError(throwable);
            }
        }, LoginHelper.mapToJsonString(getState().extras));
    }

    @Override
    public CaptchaRequest createCaptchaRequest(String captchaUrl) {
        Object patchResult = PatchProxy.applyOneRefs(captchaUrl, this, SnsLoginRequest.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (CaptchaRequest) patchResult;
        }
        CaptchaRequest.CaptchaParams params = new CaptchaRequest.CaptchaParams();
        params.activityRef = getState().activityRef;
        // Passes this task's own state so the captcha's debug check in its Sns branch finds it,
        // though the retry itself takes only the activity and validated data.
        params.snsLoginParams = getState();
        params.captchaUrl = captchaUrl;
        return new CaptchaRequest(params);
    }

    @Override
    public LoginResult createResult() {
        Object patchResult = PatchProxy.apply((Object[])null, this, SnsLoginRequest.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (LoginResult) patchResult;
        }
        return new LoginResult();
    }

    @Override
    public void setResult(LoginResult loginResult) {
        if (PatchProxy.applyVoidOneRefs(loginResult, this, SnsLoginRequest.class, "5")) {
            return;
        }
        super.setResult(loginResult);
        // Status is 1 on success and 0 with the error message on failure; a null result reports 0
        // with an empty message. The captcha path of handleError never calls setResult, so nothing
        // is reported there.
        if (loginResult != null && loginResult.error == null) {
            LoginHelper.reportLoginStatus("KUAISHOU_ACCOUNT_LOGIN", "1", "");
        } else if (loginResult != null && loginResult.error != null) {
            LoginHelper.reportLoginStatus("KUAISHOU_ACCOUNT_LOGIN", "0", loginResult.error.getMessage());
        } else {
            LoginHelper.reportLoginStatus("KUAISHOU_ACCOUNT_LOGIN", "0", "");
        }
    }

    public static class SnsLoginParams extends LoginParams {
        /**
         * Weak, so the request does not keep the activity alive.
         */
        public WeakReference<Activity> activityRef;
    }
}
