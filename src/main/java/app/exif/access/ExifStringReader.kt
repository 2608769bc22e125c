/*
 * Declares guarded reads over the platform android.media.ExifInterface. Each read adds bizType,
 * statKey and scene to the usual getter arguments and returns the value inside an
 * AlbumStateHolder. The method names end in 2, unlike the androidx reader's methods.
 */
package app.exif.access

import android.media.ExifInterface
import app.galvito.AlbumStateHolder

/**
 * [android.media.ExifInterface] 读取类方法的风控包装接口。
 */
interface ExifStringReader {

    fun readString2(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        tag: String,
    ): AlbumStateHolder<String?>

    /**
     * defaultValue matches the fallback argument of ExifInterface.getAttributeInt.
     */
    fun readInt2(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        tag: String,
        defaultValue: Int,
    ): AlbumStateHolder<Int>

    fun readDouble2(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        tag: String,
        defaultValue: Double,
    ): AlbumStateHolder<Double>

    /**
     * This mirrors ExifInterface.getLatLong, which fills a two-element array and returns whether a
     * location exists.
     */
    fun readLatLong2(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        latLong: FloatArray,
    ): AlbumStateHolder<Boolean>

    fun readAltitude2(
        bizType: String,
        statKey: String,
        scene: String?,
        exif: ExifInterface,
        defaultValue: Double,
    ): AlbumStateHolder<Double>
}
