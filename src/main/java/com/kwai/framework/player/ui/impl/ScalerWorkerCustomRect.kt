/*
 * Places a player cover and frame at the fixed rectangle given to the constructor, and can produce
 * a crop description for the video suffix. computeLayout and computeCropLayout each cache their
 * last LayoutParams by width and height; the frame cache also keys on canCrop. Each rebuilds only
 * when these change, and each sets frameAbsent from whether the size is zero. When the rect
 * overflows the frame past the configured margins, computeCropLayout builds cropJson.
 * buildVppSuffix then returns that JSON, so it reflects the current crop only if called after
 * computeCropLayout.
 */
package com.kwai.framework.player.ui.impl

import android.graphics.Rect
import android.widget.FrameLayout
import com.kwai.framework.player.ui.ScreenUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import gotham.logging.GothamLogging
import org.json.JSONObject
import plugins.UiPlugins
import app.player.ui.CachedInfo
import app.player.ui.LayoutProvider
import kotlin.math.max
import kotlin.math.min

class ScalerWorkerCustomRect(private val rect: Rect) : LayoutProvider {

    override fun isEnabled(): Boolean = true

    /**
     * String form of cropJson, filled lazily by buildVppSuffix and reset whenever the frame layout
     * is rebuilt.
     */
    private var cachedJson: String? = null
    private var cropJson: JSONObject? = null

    private var cachedCoverInfo: CachedInfo? = null
    private var cachedFrameInfo: CachedInfo? = null

    /**
     * Starts true, so buildVppSuffix returns null until a nonzero size is seen; both compute
     * methods write it, so the most recent call decides.
     */
    private var frameAbsent: Boolean = true

    companion object {
        const val TAG = "ScalerWorkerCustomRect"

        /**
         * Read once on first access; the four margins are converted from dp to pixels in place, so
         * every later read is in pixels.
         */
        private val sCropConfig = lazy {
            GothamLogging.getExperimentConfig().getConfig("gothamContentFrameCropConfig",
                CropScaleConfig::class.java, CropScaleConfig()).apply {
                cropLeft = ScreenUtils.dpToPx(cropLeft.toFloat())
                cropRight = ScreenUtils.dpToPx(cropRight.toFloat())
                cropTop = ScreenUtils.dpToPx(cropTop.toFloat())
                cropBottom = ScreenUtils.dpToPx(cropBottom.toFloat())
            }
        }

        private val cropConfig: CropScaleConfig
            get() {
                // If PatchProxy returns anything other than the PatchProxyResult class, that value
                // is used instead of the code below; the same check opens most methods here.
                val proxyResult = PatchProxy.apply(
                    null, this,
                    (Companion::class.java), "1")
                if (proxyResult !== PatchProxyResult::class.java) {
                    return (proxyResult as CropScaleConfig)
                }
                return sCropConfig.value
            }
    }


