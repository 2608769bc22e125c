/*
 * Builds media messages for the WeChat SDK from a WechatShareRequest and sends them, or
 * business-view requests, through one shared, lazily created IWXAPI. Subclasses fix the scene,
 * which goes into each sent message and picks the checks in check. A send runs check for context,
 * installed app, timeline support and app registration. It then ties an optional
 * WechatShareListener to the transaction id through ShareListeners, calls sendReq, and unregisters
 * the app in a finally block whether or not sending succeeded. The companion exposes the supported
 * API level, raw or cached.
 */
package com.kwai.kwaishare.wechat

import android.content.Context
import com.kwai.kwaishare.kit.ShareKitConfig
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import sharelistener.ShareListeners
import shareutil.ShareTextUtils
import wechatshare.WechatShareRequest

abstract class WechatBaseShare {
  /**
   * Scene value copied into each message request and used to choose the checks in check.
   */
  abstract val scene: Int

  @Throws(IOException::class)
  fun sendMessage(
      shareRequest: WechatShareRequest,
      msg: WXMediaMessage
  ) {
    // Stays null if check throws, so the finally block only unregisters an API that check
    // returned.
    var wxApi: IWXAPI? = null
    try {
      wxApi = Companion.wxApi.check(ShareKitConfig.getContext(), scene, ShareKitConfig.getAppId())
      val req = SendMessageToWX.Req()
      // The transaction id is the current time in milliseconds; the listener is stored under this
      // id and the scene so the response can be matched.
      val txId = System.currentTimeMillis().toString()
      req.transaction = txId
      req.message = msg
      req.scene = scene
      val listener = shareRequest.listener
      if (listener != null) {
        val wxshareListener = WechatShareListener(listener, ShareKitConfig.getContext(),
            shareRequest.activity)
        ShareListeners.addWeakLinkWXListener(txId, scene, "", wxshareListener)
        wxshareListener.registerListener(txId)
      }
      // A rejected request becomes an IOException, which callers see after the finally block has
      // unregistered the app.
      if (!wxApi.sendReq(req)) {
        throw IOException("wechat_share_failed")
      }
    } finally {
      // Errors while unregistering are swallowed so they never replace the exception from the try
      // block.
      try {
        wxApi?.unregisterApp()
      } catch (ignore: Throwable) {
      }
    }
  }

  @Throws(IOException::class)
  fun openBusinessView(
      shareRequest: WechatShareRequest
  ) {
    var wxApi: IWXAPI? = null
    try {
      wxApi = Companion.wxApi.check(ShareKitConfig.getContext(), scene, ShareKitConfig.getAppId())
      val req = WXOpenBusinessView.Req()
      // Here the transaction id is the fixed string 0, and the scene only keys the listener; it is
      // not set on the request.
      val txId = 0L.toString()
      req.businessType = shareRequest.businessType
      req.extInfo = shareRequest.extInfo
      req.transaction = txId
      val listener = shareRequest.listener
      if (listener != null) {
        val wxshareListener = WechatShareListener(listener, ShareKitConfig.getContext(),
            shareRequest.activity)
        ShareListeners.addWeakLinkWXListener(txId, scene, "", wxshareListener)
        wxshareListener.registerListener(txId)
      }
      if (!wxApi.sendReq(req)) {
        throw IOException("wechat_share_failed")
      }
    } finally {
      try {
        wxApi?.unregisterApp()
      } catch (ignore: Throwable) {
      }
    }
  }

  @Throws(IOException::class)
  fun IWXAPI.check(context: Context?, scene: Int, appId: String): IWXAPI {
    if (context == null) {
      throw RuntimeException("app context is null")
    }
    if (!this.isWXAppInstalled) {
      throw IOException("wechat_not_installed")
    }

    // Session needs no version check, timeline needs the installed app's supported API level at or
    // above the constant below, and other scenes pass unchecked.
    when (scene) {
      SendMessageToWX.Req.WXSceneSession -> {
      }
      SendMessageToWX.Req.WXSceneTimeline -> {
        // Minimum supported API level for sharing to the timeline
        if (this.wxAppSupportAPI < 553779201) {
          throw IOException("wechat_can_not_share_to_timeline")
        }
      }
    }

    // Registration runs on every send, only after all other checks pass.
    if (!this.registerApp(appId)) {
      throw IOException("wechat_app_register_failed")
    }
    return this
  }

