/*
 * Defines source-only integer constants for result types: 1 means success, 0 means failure.
 */
package com.kwai.kxb.update.log

import androidx.annotation.IntDef

@IntDef
@Retention(AnnotationRetention.SOURCE)
annotation class ResultType {
    companion object {
        const val SUCCESS = 1
        const val FAIL = 0
    }
}
