/*
 * Runs a MediaStore query against the given content URI and turns each matching row into a Media
 * record. The caller's selection and arguments go to the resolver unchanged. The projection and
 * the column lookups both depend on the API level, so RELATIVE_PATH is requested and read only
 * from API 29 on. Missing text columns become empty strings, and each record's URI is the query
 * URI with the row ID appended.
 */
package com.kuaishou.base_rn.bridges.moduleImpl.post

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import common.GlobalConfig

object MediaQuery {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun queryMedia(uri: Uri, selection: String, selectionArgs: Array<String>): List<Media> {
        // A patch hook runs first: if it returns anything other than the PatchProxyResult class
        // marker, that value is returned in place of the query.
        val proxyResult = PatchProxy.applyThreeRefs(uri, selection, selectionArgs, null, MediaQuery::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as List<Media>
        }
        var result: MutableList<Media> = ArrayList<Media>()
        var projection: Array<String>;
        // Both projections list the same columns in the same order, except that RELATIVE_PATH is
        // added at API 29 and above.
        if (Build.VERSION.SDK_INT >= 29) {
            projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.RELATIVE_PATH,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
            )
        } else {
            projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT
            )
        }
        var resolver: ContentResolver = GlobalConfig.CONTEXT.contentResolver;
        // If the resolver returns a null cursor, the loop never runs and an empty list comes back;
        // use closes the cursor even if a row read throws.
        resolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            // relative_path only exists from API 29 on
            val relativePathColumn = if (Build.VERSION.SDK_INT >= 29) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                // missing, so the projection above must keep these names; -1 marks the column as
                // absent below API 29.
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
            } else {
                -1
            }
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Null name, MIME type and path values become empty strings, so Media holds no
                // nullable text.
                val name = cursor.getString(nameColumn) ?: ""
                val mimeType = cursor.getString(mimeColumn) ?: ""
                val path = cursor.getString(pathColumn) ?: ""
                val relativePath = if (relativePathColumn != -1) {
                    cursor.getString(relativePathColumn) ?: ""
                } else {
                    ""
                }
                // Size, width and height are read as Int values.
                val size = cursor.getInt(sizeColumn)
                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                // The row ID is appended as a path segment, so ID 42 on the query URI gives that
                // URI followed by /42.
                val contentUri = ContentUris.withAppendedId(
                    uri,
                    id,
                )
                result.add(Media(uri = contentUri, name = name, mimeType = mimeType, data = path, relativePath = relativePath, size = size, width = width, height = height))
            }
        }
        return result;
    }

    /**
     * One cursor row, with the URI rebuilt from the row ID and empty strings in place of missing
     * text.
     */
    data class Media(
        val uri: Uri,
        val name: String,
        val mimeType: String,
        val data: String,
        val relativePath: String,
        val size: Int,
        val width: Int,
        val height: Int
    )
}
