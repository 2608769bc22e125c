/*
 * Requests an SMS security code for a phone number and returns the outcome as a SmsCodeOutput.
 * Only an empty phone fails the task up front. After the request is sent, each callback finishes
 * with onResult followed by notifyResult, unless the task has already completed, in which case it
 * calls fail.
 */
package app.login.task

import android.text.TextUtils
import app.log3.ShopCodebaseLog
import app.task.BaseTask
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kwai.middleware.login.model.EmptyResponse
import login2.LoginCallback

class SmsCodeUseBidTask(inputDataBundle: SmsCodeInput) : BaseTask<SmsCodeUseBidTask.SmsCodeInput, SmsCodeUseBidTask.SmsCodeOutput>(inputDataBundle) {

    override fun createOutput(): SmsCodeOutput = SmsCodeOutput()

    override fun execute() {
        val phone = input.phone
        if (TextUtils.isEmpty(phone)) {
            ShopCodebaseLog.errorFormatted(TAG, "phone can not be null!")
            fail("phone can not be null!")
            return
        }
        // The passport manager is always chosen with flag true here, unlike the password task. The
        // country code comes from the input.
        MerchantPassportManager.getPassportManagerByFlag(true).sendSecurityCode(input.scene, phone, input.mCountryCode, false, object : LoginCallback<EmptyResponse> {
            override fun onSuccess(emptyResponse: EmptyResponse?) {
                if (isCompleted) {
                    ShopCodebaseLog.info(TAG, "success but job is canceled")
                    fail("job is canceled")
                    return
                }

                onResult(SmsCodeOutput("成功获取验证码"))
                notifyResult()
            }

            override fun onFailed(throwable: Throwable?) {
                if (isCompleted) {
                    ShopCodebaseLog.info(TAG, "failed but job is canceled")
                    fail("job is canceled")
                    return
                }

                ShopCodebaseLog.error(TAG, "request smsCode fail", throwable)
                // A failed request is delivered as a normal output with an empty msg and the error
                // attached, so callers must check error rather than expect a failed task.
                val failOutput = SmsCodeOutput("")
                failOutput.error = throwable
                onResult(failOutput)
                notifyResult()
            }
        })
    }

    companion object FACTORY {
        const val TAG = "GstSMSCodeUseBidTask"

        /**
         * The country code is fixed to "+86", so callers can choose only the phone, chain key and
         * scene.
         */
        fun create(phone: String, chainKey: String, scene: Int): SmsCodeUseBidTask {
            val taskInput = SmsCodeInput(phone, scene, "+86")
            taskInput.chainKey = chainKey
            return SmsCodeUseBidTask(taskInput)
        }
    }

    class SmsCodeOutput(var msg: String = "") : TaskOutput()

    class SmsCodeInput internal constructor(val phone: String, val scene: Int, val mCountryCode: String) : TaskParams()
}
