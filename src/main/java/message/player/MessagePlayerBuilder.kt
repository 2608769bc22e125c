/*
 * Builds a Wayne player for a chat video message, using the local attachment file if there is one
 * and otherwise a remote URL resolved from the upload URI. The chosen URL also yields the cache
 * key, and every request carries the download auth headers, a cookie and a sub-biz value. A
 * creation exception is logged and turned into a null result.
 */
package message.player

import android.text.TextUtils
import app.collections.CollectionUtils2
import app.config9.MerchantAppConfig
import app.log3.ShopCodebaseLog
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.message.sdk.message.KVideoMsg
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.imsdk.internal.util.AuthUtils
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import com.kwai.video.wayne.player.util.CacheKeyUtil
import com.velbeno.gifshow.message.kwailink.IMTokenManager
import im.chat.ChatMessageManager

/**
 * 聊天影像播放器构建器，负责创建供聊天消息使用的视频播放器。
 */
object MessagePlayerBuilder {
    const val TAG = "MessageInternalPalyerBuilder"

    /**
     * 为播放器生成完整的请求头，包含鉴权、Cookie 与 sub-biz 字段。
     */
    private fun buildHeaders(subBiz: String): Map<String, String> {
        // Auth headers are copied first, so a Cookie or sub-biz key among them is replaced by the
        // values set below.
        val authHeader = AuthUtils.getDownloadHeader()
        val header: MutableMap<String, String> = LinkedHashMap<String, String>()
        // auth params
        val cookies = StringBuilder()
        // The cookie joins three pairs with semicolons: the owner token under a key made from the
        // user id, then userId, then did; for user id 42 the first key is 42_st.
        cookies.append("${String.format("%s_st", MerchantAppConfig.getUserId())}=")
            .append(IMTokenManager.getOwnerToken()).append(";")
            .append("userId=").append(IMTokenManager.getOwnerId()).append(";")
            .append("did=").append(MerchantAppConfig.getDeviceIdentifier(App.getInstance().application))
        for ((key, value) in authHeader) {
            header[key] = value
        }
        header["Cookie"] = cookies.toString()
        header["sub-biz"] = subBiz
        return header
    }

    /**
     * 构建用于聊天视频播放的 Wayne 播放器实例。
     */
    fun createPlayer(videoMsg: KVideoMsg): IWaynePlayer? {
        val localPath = getAttachmentPath(videoMsg)
        // The local file wins when its path is non-empty; otherwise getUploadUrl may still return
        // null when no URL resolves.
        val playUrl = if (TextUtils.isEmpty(localPath)) {
            getUploadUrl(videoMsg)
        } else {
            localPath
        }
        val buildData = WayneBuildData("VodVideoView")
        buildData.setNormalUrl(playUrl, 1)
        buildData.setCacheKey(CacheKeyUtil.getCacheKey(playUrl, true))
        // A message with an empty sub-biz sends MERCHANT in the header, but getUploadUrl still
        // resolves with the message's own value.
        val subBiz = if (TextUtils.isEmpty(videoMsg.subBiz)) "MERCHANT" else videoMsg.subBiz
        buildData.setHttpHeaders(buildHeaders(subBiz))
        var player: IWaynePlayer? = null
        try {
            player = WaynePlayerFactory.createPlayer(buildData)
        } catch (throwable: Exception) {
            ShopCodebaseLog.e(TAG, "createPlayer failed", throwable)
        }
        return player
    }

    /**
     * 解析 KSUri 为可用的源资源地址列表。
     */
    private fun getOriginUrls(uri: KSUri, subBiz: String): List<String> {
        // URIs resolve through the message manager tied to the given sub-biz.
        val messageManager = ChatMessageManager.getInstance(subBiz)
        return messageManager.resolveUriList(uri)
    }

    /**
     * 返回本地附件路径，为空时返回 null。
     */
    private fun getAttachmentPath(msg: KVideoMsg): String? {
        // Turns an empty path into null, so createPlayer treats it like a missing one.
        return if (!TextUtils.isEmpty(msg.attachmentFilePath)) {
            msg.attachmentFilePath
        } else {
            null
        }
    }

    /**
     * 基于上传元信息生成实际可播放的远端地址。
     */
    private fun getUploadUrl(videoMsg: KVideoMsg): String? {
        val ksUri = KSUri(videoMsg.uploadUri)
        val subBiz = videoMsg.subBiz
        val originUrls = getOriginUrls(ksUri, subBiz)
        if (CollectionUtils2.isEmpty(originUrls)) return null
        // Only the first resolved URL is used, with its media-origin.example host text replaced by
        // media-cdn.example.
        return originUrls[0].replace("media-origin.example", "media-cdn.example")
    }
}