    override fun buildVppSuffix(frameHasText: Boolean): String? {
        if (PatchProxy.isSupport(ScalerWorkerCustomRect::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(
                frameHasText, this,
                ScalerWorkerCustomRect::class.java, "2")
            if (proxyResult !== PatchProxyResult::class.java) {
                return (proxyResult as String?)
            }
        }
        // Order matters: a cached string wins, then a fresh cropJson, then the size check, then
        // the fixed mode 0 string.
        cachedJson?.let { return it }
        cropJson?.let {
            cachedJson = it.toString()
            return cachedJson
        }
        // Returns null when the last compute call saw a zero size or no frame layout has been
        // built yet.
        if (frameAbsent || cachedFrameInfo == null) {
            logInfo("no frame size info, maybe no frame created abort, cachedCoverInfo=$cachedCoverInfo, cachedFrameInfo=$cachedFrameInfo")
            return null
        }
        // Without a crop rect, text frames get crop mode 0; this string is not cached.
        return if (frameHasText) "{\"crop\":{\"mode\":0}}" else null
    }

    //use rect layout for frame and cover
    override fun computeLayout(width: Int, height: Int): FrameLayout.LayoutParams? {
        if (PatchProxy.isSupport(ScalerWorkerCustomRect::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(
                width, height, this,
                ScalerWorkerCustomRect::class.java, "3")
            if (proxyResult !== PatchProxyResult::class.java) {
                return (proxyResult as FrameLayout.LayoutParams?)
            }
        }
        // A zero dimension means no usable frame, so no layout is produced and the caches are left
        // untouched.
        if (width == 0 || height == 0) {
            frameAbsent = true
            return null
        }
        frameAbsent = false
        // isFrameChanged is true when the cache is null, so the non-null assertion below only runs
        // on a filled cache.
        if (isFrameChanged(width, height, cachedCoverInfo)) {
            logInfo("applyCover: width = $width, height = $height, rect= $rect")
            val layoutParams = createLayoutParams(rect)
            cachedCoverInfo = CachedInfo(width, height, layoutParams)
            return layoutParams
        }
        return cachedCoverInfo!!.param
    }

    override fun computeCropLayout(
        width: Int,
        height: Int,
        canCrop: Boolean
    ): FrameLayout.LayoutParams? {
        if (PatchProxy.isSupport(ScalerWorkerCustomRect::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(
                width, height, canCrop, this,
                ScalerWorkerCustomRect::class.java, "4")
            if (proxyResult !== PatchProxyResult::class.java) {
                return (proxyResult as FrameLayout.LayoutParams?)
            }
        }
        if (width == 0 || height == 0) {
            frameAbsent = true
            return null
        }
        frameAbsent = false
        // Same width, height and canCrop reuse the cached params, and the crop JSON is kept as is.
        if (isFrameChanged(width, height, cachedFrameInfo, canCrop).not()) {
            return cachedFrameInfo!!.param
        }

        logInfo("applyFrame: width = $width, height = $height, canCrop = $canCrop, rect= $rect")
        // Both are cleared so a crop from the previous size never reaches buildVppSuffix.
        cachedJson = null
        cropJson = null

        var rectToGen: Rect = rect

        if (canCrop) {
            // Each diff is positive when the rect sticks out past that frame edge, e.g. width 1080
            // with rect left -40 and right 1120 gives diffLeft 40 and diffRight 40.
            val diffLeft = 0 - rectToGen.left
            val diffRight = rectToGen.right - width
            val diffTop = 0 - rectToGen.top
            val diffBottom = rectToGen.bottom - height

            if (isDebugEnabled()) {
                logInfo("applyFrame: diffLeft = $diffLeft, diffRight = $diffRight, diffTop = $diffTop, diffBottom = $diffBottom")
            }
            // crop only when the rect overflows the frame by more than the configured margins
            if (diffLeft > cropConfig.cropLeft ||
                diffRight > cropConfig.cropRight ||
                diffTop > cropConfig.cropTop ||
                diffBottom > cropConfig.cropBottom
            ) {
                // Keeps only the visible part of the rect within the frame bounds.
                rectToGen = intersect(rect, Rect(0, 0, width, height))
                // A rect fully outside the frame intersects to zero or negative size, so the
                // uncropped rect is used and no cropJson is set.
                if (rectToGen.width() <= 0 ||
                    rectToGen.height() <= 0
                ) {
                    logInfo("the rectToGen is empty,abort crop, rectToGen = $rectToGen")
                    rectToGen = rect
                } else {
                    // Offsets are half the edge overflow difference as a fraction of the visible
                    // size, e.g. diffLeft 100, diffRight 20, visible width 1080 gives (20 - 100) *
                    // 0.5 / 1080 ≈ -0.037.
                    val offsetX = (diffRight - diffLeft) * 0.5f / rectToGen.width()
                    val offsetY = (diffTop - diffBottom) * 0.5f / rectToGen.height()
                    val corp = JSONObject().apply {
                        put("mode", 1)
                        // The target ratio is expressed as the visible pixel width and height.
                        put("target_ratio_x", rectToGen.width())
                        put("target_ratio_y", rectToGen.height())
                        put("offset_x", offsetX)
                        put("offset_y", offsetY)
                    }
                    cropJson = JSONObject().apply {
                        put("crop", corp)
                    }
                    if (isDebugEnabled()) {
                        logInfo("applyFrame: rectToGen = $rectToGen, corp=$corp")
                    }
                }
            }
        }
        // Cached with canCrop so a change of crop permission also forces a rebuild.
        return createLayoutParams(rectToGen).let {
            cachedFrameInfo = CachedInfo(width, height, it, canCrop)
            it
        }
    }

    /**
     * Does not check for overlap; disjoint rects give a negative width or height, which the caller
     * tests.
     */
    private fun intersect(rect: Rect, other: Rect): Rect {
        val proxyResult = PatchProxy.applyTwoRefs(
            rect, other, this,
            ScalerWorkerCustomRect::class.java, "5")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Rect)
        }
        return Rect(
            max(rect.left, other.left),
            max(rect.top, other.top),
            min(rect.right, other.right),
            min(rect.bottom, other.bottom),
        )
    }

    /**
     * Size comes from the rect and position from left and top margins only; a rect starting
     * off-screen yields negative margins.
     */
    private fun createLayoutParams(rect: Rect): FrameLayout.LayoutParams {
        val proxyResult = PatchProxy.applyOneRefs(
            rect, this,
            ScalerWorkerCustomRect::class.java, "6")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as FrameLayout.LayoutParams)
        }
        return FrameLayout.LayoutParams(
            rect.width(),
            rect.height()
        ).apply {
            leftMargin = rect.left
            topMargin = rect.top
            rightMargin = 0
            bottomMargin = 0
        }
    }

    private fun isDebugEnabled(): Boolean {
        val proxyResult = PatchProxy.apply( null, this,
            ScalerWorkerCustomRect::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Boolean)
        }
        return UiPlugins.getPlayerKitLog().isDebugEnabled()
    }

    private fun logInfo(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, this, ScalerWorkerCustomRect::class.java, "7")) {
            return
        }
        UiPlugins.getPlayerKitLog().i(TAG, msg)
    }

    /**
     * canCrop defaults to false, which is what computeLayout relies on for the cover cache.
     */
    private fun isFrameChanged(
        width: Int, height: Int,
        cachedFrameInfo: CachedInfo?, canCrop: Boolean = false
    ): Boolean {
        if (PatchProxy.isSupport(ScalerWorkerCustomRect::class.java)) {
            val proxyResult = PatchProxy.applyFourRefs(
                width, height, cachedFrameInfo, canCrop, this,
                ScalerWorkerCustomRect::class.java, "8")
            if (proxyResult !== PatchProxyResult::class.java) {
                return (proxyResult as Boolean)
            }
        }
        return cachedFrameInfo == null
                || width != cachedFrameInfo.width
                || height != cachedFrameInfo.height
                || canCrop != cachedFrameInfo.needCrop
    }
}
