package com.kwai.video.waynelive

import com.kwai.player.KwaiSwitchProvider

/** Settings the app hands to the live player when it starts it. */
class LivePlayerInitConfig(
    /** Remote switches the live player reads its JSON configs from. */
    val switchProvider: KwaiSwitchProvider,
    /** The viewer's anti-sensitive score, copied into the pre-pull config. */
    var antiSensitiveScore: Double = 0.0
)

/** Holds the live player's init settings once the app has set them up. */
object LivePlayerInitModule {

    @Volatile
    private var initConfig: LivePlayerInitConfig? = null

    @JvmStatic
    fun init(config: LivePlayerInitConfig) {
        initConfig = config
    }

    /** The init settings; throws when the live player was not set up yet. */
    val config: LivePlayerInitConfig
        @JvmName("config")
        get() = initConfig ?: throw IllegalStateException("LivePlayerInitModule is not initialised")

    @JvmStatic
    fun getConfig(): LivePlayerInitConfig = config
}
