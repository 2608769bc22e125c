/*
 * Logs in by exchanging a quick-login token through the passport manager that LoginManager's
 * new-login flag selects. The task first checks that the input holds the token, an activity
 * reference and extras. The callback fails the task if it has already completed, then rejects
 * invalid login info. Otherwise it attaches the input's multi-user list to the login info and
 * hands it to onLoginSuccess with the input's sns type.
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
 * 联合授权登录
 */
class QuickLoginByAuthTask(inputDataBundle: InputData) : LoginBaseTask<QuickLoginByAuthTask.InputData>(inputDataBundle) {

    companion object {
        /**
         * SelectTargetUserTask also logs its invalid-login-info warning under this tag.
         */
        const val TAG11 = "LoginQuickLoginByAuth"
    }

    override fun createOutput(): LoginResult {
        return LoginResult()
    }

    override fun execute() {
        // The base execute runs before the input is checked, so it runs even when this task then
        // fails.
        super.execute()
        // Because elvis binds tighter than ==, each `x ?: null == null` reduces to `x == null`.
        // The task fails when the activity reference or extras are missing or the token is null or
        // empty.
        if (input == null || input.activityRef ?: null == null || input.extras ?: null == null || TextUtils.isEmpty(
                input.quickLoginToken
            )
        ) {
            ShopCodebaseLog.info(TAG11, "illegal input data")
            fail("illegal input data")
            return
        }
        MerchantPassportManager.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod())
            .loginWithToken(
                input.quickLoginToken,
                object : LoginCallback<LoginInfo> {
                    override fun onSuccess(loginInfo: LoginInfo?) {
                        // A result that arrives after the task has completed is not used and is
                        // turned into a failure.
                        if (isCompleted) {
                            ShopCodebaseLog.info(TAG11, "success but job is canceled")
                            fail("job is canceled")
                            return
                        }
                        // Invalid login info logs and fails the task.
                        if (!isLoginInfoValid(loginInfo)) {
                            ShopCodebaseLog.warn(TAG11, "loginInfo is invalid")
                            fail("loginInfo is invalid")
                            return
                        }
                        // The login info carries the user list from the input, not one returned by
                        // the server.
                        loginInfo?.setMultiUserInfos(input.multiUserInfo)
                        onLoginSuccess(loginInfo, input.snsType)
                    }

                    override fun onFailed(cause: Throwable?) {
                        if (isCompleted) {
                            ShopCodebaseLog.info(TAG11, "cause err but job is canceled")
                            fail("job is canceled")
                            return
                        }
                        ShopCodebaseLog.error(TAG11, "quickLoginByAuth cause err", cause)
                        onLoginFailed(cause)
                    }
                }
            )
    }

    override fun createCaptchaTask(tokenParams: String?): CaptchaLoginTask {
        return CaptchaLoginTask(CaptchaLoginTask.CaptchaParams().apply {
            captchaUrl = tokenParams
            activityRef = input.activityRef
            // The captcha task receives the token, sns type, user list and activity reference as
            // third-party params.
            thirdPartyParams = QuickLoginByKsAuthTask.InputData(input.quickLoginToken, input.snsType, input.multiUserInfo, input.activityRef)
        })
    }

    /**
     * Passes true to the LoginParams constructor, while SmsCodeLoginTask.InputData uses the
     * default.
     */
    class InputData(
        val quickLoginToken: String,
        val snsType: String,
        val multiUserInfo: List<UserInfo>,
        val activityRef: WeakReference<Activity>?
    ) : LoginBaseTask.LoginParams(true)
}
