/*
 * Implements the album SDK's video helpers. getDimension opens the file with VideoFrameDecoder to
 * read its width and height, and getThumbBitmap passes the file and its modified value to
 * VideoThumbnailHelper.getFrame.
 */
package albumimage

import android.graphics.Bitmap
import com.kuaishou.merchant.core.album.VideoFrameDecoder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.IVideoUtil
import util.IoUtils
import media.ImageSize
import java.io.File
import java.io.IOException

class VideoUtilImpl : IVideoUtil {
    override fun getDimension(file: String): ImageSize {

        val applyOneRefs = PatchProxy.applyOneRefs(file, this, VideoUtilImpl::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ImageSize;
        }
        // Declared outside try so that finally can reach it; it is still null if the constructor
        // throws.
        var mediaMetadataRetriever: VideoFrameDecoder? = null
        try {
            mediaMetadataRetriever = VideoFrameDecoder(File(file), 0, 0)


            return ImageSize(
                mediaMetadataRetriever.width, mediaMetadataRetriever.height
            )
        } catch (e: IOException) {
            // An IOException gives a 0 by 0 size instead of propagating; other exceptions still
            // propagate after finally runs.
            return ImageSize(0, 0)
        } finally {
            IoUtils.closeQuietly(mediaMetadataRetriever)
        }
    }

    override fun getThumbBitmap(file: File?, modified: Int): Bitmap? {
        if (PatchProxy.isSupport(VideoUtilImpl::class.java)) {
            // modified is boxed as an Integer for the two-argument call, which runs only when
            // isSupport is true.
            val applyTwoRefs = PatchProxy.applyTwoRefs(file, Integer.valueOf(modified), this, VideoUtilImpl::class.java, "2")
            if (applyTwoRefs != PatchProxyResult::class.java) {
                return applyTwoRefs as Bitmap?
            }
        }
        // A null file returns null without calling the helper.
        return if (file == null) {
            null
        } else VideoThumbnailHelper.getFrame(file, modified)
    }
}
