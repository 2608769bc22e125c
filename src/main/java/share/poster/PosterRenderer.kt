/*
 * Declares how a share poster is built from a PosterConfig and PainterModel, bound, shown or
 * hidden, and drawn to a Bitmap. createPosterView takes a height and width and may attach the
 * poster to viewGroup, returning the container or null.
 */
package share.poster

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.PosterConfig

interface PosterRenderer {
    fun createPosterView(
        activity: Activity,
        posterConfig: PosterConfig,
        painterModel: PainterModel,
        viewGroup: ViewGroup,
        posterHeightSpecified: Int,
        posterWidthSpecified: Int,
        attachToViewGroup: Boolean,
    ): ViewGroup?

    fun bindPosterView(
        activity: Activity,
        posterConfig: PosterConfig,
        imageConfig: PainterModel,
        posterView: View,
    )

    fun setPosterVisible(visible: Boolean)

    /**
     * Returns null when no bitmap is produced; destroy has an empty default, so implementers need
     * not override it.
     */
    fun renderPosterBitmap(
        context: Context,
        painterModel: PainterModel,
    ): Bitmap?

    fun destroy() {}
}
