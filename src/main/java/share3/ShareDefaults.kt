/*
 * Default share check used by ShareImageProcessor.isShareAllowed. canShare ignores all of its
 * arguments and always returns true.
 */
package share3

import com.kwai.sharelib.model.ShareAnyResponse

/**
 * 分享配置的默认工具
 *
 */
object ShareDefaults {

    @JvmStatic
    fun canShare(
        callback: ShareImageProcessor,
        shareChannel: String,
        shareMethod: String,
        shareMode: String,
        shareObject: ShareAnyResponse.ShareObject
    ): Boolean {
        return true
    }

}
