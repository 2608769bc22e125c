/*
 * Logs in to one account chosen from several, using the phone, user token and uid from the shared
 * LoginInputData. It calls the passport manager selected with flag true, passing a fixed "+86"
 * country code, the uid as a Long, false and the input's extras. Both callbacks fail the task if
 * it has already completed. Otherwise success sends valid login info to onLoginSuccess as "PHONE"
 * and failure goes to onLoginFailed. Captcha handling passes the whole input on as authParams.
 */
package app.login.task

import android.text.TextUtils
import app.log3.ShopCodebaseLog
import com.kuaishou.biz_account.login.inner.CaptchaLoginTask
import com.kuaishou.biz_account.login.inner.LoginUserTaskBase
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kwai.middleware.login.model.LoginInfo
import login2.LoginCallback

/**
 * 选择多个账户中的其中一个账户
 */
class SelectTargetUserTask(inputData: LoginUserTaskBase.LoginInputData) :
    LoginUserTaskBase<LoginUserTaskBase.LoginInputData>(inputData) {

    init {
        // This changes the caller's inputData object itself, so the flag stays set on it after
        // construction.
        inputData.useBidComponent = true
    }

    companion object {
        const val TAG13 = "LoginSelectTargetUserForSubAccountTask"
    }

    override fun createOutput(): LoginResult {
        return LoginResult()
    }

    override fun execute() {
        // Only phone, user token and uid are checked. Extras and the activity reference may be
        // null here.
        if (input == null || TextUtils.isEmpty(input.phone)
            || TextUtils.isEmpty(input.userToken)
            || TextUtils.isEmpty(input.uid)
        ) {
            ShopCodebaseLog.info("LoginSelectTargetUserUseBidTask", "illegal input data")
            fail("illegal data")
            return
        }
        // No super.execute() call precedes this login, unlike the other two tasks.
        MerchantPassportManager.getPassportManagerByFlag(true)
            .loginWithExtrasAndFlag(
                "+86",
                input.phone,
                input.userToken,
                input.uid.toLong(),
                false,
                input.extras,
                object : LoginCallback<LoginInfo> {
                    override fun onSuccess(loginInfo: LoginInfo?) {
                        if (isCompleted) {
                            ShopCodebaseLog.info("LoginSelectTargetUserUseBidTask", "success but job is canceled")
                            fail("job is canceled")
                            return
                        }
                        // Invalid login info logs and fails the task.
                        if (!isLoginInfoValid(loginInfo)) {
                            // This warning is logged under QuickLoginByAuthTask's tag, not the
                            // literal tag used elsewhere in this class.
                            ShopCodebaseLog.warn(QuickLoginByAuthTask.TAG11, "loginInfo is invalid")
                            fail("loginInfo is invalid")
                            return
                        }
                        onLoginSuccess(loginInfo, "PHONE")
                    }

                    override fun onFailed(cause: Throwable?) {
                        if (isCompleted) {
                            ShopCodebaseLog.info("LoginSelectTargetUserUseBidTask", "cause err but job is canceled")
                            fail("job is canceled")
                            return
                        }
                        ShopCodebaseLog.error("LoginSelectTargetUserUseBidTask", "cause err", cause)
                        onLoginFailed(cause)
                    }
                }
            )
    }

    override fun createCaptchaTask(tokenParams: String?): CaptchaLoginTask {
        return CaptchaLoginTask(CaptchaLoginTask.CaptchaParams().apply {
            captchaUrl = tokenParams
            activityRef = input.activityRef
            // The captcha task gets the same LoginInputData object, including the useBidComponent
            // flag set in init.
            authParams = input
        })
    }
}
