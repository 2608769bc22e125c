/*
 * Every member is abstract with no default body, so an implementation must supply all of them,
 * including the load-progress callbacks and the background-task switches.
 */
package com.velbeno.gifshow.album

import android.database.Cursor
import com.velbeno.gifshow.models.QMedia

/** Finds and decodes live photos for the album; the host app supplies one that knows the format. */
interface ILivePhotoLoader {
  fun isLivePhoto(path: String): Boolean

  fun isLivePhoto(media: QMedia): Boolean

  fun isVideoAsKwaiLivePhoto(media: QMedia): Boolean

  /**
   * This overload takes bizType and statKey as required and extra as optional; both overloads may
   * return null.
   */
  fun createLivePhotoCursor(bizType: String, statKey: String, extra: String?): Cursor?

  fun createLivePhotoCursor(): Cursor?

  fun decodeLivephoto(media: QMedia): Boolean

  fun findQMediaFromDecodedProduct(path: String): QMedia?

  fun onAlbumDataLoadNext(qMedias: List<QMedia?>, error: String?, isLastPage: Boolean)

  /**
   * Unlike onAlbumDataLoadNext, this list cannot hold null entries and carries no last-page flag.
   */
  fun onAlbumDataLoadComplete(qMedias: List<QMedia>, error: String?)

  fun onAlbumDataLoadError(error: String?, throwable: Throwable?)

  fun enableLivePhotoBackgroundTask()

  fun disableLivePhotoBackgroundTask()

  fun enableCreateLivePhoto(): Boolean

  fun enableCheckSupportLivePhotoBackgroundTask(enable: Boolean)

  fun loadLivePhotoMedia(cursor: Cursor?): QMedia?

  fun enableAlbumDataLoadCallback(): Boolean

  fun isDeviceSupportLivePhoto(): Boolean
}
