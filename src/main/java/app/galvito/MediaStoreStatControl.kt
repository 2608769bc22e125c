/*
 * Gathers screenshot capture, legacy camera capture, EXIF reads and ContentResolver operations
 * behind one object by implementing the five matching interfaces and forwarding each overridden
 * call unchanged to a fixed delegate object. Every forwarded call passes bizType, statKey and
 * pageName along with the real arguments and returns the delegate's AlbumStateHolder as is, so
 * this object adds no checks of its own to those paths. It keeps no mutable state. The deprecated
 * compat methods take a different path: they report a legacy stat first, then call the platform
 * API directly and wrap its result with AlbumControlState.ACCESSIBLE.
 */
package app.galvito

import android.app.UiAutomation
import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.hardware.Camera
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size

import androidx.annotation.RequiresApi

import com.velbeno.gifshow.albumcontrol.AlbumControlState

import java.io.IOException

import kotlin.jvm.JvmOverloads

import app.album2.AlbumStatReporter
import app.exif.access.AndroidxExifAccessor
import app.exif.access.CameraCaptureApi
import app.exif.access.CameraPictureTaker
import app.exif.access.ContentResolverApi
import app.exif.access.ContentResolverGuard
import exifaccess.ExifReadApi
import exifaccess.ExifWriteApi
import app.exif.access.LegacyExifAccessor
import app.exif.access.ScreenshotApi
import app.exif.access.ScreenshotTaker

/**
 * A Kotlin object, so one shared instance serves every caller; each interface method is routed to
 * exactly one of the delegates held below.
 */
object MediaStoreStatControl : ScreenshotApi, CameraCaptureApi, ExifReadApi, ExifWriteApi, ContentResolverApi {

    /**
     * Delegates are bound once when the object initializes, and swapping any of them reroutes
     * every call of its interface at once.
     */
    private val uiAutomationControl = ScreenshotTaker
    private val cameraControl = CameraPictureTaker
    /**
     * Handles the reads that take the platform android.media.ExifInterface, which are the methods
     * whose names end in 2.
     */
    private val exifReadControl = LegacyExifAccessor
    /**
     * Handles the reads that take androidx.exifinterface.media.ExifInterface, even though its
     * field name says write.
     */
    private val exifWriteControl = AndroidxExifAccessor
    private val contentResolverControl = ContentResolverGuard

    const val ENABLED = true

    /**
     * The caller supplies the UiAutomation instance, and the screenshot comes back as a nullable
     * Bitmap inside the holder.
     */
    override fun takeScreenshot(bizType: String, statKey: String, pageName: String?, uiAutomation: UiAutomation): AlbumStateHolder<Bitmap?> {
        return uiAutomationControl.takeScreenshot(bizType, statKey, pageName, uiAutomation)
    }

    /**
     * The full form with a postview callback; the four callbacks reach the delegate in the same
     * order as Camera.takePicture expects them.
     */
    override fun takePicture(
        bizType: String,
        statKey: String,
        pageName: String?,
        camera: Camera,
        shutter: Camera.ShutterCallback,
        raw: Camera.PictureCallback,
        postview: Camera.PictureCallback,
        jpeg: Camera.PictureCallback
    ): AlbumStateHolder<Unit> {
        return cameraControl.takePicture(bizType, statKey, pageName, camera, shutter, raw, postview, jpeg)
    }

    /**
     * Same as takePicture but without the postview callback, so only shutter, raw and jpeg reach
     * the delegate.
     */
    override fun takePictureSimple(
        bizType: String,
        statKey: String,
        pageName: String?,
        camera: Camera,
        shutter: Camera.ShutterCallback,
        raw: Camera.PictureCallback,
        jpeg: Camera.PictureCallback
    ): AlbumStateHolder<Unit> {
        return cameraControl.takePictureSimple(bizType, statKey, pageName, camera, shutter, raw, jpeg)
    }

    /**
     * androidx variant; defaultValue is what the caller expects back when the altitude cannot be
     * read, though the choice is made in the delegate.
     */
    override fun readAltitude(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: androidx.exifinterface.media.ExifInterface,
        defaultValue: Double
    ): AlbumStateHolder<Double> {
        return exifWriteControl.readAltitude(bizType, statKey, pageName, exifInterface, defaultValue)
    }

    /**
     * Platform ExifInterface counterpart of readAltitude, routed to the other delegate.
     */
    override fun readAltitude2(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: ExifInterface,
        defaultValue: Double
    ): AlbumStateHolder<Double> {
        return exifReadControl.readAltitude2(bizType, statKey, pageName, exifInterface, defaultValue)
    }

