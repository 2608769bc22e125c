/*
 * String delete codes stored on match info. The handler writes the same literal values: "101" for
 * invalid packages, "102" in cleanup, "103" on reset and "105" for deprecated packages.
 */
package com.kwai.yoda.offline.log

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 *
 * @Description 离线包版本状态码定义
 */

class OfflineStatusCode {

    @StringDef(DelCode.UNKNOWN,
            DelCode.LOW_DISK,
            DelCode.MANUAL,
            DelCode.DOWNLOAD_FAIL,
            DelCode.OFFLINE)
    /**
     * Source retention keeps this check for lint only; nothing survives to runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD,
            AnnotationTarget.CLASS,
            AnnotationTarget.LOCAL_VARIABLE,
            AnnotationTarget.TYPE,
            AnnotationTarget.VALUE_PARAMETER)
    annotation class DelCode {
        companion object {
            const val UNKNOWN = "101"
            const val LOW_DISK = "102"
            const val MANUAL = "103"
            const val DOWNLOAD_FAIL = "104"
            const val OFFLINE = "105"
        }
    }

}
