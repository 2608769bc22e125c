/*
 * Helpers for the album's local media: deleting image and video rows from the media store,
 * building media records from an Intent's data path, validating paths against blacklists and regex
 * filters, computing display ratios and handling cursors. Every function except getRatio first
 * asks PatchProxy for a result keyed by MEDIA_UTIL_CLASS and a per-function string id, and returns
 * that result whenever it is not the PatchProxyResult class sentinel. Only when that happens does
 * the function's own body run. Some functions make this call only after PatchProxy.isSupport
 * returns true, and others make it unconditionally.
 */
package com.velbeno.gifshow.album.repo

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.album3.FileUtils2
import app.galvito.MediaStoreStatControl
import com.kwai.moved.components.util.KsAlbumPermissionUtils
import com.kwai.moved.utility.files.KsAlbumFileManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.accesscontrol.AccessControl
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger
import com.velbeno.utility.Log
import base.DateUtils2
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.util.ArrayList
import java.util.regex.Pattern

const val TAG: String = "QMediaUtil"

/**
 * Intent extra keys that getPhotoByIntent reads; a missing extra leaves that dimension at 0.
 */
const val KEY_IMAGE_HEIGHT: String = "image_height"

const val KEY_IMAGE_WIDTH: String = "image_width"

// Class compiled from this file's top-level functions; used as the patch lookup key.
private val MEDIA_UTIL_CLASS: Class<*> = Class.forName("com.velbeno.gifshow.album.repo.MediaUtilKt")

fun deleteQMedia(context: Context, media: QMedia, bizCode: String): Boolean {
  val result = PatchProxy.applyThreeRefs(
      context, media, bizCode, null as Any?, MEDIA_UTIL_CLASS, "15"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    // Any value other than the sentinel replaces the whole body below, so it must already be a
    // Boolean.
    return (result as Boolean)
  }

  var deleted = 0

  if (media.isImage) {
    // The external volume is tried first, and the internal volume only when zero rows were
    // removed, so a row deleted externally is never looked up internally.
    deleted =
        innerDelete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.id, bizCode)
    if (deleted == 0) {
      deleted =
          innerDelete(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, media.id, bizCode)
    }
  } else if (media.isVideo) {
    deleted = innerDelete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media.id, bizCode)
    if (deleted == 0) {
      deleted = innerDelete(context, MediaStore.Video.Media.INTERNAL_CONTENT_URI, media.id, bizCode)
    }
  }

  // Media that is neither image nor video keeps deleted at 0 and reports false without touching
  // any content provider.
  if (deleted == 0) {
    return false
  }
  return true
}

fun deleteQMedia(context: Context, media: QMedia, option: AlbumLimitOption): Boolean {

  val result = PatchProxy.applyThreeRefs(
      context, media, option, null as Any?, MEDIA_UTIL_CLASS, "14"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }
  // With access control on, the album's stat key and scene are passed along to deleteWhere;
  // otherwise only the biz code goes to deleteCompat.
  return if (AccessControl.isAccessControlEnabled()) deleteQMedia(
      context, media, option.albumBizCode, option.albumStatKey, option.albumScene
  ) else deleteQMedia(context, media, option.albumBizCode)
}

fun deleteQMedia(
  context: Context, media: QMedia, bizCode: String, statKey: String, scene: String?
): Boolean {

  if (PatchProxy.isSupport(MEDIA_UTIL_CLASS)) {
    val result = PatchProxy.apply(
        arrayOf<Any?>(context, media, bizCode, statKey, scene), null as Any?, MEDIA_UTIL_CLASS, "16"
    ) as Any?

    if (result !== PatchProxyResult::class.java) {
      return (result as Boolean)
    }
  }

  // Same external-then-internal fallback as the three-argument overload, with statKey and scene
  // forwarded to each innerDelete call.
  var deleted = 0

  if (media.isImage) {
    deleted =
        innerDelete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.id, bizCode, statKey, scene)
    if (deleted == 0) {
      deleted =
          innerDelete(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, media.id, bizCode, statKey, scene)
    }
  } else if (media.isVideo) {
    deleted = innerDelete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media.id, bizCode, statKey, scene)
    if (deleted == 0) {
      deleted = innerDelete(context, MediaStore.Video.Media.INTERNAL_CONTENT_URI, media.id, bizCode, statKey, scene)
    }
  }

  if (deleted == 0) {
    return false
  }
  return true
}

