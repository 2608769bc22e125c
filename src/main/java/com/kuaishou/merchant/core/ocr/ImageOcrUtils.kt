/*
 * Runs text recognition on a Bitmap and reports the outcome to an ImageTextOcrListener. A null
 * context or an IOException is reported at once. Otherwise the result arrives later through the
 * returned Task's success or failure callback. The Task is returned only when recognition actually
 * started; every other path returns null.
 */
package com.kuaishou.merchant.core.ocr

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import app.log3.ShopCodebaseLog
import xg.a_2
import java.io.IOException

/**
 * 基于 ML Kit 的图像OCR识别工具类
 */
object ImageOcrUtils {

    private const val TAG = "ImageOcrUtils"

    /**
     * 识别图片中的文字
     * @param context 上下文，为空时直接回调失败
     * @param bitmap 图像 Bitmap
     * @param listener 检测结果监听器
     */
    fun getOcrResult(
        context: Context?,
        bitmap: Bitmap,
        listener: ImageTextOcrListener
    ): Task<a_2>? {
        if (context == null) {
            ShopCodebaseLog.info(TAG, "context is null or bitmap is null")
            listener.onOcrFailureListener(Exception("Invalid parameters"))
            return null
        }

        // 创建文字识别器
        val recognizer = xg.b_2.a(yg.a_2.a_3().a())
        try {
            // Rotation 0 means the bitmap is treated as already upright.
            val image = InputImage.fromBitmap(bitmap, 0)
            return recognizer.C(image)
                .addOnSuccessListener { visionText ->
                    listener.onOcrSuccessListener(visionText)
                    ShopCodebaseLog.info(TAG, "图像文字检测成功")
                }
                .addOnFailureListener { e ->
                    listener.onOcrFailureListener(e)
                    ShopCodebaseLog.error(TAG, "图像文字检测失败", e)
                }
        } catch (e: IOException) {
            ShopCodebaseLog.error(TAG, "图像加载失败", e)
            listener.onOcrFailureListener(e)
        }
        // This is reached only from the IOException branch, because the try block returns on
        // success.
        return null
    }
}
