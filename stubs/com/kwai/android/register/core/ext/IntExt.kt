// Push SDK (outside code): small number helpers of the register module.
@file:JvmName("IntExt")

package com.kwai.android.register.core.ext

/** Absolute value; Int.MIN_VALUE stays negative, as in kotlin.math.abs. */
fun Int.abs(): Int = kotlin.math.abs(this)
