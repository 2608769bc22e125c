/*
 * Scales a number by the ratio of the real screen width in dp to a 414 dp reference, truncating
 * the result to one decimal.
 */
package com.kuaishou.merchant.dalrevan.cls.single

import jsbridge.JsFunction
import app.context.AppContextHolder
import util.NumberUtils
import java.math.BigDecimal

object ScreenScale : JsFunction {
    private val scale = NumberUtils.getRealScreenWidthDp(AppContextHolder.getContext()) / 414F
    override fun invoke(thiz: Any?, params: List<Any>?): Any {
        val int = params?.get(0)
        // For example, on a 360 dp screen 10 * 0.8696 = 8.696, which ROUND_DOWN cuts to 8.6.
        return BigDecimal(((int as Number).toFloat() * scale).toDouble()).setScale(1, BigDecimal.ROUND_DOWN)

    }
}