fun getLocalCacheJpgFile(file: File, width: Int, height: Int): File {
  if (PatchProxy.isSupport(MEDIA_UTIL_CLASS)) {
    val result = PatchProxy.applyThreeRefs(
        file, width, height, null as Any?, MEDIA_UTIL_CLASS, "13"
    ) as Any?

    if (result !== PatchProxyResult::class.java) {
      return (result as File)
    }
  }

  // Local files are returned unchanged. Any other file maps to a jpg in the album cache dir whose
  // name joins the file name, width, height and the absolute path's hash, so the same source at a
  // different size gets a different cache file.
  return if (!FileUtils2.isLocal(file)) File(
                                            KsAlbumFileManager.getInstance().getCacheDir(),
                                            file.getName() + "-" + width + "-" + height + file.getAbsolutePath().hashCode() + ".jpg") else file
}

fun getMediaRatio(width: Int, height: Int, rotation: Int): Float {
  if (PatchProxy.isSupport(MEDIA_UTIL_CLASS)) {
    val result = PatchProxy.applyThreeRefs(
        width, height, rotation, null as Any?, MEDIA_UTIL_CLASS, "9"
    ) as Any?

    if (result !== PatchProxyResult::class.java) {
      return ((result as Number).toFloat())
    }
  }

  // A zero side would divide by zero or give an infinite ratio, so 0 is returned as a "no ratio"
  // value.
  if (height == 0 || width == 0) {
    return 0.0F
  }

  // Only multiples of 90 pass this check, since every multiple of 180 is one too. For example,
  // 1920x1080 at rotation 90 gives 1080/1920 = 0.5625, and at 0 or 180 it gives 1.777…
  if (rotation % 180 == 0 || rotation % 90 == 0) {
    return if (rotation % 180 == 0) {
      width.toFloat() / height
    } else {
      height.toFloat() / width
    }
  }

  // Rotations such as 45 reach this point, are logged and yield 0, the same as a missing
  // dimension.
  KLogger.error(TAG, "rotation is illegal: " + rotation)
  return 0.0F
}

fun getPhotoByIntent(intent: Intent): QMedia? {
  val result = PatchProxy.applyOneRefs(
      intent, null as Any?, MEDIA_UTIL_CLASS, "11"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as QMedia?)
  }

  if (intent.getDataString() == null) {
    KLogger.warn(TAG, "getPhotoByIntent, intent.dataString is null")
    return null
  }

  val dataString = intent.getDataString()
  val file = File(dataString)
  // The id is the File's hash, not a media-store id, and the created time comes from EXIF when
  // available. The final argument is 0 here and 1 in getVideoByIntent.
  val media = QMedia(
      file.hashCode().toLong(), file.absolutePath, 0L,
      getPictureCreatedTime(file.lastModified(), file.absolutePath), 0
      )
  media.mWidth = intent.getIntExtra(KEY_IMAGE_WIDTH, 0)
  media.mHeight = intent.getIntExtra(KEY_IMAGE_HEIGHT, 0)
  return media
}

