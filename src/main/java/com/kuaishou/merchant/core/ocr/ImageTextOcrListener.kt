/*
 * Callback for image text recognition: success delivers an OcrResult, failure an Exception.
 */
package com.kuaishou.merchant.core.ocr

import textocr.OcrResult

interface ImageTextOcrListener {
    fun onOcrSuccessListener(ocrResult: OcrResult)

    fun onOcrFailureListener(e: Exception)
}
