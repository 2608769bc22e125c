package app.share5

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/** The WeChat moments channel: the same requests as [WechatChannel], sent to the timeline. */
class ShareCapability : WechatChannel() {
    override val scene: Int get() = SendMessageToWX.Req.WXSceneTimeline

    companion object {
        /** First WeChat API level that shares to the timeline. */
        private const val TIMELINE_API_LEVEL = 553779201

        /** Whether the installed WeChat can share to moments. */
        @JvmStatic
        fun isAvailable(): Boolean = WechatChannel.isAvailable() &&
            WechatChannel.api().wxAppSupportAPI >= TIMELINE_API_LEVEL
    }
}
