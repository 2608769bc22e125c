/*
 * Builds names and destinations for new camera photos: a MediaStore image row, or a plain File
 * path. With storage mounted, the row goes under DCIM/Camera on the external volume; otherwise it
 * goes on the internal volume. Both URI builders fill the same values. They differ only in whether
 * the insert goes straight to the ContentResolver or through MediaStoreStatControl, whose result
 * is checked for access. Every name comes from createImgName, so the shared formatter and the
 * current clock decide each file name.
 */
package com.velbeno.gifshow.album.util

import app.galvito.MediaStoreStatControl
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.velbeno.utility.KLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Read once when this file's class is initialized, so a later mount or unmount is not seen by the
 * functions below.
 */
@JvmField
val hasSd: Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

/**
 * SS here is the milliseconds field, so names carry the time down to the millisecond.
 */
@JvmField
val imageNameDateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.CANADA)

fun createImageUri(context: Context): Uri? {
    val dateTaken = System.currentTimeMillis().toString()
    val values = ContentValues(3).apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, createImgName())
        put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH is set only with storage mounted; an insert into the internal volume gets
        // no folder.
        if (hasSd) {
            put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Camera")
        }
    }
    // insert returns the new row's URI, or null when the provider does not create one, and that
    // value goes straight back to the caller.
    return context.contentResolver.insert(
        MediaStore.Images.Media.getContentUri( if (hasSd) "external" else "internal"),
        values
    )
}

// Inserts through the album access control; returns null when the insert is denied.
fun createImageUri(context: Context, bizType: String, statKey: String, scene: String?): Uri? {
    val dateTaken = System.currentTimeMillis().toString()
    val values = ContentValues(3).apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, createImgName())
        put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (hasSd) {
            put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Camera")
        }
    }
    val contentResolver: ContentResolver = context.contentResolver
    val contentUri = MediaStore.Images.Media.getContentUri(
        if (hasSd) "external" else "internal"
    )
    // The result's isAccessible flag decides whether its value, the inserted row's URI, is handed
    // back at all.
    val result = MediaStoreStatControl.insert(bizType, statKey, scene, contentResolver, contentUri, values)
    return if (result.isAccessible) {
        result.value
    } else {
        KLogger.e("CameraUtils", "createImageUri: AlbumControl denied, bizType: $bizType, scene: $scene")
        null
    }
}


@Suppress("DEPRECATION")
fun createImageFile(context: Context): File? {
    // Mounted storage uses the public DCIM folder; otherwise the app's own Pictures folder is
    // used, which getExternalFilesDir may return as null, giving a null result.
    val base = if (hasSd)
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    else
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    var dir: File? = null
    if (base != null) {
        // Only the base folder is created; the returned File is just a path under base/Camera, and
        // nothing is written to disk for it here.
        if (!base.exists()) base.mkdirs()
        dir = File("${base.absolutePath}${File.separator}Camera${File.separator}")
    }
    return if (dir != null) File(dir, "${createImgName()}.jpg") else null
}


@Suppress("DEPRECATION")
fun createImgName(): String {
    // createImageFile appends .jpg to this name, while the MediaStore inserts store it bare with
    // MIME_TYPE image/jpeg.
    return "IMG_${imageNameDateFormat.format(System.currentTimeMillis())}"
}
