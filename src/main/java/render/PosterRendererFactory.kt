/*
 * Supplies a fallback poster renderer when a share's configuration has none. The renderer decodes
 * the painter model's image bytes from base64 into a bitmap. That bitmap fills an ImageView
 * wrapped in a FrameLayout and is also returned as the rendered poster. The renderer keeps the
 * created container so visibility can be toggled, and destroy drops it.
 */
package render

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.PosterConfig
import share.poster.PosterRenderer
import share3.ShareConfiguration

/**
 * Builds the poster renderer a share uses when its configuration brings none: one that draws the
 * painter model's encoded image (imageContent.imageBytes, plain or as a "data:...;base64," URL).
 */
object PosterRendererFactory {

    /** Null when the painter model carries no image content. */
    @JvmStatic
    fun create(configuration: ShareConfiguration, painterModel: PainterModel): PosterRenderer? {
        // Only the presence of the content is checked. Empty image bytes still get a renderer, and
        // decode then returns null.
        if (painterModel.mImageContent == null) {
            return null
        }
        // Each call makes a new renderer with its own posterView.
        return ImagePosterRenderer()
    }

    private class ImagePosterRenderer : PosterRenderer {
        private var posterView: View? = null

        override fun createPosterView(
            activity: Activity,
            posterConfig: PosterConfig,
            painterModel: PainterModel,
            viewGroup: ViewGroup,
            posterHeightSpecified: Int,
            posterWidthSpecified: Int,
            attachToViewGroup: Boolean,
        ): ViewGroup? {
            // The FrameLayout wraps the image so that bindPosterView finds it as child 0.
            val container = android.widget.FrameLayout(activity)
            val imageView = ImageView(activity)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // A size of 0 or less falls back. For example, width 0 becomes MATCH_PARENT, and
            // height 0 becomes WRAP_CONTENT, so the bitmap sets the height.
            container.addView(imageView, ViewGroup.LayoutParams(
                if (posterWidthSpecified > 0) posterWidthSpecified else ViewGroup.LayoutParams.MATCH_PARENT,
                if (posterHeightSpecified > 0) posterHeightSpecified else ViewGroup.LayoutParams.WRAP_CONTENT))
            // When not attached here, the caller must add the returned container itself.
            if (attachToViewGroup) {
                viewGroup.addView(container)
            }
            // Kept for setPosterVisible.
            posterView = container
            bindPosterView(activity, posterConfig, painterModel, container)
            return container
        }

        override fun bindPosterView(
            activity: Activity,
            posterConfig: PosterConfig,
            imageConfig: PainterModel,
            posterView: View,
        ) {
            // Accepts the container made above or a bare ImageView; any other view leaves the
            // image unset.
            val imageView = ((posterView as? ViewGroup)?.getChildAt(0) ?: posterView) as? ImageView ?: return
            // A null bitmap clears the image.
            imageView.setImageBitmap(decode(imageConfig))
        }

        override fun setPosterVisible(visible: Boolean) {
            // GONE frees the layout space as well. Before create or after destroy this does
            // nothing.
            posterView?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Decodes the bytes again rather than drawing the view, so the poster's layout has no
         * effect on this bitmap.
         */
        override fun renderPosterBitmap(context: Context, painterModel: PainterModel): Bitmap? =
            decode(painterModel)

        override fun destroy() {
            posterView = null
        }

        private fun decode(painterModel: PainterModel): Bitmap? {
            val encoded = painterModel.mImageContent?.mImageBytes
            if (encoded.isNullOrEmpty()) {
                return null
            }
            return try {
                // substringAfter returns the whole string when "base64," is absent, so plain
                // base64 is decoded as is. For example, "data:image/png;base64,AAAA" becomes
                // "AAAA". BitmapFactory returns null when the bytes are not an image.
                val bytes = Base64.decode(encoded.substringAfter("base64,"), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: IllegalArgumentException) {
                // Not base64 (for example the channel name put there in its place): no poster.
                null
            }
        }
    }
}
