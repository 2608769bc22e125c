/*
 * Supplies a fresh, empty MutableLiveData for the current album, unless the patch hook yields
 * something other than the PatchProxyResult class marker, which is returned instead.
 */
package com.velbeno.gifshow.album.vm

import androidx.lifecycle.MutableLiveData
import app.album.QAlbum
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object AlbumAssetViewModelCurrentAlbum2 : () -> MutableLiveData<QAlbum> {

    override fun invoke(): MutableLiveData<QAlbum> {
        val proxy = PatchProxy.apply(null, this, AlbumAssetViewModelCurrentAlbum2::class.java, "1")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as MutableLiveData<QAlbum>
        }
        return MutableLiveData()
    }

}
