/*
 * Applies the same access gate to the platform android.media.ExifInterface.
 * AlbumStatReporter.shouldReport is asked first with the caller's bizType, statKey, extra and an
 * ExifInterface method label, and only a true answer lets the real read run. A false answer leaves
 * the ExifInterface untouched and returns DENY with null, false or the caller's default. The
 * labels match those of the androidx reader, so both classes report under the same names.
 */
package app.exif.access

import android.media.ExifInterface
import app.album2.AlbumStatReporter
import app.galvito.AlbumStateHolder
import com.velbeno.gifshow.albumcontrol.AlbumControlState

// Reads android.media.ExifInterface values only when the album access check allows it.
object LegacyExifAccessor : ExifStringReader {
    override fun readString2(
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

    /**
     * The default serves two purposes. The platform getAttributeInt returns it for a missing or
     * unparseable tag, and this method returns it on deny. For example, defaultValue -1 gives
     * ACCESSIBLE with -1 or DENY with -1, so only the state separates the cases.
     */
    override fun readInt2(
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

    override fun readDouble2(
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

    /**
     * output must hold at least two entries, for latitude and longitude. It is written only when
     * access is granted; on deny it stays as the caller passed it and the result is false.
     */
    override fun readLatLong2(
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
     * As with the other readers, a denied altitude is just defaultValue, so check the state before
     * trusting the number.
     */
    override fun readAltitude2(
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
}
