/*
 * Gathers the optional fields of a WeChat share in mutable nullable slots, then turns them into
 * one request. Setters may be called in any order, and a later call to the same setter overwrites
 * the earlier value. build can be called again, and each call makes a new request from the values
 * held at that time.
 */
package app.share5

import android.app.Activity
import share2.ShareListener

/**
 * Collects the fields of a WeChat share; every setter returns this so calls chain, and [build]
 * copies the current values into a [WechatShareRequest].
 */
class ShareRequestBuilder(val activity: Activity, val shareType: Int, val scene: Int) {
    private var title: String? = null
    private var description: String? = null
    private var text: String? = null
    private var webPageUrl: String? = null
    private var linkUrl: String? = null
    private var imagePath: String? = null
    private var thumbData: ByteArray? = null
    private var miniProgramId: String? = null
    private var miniProgramPath: String? = null
    /**
     * Stays null until set; WechatChannel then falls back to the release mini-program type.
     */
    private var miniProgramType: Int? = null
    private var action: String? = null
    private var payload: String? = null
    private var listener: ShareListener? = null

    fun setTitle(title: String?) = apply { this.title = title }
    fun setDescription(description: String?) = apply { this.description = description }
    fun setText(text: String?) = apply { this.text = text }
    fun setWebPageUrl(url: String?) = apply { this.webPageUrl = url }
    fun setLinkUrl(url: String?) = apply { this.linkUrl = url }
    fun setImagePath(path: String?) = apply { this.imagePath = path }
    fun setThumbData(data: ByteArray?) = apply { this.thumbData = data }
    fun setMiniProgramId(id: String?) = apply { this.miniProgramId = id }
    fun setMiniProgramPath(path: String?) = apply { this.miniProgramPath = path }
    fun setMiniProgramType(type: Int) = apply { this.miniProgramType = type }
    fun setAction(action: String?) = apply { this.action = action }
    fun setPayload(payload: String?) = apply { this.payload = payload }
    fun setListener(listener: ShareListener?) = apply { this.listener = listener }

    /**
     * Some fields change name here: miniProgramId becomes miniProgramUserName, action becomes
     * businessType and payload becomes extInfo. When only setLinkUrl("a") was called, both
     * webpageUrl and linkUrl are "a".
     */
    fun build(): WechatShareRequest {
        // A link share without an explicit web page url opens the link url.
        val request = WechatShareRequest(
            activity, shareType, scene, title, description, text, webPageUrl ?: linkUrl, linkUrl,
            imagePath, thumbData, miniProgramId, miniProgramPath, miniProgramType, action, payload
        )
        // The listener is not a constructor argument, so it is attached after construction.
        request.listener = listener
        return request
    }
}
