/*
 * Opens a screen that shows GroupFolderFragment for one folder's group chats. launch puts the
 * folder_id and title extras on an intent and starts it from the last created activity, or from
 * the app context if there is none. onCreate then tries the message login, reads the extras and
 * checks folderId, and hands the whole extras bundle to the fragment. Back goes to the splash deep
 * link when the app's started count is at most one.
 */
package com.kuaishou.merchant.message.chat.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.config3.ResIds
import app.log3.ShopErrorLog
import app.registry.ProviderRegistry
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.message.sdk.core.MessageManager
import com.kwai.library.widget.popup.toast.ToastUtils
import com.velbeno.utility.TextUtils
import util.ActivityHelper
import util.IntentUtils2
import merchant2.MerchantCsPreferences
import message.group.GroupFolderFragment

/**
 * 商品分组群聊
 */
class FolderGroupActivity : BaseFragmentActivity() {

    companion object {
        fun launch(folderId: String, title: String) {
            val context: Context =
                App.requireInstance().lastCreatedActivity
                    ?: App.requireInstance().getAppContext()
            val intent = Intent(context, FolderGroupActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the app
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("folder_id", folderId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * onCreate replaces this default with the value readIntentExtras reads, so the default never
     * reaches the check or the fragment.
     */
    var folderId: String? = "102"
    private var fragment: GroupFolderFragment? = null
    override fun getPageName(): String {
        return "MERCHANT_FOLDER_GROUP"
    }
    /**
     * Must run before the folderId check in onCreate, because this is where folderId gets its
     * value.
     */
    fun readIntentExtras(): Bundle? {
        val intent = intent
        folderId = IntentUtils2.getStringExtra(intent, "folder_id")
        return intent.extras
    }

    override fun onBackPressed() {
        val count: Int = App.requireInstance().startedCount
        // With a count of 0 or 1, back opens the ksshop splash deep link in a new task and
        // finishes this screen, instead of the default back handling.
        if (count <= 1) {
            val intent = Intent()
            intent.data = Uri.parse("ksshop://splash")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setStatusBar(this, -1, true)

        (ProviderRegistry.getProvider(102370248) as MessageManager)
            .tryLogin(MerchantCsPreferences.isImEnableNative())

        val bundle = readIntentExtras()
        // Both the extras bundle and a non-empty folderId are required. If either is missing, the
        // screen shows the parameter error toast and closes before any fragment is made.
        if (bundle == null || TextUtils.isEmpty(folderId)) {
            ToastUtils.show(ResIds.paramsErrorTip)
            finish()
            return
        }
        fragment = GroupFolderFragment()
        try {
            // The fragment receives the full extras, so it sees folder_id and title under the keys
            // that launch wrote.
            fragment?.arguments = bundle
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, it).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // A failed transaction is only logged, so the screen stays open with no fragment
            // content.
            ShopErrorLog.logMessage("MessageActivity", e.message)
        }
    }
}
