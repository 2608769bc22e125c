/*
 * Plugin contract for showing a bubble, described by BubbleInfo, on a given Activity.
 */
package app

import android.app.Activity
import app.account.BasePlugin
import com.kuaishou.merchant.core.model.BubbleInfo

interface BubbleDisplayListener : BasePlugin {
    fun showBubble(activity: Activity, bubbleInfo: BubbleInfo)
}
