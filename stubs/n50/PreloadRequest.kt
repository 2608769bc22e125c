// Outside code (view-preload SDK): one request to keep views of a layout (or of a provider) ready.
package n50

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Asks for [count] views under [cacheKey]: inflated from [layoutRes] into a parent of [rootClass]
 * (the inflater tagged with [keeperTag], the context theme-wrapped when [cloneWithThemeWrapper]),
 * or, with no layout, built by [provider].
 */
class PreloadRequest @JvmOverloads constructor(
    val cacheKey: String?,
    private val count: Int,
    @LayoutRes private val layoutRes: Int?,
    private val rootClass: Class<out ViewGroup> = FrameLayout::class.java,
    private val keeperTag: Int = 0,
    private val cloneWithThemeWrapper: Boolean = false,
    private val provider: ViewProvider? = null,
) {
    fun preloadCount(): Int = count

    fun preloadViewRes(): Int? = layoutRes

    fun rootClass(): Class<out ViewGroup> = rootClass

    fun kepperTag(): Int = keeperTag

    fun preloadCloneWithThemeWrapper(): Boolean = cloneWithThemeWrapper

    fun viewProvider(): ViewProvider? = provider
}
