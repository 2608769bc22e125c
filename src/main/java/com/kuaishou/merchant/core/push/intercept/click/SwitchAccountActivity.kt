/*
 * Shows a loading dialog, asks the login plugin from ServiceRegistry to update its setting for the
 * receiver_id extra, then closes itself. On success, two seconds later it opens the push_url extra
 * as a new task and finishes. On failure it shows an error toast, turns auto-login off, logs the
 * error and finishes. onDestroy disposes the pending update.
 */
package com.kuaishou.merchant.core.push.intercept.click

import app.account.LoginPlugin
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment
import com.kuaishou.merchant.core.util.SchemeIntentHelper
import com.kwai.library.widget.popup.toast.ToastUtils
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import scheduler.SchedulerHolder
import app.service2.ServiceRegistry

// 切换到推送接收账号后打开推送链接的中间页面
class SwitchAccountActivity : AppCompatActivity() {
    private var progressFragment: ProgressFragment? = null
    /**
     * Set once the update is subscribed; onDestroy runs it, then clears it.
     */
    private var disposeSwitch: (() -> Unit)? = null

    override fun onDestroy() {
        disposeSwitch?.invoke()
        disposeSwitch = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSwitchUser()
    }

    private fun startSwitchUser() {
        // The dialog stays up until either callback dismisses it.
        progressFragment = ProgressFragment()
        progressFragment?.let { fragment ->
            fragment.showImmediate(supportFragmentManager, "switchUserLoading")

            val pushUrl = intent.getStringExtra("push_url")
            val receiverID = intent.getStringExtra("receiver_id")
            val setOtherAsDefault = true
            ShopCodebaseLog.info("SwitchAccountActivity", "receiverID: $receiverID")
            ShopCodebaseLog.info("SwitchAccountActivity", "pushUrl: $pushUrl")
            val disposable = (ServiceRegistry.getService(1005742908) as LoginPlugin)
                .updateSetting(receiverID, setOtherAsDefault)
                .subscribeOn(SchedulerHolder.scheduler)
                .subscribe(
                    {
                        progressFragment?.dismiss()
                        progressFragment = null
                        ShopCodebaseLog.info("SwitchAccountActivity", "switch user success")
                        // This 2000 ms wait is not covered by disposeSwitch; the activity stays
                        // open until the posted block runs.
                        Handler().postDelayed({
                            ToastUtils.showSuccessToast("切换成功")
                            // A missing push_url is parsed as an empty string.
                            val intent = SchemeIntentHelper.parseIntent(pushUrl ?: "")
                            // The activity is started from the application context, which Android
                            // allows only with FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            App.getInstance().application?.startActivity(intent)
                            finish()
                        }, 2000)
                    },
                    { throwable ->
                        ToastUtils.showErrorToast("切换失败,请手动切换至其它客服账号")
                        // Auto-login is turned off on the same plugin service before the error is
                        // logged.
                        this@SwitchAccountActivity.progressFragment?.dismiss()
                        this@SwitchAccountActivity.progressFragment = null
                        (ServiceRegistry.getService(1005742908) as LoginPlugin).setAutoLogin(
                            false
                        )
                        ShopErrorLog.logError(
                            "SwitchUserActivity:",
                            "switch user failed",
                            throwable
                        )
                        finish()
                    }
                )
            disposeSwitch = { disposable.dispose() }
        }

    }
}
