package com.kuaishou.merchant.core.webview

import android.content.Intent
import com.kuaishou.merchant.core.App
import com.kwai.yoda.model.LaunchModel

/** The page that opens a message already read: the message's URL in the merchant web view. */
class LocalWebViewActivity : MerchantWebViewActivity() {
    companion object {
        @JvmStatic
        fun startActivity(url: String) {
            val model = LaunchModel.a_2(url).B()
            MerchantWebViewActivity.applyTopBarPosition(model)
            val app = App.requireInstance().application!!
            val starter = Intent(app, LocalWebViewActivity::class.java)
            starter.putExtra("model", model)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(starter)
        }
    }
}
