/*
 * Logs in with a phone number, SMS code and "+86" country code, then picks what runs next. In
 * register mode a successful login goes to a sub-account check. Otherwise a single user chains a
 * QuickLoginByAuthTask with the commercial token, and multiple users bind a
 * LoginSelectTargetUserTask with the multi-user token. setOutput reports every output it receives
 * as "MOBILE_LOGIN" status, so the order of setOutput and notifyResult in the success handlers
 * decides what gets reported.
 */
package app.login.task

import android.app.Activity
import android.text.TextUtils
import app.log3.ShopCodebaseLog
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.LoginManager
import com.kuaishou.biz_account.login.inner.CaptchaLoginTask
import com.kuaishou.biz_account.login.inner.LoginBaseTask
import com.kuaishou.biz_account.login.inner.LoginUserTaskBase
import com.kuaishou.biz_account.login.inner.bid.GetSubAccountInfoBidTask
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kwai.middleware.login.model.LoginInfo
import login.getCommercialAtToken
import login.hasKshopApiToken
import login.getKshopApiToken
import login2.LoginCallback
import java.lang.ref.WeakReference

class SmsCodeLoginTask(inputDataBundle: InputData) : LoginBaseTask<SmsCodeLoginTask.InputData>(inputDataBundle) {

    companion object {
        fun create(
            activity: Activity?,
            chainKey: String,
            phone: String,
            smsCode: String,
            isRegister: Boolean,
            loginMethod: Int
        ): SmsCodeLoginTask {
            // A null activity still produces a non-null WeakReference, so it passes the
            // activityRef check in execute.
            return SmsCodeLoginTask(InputData(phone, smsCode, WeakReference(activity), isRegister).apply {
                this.chainKey = chainKey
                useBidComponent = true
                this.loginMethod = loginMethod
            })
        }

        const val TAG12 = "LoginSMSCodeLoginUseBidTask"
    }

    override fun createOutput(): LoginResult {
        return LoginResult()
    }

