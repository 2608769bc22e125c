package com.kwai.bridge.exception

import androidx.annotation.IntDef

/** Error codes of the bridge framework: -1 uncaught, 200 bridge not found, 403 no permission, 500 invoke failure. */
@IntDef(ErrorCode.UNCAUGHT, ErrorCode.NOT_FOUND, ErrorCode.NO_PERMISSION, ErrorCode.INVOKE_FAILED)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ErrorCode {
    companion object {
        const val UNCAUGHT = -1
        const val NOT_FOUND = 200
        const val NO_PERMISSION = 403
        const val INVOKE_FAILED = 500
    }
}
