/*
 * Converts between a Long duration value and java.time.Duration: one way splits it into whole
 * seconds plus a nanosecond adjustment, and the other way combines seconds and nanoseconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import fo1.d_2
import fo1.f_2
import java.time.Duration
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@InlineOnly
inline fun Long.toJavaDuration(): Duration =
    Duration.ofSeconds(d_2.S(this), d_2.W(this).toLong())

@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@InlineOnly
inline fun Duration.toKotlinDuration(): Long =
    d_2.k0(f_2.n0(seconds, DurationUnit.SECONDS),
            f_2.m0(nano, DurationUnit.NANOSECONDS))