    override fun setOutput(result: LoginResult?) {
        super.setOutput(result)
        // Status "1" is reported only for an error-free, non-null, single-user login info. A
        // multi-user success reports nothing. For example, a result whose error message is
        // "timeout" reports ("0", "timeout"), and a null result reports ("0", "").
        if (result?.error ?: null == null && result?.loginInfo ?: null != null) {
            if (result?.loginInfo?.isMultiUser() == true) {
                return
            }
            if (result?.loginInfo?.isMultiUser() == false) {
                LoginHelper.reportLoginStatus("MOBILE_LOGIN", "1", "")
                return
            }
        }
        if (result?.error ?: null == null) {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "0", "")
        } else {
            LoginHelper.reportLoginStatus("MOBILE_LOGIN", "0", result?.error?.message)
        }
    }

    override fun execute() {
        // The base execute runs before validation, as in QuickLoginByAuthTask.
        super.execute()
        if (input == null || input.activityRef ?: null == null || input.extras ?: null == null || TextUtils.isEmpty(
                input.phone
            ) || TextUtils.isEmpty(input.smsCode)
        ) {
            ShopCodebaseLog.warn(TAG12, "illegal input data")
            fail("illegal input data")
            return
        }
        // The extras are logged in the same JSON form that is sent to the login call below.
        ShopCodebaseLog.info(
            TAG12,
            "ExtraMap: " + LoginHelper.mapToJson(input.extras)
        )
        MerchantPassportManager.getPassportManagerByFlag(LoginManager.getInstance().isNewLoginMethod())
            .loginByPhoneAndFlag(
                "+86",
                input.phone,
                input.smsCode,
                LoginHelper.mapToJson(input.extras), !input.registerMode,
                object : LoginCallback<LoginInfo> {
                    override fun onSuccess(loginInfo: LoginInfo?) {
                        if (isCompleted) {
                            ShopCodebaseLog.info(TAG12, "success but job is canceled")
                            fail("job is canceled")
                            return
                        }
                        // Only a null login info is rejected here. This task does not call
                        // isLoginInfoValid.
                        if (loginInfo == null) {
                            ShopCodebaseLog.info(TAG12, "loginInfo is emtpy")
                            fail("loginInfo is emtpy")
                            return
                        }
                        // Register mode skips the single- and multi-user split entirely.
                        if (input.registerMode) {
                            onSubAccountCheck(loginInfo)
                            return
                        }
                        if (!loginInfo.isMultiUser()) {
                            onLoginSingleUser(loginInfo)
                        } else {
                            onLoginMultiUser(loginInfo)
                        }
                    }

                    override fun onFailed(cause: Throwable?) {
                        if (isCompleted) {
                            ShopCodebaseLog.info(TAG12, "failed but job is canceled")
                            fail("job is canceled")
                            return
                        }
                        ShopCodebaseLog.error(TAG12, "loginByPhone cause err", cause)
                        onLoginFailed(cause)
                    }
                }
            )
    }

    override fun createCaptchaTask(tokenParams: String?): CaptchaLoginTask {
        return CaptchaLoginTask(CaptchaLoginTask.CaptchaParams().apply {
            activityRef = input.activityRef
            captchaUrl = tokenParams
            // Phone, code, activity reference and register mode are copied into
            // logintask.SmsCodeLoginBidTask.InputData for the captcha task.
            this.tokenParams = logintask.SmsCodeLoginBidTask.InputData(input.phone, input.smsCode, input.activityRef, input.registerMode)
        })
    }

    /**
     * Without a kshop API token the login finishes directly as a "PHONE" success. With one, a
     * GetSubAccountInfoBidTask is queued with the phone, that token and the login method. This
     * path sets no output, so setOutput reports nothing from here.
     */
    fun onSubAccountCheck(loginInfo: LoginInfo) {
        if (!loginInfo.hasKshopApiToken) {
            onLoginSuccess(loginInfo, "PHONE")
            return
        }
        val task = GetSubAccountInfoBidTask(
            GetSubAccountInfoBidTask.SubAccountBidInput(
                input.phone, loginInfo.getKshopApiToken(),
                input.activityRef
            ).apply {
                loginMethod = input.loginMethod
            }
        )
        setNextTask(
            task
        )
        notifyResult()
    }

    fun onLoginSingleUser(loginInfo: LoginInfo) {
        ShopCodebaseLog.info(TAG12, "#onLoginSingleUer")
        // 单个用户登录成功
        setOutput(LoginResult(loginInfo, "PHONE"))
        // The next task exchanges the commercial token in place of an SMS code and passes the
        // login method on.
        setNextTask(
            QuickLoginByAuthTask(
                QuickLoginByAuthTask.InputData(
                    loginInfo.getCommercialAtToken(),
                    "PHONE",
                    loginInfo.mMultiUserInfos,
                    input.activityRef
                ).apply {
                    loginMethod = input.loginMethod
                }
            )
        )
        notifyResult()
    }

    fun onLoginMultiUser(loginInfo: LoginInfo) {
        ShopCodebaseLog.info(TAG12, "#onLoginSuccessMultiUser")
        // 多用户登录成功后的额外处理
        setOutput(LoginResult(loginInfo, "PHONE"))
        // bindTo is used here where the other paths use setNextTask. The user input gets the
        // phone, an empty string, the multi-user token and the activity reference.
        bindTo(
            LoginSelectTargetUserTask(LoginUserTaskBase.LoginInputData(input.phone, "", loginInfo.mMultiUserToken, input.activityRef).apply {
                loginMethod = input.loginMethod
            })
        )
        notifyResult()
    }

    class InputData(
        val phone: String,
        val smsCode: String,
        val activityRef: WeakReference<Activity>?,
        val registerMode: Boolean
    ) : LoginBaseTask.LoginParams()
}
