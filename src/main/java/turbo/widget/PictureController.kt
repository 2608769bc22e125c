/*
 * Keeps the image source and scale type as state and pushes both to the ImageView through
 * applyImage. Props reach it through ImageBinder.applyAttr, which maps several prop names onto
 * each setter. setSrc and setMode store the value and reapply only once a context exists, and
 * createNativeView applies whatever was stored earlier when it builds the view.
 */
package turbo.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import binder.MediaSourceBinder
import binder.ViewBinderSupport
import bridge.LookupKey
import com.kuaishou.merchant.dalrevan.widget.TNBaseView
import java.io.File

/**
 * The script renderer's image element: an ImageView that shows a local image file named by the
 * "src" prop, scaled as the "mode" prop says (cover, contain, stretch, center).
 */
class PictureController : TNBaseView<ImageView>() {

    private var src: String? = null
    /**
     * This default is also what an unknown or null mode gives, so "cover" lands here through the
     * else branch.
     */
    private var scaleType = ImageView.ScaleType.CENTER_CROP

    override fun createNativeView(context: Context): ImageView {
        val view = ImageView(context)
        applyImage(view)
        return view
    }

    fun setSrc(src: String?) {
        this.src = src
        context?.let { applyImage(view) }
    }

    fun setMode(mode: String?) {
        scaleType = when (mode) {
            "contain" -> ImageView.ScaleType.FIT_CENTER
            "stretch" -> ImageView.ScaleType.FIT_XY
            "center" -> ImageView.ScaleType.CENTER
            else -> ImageView.ScaleType.CENTER_CROP
        }
        context?.let { applyImage(view) }
    }

    private fun applyImage(view: ImageView) {
        view.scaleType = scaleType
        val path = src?.removePrefix("file://")
        // A null source or a path that is not an existing regular file clears the drawable, so an
        // earlier image does not stay on screen.
        if (path == null || !File(path).isFile) {
            view.setImageDrawable(null)
            return
        }
        // Decodes the whole file at full size on the calling thread.
        view.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    override fun createEventHandler(): MediaSourceBinder<*> = ImageBinder()

    private class ImageBinder : MediaSourceBinder<PictureController> {
        override fun applyAttrs(view: Any, props: Map<String, Any?>) {
            // Each entry goes through applyAttr, in the map's iteration order.
            props.forEach { (k, v) -> applyAttr(view, k, v) }
        }

        override fun applyAttr(view: Any, propName: String, propValue: Any?) {
            val image = view as PictureController
            // Unlisted prop names are ignored; opacity and borderRadius values must be Numbers or
            // null and visibility a String, or the cast throws ClassCastException.
            when (propName) {
                "src", "source", "url" -> image.setSrc(propValue?.toString())
                "mode", "resizeMode" -> image.setMode(propValue?.toString())
                "backgroundColor" -> image.setBackgroundColor(propValue)
                "opacity" -> image.setOpacity(ViewBinderSupport.toFloat(propValue as Number?))
                "borderRadius" -> image.setBorderRadius(ViewBinderSupport.toRadius(propValue as Number?))
                "visibility" -> image.setVisibility(propValue as String?)
            }
        }

        override fun createView(lookupKey: LookupKey?): PictureController = PictureController()
        // The remaining members all delegate to ViewBinderSupport with this binder as first
        // argument.
        override fun hasProp(name: String?): Boolean = ViewBinderSupport.hasProp(this, name)
        override fun canCacheProp(): String? = ViewBinderSupport.canCacheProp(this)
        override fun propName(index: Int): String? = ViewBinderSupport.propName(this, index)
        override fun setProp(view: Any?, propName: String?, propValue: Any?): Boolean =
            ViewBinderSupport.setProp(this, view, propName, propValue)
        override fun hasMethod(name: String?): Boolean = ViewBinderSupport.hasMethod(this, name)
        override fun getProp(view: Any?, propName: String?): Any? = ViewBinderSupport.getProp(this, view, propName)
        override fun callMethod(view: Any?, methodName: String?, args: Array<Any?>?): Any? =
            ViewBinderSupport.callMethod(this, view, methodName, args)
        override fun getName(): String = ViewBinderSupport.getName(this)
        override fun propIndex(propName: String?): Int = ViewBinderSupport.propIndex(this, propName)
    }
}
