/*
 * Serializable settings for NonBlockHandler's looper health checks; checking and fallback are off
 * by default, and intervals are in milliseconds.
 */
package com.kwai.library.kwaiplayerkit.common

import java.io.Serializable

data class ThreadCheckConfig(
    val enableCheckValid: Boolean = false,
    val enableFallBackInvokeThread: Boolean = false,
    val checkValidPostDelayInterval: Long = 2000L,
    val maxTaskRunInterval: Long = 2000L,
    val fallBackTimeToReport: Int = 1,
    val maxReportTime: Int = 10
): Serializable
