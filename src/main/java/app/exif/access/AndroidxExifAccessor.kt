/*
 * Gates each ExifInterface read behind AlbumStatReporter.shouldReport, which receives the caller's
 * bizType, statKey and extra plus a label naming the ExifInterface method about to run. When the
 * check returns true, the real value is wrapped in an AlbumStateHolder with ACCESSIBLE. Otherwise
 * no ExifInterface method is called, and the holder carries DENY with a fallback value. Every
 * method follows this same shape, so a new reader should copy it, including its own label.
 */
package app.exif.access

import androidx.exifinterface.media.ExifInterface
import app.album2.AlbumStatReporter
import app.galvito.AlbumStateHolder
import com.velbeno.gifshow.albumcontrol.AlbumControlState

// Reads androidx ExifInterface values only when the album access check allows it.
object AndroidxExifAccessor : ExifValueReader {
    /**
     * Returns the latitude/longitude array from the androidx latLong property. That value can be
     * null even when access is granted, for an image without GPS tags, so callers must check both
     * the state and the value.
     */
    override fun readLatLongValues(
        bizType: String,
        statKey: String,
        extra: String?,
        exifInterface: ExifInterface,
    ): AlbumStateHolder<DoubleArray?> =
        if (AlbumStatReporter.shouldReport(
                bizType,
                statKey,
                extra,
                "ExifInterface#getLatLong",
            )
        ) {
            AlbumStateHolder(AlbumControlState.ACCESSIBLE, exifInterface.latLong)
        } else {
            AlbumStateHolder(AlbumControlState.DENY, null)
        }

    /**
     * This method shares the "ExifInterface#getLatLong" label with readLatLongValues, so the check
     * cannot tell the two apart. When access is denied, output is never written and keeps whatever
     * the caller put in it. The false result then matches a failed read, and only the state tells
     * them apart.
     */
    override fun readLatLong(
        bizType: String,
        statKey: String,
        extra: String?,
        exifInterface: ExifInterface,
        output: FloatArray,
    ): AlbumStateHolder<Boolean> =
        if (AlbumStatReporter.shouldReport(
                bizType,
                statKey,
                extra,
                "ExifInterface#getLatLong",
            )
        ) {
            AlbumStateHolder(AlbumControlState.ACCESSIBLE, exifInterface.getLatLong(output))
        } else {
            AlbumStateHolder(AlbumControlState.DENY, false)
        }

    /**
     * On deny, the caller's defaultValue comes back unchanged. For example, passing 0.0 yields
     * DENY with 0.0, which looks like a real altitude unless the state is checked.
     */
    override fun readAltitude(
        bizType: String,
        statKey: String,
        extra: String?,
        exifInterface: ExifInterface,
        defaultValue: Double,
    ): AlbumStateHolder<Double> =
        if (AlbumStatReporter.shouldReport(
                bizType,
                statKey,
                extra,
                "ExifInterface#getAltitude",
            )
        ) {
            AlbumStateHolder(AlbumControlState.ACCESSIBLE, exifInterface.getAltitude(defaultValue))
        } else {
            AlbumStateHolder(AlbumControlState.DENY, defaultValue)
        }

    /**
     * A denied read yields null, the same value getAttribute gives for a tag the image lacks. The
     * state is therefore the only way to tell a blocked read from an absent tag.
     */
    override fun readString(
        bizType: String,
        statKey: String,
        extra: String?,
        exifInterface: ExifInterface,
        tag: String,
    ): AlbumStateHolder<String?> =
        if (AlbumStatReporter.shouldReport(
                bizType,
                statKey,
                extra,
                "ExifInterface#getAttribute",
            )
        ) {
            AlbumStateHolder(AlbumControlState.ACCESSIBLE, exifInterface.getAttribute(tag))
        } else {
            AlbumStateHolder(AlbumControlState.DENY, null)
        }

    override fun readInt(
        bizType: String,
        statKey: String,
        extra: String?,
        exifInterface: ExifInterface,
        tag: String,
        defaultValue: Int,
    ): AlbumStateHolder<Int> =
        if (AlbumStatReporter.shouldReport(
                bizType,
                statKey,
                extra,
                "ExifInterface#getAttributeInt",
            )
        ) {
            AlbumStateHolder(AlbumControlState.ACCESSIBLE, exifInterface.getAttributeInt(tag, defaultValue))
        } else {
            AlbumStateHolder(AlbumControlState.DENY, defaultValue)
        }

    override fun readDouble(
        bizType: String,
        statKey: String,
        extra: String?,
        exifInterface: ExifInterface,
        tag: String,
        defaultValue: Double,
    ): AlbumStateHolder<Double> =
        if (AlbumStatReporter.shouldReport(
                bizType,
                statKey,
                extra,
                "ExifInterface#getAttributeDouble",
            )
        ) {
            AlbumStateHolder(AlbumControlState.ACCESSIBLE, exifInterface.getAttributeDouble(tag, defaultValue))
        } else {
            AlbumStateHolder(AlbumControlState.DENY, defaultValue)
        }
}
