/*
 * Logs in with a Kwai account through LoginHelper.loginWithKwai, using an activity that is held
 * weakly. A successful callback rebuilds the multi-user list from the SNS profile JSON and passes
 * the result to the shared onLoginSuccess. A failure goes to onLoginFailed, which can queue a
 * CaptchaLoginTask built by this class's createCaptchaTask. Every setOutput call also reports a
 * login status of "1" or "0" through LoginHelper.
 */
package com.kuaishou.biz_account.login.inner;

import android.app.Activity;

import login2.LoginCallback;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.UserInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsLoginTask extends LoginBaseTask<SnsLoginTask.SnsLoginParams> {
    public static class SnsLoginParams extends LoginParams {
        /**
         * The activity is held weakly, so a recycled activity makes execute() fail instead of
         * starting the login.
         */
        public WeakReference<Activity> activityRef;
    }

    public SnsLoginTask(SnsLoginParams params) {
        super(params);
    }

    /**
     * The login method is fixed at 10 and flows into the tracked event's login_method. The chain
     * key is stored on the params for the base task.
     */
    public static SnsLoginTask newInstance(Activity activity, String chainKey) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(activity, chainKey, null, SnsLoginTask.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (SnsLoginTask) applyTwoRefs;
        }
        SnsLoginParams snsLoginParams = new SnsLoginParams();
        snsLoginParams.activityRef = new WeakReference<>(activity);
        snsLoginParams.chainKey = chainKey;
        snsLoginParams.loginMethod = 10;
        return new SnsLoginTask(snsLoginParams);
    }

    @Override
    public LoginResult createOutput() {
        Object apply = PatchProxy.apply(null, this, SnsLoginTask.class, "3");
        if (apply != PatchProxyResult.class) {
            return (LoginResult) apply;
        }
        return new LoginResult();
    }

    @Override
    public void setOutput(LoginResult loginResult) {
        // The override reports status on every setOutput call. That includes the success output
        // from onLoginSuccess and the error output from onLoginFailed.
        if (PatchProxy.applyVoidOneRefs(loginResult, this, SnsLoginTask.class, "5")) {
            return;
        }
        super.setOutput(loginResult);
        // Status is "1" only for a non-null result with no error. A null result reports "0" with
        // an empty message, and an error reports "0" with the error's message.
        if (loginResult == null || loginResult.error != null) {
            if (loginResult == null || loginResult.error == null) {
                LoginHelper.reportLoginStatus("KUAISHOU_ACCOUNT_LOGIN", "0", "");
            } else {
                LoginHelper.reportLoginStatus("KUAISHOU_ACCOUNT_LOGIN", "0", loginResult.error.getMessage());
            }
        } else {
            LoginHelper.reportLoginStatus("KUAISHOU_ACCOUNT_LOGIN", "1", "");
        }
    }

    @Override
    public void execute() {
        if (!PatchProxy.applyVoid(null, this, SnsLoginTask.class, "2")) {
            // Both a missing reference and a cleared reference fail the task with the same message
            // before any login UI starts.
            if (getInput() == null || getInput().activityRef == null) {
                ShopErrorLog.logMessage(getTaskName() + "loginBySns", "activity is recycled,return");
                fail("activity is recycled");
                return;
            }
            Activity activity = getInput().activityRef.get();
            if (activity == null) {
                ShopErrorLog.logMessage(getTaskName() + "loginBySns", "activity is recycled,return");
                fail("activity is recycled");
                return;
            }
            // The extras, including any captcha-validated pairs, are serialized to JSON and passed
            // with the login call.
            LoginHelper.loginWithKwai(activity, new LoginCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    if (!PatchProxy.applyVoidOneRefs(loginInfo, this, getClass(), "1")) {
                        // A callback that arrives after the task has completed is dropped by
                        // failing with "job is Canceled".
                        if (SnsLoginTask.this.isCompleted()) {
                            ShopCodebaseLog.info(SnsLoginTask.this.getTaskName(), "return,job is Canceled");
                            SnsLoginTask.this.fail("job is Canceled");
                            return;
                        }
                        UserInfo userInfo = new UserInfo();
                        try {
                            // The profile JSON supplies the avatar ("icon") and name ("name"). The
                            // numeric user ID is parsed from the LoginInfo's string ID.
                            JSONObject jSONObject = new JSONObject(loginInfo.getSnsProfileJson());
                            userInfo.mHeadUrl = jSONObject.optString("icon");
                            userInfo.mUserId = Long.parseLong(loginInfo.getUserID());
                            userInfo.mName = jSONObject.optString("name");
                            if (loginInfo.mMultiUserInfos == null) {
                                loginInfo.mMultiUserInfos = new ArrayList<>();
                            }
                            // The existing multi-user list is replaced by this single entry.
                            // saveUserInfo and checkAccountStatus then read their profile from it.
                            loginInfo.mMultiUserInfos.clear();
                            loginInfo.mMultiUserInfos.add(userInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ShopErrorLog.logError(SnsLoginTask.this.getTaskName(), "kwai oauth json exception", e);
                        }
                        SnsLoginTask.this.onLoginSuccess(loginInfo, "KUAI_SHOU");
                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    if (!PatchProxy.applyVoidOneRefs(error, this, getClass(), "2")) {
                        if (SnsLoginTask.this.isCompleted()) {
                            ShopCodebaseLog.info(SnsLoginTask.this.getTaskName(), "return,job is Canceled");
                            SnsLoginTask.this.fail("job is Canceled");
                            return;
                        }
                        String str = error.getMessage();
                        ShopCodebaseLog.info(SnsLoginTask.this.getTaskName() + "loginBySns", "onFailed: " + str);
                        // Through the base class, a server error that carries a captcha URL leads
                        // to createCaptchaTask below instead of a plain error result.
                        SnsLoginTask.this.onLoginFailed(error);
                    }
                }
            }, LoginHelper.mapToJson(getInput().extras));
        }
    }

    @Override
    public CaptchaLoginTask createCaptchaTask(String captchaUrl) {
        Object applyOneRefs = PatchProxy.applyOneRefs(captchaUrl, this, SnsLoginTask.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CaptchaLoginTask) applyOneRefs;
        }
        CaptchaLoginTask.CaptchaParams captchaParams = new CaptchaLoginTask.CaptchaParams();
        captchaParams.activityRef = getInput().activityRef;
        captchaParams.verifyCodeParams = getInput();
        captchaParams.captchaUrl = captchaUrl;
        return new CaptchaLoginTask(captchaParams);
    }
}
