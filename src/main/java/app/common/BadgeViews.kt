/*
 * Formats badge views. One method gives a view's child text view a DIN typeface loaded from a font
 * file. The other turns an unread count into badge text and hides the badge when there is nothing
 * to show.
 */
package app.common

import android.view.View
import android.widget.TextView
import app.config3.ViewIds
import com.kwai.robust.PatchProxy
import app.common.FontLoader
import kotlin.jvm.JvmStatic

object BadgeViews {
    @JvmStatic
    fun applyDinTypeface(view: View) {
        // When PatchProxy reports that it handled the call, the method returns before the font is
        // applied.
        if (PatchProxy.applyVoidOneRefs(view, null, BadgeViews::class.java, "1")) {
            return;
        }
        // If the view has no child with this id, it is left unchanged.
        view.findViewById<TextView?>(ViewIds.dinTextView)?.apply {
            typeface = FontLoader.loadTypeface("alte-din.ttf", context)
        }
    }

    fun setUnreadCount(unreadCountView: TextView, messageUnreadCount: Int) {
        if (!PatchProxy.isSupport(BadgeViews::class.java) || !PatchProxy.applyVoidTwoRefs(unreadCountView, messageUnreadCount, this, BadgeViews::class.java, "3")) {
            var countStr = ""
            // A zero or negative count keeps the empty string, so the badge becomes GONE. For
            // example, 42 shows "42" and 150 shows "99+".
            if (messageUnreadCount > 0) {
                countStr = if (messageUnreadCount > 99) {
                    "99+"
                } else {
                    messageUnreadCount.toString()
                }
            }

            unreadCountView.setText(countStr)
            unreadCountView.setVisibility(if (countStr.length > 0) View.VISIBLE else View.GONE)
        }
    }
}
