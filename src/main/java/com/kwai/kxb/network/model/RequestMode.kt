/*
 * Source-only int annotation that limits request modes to its two constants.
 */
package com.kwai.kxb.network.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(RequestMode.REQUEST_IN_PAGE, RequestMode.REQUEST_PRELOAD)
@Retention(AnnotationRetention.SOURCE)
annotation class RequestMode {
    companion object {
        /**
         * Preload is 0 and in-page is 1, the reverse of the IntDef order.
         */
        const val REQUEST_PRELOAD = 0
        const val REQUEST_IN_PAGE = 1
    }
}
