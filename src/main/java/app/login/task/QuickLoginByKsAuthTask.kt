/*
 * Runs a token login: execute checks the input, signs in with quickLoginToken through the passport
 * manager that LoginManager's login-method flag picks, and answers through the base task's fail,
 * onLoginSuccess or onLoginFailed. A valid LoginInfo gets the multiUserInfos of InputData attached
 * and is reported with snsType. If the task has already completed when the callback arrives,
 * success and failure both end in fail("job is canceled"). createCaptchaTask builds the captcha
 * step from the same input.
 */
package app.login.task

import android.app.Activity
import android.text.TextUtils
import app.log3.ShopCodebaseLog
import com.kuaishou.biz_account.login.LoginManager
import com.kuaishou.biz_account.login.inner.CaptchaLoginTask
import com.kuaishou.biz_account.login.inner.LoginBaseTask
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kwai.middleware.login.model.LoginInfo
import com.kwai.middleware.login.model.UserInfo
import login2.LoginCallback
import java.lang.ref.WeakReference

/**
 * Signs in with the commercial token a phone or password login handed over, then reports the
 * login with the account list of that step.
 */
class QuickLoginByKsAuthTask(inputData: InputData) : LoginBaseTask<QuickLoginByKsAuthTask.InputData>(inputData) {

    companion object {
        const val TAG = "LoginQuickLoginByKsAuth"
    }

    override fun createOutput(): LoginResult = LoginResult()

    override fun execute() {
        super.execute()
        val data = input
        // Null input, a null activityRef, or a null or empty token fail at once and make no login
        // call; only the WeakReference itself is checked, not whether it still holds an Activity.
        if (data == null || data.activityRef == null || TextUtils.isEmpty(data.quickLoginToken)) {
            ShopCodebaseLog.info(TAG, "illegal input data")
            fail("illegal input data")
            return
        }
        // The flag is read on every execute, so a change of login method applies from the next
        // run.
        MerchantPassportManager.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod())
            .loginWithToken(data.quickLoginToken, object : LoginCallback<LoginInfo> {
                override fun onSuccess(response: LoginInfo?) {
                    if (isCompleted) {
                        fail("job is canceled")
                        return
                    }
                    // An invalid LoginInfo is logged as a warning and failed; it is never handed
                    // to onLoginSuccess.
                    if (!isLoginInfoValid(response)) {
                        ShopCodebaseLog.warn(TAG, "loginInfo is invalid")
                        fail("loginInfo is invalid")
                        return
                    }
                    // The account list is set on the response before onLoginSuccess, so the
                    // reported login carries it; multiUserInfos may be null.
                    response?.setMultiUserInfos(data.multiUserInfos)
                    onLoginSuccess(response, data.snsType)
                }

                override fun onFailed(cause: Throwable?) {
                    if (isCompleted) {
                        fail("job is canceled")
                        return
                    }
                    ShopCodebaseLog.error(TAG, "quickLoginByKsAuth cause err", cause)
                    onLoginFailed(cause)
                }
            })
    }

    override fun createCaptchaTask(captchaUrl: String?): CaptchaLoginTask {
        val params = CaptchaLoginTask.CaptchaParams()
        params.activityRef = input.activityRef
        params.captchaUrl = captchaUrl
        // The whole InputData, token included, goes along as thirdPartyParams, with the same
        // activityRef as the login.
        params.thirdPartyParams = input
        return CaptchaLoginTask(params)
    }

    /** The token to sign in with, its login type, the accounts of the previous step and the page. */
    class InputData(
        val quickLoginToken: String,
        val snsType: String,
        val multiUserInfos: List<UserInfo>?,
        val activityRef: WeakReference<Activity>?
    ) : LoginBaseTask.LoginParams(true)
}
