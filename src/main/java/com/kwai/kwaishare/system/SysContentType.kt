/*
 * MIME type strings used as share content types, from plain text to the any-type wildcard, held as
 * source-only annotation constants.
 */
package com.kwai.kwaishare.system

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SysContentType {
  companion object {
    const val TEXT = "text/plain"
    const val IMAGE = "image/*"
    const val AUDIO = "audio/*"
    const val VIDEO = "video/*"
    const val FILE = "*/*"
  }
}
