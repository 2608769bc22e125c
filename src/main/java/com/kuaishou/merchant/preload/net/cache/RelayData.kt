/*
 * Defines the relay status ints NOT_STARTED, DOING and FINISHED, with IntDef so that annotated
 * ints are limited to these three.
 */
package com.kuaishou.merchant.preload.net.cache

import androidx.annotation.IntDef

class RelayData {
    /**
     * 接力状态
     */
    @IntDef(RelayStatus.NOT_STARTED, RelayStatus.DOING, RelayStatus.FINISHED)
    annotation class RelayStatus {
        companion object {
            const val NOT_STARTED = 0
            const val DOING = 1
            const val FINISHED = 2
        }
    }
}
