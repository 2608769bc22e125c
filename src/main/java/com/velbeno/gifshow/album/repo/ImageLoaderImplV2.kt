/*
 * Specializes BasicLoaderImplV2 for still images. It opens the image cursor through
 * MediaStoreLoadHelper, turns cursor rows into QMedia with loadImageMedia, and tags the loader
 * with AssetModule.IMAGE and media type 1. The constructor passes all six arguments unchanged to
 * the base class, so cursor may be null and filter defaults to a newly built MediaFilterList.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.database.Cursor
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.accesscontrol.AccessControl
import com.velbeno.gifshow.album.repo.AlbumAssetCache.AssetModule
import com.velbeno.gifshow.album.selected.interact.MediaFilterList
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia

class ImageLoaderImplV2(
    context: Context,
    cursor: Cursor? = null,
    filter: MediaFilterList = MediaFilterList(),
    bizType: String,
    statKey: String,
    scene: String?
) : BasicLoaderImplV2(context, cursor, filter, bizType, statKey, scene) {
    override val TAG = "ImageLoaderImplV2"
    /**
     * Executor pool name the base class is given for this loader; it differs from the live photo
     * loader's name.
     */
    override val singleExecutorPoolName = "ImageLoaderImplV2::SingleExecutor"


    override fun createTypeCursor(): Cursor? {
        val proxyResult = PatchProxy.apply(null, this, ImageLoaderImplV2::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Cursor?
        }
        // With access control enabled, the bizType, statKey and scene given to the constructor go
        // along with the query; otherwise the argument-free overload is used.
        return if (AccessControl.Companion.isEnabled()) {
            MediaStoreLoadHelper.createImageCursor(bizType, statKey, scene)
        } else {
            MediaStoreLoadHelper.createImageCursor()
        }
    }

    override fun getAssetModule(): AssetModule = AssetModule.IMAGE

    override fun loadTypeMedia(cursor: Cursor?, assetModule: AssetModule): QMedia? {
        val proxyResult = PatchProxy.applyTwoRefs(cursor, assetModule, this, ImageLoaderImplV2::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as QMedia?
        }
        // assetModule is not consulted, and the cursor, null included, is handed over as-is.
        return MediaStoreLoadHelper.loadImageMedia(cursor)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @AlbumConstants.AlbumMediaType
    override fun getAlbumMediaType(): Int = 1
}
