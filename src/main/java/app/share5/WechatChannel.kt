package app.share5

import android.os.Build
import com.kwai.kwaishare.kit.ShareKitConfig
import com.kwai.kwaishare.system.SystemShareApi
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import share2.ShareHandler
import share2.ShareRequest
import share2.ShareSdk
import systemshare.SystemShareRequest

/**
 * Sends [WechatShareRequest]s to a WeChat chat (scene 0). Other request types only get onStart,
 * which their callers read as "not supported".
 */
open class WechatChannel : ShareHandler {

    open val scene: Int get() = SendMessageToWX.Req.WXSceneSession

    override fun handle(request: ShareRequest) {
        // System-mode shares go to the "more" handler (the system share sheet), as the Weibo API does.
        if (request is SystemShareRequest) {
            ShareSdk.getInstance().getHandler(SystemShareApi.MORE)?.handle(request) ?: request.listener?.onStart()
            return
        }
        if (request !is WechatShareRequest) {
            request.listener?.onStart()
            return
        }
        val api = api()
        if (!api.isWXAppInstalled) {
            request.listener?.onError(-1, "wechat_not_installed")
            return
        }
        api.registerApp(ShareKitConfig.getAppId())
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = buildMessage(request)
        req.scene = scene
        if (api.sendReq(req)) {
            // WeChat reports the outcome to its entry activity; here only the hand-over is known.
            request.listener?.onComplete(BaseResp.ErrCode.ERR_OK)
        } else {
            request.listener?.onError(-1, "wechat_share_failed")
        }
    }

    private fun buildMessage(request: WechatShareRequest): WXMediaMessage {
        val media: WXMediaMessage.IMediaObject = when {
            request.miniProgramUserName != null -> WXMiniProgramObject().apply {
                webpageUrl = request.webpageUrl
                userName = request.miniProgramUserName
                path = request.miniProgramPath
                miniprogramType = request.miniProgramType ?: WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            }
            request.imagePath != null -> WXImageObject().apply { imagePath = request.imagePath }
            request.webpageUrl != null -> WXWebpageObject().apply { webpageUrl = request.webpageUrl }
            else -> WXTextObject().apply { text = request.text }
        }
        return WXMediaMessage(media).apply {
            title = request.title?.take(500)
            description = request.description?.take(1000)
            if (media !is WXTextObject) thumbData = request.thumbData
        }
    }

    companion object {
        /** First WeChat API level that takes content uris through a file provider. */
        private const val FILE_PROVIDER_API_LEVEL = 0x27000D00

        @JvmStatic
        fun api(): IWXAPI =
            WXAPIFactory.createWXAPI(ShareKitConfig.getContext(), ShareKitConfig.getAppId(), true)

        /** Whether WeChat is installed. */
        @JvmStatic
        fun isAvailable(): Boolean = try {
            api().isWXAppInstalled
        } catch (e: Exception) {
            false
        }

        /** Whether files must be and can be handed over as content uris. */
        @JvmStatic
        fun isFileProviderSupported(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isAvailable() &&
                api().wxAppSupportAPI >= FILE_PROVIDER_API_LEVEL
    }
}
