/*
 * Reads a video's dimensions from a path and makes a thumbnail bitmap under a size limit; the file
 * and the bitmap may be null.
 */
package com.velbeno.gifshow.album

import android.graphics.Bitmap
import mediainfo.MediaDimension
import java.io.File

/**
 * 视频解析工具
 */
interface IVideoUtil {

  fun getDimension(file: String): MediaDimension

  fun getThumbBitmap(file: File?, sizeLimit: Int): Bitmap?

}
