/*
 * Updates the message-tab badge from a fixed count when run, and logs each change. Counts above 99
 * display as 99+, so 150 shows 99+ and 7 shows 7. Zero or any negative count hides the view with
 * GONE, which also frees its layout space.
 */
package com.kuaishou.biz_misc

import android.view.View
import android.widget.TextView
import com.kwai.robust.PatchProxy
import ms.Logger

/**
 * 消息 tab 红点显示与隐藏的 runnable
 **/
class RedDotRunnable(private val count: Int, private val view: TextView) : Runnable {

    override fun run() {
        if (PatchProxy.applyVoid(
                null,
                this,
                RedDotRunnable::class.java,
                "1"
            )
        ) return
        if (count > 0) {
            view.visibility = View.VISIBLE
            var sCount = count.toString()
            if (count > 99) {
                sCount = "99+"
            }
            Logger.log("RedDotBugFix", "message tab red dot show $sCount")
            view.text = sCount
        } else {
            Logger.log("RedDotBugFix", "message tab red dot hide")
            view.visibility = View.GONE
        }
    }
}
