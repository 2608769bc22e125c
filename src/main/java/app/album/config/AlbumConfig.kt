package app.album.config

import com.velbeno.gifshow.album.AlbumConfiguration
import com.velbeno.gifshow.album.ImageLoader

/**
 * The album settings of this app: the app's Gson parses, and the Fresco-backed loader of the
 * albumimage package shows the thumbnails when it is part of the build (looked up by name so the
 * album can start without it; the album's default loader is used then). Built once and shared.
 */
object AlbumConfig {
    private const val FRESCO_LOADER = "albumimage.FrescoImageLoader"

    private val configuration: AlbumConfiguration by lazy {
        val builder = AlbumConfiguration.Builder().extraConfig(GsonAlbumConfig())
        frescoLoader()?.let { builder.imageLoader(it) }
        builder.build()
    }

    private fun frescoLoader(): ImageLoader? = runCatching {
        Class.forName(FRESCO_LOADER).getDeclaredConstructor().newInstance() as? ImageLoader
    }.getOrNull()

    @JvmStatic
    fun getConfig(): AlbumConfiguration = configuration
}
