/*
 * Gives the album module's ExtraConfig the app-wide KWAI_GSON instance from GsonProvider, unless
 * PatchProxy yields a replacement; unlike most hooks here, it calls apply without an isSupport
 * check.
 */
package app.album.config

import app.json.GsonProvider
import com.google.gson.Gson
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.ExtraConfig

class GsonAlbumConfig : ExtraConfig() {
    override val gson: Gson
        get() {
            val patchResult = PatchProxy.apply(null, this, GsonAlbumConfig::class.java, "1")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Gson
            }

            return GsonProvider.KWAI_GSON
        }
}
