/*
 * Logs a user in with phone number and password through the passport manager, then hands the
 * response to the next task of the login chain. execute checks the input and sends the request
 * with a fixed "+86" code and the extras serialized to JSON. Once the task has completed, a late
 * callback ends in fail and goes no further. Otherwise, with rememberMe set the flow goes to a
 * sub-account lookup, a single-user response continues with QuickLoginByKsAuthTask, and a
 * multi-user response continues with LoginSelectTargetUserTask. onResult reports the login status
 * under "MOBILE_LOGIN" for each result it receives.
 */
package app.login.task

import android.app.Activity
import android.text.TextUtils
import app.log3.ShopCodebaseLog
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.LoginManager
import com.kuaishou.biz_account.login.inner.CaptchaLoginTask
import com.kuaishou.biz_account.login.inner.LoginBaseTask
import com.kuaishou.biz_account.login.inner.LoginUserTaskBase.LoginInputData
import com.kuaishou.biz_account.login.inner.bid.GetSubAccountInfoBidTask
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kwai.middleware.login.model.LoginInfo
import com.kwai.middleware.login.model.UserInfo
import java.lang.ref.WeakReference
import login.getCommercialAtToken
import login.getKshopApiToken
import login.hasKshopApiToken
import login2.LoginCallback

class PasswordLoginBidTask(inputDataBundle: PasswordLoginInput) : LoginBaseTask<PasswordLoginBidTask.PasswordLoginInput>(inputDataBundle) {
    override fun createOutput(): LoginResult = LoginResult()

    /**
     * A multi-user success reports nothing and a single-user success reports "1". Anything else
     * reports "0" with the error message or an empty string, including a null result or a result
     * without loginInfo.
     */
    override fun onResult(result: LoginResult?) {
        super.onResult(result)
        if (result != null && result.error == null && result.loginInfo != null && result.loginInfo.isMultiUser) {
            return
        }

        if (result != null && result.error == null && result.loginInfo != null && !result.loginInfo.isMultiUser) {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "1", "")
            return
        }

        if (result?.error == null) {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "0", "")
        } else {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "0", result.error?.message)
        }
    }

    override fun execute() {
        // Any missing field fails the task before a request is sent. activityRef is checked only
        // for the wrapper, so a reference whose activity has been cleared still passes.
        if (input == null || input.activityRef == null || input.extras == null || TextUtils.isEmpty(input.password) || TextUtils.isEmpty(input.phone)) {
            ShopCodebaseLog.warn(TAG10, "illegal input data")
            fail("illegal input data")
            return
        }

        ShopCodebaseLog.info(TAG10, "ExtraMap: " + LoginHelper.mapToJson(input.extras))
        // The fifth argument is the negation of rememberMe. The login-method flag chooses which
        // passport manager instance handles the call.
        MerchantPassportManager.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod).loginWithPasswordAndFlag("+86", input.phone, input.password, LoginHelper.mapToJson(input.extras), !input.rememberMe, object : LoginCallback<LoginInfo> {
            override fun onSuccess(loginInfo: LoginInfo?) {
                // A response that arrives after the task has completed is not routed further and
                // ends in fail.
                if (isCompleted) {
                    ShopCodebaseLog.info(TAG10, "success but job is canceled")
                    fail("job is canceled")
                    return
                }

                if (loginInfo == null) {
                    ShopCodebaseLog.info(TAG10, "loginInfo is emtpy")
                    fail("loginInfo is emtpy")
                    return
                }

                // rememberMe is checked before isMultiUser, so with it set even a multi-user
                // response goes to loginSubAccount.
                if (input.rememberMe) {
                    loginSubAccount(loginInfo)
                    return
                }

                if (!loginInfo.isMultiUser) {
                    loginSingleUser(loginInfo)
                } else {
                    loginMultiUser(loginInfo)
                }
            }

            override fun onFailed(throwable: Throwable) {
                if (isCompleted) {
                    ShopCodebaseLog.info(TAG10, "cause err but job is canceled")
                    fail("job is canceled")
                    return
                }

                ShopCodebaseLog.error(TAG10, "loginByPassword cause err", throwable)
                onLoginFailed(throwable)
            }
        })
    }

    /**
     * The captcha task reuses this task's activity reference and passes the whole input as its
     * faceParams.
     */
    override fun createCaptchaTask(captchaUrl: String?): CaptchaLoginTask {
        val captchaParams = CaptchaLoginTask.CaptchaParams()
        captchaParams.activityRef = input.activityRef
        captchaParams.captchaUrl = captchaUrl
        captchaParams.faceParams = input
        return CaptchaLoginTask(captchaParams)
    }

    private fun loginSingleUser(loginInfo: LoginInfo) {
        ShopCodebaseLog.info(TAG10, "#onLoginSingleUer")
        // onResult runs before nextTask is set. Because this loginInfo is not multi-user, it
        // reports status "1".
        onResult(LoginResult(loginInfo, "PHONE"))
        val at: String = loginInfo.getCommercialAtToken()
        val userInfoList: List<UserInfo> = loginInfo.multiUserInfos
        val mActivityWeakReference = input.activityRef
        // The next task gets the commercial at token and the multiUserInfos list, and loginMethod
        // is copied over.
        val bidInputData = QuickLoginByKsAuthTask.InputData(at, "PHONE", userInfoList, mActivityWeakReference)
        bidInputData.loginMethod = input.loginMethod
        nextTask = QuickLoginByKsAuthTask(bidInputData)
        notifyResult()
    }

    private fun loginMultiUser(loginInfo: LoginInfo) {
        ShopCodebaseLog.info(TAG10, "#onLoginSuccessMultiUser")
        // For a multi-user result onResult returns without reporting. The next step is attached
        // with bindTo instead of nextTask and is keyed by the phone and the multiUserToken.
        onResult(LoginResult(loginInfo, "PHONE"))
        val phone = input.phone
        val multiUserToken = loginInfo.multiUserToken
        val weakReference = input.activityRef
        val bidInputData = LoginInputData(phone, "", multiUserToken, weakReference)
        bidInputData.loginMethod = input.loginMethod
        bindTo(LoginSelectTargetUserTask(bidInputData))
        notifyResult()
    }

    private fun loginSubAccount(loginInfo: LoginInfo) {
        // Without a kshop API token the login finishes here through onLoginSuccess. With one, the
        // next task uses the token to fetch sub-account information.
        if (!loginInfo.hasKshopApiToken) {
            onLoginSuccess(loginInfo, "PHONE")
            return
        }

        val subAccountBidInput = GetSubAccountInfoBidTask.SubAccountBidInput(input.phone, loginInfo.getKshopApiToken(), input.activityRef)
        subAccountBidInput.loginMethod = input.loginMethod
        nextTask = GetSubAccountInfoBidTask(subAccountBidInput)
        notifyResult()
    }

    class PasswordLoginInput internal constructor(val phone: String, val password: String, val activityRef: WeakReference<Activity>?, val rememberMe: Boolean) : LoginParams(true)

    companion object FACTORY {
        const val TAG10 = "LoginPasswordLoginUseBidTask"

        /**
         * The activity is always wrapped, so a null activity gives a non-null WeakReference whose
         * get() returns null, and that reference passes the check in execute.
         */
        fun create(activityRef: Activity?, chainKey: String, phone: String, password: String, rememberMe: Boolean, loginMethod: Int): PasswordLoginBidTask {
            val taskInput = PasswordLoginInput(phone, password, WeakReference(activityRef), rememberMe)
            taskInput.chainKey = chainKey
            taskInput.loginMethod = loginMethod
            return PasswordLoginBidTask(taskInput)
        }
    }
}
