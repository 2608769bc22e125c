package view

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import kotlin.jvm.JvmOverloads

class LayoutSpec @JvmOverloads constructor(
    @LayoutRes val layoutRes: Int? = null,
    val spanCount: Int = 1,
    val padding: Int = 0,
    val parentClazz: Class<out ViewGroup> = FrameLayout::class.java,
    val viewSource: ViewSource? = null
) {
    var enabled: Boolean = false

    // Prefers the layout resource id, falls back to the view source's key.
    fun getResourceKey(): String? {
        // Null only when there is neither a layout resource nor a view source key.
        return layoutRes?.toString()?:viewSource?.key
    }
}
