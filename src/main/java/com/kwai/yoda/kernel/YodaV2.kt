/*
 * Holds the shared bridge and plugin holders, each created on first access, and runs one-time
 * setup from a PrefetchOptions. initialize marks the object initialized, hands the host config to
 * YodaCookie, then passes the delay to the bridge holder.
 */
package com.kwai.yoda.kernel

import app.yoda.bridge.DimenRes2
import com.kwai.yoda.kernel.cookie.YodaCookie
import diff.MediaSourceBinder
import offline.info.PackageInfoHolder
import prefetch.PrefetchOptions

object YodaV2 {
    const val ARTIFACT_COORDINATE = "com.kwai.middleware:yoda"
    private var initialized = false
    private var configured = false
    var delegate: PackageInfoHolder? = null

    val bridgeHolder: DimenRes2 by lazy { DimenRes2() }
    val pluginHolder: MediaSourceBinder by lazy { MediaSourceBinder() }

    /** The plugin holder, read as a property or by call. */
    val plugin: MediaSourceBinder
        get() = pluginHolder

    @JvmName("pluginHolderOf")
    fun getPlugin(): MediaSourceBinder = pluginHolder

    @Synchronized
    fun initialize(config: PrefetchOptions) {
        // The configured flag is set only after both steps finish, so a call after a throwing step
        // runs setup again.
        if (configured) return

        markInitialized()
        configureCookies(config)
        configureKernel(config)
        configured = true
    }

    fun configureKernel(config: PrefetchOptions) {
        bridgeHolder.configure(config.delay)
    }

    fun configureCookies(config: PrefetchOptions) {
        YodaCookie.Companion.configure(config.hostConfig)
    }

    @Synchronized
    fun markInitialized() {
        if (initialized) return
        initialized = true
    }
}
