/*
 * Declares guarded reads over androidx ExifInterface, following the platform reader's pattern. It
 * adds a coordinate read that returns a DoubleArray instead of filling a caller's array.
 */
package app.exif.access

import androidx.exifinterface.media.ExifInterface
import app.galvito.AlbumStateHolder

/**
 * [androidx.exifinterface.media.ExifInterface] 读取类方法的风控包装接口。
 */
interface ExifValueReader {

    fun readString(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        tag: String,
    ): AlbumStateHolder<String?>

    /**
     * defaultValue matches the fallback argument of getAttributeDouble.
     */
    fun readDouble(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        tag: String,
        defaultValue: Double,
    ): AlbumStateHolder<Double>

    fun readInt(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        tag: String,
        defaultValue: Int,
    ): AlbumStateHolder<Int>

    /**
     * This mirrors getLatLong: the caller passes a two-element array to be filled, and the Boolean
     * says whether coordinates were found.
     */
    fun readLatLong(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        latLong: FloatArray,
    ): AlbumStateHolder<Boolean>

    /**
     * This mirrors getAltitude, whose argument is the value used when no altitude is present.
     */
    fun readAltitude(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        defaultValue: Double,
    ): AlbumStateHolder<Double>

    /**
     * 无需传入数组的经纬度读取，结果以 [DoubleArray] 返回。
     */
    fun readLatLongValues(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
    ): AlbumStateHolder<DoubleArray?>
}
