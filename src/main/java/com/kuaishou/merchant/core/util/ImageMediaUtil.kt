/*
 * Saves images to the gallery. saveImage asks for storage-write permission, then has ImageLoader2
 * download the URL into a DCIM file named after the URL's last segment, and a toast reports the
 * result. The bytes and bitmap savers write in-memory data through a MediaStore row on API 29 and
 * later, or to a DCIM File below 29. notifyMediaStore then announces the new image.
 */
package com.kuaishou.merchant.core.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import app.image.ImageLoader2
import permission.PermissionRequester
import merchant2.StringIds
import merchant2.TimeTextResIds
import uri.UriParamUtils
import uri.UriQueryUtils

import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kwai.library.widget.popup.toast.KSToast
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.velbeno.image.callercontext.b_2
import com.velbeno.utility.TextUtils

import io.reactivex.internal.functions.Functions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageMediaUtil {

    private const val TAG = "ImageMediaUtils"

    private fun showSaveResultToast(success: Boolean) {
        if (success) {
            KSToast.makeWithResId(StringIds.SAVE_SUCCESS, TimeTextResIds.SAVE_SUCCESS)
        } else {
            KSToast.makeWithResId(StringIds.SAVE_FAILURE, TimeTextResIds.SAVE_FAILURE)
        }
    }

    fun saveImage(
        context: BaseFragmentActivity,
        imageUrl: String?
    ) {
        if (TextUtils.k(imageUrl)) return
        // The Rx request is bound to the activity until DESTROY, so a result arriving after
        // destruction is dropped. Errors go to an empty consumer.
        PermissionRequester.runWithPermissions(context, {
            PermissionHelper.requestPermissionWithRx(
                RxPermissions(context),
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).compose(RxLifecycle.bindUntilEvent(context.lifecycle(), ActivityEvent.DESTROY))
                .subscribe({
                    // A denial does nothing, with no toast.
                    if (it.granted) {
                        saveUrlToGallery(context, imageUrl)
                    }
                }, Functions.emptyConsumer())
        }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun saveUrlToGallery(
        context: Context,
        urlStr: String?
    ) {
        val url = UriParamUtils.parseFromString(urlStr)
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(url).build()
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/" + getFileName(urlStr)
        ImageLoader2.loadAndSaveImage(context.applicationContext, imageRequest, path, {
            showSaveResultToast(it)
        }, b_2.d().b(":base_componnet").a())
    }

    /**
     * Returns the input unchanged when it has no "/".
     */
    private fun getFileName(urlStr: String?): String? {
        var fileName = urlStr
        if (!TextUtils.k(urlStr)) {
            if (urlStr!!.contains("/")) {
                fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1)
            }
        }
        return fileName
    }

    private fun notifyMediaStore(
        context: Context,
        uri: Uri,
        contentValues: ContentValues?
    ) {
        // From API 29 the content row is updated with the same values it was inserted with. Older
        // versions get a media-scanner broadcast for the file URI.
        if (Build.VERSION.SDK_INT >= 29) {
            context.contentResolver.update(uri, contentValues, null, null)
        } else {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
    }

    @Throws(IOException::class)
    fun saveBytesToGallery(context: Context, data: ByteArray, fileName: String): Boolean {
        val outputStream: OutputStream?
        var insertUri: Uri?
        var contentValues: ContentValues? = null
        // On API 29 and later, bytes go under Pictures, while the bitmap saver uses DCIM. Below 29
        // both use DCIM, and the MIME type is always image/jpeg.
        if (Build.VERSION.SDK_INT >= 29) {
            val contentResolver = context.contentResolver
            contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            insertUri = contentResolver.insert(url, contentValues)
            // If the insert gives no URI, the stream stays null and the method returns false
            // without writing.
            outputStream = insertUri?.let { contentResolver.openOutputStream(it) }
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val file = File(directory, fileName)
            insertUri = UriQueryUtils.fromFile(file)
            // A failure to open the file escapes as an IOException, as the annotation declares.
            outputStream = FileOutputStream(file)
        }
        // use is inline, so the returns inside leave the whole method, and the stream is closed
        // first in every case.
        outputStream?.use {
            try {
                it.write(data)
                it.flush()
                insertUri?.let {
                    notifyMediaStore(context, it, contentValues)
                }
            } catch (e: Exception) {
                return false
            }
            return true
        }
        return false
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        val outputStream: OutputStream?
        var insertUri: Uri?
        var contentValues: ContentValues? = null
        if (Build.VERSION.SDK_INT >= 29) {
            val contentResolver = context.contentResolver
            contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
            val url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            insertUri = contentResolver.insert(url, contentValues)
            outputStream = insertUri?.let { contentResolver.openOutputStream(it) }
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val file = File(directory, fileName)
            insertUri = UriQueryUtils.fromFile(file)
            outputStream = FileOutputStream(file)
        }
        // The result is compress's own success flag, or false when no stream could be opened.
        val isSaves = outputStream?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
        // Runs whenever a URI exists, whatever isSaves is.
        if (insertUri != null) {
            notifyMediaStore(context, insertUri, contentValues)
        }
        return isSaves
    }

}
