/*
 * Groups MIME type strings used to label share content; source retention leaves no annotation at
 * runtime.
 */
package com.kwai.sharelib.shareservice.system

@Retention(AnnotationRetention.SOURCE)
annotation class ShareContentType {
    companion object {
        const val TEXT = "text/plain"
        const val IMAGE = "image/*"
        const val AUDIO = "audio/*"
        const val VIDEO = "video/*"
        const val FILE = "*/*"
    }
}
