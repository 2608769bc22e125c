/*
 * Specializes BasicLoaderImplV2 for live photos, mirroring ImageLoaderImplV2. It obtains both the
 * cursor and each QMedia from AlbumSdkInner.livePhotoLoader instead of MediaStoreLoadHelper, and
 * it reports AssetModule.LIVE_PHOTO with media type 4. It also lowers loadAllMediaIntervalInt from
 * the interface default of 30 to LIVEPHOTO_LOADER_INTERVAL.
 */
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.database.Cursor
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.accesscontrol.AccessControl
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.repo.AlbumAssetCache.AssetModule
import com.velbeno.gifshow.album.selected.interact.MediaFilterList
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia

class LivePhotoLoaderImplV2(
    context: Context,
    cursor: Cursor? = null,
    filter: MediaFilterList = MediaFilterList(),
    bizType: String,
    statKey: String,
    scene: String?
) : BasicLoaderImplV2(context, cursor, filter, bizType, statKey, scene) {
    override val TAG = "LivePhotoLoaderImplV2"
    override val singleExecutorPoolName = "LivePhotoLoaderImplV2::SingleExecutor"

    /**
     * loadAllMediaListInterval reads this property for its interval default, so a call that omits
     * interval passes 1 here instead of 30. ratio keeps the interface default of 2.
     */
    override val loadAllMediaIntervalInt: Int
        get() = LIVEPHOTO_LOADER_INTERVAL

    override fun createTypeCursor(): Cursor? {
        val proxyResult = PatchProxy.apply(null, this, LivePhotoLoaderImplV2::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Cursor?
        }
        // Uses the same access-control switch as the image loader: bizType, statKey and scene are
        // passed only when AccessControl is enabled.
        return if (AccessControl.Companion.isEnabled()) {
            AlbumSdkInner.livePhotoLoader.createLivePhotoCursor(bizType, statKey, scene)
        } else {
            AlbumSdkInner.livePhotoLoader.createLivePhotoCursor()
        }
    }

    override fun getAssetModule(): AssetModule = AssetModule.LIVE_PHOTO

    override fun loadTypeMedia(cursor: Cursor?, assetModule: AssetModule): QMedia? {
        val proxyResult = PatchProxy.applyTwoRefs(cursor, assetModule, this, LivePhotoLoaderImplV2::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as QMedia?
        }
        // assetModule is ignored; turning the current row into a QMedia is left entirely to the
        // shared live photo loader.
        return AlbumSdkInner.livePhotoLoader.loadLivePhotoMedia(cursor)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @AlbumConstants.AlbumMediaType
    override fun getAlbumMediaType() = 4

    companion object {
        const val LIVEPHOTO_LOADER_INTERVAL = 1
    }
}
