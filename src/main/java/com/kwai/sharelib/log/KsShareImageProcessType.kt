/*
 * Restricts annotated string parameters to the three image processing tags below. Source retention
 * means the check exists only at compile time, through lint.
 */
package com.kwai.sharelib.log

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

/**
 * 图片处理方式标识
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
        KsShareImageProcessType.COVER,
        KsShareImageProcessType.QR,
        KsShareImageProcessType.BIG_PICTURE
)
annotation class KsShareImageProcessType {
    companion object {
        const val QR = "qr"
        const val BIG_PICTURE = "bigPicture"
        const val COVER = "cover"
    }

}
