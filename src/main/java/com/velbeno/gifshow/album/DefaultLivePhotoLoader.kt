/*
 * ILivePhotoLoader whose queries all answer false or null and whose callbacks and toggles do
 * nothing. The first eight methods first ask PatchProxy, each under its own index from "1" to "8",
 * and return a patched result when one is given. The methods from onAlbumDataLoadError onward have
 * no such hook and are fixed. Patched results are cast straight to the declared return type, so a
 * patch must return a matching type.
 */
package com.velbeno.gifshow.album

import android.database.Cursor

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.models.QMedia

class DefaultLivePhotoLoader : ILivePhotoLoader {
  override fun isLivePhoto(path: String): Boolean {
    val result = PatchProxy.applyOneRefs(path, this, DefaultLivePhotoLoader::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    return false
  }

  override fun isLivePhoto(media: QMedia): Boolean {
    val result = PatchProxy.applyOneRefs(media, this, DefaultLivePhotoLoader::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    return false
  }

  override fun isVideoAsKwaiLivePhoto(media: QMedia): Boolean {
    val result = PatchProxy.applyOneRefs(media, this, DefaultLivePhotoLoader::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    return false
  }

  /**
   * With no patch the result is null, and loadLivePhotoMedia likewise maps any cursor to null.
   */
  override fun createLivePhotoCursor(bizType: String, statKey: String, extra: String?): Cursor? {
    val result = PatchProxy.applyThreeRefs(bizType, statKey, extra, this,
        DefaultLivePhotoLoader::class.java, "4")
    if (result != PatchProxyResult::class.java) {
      return result as Cursor?
    }
    return null
  }

  override fun decodeLivephoto(media: QMedia): Boolean {
    val result = PatchProxy.applyOneRefs(media, this, DefaultLivePhotoLoader::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    return false
  }

  override fun findQMediaFromDecodedProduct(path: String): QMedia? {
    val result = PatchProxy.applyOneRefs(path, this, DefaultLivePhotoLoader::class.java, "6")
    if (result != PatchProxyResult::class.java) {
      return result as QMedia?
    }
    return null
  }

  /**
   * With no patch, each loaded page of results is ignored here.
   */
  override fun onAlbumDataLoadNext(qMedias: List<QMedia?>, error: String?, isLastPage: Boolean) {
    if (PatchProxy.isSupport(DefaultLivePhotoLoader::class.java) && PatchProxy.applyVoidThreeRefs(
            qMedias,
            error,
            isLastPage,
            this,
            DefaultLivePhotoLoader::class.java,
            "7")) {
      return
    }
  }

  override fun onAlbumDataLoadComplete(qMedias: List<QMedia>, error: String?) {
    if (PatchProxy.applyVoidTwoRefs(qMedias, error, this,
            DefaultLivePhotoLoader::class.java, "8")) {
      return
    }
  }

  override fun onAlbumDataLoadError(error: String?, throwable: Throwable?) {
  }

  override fun enableLivePhotoBackgroundTask() {
  }

  override fun disableLivePhotoBackgroundTask() {
  }

  /**
   * Fixed at false with no patch hook, as are enableAlbumDataLoadCallback and
   * isDeviceSupportLivePhoto below.
   */
  override fun enableCreateLivePhoto(): Boolean {
    return false
  }

  override fun enableCheckSupportLivePhotoBackgroundTask(enable: Boolean) {
  }

  override fun loadLivePhotoMedia(cursor: Cursor?): QMedia? = null

  override fun enableAlbumDataLoadCallback(): Boolean = false

  override fun isDeviceSupportLivePhoto(): Boolean = false

  /**
   * No-argument overload, separate from the three-argument one above. It has no patch hook and
   * always returns null.
   */
  override fun createLivePhotoCursor(): Cursor? = null


}
