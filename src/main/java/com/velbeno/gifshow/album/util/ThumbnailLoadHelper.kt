/*
 * Loads album grid thumbnails for images and videos into a CompatImageView. Both bind functions
 * use the cover file when Util.isValidCoverFile accepts it. They build ImageParams with the
 * requested size, forced static frames and the original media path, then usually hand off to
 * loadThumbnail, which sets the scale type and turns a path or media id into a Uri for
 * AlbumImageLoader. Videos without a cover first try a cached jpg, otherwise passing the video
 * file URI with the VideoProcessor. With the ratio-change experiment on, the view background turns
 * black after loading starts, except on the video cover path, which returns first.
 */
package com.velbeno.gifshow.album.util

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.kuaishou.webkit.URLUtil
import com.velbeno.gifshow.album.imageloader.AlbumImageLoader
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.R
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.imageloader.VideoProcessor
import com.velbeno.gifshow.album.repo.getLocalCacheJpgFile
import com.velbeno.utility.KLogger
import java.io.File

const val TAG = "ThumbnailLoadHelper"

/**
 * Evaluated on first access and then fixed, so experiment changes after that are not seen.
 */
val loadImageThumbnailOpt: Boolean by lazy { AlbumExperimentUtils.enableAlbumLoadThumbnailOpt() }

fun bindImageThumbnail(
  imageView: CompatImageView,
  imagePath: String,
  scaleType: Int,
  width: Int,
  height: Int,
  previewRatio: Float,
  thumbnailFile: File? = null,
  paramsWithoutSizeEtc: ImageParams? = null,
  processor: VideoProcessor? = null,
  imageMediaId: Long? = null,
  callBack: SimpleImageCallBack? = null
) {
  // A non-null file that fails the check falls back to imagePath, the same as passing no file.
  val canUseThumbnail = thumbnailFile != null && Util.isValidCoverFile(thumbnailFile) // 是否可以用预览图
  val loadImagePath = if (canUseThumbnail) thumbnailFile!!.absolutePath else imagePath

  KLogger.d(TAG, "bindImageThumbnail useThumbnail=" + (canUseThumbnail || loadImageThumbnailOpt) +
    ", "  + imageMediaId + " loadImagePath=" + loadImagePath + ", imagePath=" + imagePath)

  // srcMediaFilePath always carries the original path even when the cover file is what gets
  // loaded; isThumbnailFile records which of the two is loaded.
  val newParams = ImageParams.Builder(paramsWithoutSizeEtc)
    .width(width)
    .height(height)
    .forceStatic(true)
    .isThumbnailFile(canUseThumbnail)
    .srcMediaFilePath(imagePath)
    .build()

  // With the option on, imageMediaId is forwarded, and loadThumbnail then loads a MediaStore
  // content URI built from that id in place of loadImagePath; a null id keeps the path-based URI.
  if (loadImageThumbnailOpt) {
    loadThumbnail(
      view = imageView,
      scaleType = scaleType,
      imagePath = loadImagePath,
      previewAspectRatio = previewRatio,
      params = newParams,
      processor = processor,
      imageMediaId = imageMediaId,
      callBack = callBack
    )
  } else {
    loadThumbnail(
      view = imageView,
      scaleType = scaleType,
      imagePath = loadImagePath,
      previewAspectRatio = previewRatio,
      params = newParams,
      processor = processor,
      callBack = callBack
    )
  }

  if (AlbumExperimentUtils.enableAlbumRatioChange()) {
    imageView.setBackgroundColor(imageView.resources.getColor(R.color.ksa_background_black))
  }
}

fun bindVideoThumbnail(
  imageView: CompatImageView,
  videoPath: String,
  scaleType: Int,
  width: Int,
  height: Int,
  previewRatio: Float,
  thumbnailFile: File? = null,
  processor: VideoProcessor? = null,
  paramsWithoutSizeEtc: ImageParams? = null,
  callBack: SimpleImageCallBack? = null
) {
  val canUseThumbnail = thumbnailFile != null && Util.isValidCoverFile(thumbnailFile)
  val loadImagePath = if (canUseThumbnail) thumbnailFile!!.absolutePath else videoPath

  // Unlike the image case, the scale type also goes into the params here.
  val imageParams = ImageParams.Builder(paramsWithoutSizeEtc)
    .width(width)
    .height(height)
    .forceStatic(true)
    .isThumbnailFile(canUseThumbnail)
    .srcMediaFilePath(videoPath)
    .scaleType(scaleType)
    .build()

  // A cover skips the cache lookup and the background step, and no processor is passed.
  if (canUseThumbnail) {
    KLogger.d(TAG, "bindVideoThumbnail useThumbnail=$canUseThumbnail, " +
      "thumbnailFile=${thumbnailFile?.absolutePath}, videoPath=$videoPath")

    loadThumbnail(
      view = imageView,
      scaleType = scaleType,
      imagePath = loadImagePath,
      previewAspectRatio = previewRatio,
      params = imageParams,
      callBack = callBack
    )
    return
  }

  // Without a cover, an empty path leaves nothing to load, so the function stops before loading or
  // styling the view.
  if (TextUtils.isEmpty(videoPath)) {
    return
  }

  // 优先使用本地缓存的 jpg 缩略图，没有时直接加载视频文件
  val videoFile = File(videoPath)
  // The lookup depends on the requested width and height as well as on the video file.
  val localCacheFile = getLocalCacheJpgFile(videoFile, width, height)
  if (localCacheFile.exists()) {
    loadThumbnail(
      view = imageView,
      scaleType = scaleType,
      imagePath = localCacheFile.absolutePath,
      previewAspectRatio = previewRatio,
      params = imageParams,
      callBack = callBack
    )
  } else {
    // This branch calls the loader directly, so the video file URI and the VideoProcessor reach
    // AlbumImageLoader together; the scale type is still set first, as loadThumbnail would do.
    imageView.setActualImageScaleType(scaleType, previewRatio)
    val uri = Uri.fromFile(videoFile)
    AlbumImageLoader.loadImage(imageView, uri, imageParams, processor, callBack)
  }

  if (AlbumExperimentUtils.enableAlbumRatioChange()) {
    imageView.setBackgroundColor(imageView.resources.getColor(R.color.ksa_background_black))
  }
}

/**
 * The scale type is applied before the load starts. A media id wins over anything in imagePath;
 * next, network URLs are parsed as they are, and anything else is treated as a local file path.
 */
fun loadThumbnail(
  view: CompatImageView,
  scaleType: Int,
  imagePath: String,
  previewAspectRatio: Float,
  params: ImageParams?,
  processor: VideoProcessor? = null,
  imageMediaId: Long? = null,
  callBack: SimpleImageCallBack? = null
) {
  view.setActualImageScaleType(scaleType, previewAspectRatio)

  val uri =
    if (imageMediaId != null) {
      ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageMediaId)
    } else if (URLUtil.isNetworkUrl(imagePath)) {
      Uri.parse(imagePath)
    }
    else {
      Uri.fromFile(File(imagePath))
    }
  AlbumImageLoader.loadImage(view, uri, params, processor, callBack)
}