    /**
     * Each typed read exists twice: the plain name takes the androidx class and the name ending in
     * 2 takes the platform class, so keep both in step when changing one.
     */
    override fun readInt(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: androidx.exifinterface.media.ExifInterface,
        tag: String,
        defaultValue: Int
    ): AlbumStateHolder<Int> {
        return exifWriteControl.readInt(bizType, statKey, pageName, exifInterface, tag, defaultValue)
    }

    override fun readInt2(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: ExifInterface,
        tag: String,
        defaultValue: Int
    ): AlbumStateHolder<Int> {
        return exifReadControl.readInt2(bizType, statKey, pageName, exifInterface, tag, defaultValue)
    }

    override fun readDouble(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: androidx.exifinterface.media.ExifInterface,
        tag: String,
        defaultValue: Double
    ): AlbumStateHolder<Double> {
        return exifWriteControl.readDouble(bizType, statKey, pageName, exifInterface, tag, defaultValue)
    }

    override fun readDouble2(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: ExifInterface,
        tag: String,
        defaultValue: Double
    ): AlbumStateHolder<Double> {
        return exifReadControl.readDouble2(bizType, statKey, pageName, exifInterface, tag, defaultValue)
    }

    /**
     * No default value here; the result type is nullable, so a missing tag has to be expressed as
     * null.
     */
    override fun readString(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: androidx.exifinterface.media.ExifInterface,
        tag: String
    ): AlbumStateHolder<String?> {
        return exifWriteControl.readString(bizType, statKey, pageName, exifInterface, tag)
    }

    override fun readString2(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: ExifInterface,
        tag: String
    ): AlbumStateHolder<String?> {
        return exifReadControl.readString2(bizType, statKey, pageName, exifInterface, tag)
    }

    /**
     * Returns latitude and longitude as a nullable DoubleArray instead of filling an output array.
     */
    override fun readLatLongValues(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: androidx.exifinterface.media.ExifInterface
    ): AlbumStateHolder<DoubleArray?> {
        return exifWriteControl.readLatLongValues(bizType, statKey, pageName, exifInterface)
    }

    /**
     * Fills the caller's FloatArray and reports success as a Boolean, following
     * ExifInterface.getLatLong; the array needs room for at least two values.
     */
    override fun readLatLong(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: androidx.exifinterface.media.ExifInterface,
        output: FloatArray
    ): AlbumStateHolder<Boolean> {
        return exifWriteControl.readLatLong(bizType, statKey, pageName, exifInterface, output)
    }

    override fun readLatLong2(
        bizType: String,
        statKey: String,
        pageName: String?,
        exifInterface: ExifInterface,
        output: FloatArray
    ): AlbumStateHolder<Boolean> {
        return exifReadControl.readLatLong2(bizType, statKey, pageName, exifInterface, output)
    }

    /**
     * Selection-style query without a cancellation signal; the overload further down adds one as
     * its last parameter.
     */
    override fun query(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): AlbumStateHolder<Cursor?> {
        return contentResolverControl.query(bizType, statKey, pageName, resolver, uri, projection, selection, selectionArgs, sortOrder)
    }

