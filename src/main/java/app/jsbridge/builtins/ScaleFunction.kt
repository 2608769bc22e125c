/*
 * Scales a size designed for a 414-wide layout to this screen's width. For example, 100 on a
 * 1080-pixel screen gives 100 × 1080 / 414 ≈ 260.87, which is truncated to 260.8.
 */
package app.jsbridge.builtins

import app.render.AppContextHolder
import app.render.ScreenInfo
import app.variable.JsFunction
import java.math.BigDecimal

object ScaleFunction : JsFunction {
    /**
     * 以 414 宽度为基准的缩放比例
     */
    private val scaleFactor = ScreenInfo.getScreenWidth(AppContextHolder.getContext()) / (414f)

    override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
        val value = args?.get(0) as Number
        return BigDecimal((value.toFloat() * scaleFactor).toDouble()).setScale(1, BigDecimal.ROUND_DOWN)
    }

}