fun getPictureCreatedTime(time: Long, filePath: String): Long {

  if (PatchProxy.isSupport(MEDIA_UTIL_CLASS)) {
    val result = PatchProxy.applyTwoRefs(
        time, filePath, null as Any?, MEDIA_UTIL_CLASS, "10"
    ) as Any?

    if (result !== PatchProxyResult::class.java) {
      return ((result as Number).toLong())
    }
  }

  // The caller's time, a file's lastModified in both callers, is the fallback whenever EXIF is
  // missing, unreadable or unparseable.
  var createdTime = time
  // This pattern matches the colon-separated layout that EXIF stores in its DateTime tag.
  val dateFormat = DateUtils2.getDateFormat("yyyy:MM:dd HH:mm:ss")
  var exifInterface: ExifInterface? = null

  try {
    exifInterface = ExifInterface(filePath)
  } catch (e: IOException) {
    Log.printStackTrace(e)
  }

  // A constructor IOException leaves exifInterface null, and the fallback time is returned.
  if (exifInterface == null) {
    return createdTime
  }

  val createDateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
  if (!TextUtils.isEmpty(createDateTime)) {
    try {
      // A ParseException leaves createdTime at the fallback rather than failing the call.
      createdTime = dateFormat.parse(createDateTime).getTime()
    } catch (e: ParseException) {
      Log.printStackTrace(e)
    }

  }

  return createdTime
}

/**
 * Unlike getMediaRatio, any rotation that is not a multiple of 180 swaps the sides, so 45 gives
 * height/width instead of 0.
 */
fun getRatio(width: Int, height: Int, rotation: Int): Float {
  if (height == 0 || width == 0) {
    return 0.0F
  }

  return if (rotation % 180 == 0) {
    width.toFloat() / height
  } else {
    height.toFloat() / width
  }
}

fun getVideoByIntent(intent: Intent): QMedia? {
  val result = PatchProxy.applyOneRefs(
      intent, null as Any?, MEDIA_UTIL_CLASS, "12"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as QMedia?)
  }

  if (intent.getDataString() == null) {
    KLogger.warn(TAG, "getVideoByIntent, intent.dataString is null")
    return null
  }

  val dataString = intent.getDataString()
  val file = File(dataString)

  // Built like getPhotoByIntent but without width and height extras, so those stay at whatever
  // QMedia sets by default.
  return QMedia(
      file.hashCode().toLong(), file.absolutePath, 0L,
      getPictureCreatedTime(file.lastModified(), file.absolutePath), 1
      )
}

fun innerDelete(context: Context, uri: Uri, id: Long, bizCode: String): Int {
  if (PatchProxy.isSupport(MEDIA_UTIL_CLASS)) {
    val result = PatchProxy.applyFourRefs(
        context, uri, id, bizCode, null as Any?, MEDIA_UTIL_CLASS, "17"
    ) as Any?

    if (result !== PatchProxyResult::class.java) {
      return ((result as Number).toInt())
    }
  }
  // The row uri is the table uri with the id appended; the returned value is taken as the deleted
  // row count that deleteQMedia compares with 0.
  return MediaStoreStatControl.deleteCompat(
      bizCode, context.getContentResolver(), ContentUris.withAppendedId(uri, id), null, null
      ).value
}

fun innerDelete(
  context: Context, uri: Uri, id: Long, bizCode: String, statKey: String, scene: String?
): Int {
  if (PatchProxy.isSupport(MEDIA_UTIL_CLASS)) {
    val result = PatchProxy.apply(
        arrayOf<Any?>(context, uri, id, bizCode, statKey, scene), null as Any?, MEDIA_UTIL_CLASS, "18"
    ) as Any?

    if (result !== PatchProxyResult::class.java) {
      return ((result as Number).toInt())
    }
  }
  // Same row uri as the four-argument variant, but deleteWhere also receives the stat key and
  // scene.
  return MediaStoreStatControl.deleteWhere(
      bizCode, statKey, scene, context.getContentResolver(),
      ContentUris.withAppendedId(uri, id), null, null
      ).value
}

