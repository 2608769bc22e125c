// Outside code (UI kit): a context whose display density is fixed so that the screen is a given number of dp wide.
package ri1

import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper

/**
 * Wraps a context so that its resources see a screen [designWidthDp] dp wide: the density is the
 * screen's width in pixels over that width.
 */
class KwaiFixedContextThemeWrapper private constructor(base: Context, val designWidthDp: Int) :
    ContextThemeWrapper(base, 0) {

    companion object {
        /**
         * [keepFontScale]: text scales with the user's font size as well; [useShorterSide]: the
         * width is the shorter side of the screen, so landscape keeps the portrait density.
         */
        @JvmStatic
        fun wrap(base: Context, designWidthDp: Int, keepFontScale: Boolean, useShorterSide: Boolean): Context {
            val wrapper = KwaiFixedContextThemeWrapper(base, designWidthDp)
            val metrics = base.resources.displayMetrics
            val widthPx = if (useShorterSide) minOf(metrics.widthPixels, metrics.heightPixels) else metrics.widthPixels
            if (designWidthDp > 0 && widthPx > 0) {
                val config = Configuration(base.resources.configuration)
                config.densityDpi = widthPx * 160 / designWidthDp
                config.screenWidthDp = designWidthDp
                if (!keepFontScale) {
                    config.fontScale = 1f
                }
                wrapper.applyOverrideConfiguration(config)
            }
            return wrapper
        }
    }
}
