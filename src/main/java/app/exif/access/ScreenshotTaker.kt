/*
 * Wraps UiAutomation.takeScreenshot behind the shouldReport check labelled
 * "UiAutomation#takeScreenshot". When the check fails, it returns DENY with a null bitmap and
 * takes no screenshot.
 */
package app.exif.access

import android.app.UiAutomation
import android.graphics.Bitmap
import app.album2.AlbumStatReporter
import app.galvito.AlbumStateHolder
import com.velbeno.gifshow.albumcontrol.AlbumControlState

@Suppress("RedundantVisibilityModifier", "RedundantSuspendModifier")
public object ScreenshotTaker : ScreenshotApi {
    override fun takeScreenshot(
        bizType: String,
        statKey: String,
        subType: String?,
        automation: UiAutomation,
    ): AlbumStateHolder<Bitmap?> {
        if (!AlbumStatReporter.shouldReport(bizType, statKey, subType, "UiAutomation#takeScreenshot")) {
            return AlbumStateHolder(AlbumControlState.DENY, null)
        }

        // ACCESSIBLE only means the check passed; the bitmap can still be null if takeScreenshot
        // returns none.
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, automation.takeScreenshot())
    }
}
