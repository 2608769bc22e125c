/*
 * Shows a captcha page for a login the server flagged and, once the user passes it, re-runs that
 * login with the validation data. startLogin calls launchCaptchaPage, which needs a live activity
 * and a non-empty captcha URL from CaptchaParams and otherwise cancels the task. On success the
 * page's listener stores the validated data and starts a fresh login task of the same type as the
 * next task. On failure it stores an error with the failure code. Both paths then finish this
 * task. The login parameters saved in CaptchaParams supply the credentials for the retried login.
 */
package com.kuaishou.biz_account.login.inner;

import android.app.Activity;
import android.text.TextUtils;

import com.kuaishou.merchant.core.webview.bridge.listener.AntispamOnRecognitionListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import face.antispam.AntispamUtil;
import captcha.BaseRequest;
import env.H5Host;
import logging.ErrorLogger;
import logging.Logger;
import task.BaseTask;

public class CaptchaRequest extends BaseTask<CaptchaRequest.CaptchaParams, CaptchaRequest.CaptchaResult> {
    public CaptchaRequest() {
    }

    public CaptchaRequest(CaptchaRequest.CaptchaParams captchaParams) {
        super(captchaParams);
    }
    @Override
    public void startLogin() {
        if (PatchProxy.applyVoid((Object[])null, this, CaptchaRequest.class, "1")) {
            return;
        }
        launchCaptchaPage();
    }
    @Override
    public CaptchaRequest.CaptchaResult createResult() {
        Object obj = PatchProxy.apply((Object[])null, this, CaptchaRequest.class, "2");
        if (obj != PatchProxyResult.class) {
            return (CaptchaRequest.CaptchaResult)obj;
        }
        return new CaptchaRequest.CaptchaResult();
    }
    public final void launchCaptchaPage() {
        if (PatchProxy.applyVoid((Object[])null, this, CaptchaRequest.class, "3")) {
            return;
        }
        // Three checks run in order: state and weak reference present, activity not yet collected,
        // captcha URL non-empty. Any failure logs, cancels and returns without opening the page.
        if (getState() == null || getState().activityRef == null) {
            ErrorLogger.warn(getTag(), "onJump2CaptchaPage activity recycled");
            cancel("onJump2CaptchaPage activity recycled");
            return;
        }

        Activity activity = getState().activityRef.get();
        if (activity == null) {
            ErrorLogger.warn(getTag(), "onJump2CaptchaPage activity recycled");
            cancel("onJump2CaptchaPage activity recycled");
            return;
        }

        if (TextUtils.isEmpty(getState().captchaUrl)) {
            ErrorLogger.warn(getTag(), "illegal mCaptchaViewUrl");
            cancel("illegal mCaptchaViewUrl");
            return;
        }

        BaseRequest request = new BaseRequest.Builder()
            .setActivity(activity)
            .setUrl(getState().captchaUrl)
            .setListener(new AntispamOnRecognitionListener() {
                @Override
                public void onValidated(HashMap<String, String> validatedData) {
                    if (PatchProxy.applyVoidOneRefs(validatedData, this, getClass(), "1")) {
                        return;
                    }
                    // If the task was cancelled while the page was open, the outcome is dropped
                    // and cancel is called again with a new reason.
                    if (isCanceled()) {
                        Logger.info(getTag(), "return,job is Canceled");
                        cancel("job is Canceled");
                        return;
                    }
                    CaptchaResult result = new CaptchaResult();
                    // Copied so the stored result does not share the map handed in by the
                    // listener.
                    result.validatedData = new HashMap<>(validatedData);
                    setResult(result);
                    // The type of the next task decides which saved parameters rebuild the login;
                    // if it matches no branch, only the result is set before finishing.
                    BaseTask task = getNextTask();
                    // 验证通过后带着验证结果重新发起原来的登录
                    if (task instanceof PhoneLoginTask) {
                        // In debug builds a missing matching parameter object fails fast here.
                        if (H5Host.isDebug() && getState().phoneLoginParams == null) {
                            throw new IllegalStateException("some thing went wrong!");
                        }
                        PhoneLoginTask.PhoneLoginParams param = new PhoneLoginTask.PhoneLoginParams();
                        param.activityRef = getState().activityRef;
                        param.phoneNumber = getState().phoneLoginParams.phoneNumber;
                        param.password = getState().phoneLoginParams.password;
                        // Example: validatedData with two entries puts both into the new task's
                        // extras alongside the saved phone number and password.
                        if (validatedData.size() > 0) {
                            param.extras.putAll(validatedData);
                        }
                        startTask(new PhoneLoginTask(param));
                    } else if (task instanceof SnsLoginRequest) {
                        if (H5Host.isDebug() && getState().snsLoginParams == null) {
                            throw new IllegalStateException("some thing went wrong!");
                        }
                        // Only the activity and the validated data are carried over; the source
                        // and earlier extras from the saved params are not copied.
                        SnsLoginRequest.SnsLoginParams param = new SnsLoginRequest.SnsLoginParams();
                        param.activityRef = getState().activityRef;
                        param.extras.putAll(validatedData);
                        startTask(new SnsLoginRequest(param));
                    } else if (task instanceof PasswordLoginTask) {
                        if (H5Host.isDebug() && getState().passwordLoginParams == null) {
                            throw new IllegalStateException("some thing went wrong!");
                        }
                        PasswordLoginTask.PasswordLoginParams param = new PasswordLoginTask.PasswordLoginParams();
                        param.activityRef = getState().activityRef;
                        param.phoneNumber = getState().passwordLoginParams.phoneNumber;
                        param.password = getState().passwordLoginParams.password;
                        if (validatedData.size() > 0) {
                            param.extras.putAll(validatedData);
                        }
                        startTask(new PasswordLoginTask(param));
                    } else if (task instanceof TargetUserLoginTask) {
                        if (H5Host.isDebug() && getState().thirdPartyLoginParams == null) {
                            throw new IllegalStateException("some thing went wrong!");
                        }
                        // The target-user login is rebuilt from thirdPartyLoginParams: user id,
                        // multi-user token and phone number.
                        TargetUserLoginTask.TargetUserLoginParams param = new TargetUserLoginTask.TargetUserLoginParams();
                        param.activityRef = getState().activityRef;
                        param.userId = getState().thirdPartyLoginParams.userId;
                        param.multiUserToken = getState().thirdPartyLoginParams.multiUserToken;
                        param.phoneNumber = getState().thirdPartyLoginParams.phoneNumber;
                        if (validatedData.size() > 0) {
                            param.extras.putAll(validatedData);
                        }
                        startTask(new TargetUserLoginTask(param));
                    }
                    // Runs after the retry is started, whether or not a branch matched.
                    finish();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // Unlike the other guards, this one checks isSupport before applying.
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidTwoRefs(Integer.valueOf(errorCode), errorMsg, this, getClass(), "2")) {
                        return;
                    }
                    if (isCanceled()) {
                        Logger.info(getTag(), "return,job is Canceled");
                        cancel("job is Canceled");
                        return;
                    }
                    // The failure is reported with its code and stored as an error result;
                    // validatedData stays null.
                    ErrorLogger.report(getTag() + " FaceRecognitionBaseRequest", "failed : ", "errorCode = " + errorCode);
                    CaptchaResult result = new CaptchaResult();
                    result.error = new Throwable("FaceRecognition fail, errorCode = " + errorCode);
                    setResult(result);
                    finish();
                }
            })
            .setBackgroundColor(0xFF000000)
            .setTextColor(0xFFFFFFFF)
            .setTitleColor(0xFFFFFFFF)
            .build();

        AntispamUtil.INSTANCE.start(request);
    }

    public static class CaptchaParams extends BaseTaskState {
        /**
         * Weak, so a pending captcha does not stop the activity from being collected; a collected
         * activity makes the launch cancel.
         */
        public WeakReference<Activity> activityRef;
        /**
         * Only the field matching the next task's type is read; the others may stay null.
         */
        public SnsLoginRequest.SnsLoginParams snsLoginParams;
        public PasswordLoginTask.PasswordLoginParams passwordLoginParams;
        public PhoneLoginTask.PhoneLoginParams phoneLoginParams;
        public TargetUserLoginTask.TargetUserLoginParams thirdPartyLoginParams;

        /**
         * Must be non-empty or the launch cancels.
         */
        public String captchaUrl;
    }

    public static class CaptchaResult extends TaskErrorResult {
        public HashMap<String, String> validatedData;
    }
}