fun isBlackFile(mediaPath: String, blackPath: String?): Boolean {

  val result = PatchProxy.applyTwoRefs(
      mediaPath, blackPath, null as Any?, MEDIA_UTIL_CLASS, "2"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  // An empty or null blacklist entry disables the check instead of matching every path.
  if (TextUtils.isEmpty(blackPath)) {
    return false
  }

  // This is a plain substring test, so "/DCIM/x" also blacklists "/sdcard/DCIM/x/a.jpg" and
  // "/a/DCIM/xy.jpg".
  if (mediaPath.contains(blackPath!!)) {
    KLogger.info(TAG, "mediaPath=$mediaPath, is a blackFile")
    return true
  }
  return false
}

fun isCursorClosed(cursor: Cursor?): Boolean {
  val result = PatchProxy.applyOneRefs(
      cursor, null as Any?, MEDIA_UTIL_CLASS, "8"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  // A null cursor counts as closed, so callers can skip reading it without a separate null check.
  if (cursor != null && !cursor.isClosed()) {
    return false
  }
  return true
}

fun isMatchPatterns(path: String, patterns: ArrayList<Pattern>?): Boolean {
  val result = PatchProxy.applyTwoRefs(
      path, patterns, null as Any?, MEDIA_UTIL_CLASS, "5"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  // A null list matches nothing.
  patterns?.let {
    for (pattern in patterns) {
      // matches() needs the whole path to fit the pattern, so "a.*" does not match
      // "/sdcard/a.jpg".
      if (pattern.matcher(path).matches()) {
        return true
      }
    }
  }
  return false
}

fun isUseExternal(): Boolean {

  val result = PatchProxy.apply(
      null, null as Any?, MEDIA_UTIL_CLASS, "6"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  // Without storage permission external storage is never used, even when it is mounted.
  if (!KsAlbumPermissionUtils.hasStoragePermission(AlbumSdkInner.getAppContext())) {
    return false
  } else {
    val state = Environment.getExternalStorageState()
    // A read-only mount still counts as usable.
    return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
  }
}

fun isValidFile(mediaPath: String): Boolean {
  val result = PatchProxy.applyOneRefs(
      mediaPath, null as Any?, MEDIA_UTIL_CLASS, "1"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  val file = File(mediaPath)
  // Zero-length files are rejected as well as missing ones.
  return file.exists() && file.length() > 0L
}

fun isValidImagePath(
  mediaPath: String,
  blackPath: String?,
  excludePatterns: ArrayList<Pattern>?,
  includePatterns: ArrayList<Pattern>?
): Boolean {
  val result = PatchProxy.applyFourRefs(
      mediaPath, blackPath, excludePatterns, includePatterns, null as Any?,
      MEDIA_UTIL_CLASS,
      "3"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  // The blacklist and exclude patterns win over include patterns, so a path matching both an
  // exclude and an include pattern is rejected.
  if (isBlackFile(mediaPath, blackPath) || isMatchPatterns(mediaPath, excludePatterns)) {
    return false
  }

  // With no include patterns, every path that survived the exclusions is valid. Otherwise at least
  // one include pattern must match the whole path.
  return if (includePatterns == null || includePatterns.size <= 0) true else isMatchPatterns(
      mediaPath, includePatterns
      )
}

fun isValidVideoPath(
  mediaPath: String,
  blackPath: String?,
  excludePatterns: ArrayList<Pattern>?,
  includePatterns: ArrayList<Pattern>?
): Boolean {

  val result = PatchProxy.applyFourRefs(
      mediaPath, blackPath, excludePatterns, includePatterns, null as Any?,
      MEDIA_UTIL_CLASS,
      "4"
  ) as Any?

  if (result !== PatchProxyResult::class.java) {
    return (result as Boolean)
  }

  // Same filtering order as isValidImagePath: blacklist, then exclusions, then optional
  // inclusions.
  if (isBlackFile(mediaPath, blackPath) || isMatchPatterns(mediaPath, excludePatterns)) {
    return false
  }

  return if (includePatterns == null || includePatterns.size <= 0) true else isMatchPatterns(
      mediaPath, includePatterns
      )
}

fun closeQuietly(cursor: Cursor?) {
  // A true return means PatchProxy handled the call, and the cursor is left as it is.
  if (PatchProxy.applyVoidOneRefs(
          cursor, null as Any?, MEDIA_UTIL_CLASS, "7"
      )
  ) {
    return
  }

  // Null and already-closed cursors are skipped, so calling this more than once is harmless.
  if (cursor != null && !cursor.isClosed()) {
    cursor.close()
  }
}