    /**
     * The Bundle-based ContentResolver.query overload first appeared in API 26, which is why the
     * annotation requires O.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun queryWithArgs(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?
    ): AlbumStateHolder<Cursor?> {
        return contentResolverControl.queryWithArgs(bizType, statKey, pageName, resolver, uri, projection, queryArgs, cancellationSignal)
    }

    /**
     * Same as the earlier query plus a CancellationSignal, which is the only thing that tells the
     * two overloads apart.
     */
    override fun query(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal?
    ): AlbumStateHolder<Cursor?> {
        return contentResolverControl.query(bizType, statKey, pageName, resolver, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
    }

    /**
     * ContentResolver.insert with an extras Bundle exists only from API 30, hence the R
     * requirement.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun insertWithExtras(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        extras: Bundle?
    ): AlbumStateHolder<Uri?> {
        return contentResolverControl.insertWithExtras(bizType, statKey, pageName, resolver, uri, values, extras)
    }

    /**
     * ContentResolver.loadThumbnail needs API 29 and is declared to throw IOException, so Java
     * callers have to handle it as a checked exception.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    override fun loadThumbnail(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        size: Size,
        cancellationSignal: CancellationSignal?
    ): AlbumStateHolder<Bitmap?> {
        return contentResolverControl.loadThumbnail(bizType, statKey, pageName, resolver, uri, size, cancellationSignal)
    }

    /**
     * Returns the row count from the delegate, using a where clause with positional args.
     */
    override fun update(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        where: String?,
        selectionArgs: Array<String>?
    ): AlbumStateHolder<Int> {
        return contentResolverControl.update(bizType, statKey, pageName, resolver, uri, values, where, selectionArgs)
    }

    /**
     * Bundle-based update, API 30 and above, like insertWithExtras.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun updateWithExtras(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        extras: Bundle?
    ): AlbumStateHolder<Int> {
        return contentResolverControl.updateWithExtras(bizType, statKey, pageName, resolver, uri, values, extras)
    }

    /**
     * Named deleteWhere so it does not clash with the Bundle-based delete below, which has a
     * different parameter list.
     */
    override fun deleteWhere(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?
    ): AlbumStateHolder<Int> {
        return contentResolverControl.deleteWhere(bizType, statKey, pageName, resolver, uri, where, selectionArgs)
    }

    /**
     * Extras-based delete; the ContentResolver overload it mirrors needs API 30.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun delete(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        extras: Bundle?
    ): AlbumStateHolder<Int> {
        return contentResolverControl.delete(bizType, statKey, pageName, resolver, uri, extras)
    }

    override fun insert(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?
    ): AlbumStateHolder<Uri?> {
        return contentResolverControl.insert(bizType, statKey, pageName, resolver, uri, values)
    }

    /**
     * Registration result carries no value, only the state inside the AlbumStateHolder.
     */
    override fun registerObserver(
        bizType: String,
        statKey: String,
        pageName: String?,
        resolver: ContentResolver,
        uri: Uri,
        descendantsFlag: Boolean,
        observer: ContentObserver
    ): AlbumStateHolder<Unit> {
        return contentResolverControl.registerObserver(bizType, statKey, pageName, resolver, uri, descendantsFlag, observer)
    }

    // region 兼容

    @Deprecated("仅做兼容，请使用 AlbumControl#insert")
    fun insertImageCompat(bizType: String, resolver: ContentResolver, source: Bitmap, title: String, description: String): AlbumStateHolder<String> {
        // The stat is recorded before the insert runs, so a failing insert is still counted, and
        // the permission flag comes from recordLegacyStat rather than from the outcome.
        recordStat("MediaStore.Images.Media.insertImage(bitmap)", bizType, AlbumStatReporter.recordLegacyStat(bizType))
        val imageUrl = MediaStore.Images.Media.insertImage(resolver, source, title, description)
        // The state is ACCESSIBLE in every case, whatever recordLegacyStat returned to the stat
        // above.
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, imageUrl)
    }

    @Deprecated("仅做兼容，请使用 AlbumControl#query")
    fun queryMediaCompat(bizType: String, resolver: ContentResolver, uri: Uri, projection: Array<out String>?): AlbumStateHolder<Cursor> {
        // Same pattern as insertImageCompat: report, then call the platform helper directly
        // without going through contentResolverControl.
        recordStat("MediaStore.Images.Media.query", bizType, AlbumStatReporter.recordLegacyStat(bizType))
        val resultCursor = MediaStore.Images.Media.query(resolver, uri, projection)
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, resultCursor)
    }

    // endregion

    // region 兼容

    @Deprecated("please use new api in ContentResolverControl")
    fun deleteCompat(bizType: String, resolver: ContentResolver, uri: Uri, selection: String?, selectionArgs: Array<out String>?): AlbumStateHolder<Int> {
        // statKey and pageName are not taken by these compat methods, so the report carries only
        // the API name and bizType.
        recordStat("ContentResolver.delete", bizType, AlbumStatReporter.recordLegacyStat(bizType))
        // Calls the resolver directly; the holder wraps the number of rows deleted.
        val resultDeleteCount = resolver.delete(uri, selection, selectionArgs)
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, resultDeleteCount)
    }

    /**
     * JvmOverloads gives Java callers a second overload without the trailing cancellationSignal,
     * which then defaults to null.
     */
    @Deprecated("please use new api in ContentResolverControl")
    @JvmOverloads
    fun queryWithOptions(
        bizType: String,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal? = null
    ): AlbumStateHolder<Cursor?> {
        recordStat("ContentResolver.query", bizType, AlbumStatReporter.recordLegacyStat(bizType))
        // With a null cancellationSignal, the query cannot be cancelled through a signal.
        val resultCursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, resultCursor)
    }

    // endregion

    private fun recordStat(
        apiName: String,
        bizType: String,
        stateRecord: Boolean
    ) {
        // statKey and subKey are always null for these legacy reports, and isPermitted takes
        // whatever value the caller passed as stateRecord.
        AlbumStatReporter.sendStat(apiName, bizType, statKey = null, subKey = null, isPermitted = stateRecord)
    }

}
