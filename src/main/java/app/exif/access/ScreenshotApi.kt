/*
 * Declares a guarded UiAutomation.takeScreenshot that returns the screenshot, possibly null,
 * paired with an access state.
 */
package app.exif.access

import android.app.UiAutomation
import android.graphics.Bitmap
import app.galvito.AlbumStateHolder

/**
 * [UiAutomation.takeScreenshot] 的风控包装接口。
 */
interface ScreenshotApi {

    fun takeScreenshot(
        bizType: String,
        statKey: String,
        scene: String?,
        uiAutomation: UiAutomation,
    ): AlbumStateHolder<Bitmap?>
}
