/*
 * For a NotifyDialogBuilder with compulsory reading, disables the dialog's negative button and
 * counts down minReadSeconds on its label before enabling it. A coroutine updates the label once a
 * second on the main thread. The job is cancelled when the button leaves the window.
 */
package com.kuaishou.merchant.core.dialog.ajust

import android.view.View
import android.widget.TextView
import com.kwai.library.widget.popup.dialog.DialogPopup
import com.velbeno.utility.TextUtils
import dialog.NotifyDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.ResourceIds
import style.DialogInitializer

/**
 * 阅读强制对话框，negative调整时间
 */
class AdjusCompulsoryReadStyle : DialogInitializer<DialogPopup> {
    override fun apply(target: DialogPopup) {
        val contentView = target.popupView
        val builder = target.getBuilder()
        val cancelView = contentView?.findViewById<TextView>(ResourceIds.negative)
        // Does nothing if the dialog has no negative button or its builder is not a
        // NotifyDialogBuilder.
        if (cancelView == null || builder !is NotifyDialogBuilder) {
            return
        }
        if (builder.compulsoryRead && builder.minReadSeconds > 0 && !TextUtils.isEmpty(builder.negativeText)) {
            val text = builder.negativeText.toString()
            var readSeconds = builder.minReadSeconds
            cancelView.isEnabled = false
            cancelView.alpha = 0.5F
            // 倒计时结束前按钮不可点击
            val job = GlobalScope.launch {
                // With minReadSeconds 3, the label shows "(3s)", "(2s)" and "(1s)" about a second
                // apart, then the plain text.
                while (readSeconds > 0) {
                    withContext(Dispatchers.Main) {
                        cancelView.text = "$text（${readSeconds}s）"
                    }
                    readSeconds--
                    delay(1000)
                }
                withContext(Dispatchers.Main) {
                    cancelView.text = text
                    cancelView.alpha = 1F
                    cancelView.isEnabled = true
                }
            }
            // Cancelling on detach stops the loop from updating a dismissed dialog. The listener
            // then removes itself.
            cancelView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    job.cancel()
                    v.removeOnAttachStateChangeListener(this)
                }
            })
        }
    }
}
