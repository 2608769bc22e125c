/*
 * Runs a captcha or anti-spam check in the middle of a login chain and then queues a rerun of the
 * login step that asked for it. execute() checks that the activity is still alive and that a
 * captcha URL is present, then hands both to AntispamUtil with a listener. The listener's onFailed
 * stores an error result. Its onValidated looks at getPrevious() to find which login task came
 * before. It then rebuilds that task from the matching field of CaptchaParams, with the validated
 * key/value pairs merged into its extras, and sets the new task as the next one before calling
 * notifyResult().
 */
package com.kuaishou.biz_account.login.inner;

import android.app.Activity;
import android.text.TextUtils;

import app.facerecognition.FaceVerifyConfig;
import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.login.task.LoginSelectTargetUserTask;
import app.login.task.PasswordLoginBidTask;
import app.login.task.QuickLoginByKsAuthTask;
import app.login.task.SelectTargetUserTask;
import logintask.SmsCodeLoginBidTask;
import app.task.BaseTask;

import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.webview.bridge.listener.AntispamOnRecognitionListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The input holds the saved parameters of each kind of login step that can come before this one.
 * The output carries either the validated captcha parameters or an error.
 */
public class CaptchaLoginTask extends BaseTask<CaptchaLoginTask.CaptchaParams, CaptchaLoginTask.CaptchaResult> {
    public CaptchaLoginTask() {
    }

    public CaptchaLoginTask(CaptchaParams params) {
        super(params);
    }

    @Override
    public void execute() {
        // The body runs only when PatchProxy reports it did not handle the call. Every other
        // PatchProxy guard in this document follows the same pattern.
        if (!PatchProxy.applyVoid(null, this, CaptchaLoginTask.class, "1")) {
            jumpToCaptchaPage();
        }
    }

    @Override
    public CaptchaResult createOutput() {
        // A non-PatchProxyResult value from PatchProxy replaces the default output. Otherwise an
        // empty CaptchaResult is the starting output.
        Object apply = PatchProxy.apply(null, this, CaptchaLoginTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return (CaptchaResult) apply;
        }
        return new CaptchaResult();
    }

