// Outside code (the QQ SDK's share request builder): collects what a QQ share sends; the registered "qq" share API reads the built request.
package qqsdk

import shareapi.ShareResultListener

/**
 * shareType is 1 for a system share and 2 for an in-app share; contentType says what goes out
 * (2 card, 3 picture, 4 mini program). Every setter returns this so calls chain.
 */
class QqShareRequestBuilder(val appId: String, val shareType: Int, val contentType: Int) {
    private var title: String? = null
    private var summary: String? = null
    private var targetUrl: String? = null
    private var imageUrl: String? = null
    private var imageUrls: List<String>? = null
    private var miniProgramAppId: String? = null
    private var miniProgramPath: String? = null
    private var miniProgramType: String? = null
    private var listener: ShareResultListener? = null

    fun setTitle(title: String?) = apply { this.title = title }
    fun setSummary(summary: String?) = apply { this.summary = summary }
    fun setTargetUrl(url: String?) = apply { this.targetUrl = url }
    fun setImageUrl(url: String?) = apply { this.imageUrl = url }
    fun setImageUrls(urls: List<String>?) = apply { this.imageUrls = urls }
    fun setMiniProgramAppId(appId: String?) = apply { this.miniProgramAppId = appId }
    fun setMiniProgramPath(path: String?) = apply { this.miniProgramPath = path }
    fun setMiniProgramType(type: String?) = apply { this.miniProgramType = type }
    fun setListener(listener: ShareResultListener?) = apply { this.listener = listener }

    fun build(): QqShareRequest = QqShareRequest(
        appId, shareType, contentType, title, summary, targetUrl, imageUrl, imageUrls,
        miniProgramAppId, miniProgramPath, miniProgramType, listener
    )
}

/** A built QQ share request; the API answers through listener. */
data class QqShareRequest(
    val appId: String,
    val shareType: Int,
    val contentType: Int,
    val title: String?,
    val summary: String?,
    val targetUrl: String?,
    val imageUrl: String?,
    val imageUrls: List<String>?,
    val miniProgramAppId: String?,
    val miniProgramPath: String?,
    val miniProgramType: String?,
    val listener: ShareResultListener?
)
