/*
 * Integer mean of the longs, truncated; a zero sum, as from an empty iterable, returns 0 without
 * dividing.
 */
package com.kwai.soc.arch.rubas.core.internal.util

import kotlin.jvm.internal.Ref

internal fun Iterable<Long>.avg(): Long {
    val sum = Ref.LongRef()
    asSequence().forEach {
        sum.element += it
    }
    return sum.element.let {
        if (it == 0L) return it
        it / count()
    }
}
