/*
 * Notified with the set of selected OCR text blocks when the selection changes.
 */
package com.kuaishou.merchant.core.ocr

import textocr.OcrResult.TextBlock

interface ImageTextSelectListener {
    fun onSelectChange(selectedBlocks: Set<TextBlock>)
}
