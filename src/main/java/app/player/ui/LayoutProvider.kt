package app.player.ui

import android.widget.FrameLayout

interface LayoutProvider {

    fun isEnabled(): Boolean

    /**
     * @param hasEnableVpp 是否开启 VPP
     */
    fun buildVppSuffix(hasEnableVpp: Boolean): String?

    /**
     * 计算匹配宽高的FrameLayout.LayoutParams
     * @param width 宽
     * @param height 高
     * @return FrameLayout.LayoutParams
     */
    fun computeLayout(width: Int, height: Int): FrameLayout.LayoutParams?

    fun computeCropLayout(width: Int, height: Int, canCrop: Boolean): FrameLayout.LayoutParams?

}
