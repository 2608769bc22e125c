/*
 * Passes the application and AlbumConfig's configuration to AlbumSdk in one static call, which is
 * skipped when PatchProxy handles it.
 */
package albumimage

import android.app.Application
import app.album.config.AlbumConfig
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.AlbumSdk

/**
 * 相册初始化器
 */
object AlbumInitializer {
    @JvmStatic
    fun initAlbum(context: Application) {
        if (PatchProxy.applyVoidOneRefs(context, null, AlbumInitializer::class.java, "1")) {
            return
        }
        AlbumSdk.init(context, AlbumConfig.getConfig())
    }
}
