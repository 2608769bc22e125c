/*
 * Holds the two task names, one for shares that go through the panel and one for direct shares.
 * With SOURCE retention the annotation exists only in source code.
 */
package com.kwai.sharelib.log

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class KsSharePerformanceStatEventKey {
    companion object {
        const val SHARE_WITH_PANEL = "SHARE_SDK_SHAERE_PANNEL_TASK"
        const val DIRECT_SHARE_ANY = "SHARE_SDK_SHAERE_DIRECT_TASK"
    }
}
