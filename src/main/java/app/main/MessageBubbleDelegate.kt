/*
 * Lets a message bubble be shown in an activity and passes app lifecycle and login events on to
 * shared helpers. showBubble finds an anchor view and an optional container in the activity, then
 * hands both, with the bubble, to the MessageBubbleSingleTon instance. Every other callback goes
 * straight to AppLifecycleHelper or LoginNotifier, with this delegate as the first argument. The
 * class keeps no state of its own.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import app.BubbleDisplayListener
import app.account.AppLifecycleHelper
import app.account.LoginNotifier
import com.kuaishou.merchant.core.MessageBubbleSingleTon
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.model.BubbleInfo

open class MessageBubbleDelegate : BubbleDisplayListener {

    override fun showBubble(activity: Activity, bubble: BubbleInfo) {
        // The anchor view must be in the activity's layout, because the non-null assertion throws
        // if findViewById returns null. The container may be missing and is then passed on as
        // null.
        val bottom = activity.findViewById<View>(ViewIds.BUBBLE_ANCHOR)!!
        val view = activity.findViewById<ViewGroup?>(ViewIds.BUBBLE_CONTAINER)
        "showMessageBubble: $bottom"
        MessageBubbleSingleTon.getInstance().showMessageBubble(
            bubble,
            activity,
            bottom,
            1,
            view
        )
    }

    override fun isEnabled() = true
    override fun attachContext(context: Context) {
        AppLifecycleHelper.attachContext(this, context)
    }

    override fun onAppCreate(application: Application) {
        AppLifecycleHelper.onAppCreate(this, application)
    }

    override fun onTerminate() {
        AppLifecycleHelper.handleTerminate(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLifecycleHelper.onConfigChanged(this, newConfig)
    }

    override fun onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this)
    }

    override fun onTrimMemory(level: Int) {
        AppLifecycleHelper.handleTrimMemory(this, level)
    }

    override fun onLoginInfoChange(account: AccountInfo) {
        LoginNotifier.notifyLogin(this, account)
    }

    override fun onLogout() {
        LoginNotifier.notifyLogout(this)
    }
}
