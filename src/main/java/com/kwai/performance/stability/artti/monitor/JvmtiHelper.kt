package com.kwai.performance.stability.artti.monitor

import app.stability.artti.ArttiMonitorConfig

/**
 * Holds the settings that the ART tooling agent runs with; the monitor hands them over when it
 * starts, and the agent reads them from here.
 */
object JvmtiHelper {

    @Volatile
    private var config: ArttiMonitorConfig? = null

    @JvmStatic
    fun getArttiMonitorConfig(): ArttiMonitorConfig? = config

    @JvmStatic
    fun setArttiMonitorConfig(config: ArttiMonitorConfig) {
        this.config = config
    }
}
