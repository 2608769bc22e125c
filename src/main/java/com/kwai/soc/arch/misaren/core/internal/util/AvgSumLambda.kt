package com.kwai.soc.arch.misaren.core.internal.util

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Adds each value it receives to the shared running sum. */
class `ExtsKt$avg$1`(@JvmField val `$sum`: Ref.LongRef) : Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(value: Long) {
        // Long addition wraps past Long.MAX_VALUE; the caller reads the shared ref.
        `$sum`.element += value

    }

}
