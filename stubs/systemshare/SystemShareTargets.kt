// Share kit's table of the apps a system share can aim at: package and activity of each platform's share page.
package systemshare

import app.share2.getActivityName
import app.share2.getChannelPackage

object SystemShareTargets {
    /** The package of the platform's app, or "" when the platform has none. */
    fun packageName(platform: String): String = getChannelPackage(platform)

    /** The activity that takes a shared text or file in the platform's app, or "" when none is known. */
    fun className(platform: String): String = getActivityName(platform)
}
