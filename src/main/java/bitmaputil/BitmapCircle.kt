/*
 * Crops a bitmap into a circle on a new square bitmap. The JvmName gives the facade class the name
 * that cropCircle looks up for PatchProxy, so changing it makes that lookup fail.
 */
@file:JvmName("BitmapCircle")

package bitmaputil

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import mathutil.MathUtils2

fun Bitmap.toCircle(): Bitmap {
    return this.cropCircle()
}

fun Bitmap.cropCircle(): Bitmap {
    // the file facade class of this file
    val patchProxy = PatchProxy.applyOneRefs(this, null, Class.forName("bitmaputil.BitmapCircle"), "1")
    if (patchProxy != PatchProxyResult::class.java) {
        return patchProxy as Bitmap
    }

    // falls back to the original bitmap if cropping fails
    return try {
        val size = MathUtils2.limit(this.width, this.height)
        // A bitmap with no known config gets ARGB_8888.
        val circleBitmap = Bitmap.createBitmap(size, size, this.config ?: Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
        val canvas = Canvas(circleBitmap)
        // Example: size 100 gives a circle of radius 50 centred at (50, 50), and the clamped
        // shader paints the source from its top-left corner.
        val radius = size / 2.0f
        canvas.drawCircle(radius, radius, radius, paint)

        circleBitmap
    } catch (throwable: Throwable) {
        this
    }

}
