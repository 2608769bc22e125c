/*
 * Source-only int annotation that limits disk mode values to the two constants below.
 */
package com.kwai.kxb.network.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(DiskMode.NORMAL_DISK, DiskMode.LOW_DISK)
@Retention(AnnotationRetention.SOURCE)
annotation class DiskMode {
    companion object {
        const val NORMAL_DISK = 0
        const val LOW_DISK = 1
    }
}
