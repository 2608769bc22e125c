/*
 * Holds the inputs of one thumbnail load and lazily caches metadata read from disk. The EXIF data
 * comes from the request's source file, or from srcMediaFilePath when isThumbnailFile is set. The
 * bitmap bounds are decoded without pixels. imageRotateAngle goes through exifOrientation, which
 * chooses the EXIF source, and isJPG goes through getBitmapBoundOption. A successful read is
 * cached, so later calls skip the disk. A failed EXIF read stays null and is tried again on the
 * next call. The cache fields are plain vars with no locking.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.widget.ImageView
import com.facebook.imagepipeline.request.ImageRequest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import java.lang.ref.WeakReference

/**
 * isThumbnailFile 为 true 时从原图文件读取旋转信息
 */
class ThumbnailLoadContext(
  var imageCallBack: ICustomLoadCallBack?,
  val imageId: Long,
  val context: WeakReference<Context>,
  var imageWidth: Int,
  var imageHeight: Int,
  val needImageWidth: Int,
  val needImageHeight: Int,
  val imageRequest: ImageRequest,
  val imageCallContext: Any?,
  val requestId: String,
  /** 是否正在加载的是缩略图文件 */
  val isThumbnailFile: Boolean,
  val srcMediaFilePath: String,
  val scaleType: ImageView.ScaleType
) {
  /**
   * EXIF of imageRequest.sourceFile. It stays null until a read succeeds.
   */
  private var exifInterface: ExifInterface? = null

  /**
   * Options from a bounds-only decode. They are cached even when the decode fails.
   */
  private var options: BitmapFactory.Options? = null

  /**
   * EXIF of srcMediaFilePath, read only when isThumbnailFile is true.
   */
  private var srcExifInterface: ExifInterface? = null

  /** 缓存的 exif 方向，0 表示尚未读取 */
  private var mOrientation: Int = 0

  /**
   * Checks that the file exists and is readable before parsing it. Any Throwable is swallowed, so
   * a failure returns null and the next call tries again.
   */
  fun getExifInterface(): ExifInterface? {
    val patchProxyResult = PatchProxy.apply(null,
        this, ThumbnailLoadContext::class.java,
        "6")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as ExifInterface?
    }
    if (exifInterface != null) {
      return exifInterface
    }
    try {
      if (imageRequest.sourceFile.absoluteFile.exists() &&
          imageRequest.sourceFile.absoluteFile.canRead()
      ) {
        exifInterface = ExifInterface(imageRequest.sourceFile.absoluteFile.absolutePath)
      }
    } catch (e: Throwable) {
      // 读取失败时保持为空
    }
    return exifInterface
  }

  /**
   * The options are stored before decodeFile runs, so a failed decode is cached and not retried.
   * In that case the outMimeType stays null.
   */
  fun getBitmapBoundOption(): BitmapFactory.Options? {
    val patchProxyResult = PatchProxy.apply(null, this, ThumbnailLoadContext::class.java,
        "2")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as BitmapFactory.Options?
    }
    options?.let { return it }
    val boundOptions = BitmapFactory.Options()
    boundOptions.apply {
      // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth,
      // outHeight and outMimeType.
      inJustDecodeBounds = true
    }
    options = boundOptions
    BitmapFactory.decodeFile(imageRequest.sourceFile.absolutePath, boundOptions)
    return boundOptions
  }

  /**
   * Returns null when no EXIF could be read. Returns ORIENTATION_NORMAL when the EXIF has no
   * orientation tag.
   */
  fun exifOrientation(): Int? {
    val patchProxyResult = PatchProxy.apply(null, this, ThumbnailLoadContext::class.java,
        "3")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as Int?
    }
    if (isThumbnailFile) {
      return getSrcFileExifInterface()?.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL)
    }
    return getExifInterface()?.getAttributeInt(ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL)
  }

  /**
   * Returns false if either requested dimension is exactly 0. Negative values still pass.
   */
  fun isValid(): Boolean {
    return !(needImageHeight == 0 || needImageWidth == 0)
  }

  /**
   * Maps the cached EXIF orientation to degrees. For example, ORIENTATION_ROTATE_90 gives 90. Flip
   * and transpose values, and a missing EXIF, give 0.
   */
  fun imageRotateAngle(): Int {
    val patchProxyResult = PatchProxy.apply(null, this,
        ThumbnailLoadContext::class.java, "4")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return (patchProxyResult as Number).toInt()
    }
    // A cached value of 0 counts as unread, so when no EXIF can be read the lookup runs again on
    // every call.
    if (mOrientation == 0) {
      mOrientation = exifOrientation() ?: 0
    }
    when (mOrientation) {
      ExifInterface.ORIENTATION_ROTATE_90 -> return 90
      ExifInterface.ORIENTATION_ROTATE_180 -> return 180
      ExifInterface.ORIENTATION_ROTATE_270 -> return 270
      else -> return 0
    }
  }

  /**
   * Follows the same exists, canRead and swallow-on-failure pattern as getExifInterface, but reads
   * srcMediaFilePath.
   */
  fun getSrcFileExifInterface(): ExifInterface? {
    val patchProxyResult = PatchProxy.apply(null, this,
        ThumbnailLoadContext::class.java, "5")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as ExifInterface?
    }
    if (srcExifInterface != null) return srcExifInterface
    try {
      val file = File(srcMediaFilePath)
      if (file.exists() && file.canRead()) {
        srcExifInterface = ExifInterface(srcMediaFilePath)
      }
    } catch (e: Throwable) {
      // 读取失败时保持为空
    }
    return srcExifInterface
  }

  fun isJPG(): Boolean {
    val patchProxyResult = PatchProxy.apply(null,
        this, ThumbnailLoadContext::class.java, "1")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as Boolean
    }
    // Returns false when the bounds decode could not tell the type, because outMimeType is then
    // null.
    return "image/jpeg".equals(getBitmapBoundOption()?.outMimeType)
  }

  override fun toString(): String {
    val patchProxyResult = PatchProxy.apply(null, this, ThumbnailLoadContext::class.java, "7")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as String
    }
    // Prints the cached fields as they are at this moment and does not trigger any reads. A null
    // exifInterface or options therefore may only mean the value has not been read yet.
    return "ThumbnailLoadContext(imageCallBack=$imageCallBack, imageId=$imageId, context=$context, " +
        "imageWidth=$imageWidth, imageHeight=$imageHeight, needImageWidth=$needImageWidth, " +
        "needImageHeight=$needImageHeight, imageRequest=$imageRequest, imageCallContext=$imageCallContext, " +
        "requestId='$requestId', isThumbnailFile=$isThumbnailFile, mOrientation=$mOrientation, " +
        "exifInterface=$exifInterface, options=$options)"
  }
}
