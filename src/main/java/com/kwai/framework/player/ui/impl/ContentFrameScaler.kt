/*
 * Decides how a player's video content frame is laid out by choosing, once at construction, a
 * LayoutProvider worker from the scale type and optional rect, then forwarding layout,
 * crop-layout, description and enabled queries to that worker. A NONE type or an unusable
 * CUSTOM_RECT rect gives DefaultPlayerLayout, a valid rect gives ScalerWorkerCustomRect, and any
 * other type is rejected with an exception. Equality and hashing use the scale type and rect, not
 * the worker. Each public method and override first lets PatchProxy return a replacement result.
 */
package com.kwai.framework.player.ui.impl

import android.graphics.Rect
import android.widget.FrameLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.player.ui.DefaultPlayerLayout
import app.player.ui.LayoutProvider
import app.playersurface.PlayerUiProvider

class ContentFrameScaler(scaleType: ScaleType, rect: Rect? = null) {
    companion object {
        private const val TAG = "ContentFrameScaler"

        /**
         * Shared NONE scaler, created on the first read of default and reused after that, so every
         * caller of default gets the same instance.
         */
        private val noneInstance by lazy { ContentFrameScaler(ScaleType.NONE) }

        @JvmStatic
        val default: ContentFrameScaler
            get() {
                val result = PatchProxy.apply(null, this, Companion::class.java, "2")
                if (result != PatchProxyResult::class.java) {
                    return result as ContentFrameScaler
                }

                return noneInstance
            }

        const val DEFAULT_CROP_CONFIG = """{"crop":{"mode":0}}"""
    }

    private val scaleType: ScaleType = scaleType
    private val rect: Rect? = rect
    private val scalerWorker: LayoutProvider

    init {
        when (scaleType) {
            ScaleType.NONE -> {
                scalerWorker = DefaultPlayerLayout()
            }
            ScaleType.CUSTOM_RECT -> {
                // Rect.isEmpty is true when width or height is zero or negative, so Rect(0, 0, 0,
                // 100) counts as invalid and falls back to the default layout; when the player
                // config has debug enabled the error is thrown instead, so the bad rect surfaces
                // at once.
                if (rect == null || rect.isEmpty) {
                    PlayerUiProvider.getPlayerConfig().error(TAG, "rect is invalid:$rect, fallback to none")
                    if (PlayerUiProvider.getPlayerConfig().isDebugEnabled) {
                        throw IllegalArgumentException("rect is invalid:$rect")
                    }
                    scalerWorker = DefaultPlayerLayout()
                } else
                    scalerWorker = ScalerWorkerCustomRect(rect)
            }
            else -> throw IllegalArgumentException("unsupported scaleType:$scaleType")
        }
    }

    fun createLayoutParams(originVideoWidth: Int, originVideoHeight: Int): FrameLayout.LayoutParams? {
        // These argument-taking methods check PatchProxy.isSupport before asking for a
        // replacement, unlike the no-argument ones; a null result from either path is passed
        // straight back to the caller.
        if (PatchProxy.isSupport(ContentFrameScaler::class.java)) {
            val result = PatchProxy.applyTwoRefs(originVideoWidth, originVideoHeight, this, ContentFrameScaler::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as FrameLayout.LayoutParams?
            }
        }

        // The worker owns the sizing rule; this class adds no scaling logic of its own.
        return scalerWorker.computeLayout(originVideoWidth, originVideoHeight)
    }

    fun createLayoutParamsWithFlag(originVideoWidth: Int, originVideoHeight: Int, isInTextureAppLive: Boolean): FrameLayout.LayoutParams? {
        if (PatchProxy.isSupport(ContentFrameScaler::class.java)) {
            val result = PatchProxy.applyThreeRefs(originVideoWidth, originVideoHeight, isInTextureAppLive, this, ContentFrameScaler::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as FrameLayout.LayoutParams?
            }
        }

        return scalerWorker.computeCropLayout(originVideoWidth, originVideoHeight, isInTextureAppLive)
    }

    fun getDescription(fullVerbose: Boolean): String? {
        if (PatchProxy.isSupport(ContentFrameScaler::class.java)) {
            val result = PatchProxy.applyOneRefs(fullVerbose, this, ContentFrameScaler::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as String?
            }
        }

        return scalerWorker.buildVppSuffix(fullVerbose)
    }

    fun isScaling(): Boolean {
        val result = PatchProxy.apply(null, this, ContentFrameScaler::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return scalerWorker.isEnabled()
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, ContentFrameScaler::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        if (this === other) return true
        // Compares javaClass rather than using is, so a subclass instance never equals a
        // ContentFrameScaler.
        if (other?.javaClass != javaClass) return false

        other as ContentFrameScaler

        if (scaleType != other.scaleType) return false
        // The rect is compared even for NONE scalers, whose worker is built without it, so two
        // NONE scalers constructed with different rects are unequal.
        if (rect != other.rect) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, ContentFrameScaler::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }

        var result = scaleType.hashCode()
        // A null rect contributes 0, matching the null-safe rect comparison in equals.
        result = 31 * result + (rect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, ContentFrameScaler::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        return "ContentFrameScaler (scaleType=$scaleType, rect=$rect)"
    }
}
