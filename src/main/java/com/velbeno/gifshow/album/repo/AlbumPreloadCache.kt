package com.velbeno.gifshow.album.repo

import com.velbeno.gifshow.models.QMedia
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Thumbnail files already made for album media, keyed by media path, kept for the process. */
object AlbumPreloadCache {
  private val thumbnails = ConcurrentHashMap<String, File>()

  /** The cached thumbnail of [media], or null. */
  @JvmStatic
  fun getMediaThumbnail(media: QMedia): File? = media.path?.let { thumbnails[it] }

  /** Records [file] as the thumbnail of [media]; null removes the entry. */
  @JvmStatic
  fun updateMediaThumbnail(media: QMedia, file: File?) {
    val key = media.path ?: return
    if (file == null) {
      thumbnails.remove(key)
    } else {
      thumbnails[key] = file
      media.mThumbnailFile = file
    }
  }

  @JvmStatic
  fun clear() {
    thumbnails.clear()
  }
}
