package kop.bridge

import com.kwai.kop.model.KopPreloadSource

/** Maps the host's preload type numbers (the order of [KopPreloadSource]) to the KOP source. */
object PreloadSourceMapper {
    @JvmStatic
    fun toSource(type: Int): KopPreloadSource =
        KopPreloadSource.values().getOrNull(type) ?: KopPreloadSource.BACKGROUND
}