  fun buildWebpageMessage(
      shareRequest: WechatShareRequest
  ): WXMediaMessage {
    val wxApi = WXWebpageObject()
    wxApi.webpageUrl = shareRequest.webpageUrl
    val msg = WXMediaMessage(wxApi)
    // Title and description go through limitLength with caps of 500 and 1000, the same in every
    // builder here.
    msg.title = ShareTextUtils.limitLength(shareRequest.title, 500)
    msg.description = ShareTextUtils.limitLength(shareRequest.description, 1000)
    msg.thumbData = shareRequest.thumbData
    return msg
  }

  fun buildVideoMessage(
      shareRequest: WechatShareRequest
  ): WXMediaMessage {
    val wxApi = WXVideoObject()
    wxApi.videoUrl = shareRequest.videoUrl
    val msg = WXMediaMessage(wxApi)
    msg.title = ShareTextUtils.limitLength(shareRequest.title, 500)
    msg.description = ShareTextUtils.limitLength(shareRequest.description, 1000)
    msg.thumbData = shareRequest.thumbData
    return msg
  }

  fun buildTextMessage(
      shareRequest: WechatShareRequest
  ): WXMediaMessage {
    // Unlike the other builders, no thumbnail is set for text.
    val reqObj = WXTextObject()
    reqObj.text = shareRequest.text
    val msg = WXMediaMessage(reqObj)
    msg.title = ShareTextUtils.limitLength(shareRequest.title, 500)
    msg.description = ShareTextUtils.limitLength(shareRequest.description, 1000)
    return msg
  }

  fun buildMiniProgramMessage(
      shareRequest: WechatShareRequest
  ): WXMediaMessage {
    val wxMiniProgramObject = WXMiniProgramObject()
    wxMiniProgramObject.webpageUrl = shareRequest.webpageUrl
    wxMiniProgramObject.userName = shareRequest.miniProgramUserName
    wxMiniProgramObject.path = shareRequest.miniProgramPath
    // A null miniProgramType falls back to the release type.
    wxMiniProgramObject.miniprogramType = shareRequest.miniProgramType?.toInt() ?: WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
    val msg = WXMediaMessage(wxMiniProgramObject)
    msg.title = ShareTextUtils.limitLength(shareRequest.title, 500)
    msg.description = ShareTextUtils.limitLength(shareRequest.description, 1000)
    msg.thumbData = shareRequest.thumbData
    return msg
  }

  fun buildImageMessage(
      shareRequest: WechatShareRequest
  ): WXMediaMessage {
    val wxApi = WXImageObject()
    wxApi.imagePath = shareRequest.imagePath
    val msg = WXMediaMessage(wxApi)
    msg.title = ShareTextUtils.limitLength(shareRequest.title, 500)
    msg.description = ShareTextUtils.limitLength(shareRequest.description, 1000)
    msg.thumbData = shareRequest.thumbData
    return msg
  }

  companion object {
    /**
     * Created on first access with the context and app id current at that moment; later changes in
     * ShareKitConfig don't reach it.
     */
    val wxApi: IWXAPI by lazy {
      WXAPIFactory.createWXAPI(
          ShareKitConfig.getContext(), ShareKitConfig.getAppId(), true)
    }

    fun queryApiLevel(): Int {
      return wxApi.wxAppSupportAPI
    }

    private var lastCheckTime = 0L
    private var cachedApiLevel: Int = 0

    // Re-queries the supported API level at most every 10 seconds
    fun getCachedApiLevel(): Int {
      // Because lastCheckTime starts at 0, the first call always queries. Example: after a query
      // at t=100000, calls up to t=110000 return the cached value, since the test is strictly
      // greater, and a call at t=110001 queries again.
      val now = System.currentTimeMillis()
      if (now - lastCheckTime > 10_000) {
        cachedApiLevel = queryApiLevel()
        lastCheckTime = now
      }
      return cachedApiLevel
    }
  }
}
