/*
 * Logs in as a chosen user id using a phone number and user token, then chains a quick-login task.
 * execute checks the input, picks a passport manager by whether the uid counts as a special user
 * type, and logs in with the "+86" prefix and the uid as a Long. The callback routes success to
 * handleLoginInfo and errors to onLoginFailed. Either path fails instead when the task has already
 * completed. handleLoginInfo reports the result, sets nextTask to a QuickLoginByKsAuthTask built
 * from the commercial at token, and then calls notifyResult. onResult adds a login-status report
 * on top of the base handling.
 */
package app.login.task

import android.text.TextUtils
import app.log3.ShopCodebaseLog
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.inner.CaptchaLoginTask
import com.kuaishou.biz_account.login.inner.CaptchaLoginTask.CaptchaParams
import com.kuaishou.biz_account.login.inner.LoginBaseTask.LoginResult
import com.kuaishou.biz_account.login.inner.LoginUserTaskBase
import com.kuaishou.biz_account.login.inner.LoginUserTaskBase.LoginInputData
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kwai.middleware.login.model.LoginInfo
import login.getCommercialAtToken
import login2.LoginCallback

/**
 * 入参[LoginUserTaskBase.LoginInputData.bid]为期望用户id，手机号、usertoken必填。
 * select-to-login
 */
class LoginSelectTargetUserTask(inputData: LoginInputData)
  : LoginUserTaskBase<LoginInputData>(inputData) {

  companion object {
    const val TAG = "LoginSelectTargetUserUseBidTask"
  }

  init {
    // Every input handed to this task is switched to the bid component, whatever the caller set.
    inputData.useBidComponent = true
  }

  override fun execute() {
    if (inputData == null
        || TextUtils.isEmpty(inputData.phone)
        || TextUtils.isEmpty(inputData.userToken)
        || TextUtils.isEmpty(inputData.uid)) {
      ShopCodebaseLog.i(TAG, "illegal input data")
      fail("illegal data")
      return
    }
    // Which passport manager is used depends on whether LoginHelper treats this uid as a special
    // user type.
    var t = MerchantPassportManager.getPassportManagerByFlag(LoginHelper.isSpecialUserType(inputData.uid))
    t.loginWithExtrasAndFlag("+86", inputData.phone, inputData.userToken, inputData.uid.toLong(), true, inputData.extras,
        object : LoginCallback<LoginInfo> {
          override fun onSuccess(loginInfo: LoginInfo?) {
            // A completed task means the callback arrived after the job ended, so the login result
            // is discarded and the task fails.
            if (isCompleted) {
              ShopCodebaseLog.i(TAG, "success but job is canceled")
              fail("job is canceled")
              return
            }
            if (loginInfo == null) {
              ShopCodebaseLog.i(TAG, "loginInfo is emtpy")
              fail("loginInfo is empty")
              return
            }

            handleLoginInfo(loginInfo)
          }

          override fun onFailed(e: Throwable?) {
            if (isCompleted) {
              ShopCodebaseLog.i(TAG, "cause err but job is canceled")
              fail("job is canceled")
              return
            }
            ShopCodebaseLog.e(TAG, "cause err", e)
            onLoginFailed(e)
          }
        })
  }

  fun handleLoginInfo(loginInfo: LoginInfo) {
    ShopCodebaseLog.i("LoginPasswordLoginUseBidTask", "#onLoginSingleUer")
    // Success is reported first, then the params are updated, and notifyResult() comes last.
    onResult(LoginResult(loginInfo, "PHONE"))

    // The follow-up task gets the commercial at token, the "PHONE" type, an empty list and the
    // same activity reference.
    val builder = QuickLoginByKsAuthTask.InputData(loginInfo.getCommercialAtToken(),
        "PHONE",
        emptyList(),
        inputData.activityRef)
    // loginMethod is copied so the chained task keeps the caller's login method.
    builder.loginMethod = inputData.loginMethod

    var chatParams: QuickLoginByKsAuthTask.InputData = builder

    nextTask = QuickLoginByKsAuthTask(chatParams)

    notifyResult()
  }

  override fun createOutput(): LoginResult {
    return LoginResult()
  }

  override fun onResult(result: LoginResult?) {
    super.onResult(result)
    // Three outcomes are reported: success as "1" with an empty message, a null result as "0" with
    // an empty message, and an error as "0" with the error's message.
    if (result != null && result.error == null) {
      // success
      LoginHelper.reportLoginStatus(
          "MOBILE_LOGIN",
          "1",
          "")
    } else if (result == null) {
      LoginHelper.reportLoginStatus(
          "MOBILE_LOGIN",
          "0",
          "")
    } else {
      // failed, result.error != null
      LoginHelper.reportLoginStatus(
          "MOBILE_LOGIN",
          "0",
          result.error?.message)
    }
  }

  /**
   * The captcha task receives the whole original input as authParams, together with the captcha
   * URL and activity reference.
   */
  override fun createCaptchaTask(captchaUrl: String?): CaptchaLoginTask {
    var captchaParams = CaptchaParams()
    captchaParams.captchaUrl = captchaUrl
    captchaParams.activityRef = inputData.activityRef
    captchaParams.authParams = inputData
    return CaptchaLoginTask(captchaParams)
  }
}