    public final void jumpToCaptchaPage() {
        if (!PatchProxy.applyVoid(null, this, CaptchaLoginTask.class, "3")) {
            // There are three preconditions: input with an activity reference, a live activity,
            // and a non-empty captcha URL. Each one that fails logs and calls fail() without
            // starting the verification.
            if (getInput() == null || getInput().activityRef == null) {
                ShopErrorLog.logMessage(getTaskName(), "onJump2CaptchaPage activity recycled");
                fail("onJump2CaptchaPage activity recycled");
                return;
            }
            Activity activity = getInput().activityRef.get();
            if (activity == null) {
                ShopErrorLog.logMessage(getTaskName(), "onJump2CaptchaPage activity recycled");
                fail("onJump2CaptchaPage activity recycled");
                return;
            }
            // The captcha URL is passed to the verifier as its bizName, so an empty one is
            // rejected here before any UI starts.
            if (TextUtils.isEmpty(getInput().captchaUrl)) {
                ShopErrorLog.logMessage(getTaskName(), "illegal mCaptchaViewUrl");
                fail("illegal mCaptchaViewUrl");
                return;
            }
            // The task finishes asynchronously, in one of the two listener callbacks below. Each
            // callback ends with notifyResult() or fail(), and execute() itself returns right
            // after starting the verifier.
            AntispamUtil.INSTANCE.startVerify(new FaceVerifyConfig.Builder()
                    .activity(activity)
                    .bizName(getInput().captchaUrl)
                    .listener(new AntispamOnRecognitionListener() {
                        @Override
                        public void onFailed(int errorCode, String str) {
                            // When PatchProxy.isSupport is false the body runs without calling
                            // applyVoidTwoRefs. When it is true, the body runs only if that call
                            // returns false.
                            if (!PatchProxy.isSupport(getClass()) || !PatchProxy.applyVoidTwoRefs(Integer.valueOf(errorCode), str, this, getClass(), "2")) {
                                // A result that arrives after the task has already completed is
                                // dropped by failing with "job is Canceled" rather than
                                // overwriting the output.
                                if (CaptchaLoginTask.this.isCompleted()) {
                                    ShopCodebaseLog.debug(CaptchaLoginTask.this.getTaskName(), "return,job is Canceled");
                                    CaptchaLoginTask.this.fail("job is Canceled");
                                    return;
                                }
                                ShopErrorLog.logFormatted(CaptchaLoginTask.this.getTaskName() + " FaceRecognitionBaseRequest", "failed : ", "errorCode = " + errorCode);
                                // On the failure path the result holds only an error, built from
                                // the error code, and no next task is set. For example, code 3
                                // gives "FaceRecognition fail, errorCode = 3".
                                CaptchaResult captchaResult = new CaptchaResult();
                                captchaResult.error = new Throwable("FaceRecognition fail, errorCode = " + errorCode);
                                CaptchaLoginTask.this.setOutput(captchaResult);
                                CaptchaLoginTask.this.notifyResult();
                            }
                        }

                        @Override
                        public void onValidated(HashMap<String, String> hashMap) {
                            if (!PatchProxy.applyVoidOneRefs(hashMap, this, getClass(), "1")) {
                                if (CaptchaLoginTask.this.isCompleted()) {
                                    ShopCodebaseLog.debug(CaptchaLoginTask.this.getTaskName(), "return,job is Canceled");
                                    CaptchaLoginTask.this.fail("job is Canceled");
                                    return;
                                }
                                CaptchaResult captchaResult = new CaptchaResult();
                                // The validated map is copied into the result, so later changes to
                                // the verifier's map do not show up in the output.
                                captchaResult.validatedParams = new HashMap<>(hashMap);
                                CaptchaLoginTask.this.setOutput(captchaResult);
                                // Rerun the login step that asked for the captcha, with the validated params attached
                                BaseTask previous = CaptchaLoginTask.this.getPrevious();
                                // The first instanceof branch that matches wins. Each branch reads
                                // a different CaptchaParams field, and in debug builds a missing
                                // field throws IllegalStateException before it is used.
                                if (previous instanceof SmsCodeLoginTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().accountParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    // The rerun keeps only the activity, phone and SMS code from
                                    // the saved parameters. Its extras start from the new params
                                    // object's own map, not from the old extras.
                                    SmsCodeLoginTask.SmsCodeLoginParams smsCodeLoginParams = new SmsCodeLoginTask.SmsCodeLoginParams();
                                    smsCodeLoginParams.activityRef = CaptchaLoginTask.this.getInput().activityRef;
                                    smsCodeLoginParams.phone = CaptchaLoginTask.this.getInput().accountParams.phone;
                                    smsCodeLoginParams.smsCode = CaptchaLoginTask.this.getInput().accountParams.smsCode;
                                    // Validated pairs are added only when the map has entries.
                                    // putAll overwrites any extra that already has the same key.
                                    if (hashMap.size() > 0) {
                                        smsCodeLoginParams.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new SmsCodeLoginTask(smsCodeLoginParams));
                                } else if (previous instanceof SmsCodeLoginBidTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().tokenParams == null) {
                                        throw new IllegalStateException("some thing went wrong");
                                    }
                                    // The bid version is rebuilt through its constructor from the
                                    // saved phone, SMS code and register mode, with the shared
                                    // activity reference.
                                    SmsCodeLoginBidTask.InputData inputData = new SmsCodeLoginBidTask.InputData(CaptchaLoginTask.this.getInput().tokenParams.getPhone(), CaptchaLoginTask.this.getInput().tokenParams.getSmsCode(), CaptchaLoginTask.this.getInput().activityRef, CaptchaLoginTask.this.getInput().tokenParams.isRegisterMode());
                                    if (hashMap.size() > 0) {
                                        inputData.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new SmsCodeLoginBidTask(inputData));
                                } else if (previous instanceof SnsLoginTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().verifyCodeParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    SnsLoginTask.SnsLoginParams snsLoginParams = new SnsLoginTask.SnsLoginParams();
                                    snsLoginParams.activityRef = CaptchaLoginTask.this.getInput().activityRef;
                                    // For the SNS branch, only the activity reference and the
                                    // validated pairs are carried into the new task, and putAll
                                    // runs even on an empty map. chainKey and loginMethod are not
                                    // copied from verifyCodeParams.
                                    snsLoginParams.extras.putAll(hashMap);
                                    CaptchaLoginTask.this.setNextTask(new SnsLoginTask(snsLoginParams));
                                } else if (previous instanceof PasswordLoginTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().oneKeyParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    PasswordLoginTask.PasswordLoginParams passwordLoginParams = new PasswordLoginTask.PasswordLoginParams();
                                    passwordLoginParams.activityRef = CaptchaLoginTask.this.getInput().activityRef;
                                    // Phone and password come from oneKeyParams, the saved input
                                    // of the PasswordLoginTask that raised the captcha.
                                    passwordLoginParams.phone = CaptchaLoginTask.this.getInput().oneKeyParams.phone;
                                    passwordLoginParams.password = CaptchaLoginTask.this.getInput().oneKeyParams.password;
                                    if (hashMap.size() > 0) {
                                        passwordLoginParams.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new PasswordLoginTask(passwordLoginParams));
                                } else if (previous instanceof PasswordLoginBidTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().faceParams == null) {
                                        throw new IllegalStateException("some thing went wrong");
                                    }
                                    // The bid password login is rebuilt entirely from faceParams,
                                    // including that object's own activity reference and
                                    // remember-me flag.
                                    PasswordLoginBidTask.PasswordLoginInput passwordLoginInput = new PasswordLoginBidTask.PasswordLoginInput(CaptchaLoginTask.this.getInput().faceParams.getPhone(), CaptchaLoginTask.this.getInput().faceParams.getPassword(), CaptchaLoginTask.this.getInput().faceParams.getActivityRef(), CaptchaLoginTask.this.getInput().faceParams.getRememberMe());
                                    if (hashMap.size() > 0) {
                                        passwordLoginInput.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new PasswordLoginBidTask(passwordLoginInput));
                                } else if (previous instanceof TargetUserLoginTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().authParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    // TargetUserLoginTask, LoginSelectTargetUserTask and
                                    // SelectTargetUserTask all rebuild a LoginInputData from
                                    // authParams. Each branch uses that object's own activity
                                    // reference, not activityRef.
                                    LoginUserTaskBase.LoginInputData loginInputData = new LoginUserTaskBase.LoginInputData(CaptchaLoginTask.this.getInput().authParams.getPhone(), CaptchaLoginTask.this.getInput().authParams.getUid(), CaptchaLoginTask.this.getInput().authParams.getUserToken(), CaptchaLoginTask.this.getInput().authParams.getActivityRef());
                                    if (hashMap.size() > 0) {
                                        loginInputData.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new TargetUserLoginTask(loginInputData));
                                } else if (previous instanceof LoginSelectTargetUserTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().authParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    LoginUserTaskBase.LoginInputData loginInputData2 = new LoginUserTaskBase.LoginInputData(CaptchaLoginTask.this.getInput().authParams.getPhone(), CaptchaLoginTask.this.getInput().authParams.getUid(), CaptchaLoginTask.this.getInput().authParams.getUserToken(), CaptchaLoginTask.this.getInput().authParams.getActivityRef());
                                    if (hashMap.size() > 0) {
                                        loginInputData2.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new LoginSelectTargetUserTask(loginInputData2));
                                } else if (previous instanceof SelectTargetUserTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().authParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    LoginUserTaskBase.LoginInputData loginInputData3 = new LoginUserTaskBase.LoginInputData(CaptchaLoginTask.this.getInput().authParams.getPhone(), CaptchaLoginTask.this.getInput().authParams.getUid(), CaptchaLoginTask.this.getInput().authParams.getUserToken(), CaptchaLoginTask.this.getInput().authParams.getActivityRef());
                                    if (hashMap.size() > 0) {
                                        loginInputData3.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new SelectTargetUserTask(loginInputData3));
                                } else if (previous instanceof QuickLoginByKsAuthTask) {
                                    if (MerchantAppConfig.isDebugBuild() && CaptchaLoginTask.this.getInput().thirdPartyParams == null) {
                                        throw new IllegalStateException("some thing went wrong!");
                                    }
                                    // The quick-login rerun reuses the saved quick-login token,
                                    // SNS type, multi-user list and activity from
                                    // thirdPartyParams.
                                    QuickLoginByKsAuthTask.InputData inputData2 = new QuickLoginByKsAuthTask.InputData(CaptchaLoginTask.this.getInput().thirdPartyParams.getQuickLoginToken(), CaptchaLoginTask.this.getInput().thirdPartyParams.getSnsType(), CaptchaLoginTask.this.getInput().thirdPartyParams.getMultiUserInfos(), CaptchaLoginTask.this.getInput().thirdPartyParams.getActivityRef());
                                    if (hashMap.size() > 0) {
                                        inputData2.extras.putAll(hashMap);
                                    }
                                    CaptchaLoginTask.this.setNextTask(new QuickLoginByKsAuthTask(inputData2));
                                }
                                // This is reached whether or not a branch matched. If the previous
                                // task is of none of the listed types, the output holds the
                                // validated params but no next task is queued.
                                CaptchaLoginTask.this.notifyResult();
                            }
                        }
                    }).timeout(-16777216).retryCount(-1).loadingTheme(-1).build());
        }
    }

    /**
     * The field to fill depends on the task that requests the captcha. accountParams goes with
     * SmsCodeLoginTask, oneKeyParams with PasswordLoginTask, faceParams with PasswordLoginBidTask,
     * tokenParams with SmsCodeLoginBidTask, verifyCodeParams with SnsLoginTask, thirdPartyParams
     * with QuickLoginByKsAuthTask, and authParams with the three target-user tasks.
     */
    public static class CaptchaParams extends BaseTask.TaskParams {
        /**
         * The activity is held weakly, so a destroyed activity shows up as a null get() and makes
         * the task fail instead of starting the verifier.
         */
        public WeakReference<Activity> activityRef;
        public SmsCodeLoginTask.SmsCodeLoginParams accountParams;
        public PasswordLoginTask.PasswordLoginParams oneKeyParams;
        public PasswordLoginBidTask.PasswordLoginInput faceParams;
        /**
         * This must be non-empty, or jumpToCaptchaPage fails with "illegal mCaptchaViewUrl".
         */
        public String captchaUrl;
        public SmsCodeLoginBidTask.InputData tokenParams;
        public LoginUserTaskBase.LoginInputData authParams;
        public SnsLoginTask.SnsLoginParams verifyCodeParams;
        public QuickLoginByKsAuthTask.InputData thirdPartyParams;
    }

    public static class CaptchaResult extends BaseTask.TaskOutput {
        /**
         * This is set only by onValidated. On the failure path it stays null and error is set
         * instead.
         */
        public HashMap<String, String> validatedParams;
    }
}
