package logintask

import android.app.Activity
import app.log3.ShopCodebaseLog
import app.login.task.SmsCodeLoginTask
import com.kuaishou.biz_account.login.LoginManager
import com.kuaishou.biz_account.login.inner.LoginBaseTask
import java.lang.ref.WeakReference

/**
 * SMS-code login through the bid login component, as resumed after a captcha: it hands the phone
 * and code to a [SmsCodeLoginTask] of the same flow and finishes; the flow continues there.
 */
class SmsCodeLoginBidTask(inputData: InputData) : LoginBaseTask<SmsCodeLoginBidTask.InputData>(inputData) {

    companion object {
        const val TAG = "LoginSmsCodeLoginBidTask"
    }

    override fun createOutput(): LoginResult = LoginResult()

    override fun execute() {
        val data = input
        if (data == null) {
            fail("illegal input data")
            return
        }
        ShopCodebaseLog.info(TAG, "continue sms code login")
        val task = SmsCodeLoginTask(
            SmsCodeLoginTask.InputData(data.phone, data.smsCode, data.activityRef, data.isRegisterMode).apply {
                useBidComponent = true
                loginMethod = data.loginMethod
            })
        bindTo(task)
        complete()
        LoginManager.getInstance().executeTask(task)
    }

    /** The phone and code the user entered, the page, and whether the phone registers a new account. */
    class InputData(
        val phone: String,
        val smsCode: String,
        val activityRef: WeakReference<Activity>?,
        val isRegisterMode: Boolean
    ) : LoginBaseTask.LoginParams(true)
}
