/*
 * Developer screen that reads scanned QR text from the launching intent and offers two actions:
 * pass it to a long-connection handler to mock a connection, or clear the IM SDK cache and IP
 * info. With no scan text it shows a toast and closes.
 */
package com.kuaishou.merchant.message.test

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import app.config3.LayoutIds
import app.config3.ViewIds
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kwai.library.widget.popup.toast.ToastUtils
import im.sdk.ImSdkHelper

class DevMockLongConnectionActivity : BaseFragmentActivity() {

    lateinit var qrCoderLongConnectionHandler: QRCoderLongConnectionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityDevMockLongConnection)
        // Created before the empty check so onDestroy can always release it, even when the screen
        // finishes at once.
        qrCoderLongConnectionHandler = QRCoderLongConnectionHandler(this)
        val qrCodeResult = intent.getStringExtra("qr_code_result")
        if (TextUtils.isEmpty(qrCodeResult)) {
            ToastUtils.show("二维码扫描数据为空")
            finish()
        } else {
            findViewById<TextView>(ViewIds.mockConnectButton)?.setOnClickListener {
                qrCoderLongConnectionHandler.handleRequestJson(qrCodeResult)
            }
            findViewById<TextView>(ViewIds.clearCacheButton)?.setOnClickListener {
                // The toast then asks for an app restart after clearing.
                ImSdkHelper.resetCache()
                ImSdkHelper.clearIpInfo()
                ToastUtils.show("清除完成，请重启app！")
                finish()
            }
        }
    }

    override fun onDestroy() {
        qrCoderLongConnectionHandler.release()
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "DEV_MOCK_LONG_CONNECTION"
    }
}
