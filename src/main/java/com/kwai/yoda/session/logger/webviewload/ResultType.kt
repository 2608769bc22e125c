/*
 * Defines a string-constant annotation for load result kinds. Android lint uses StringDef to flag
 * any value outside the eight listed constants wherever the annotation is applied.
 */
package com.kwai.yoda.session.logger.webviewload

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(
    ResultType.URL_FORBID,
    ResultType.ILLEGAL_URL,
    ResultType.LOADING_ERROR,
    ResultType.NETWORK_ERROR,
    ResultType.RENDER_CRASH,
    ResultType.RENDER_KILL,
    ResultType.SSL_ERROR,
    ResultType.URL_XSS
)
/**
 * With SOURCE retention the annotation is dropped after compilation, so nothing checks these
 * values at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE
)
annotation class ResultType {

    /**
     * A new constant must also be added to the StringDef list above, or lint will reject it at
     * annotated sites.
     */
    companion object {
        const val ILLEGAL_URL = "ILLEGAL_URL"
        const val LOADING_ERROR = "LOADING_ERROR"
        const val NETWORK_ERROR = "NETWORK_ERROR"
        const val RENDER_CRASH = "RENDER_CRASH"
        const val RENDER_KILL = "RENDER_KILL"
        const val SSL_ERROR = "SSL_ERROR"
        const val URL_XSS = "URL_XSS"
        const val URL_FORBID = "URL_FORBID"
    }
}
