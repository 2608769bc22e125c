@file:JvmName("CameraOutputs")

package com.velbeno.gifshow.album.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.velbeno.utility.KLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Where the camera writes a photo taken from the album: a new media-store image entry (Android Q
 * and later) or a new file in the public pictures folder (earlier versions).
 */

private const val TAG = "CameraOutputs"

private fun newPhotoName(): String =
    "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"

/**
 * A new, empty image entry in the media store for the camera to fill, or null when the store
 * refuses one. [bizType], [statKey] and [extra] name the caller for access auditing and are
 * written nowhere else.
 */
fun createImageUri(context: Context, bizType: String? = null, statKey: String? = null, extra: String? = null): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, newPhotoName())
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
    }
    return try {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        KLogger.e(TAG, "createImageUri failed, biz=$bizType, key=$statKey", e)
        null
    }
}

@JvmName("createImageUriFor")
fun Context.createImageUri(): Uri? = createImageUri(this, null, null, null)

/** A new file for the photo in the public pictures folder, or null when it cannot be made. */
fun createImageFile(context: Context): File? {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        ?: context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ?: return null
    if (!dir.exists() && !dir.mkdirs()) {
        KLogger.e(TAG, "createImageFile: cannot create $dir")
        return null
    }
    return File(dir, newPhotoName())
}

@JvmName("createImageFileFor")
fun Context.createImageFile(): File? = createImageFile(this)
