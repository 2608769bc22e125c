/*
 * Resolves the startup directory and its two JSON files lazily, through a root-dir function that
 * must be set first.
 */
package com.kwai.performance.fluency.startup.monitor

import java.io.File

internal object StartupFileManager {

    /**
     * Resolved once on first access; a later setRootDirInvoker call does not move it.
     */
    val rootDir by lazy { mRootDirInvoker("startup") }

    val startupEventFile by lazy { File(rootDir, "startupEvent.json") }

    val timeCostFile by lazy { File(rootDir, "timeCost.json") }

    private lateinit var mRootDirInvoker: (String) -> File

    fun setRootDirInvoker(rootDirInvoker: (String) -> File) {
        this.mRootDirInvoker = rootDirInvoker
    }

}
