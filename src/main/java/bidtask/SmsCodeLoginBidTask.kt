package bidtask

import android.app.Activity
import app.login.task.SmsCodeLoginTask

/**
 * SMS-code login through the bid login component: the flow's first task, built by
 * [app.login.task.SmsCodeLoginTask.create].
 */
class SmsCodeLoginBidTask private constructor() {

    companion object {
        fun create(
            activity: Activity?,
            chainKey: String,
            phone: String,
            smsCode: String,
            isRegister: Boolean,
            loginMethod: Int
        ): SmsCodeLoginTask = SmsCodeLoginTask.create(activity, chainKey, phone, smsCode, isRegister, loginMethod)
    }
}
