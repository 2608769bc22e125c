// Stand-in for the share kit's QQ/Qzone request builder: collects the fields into a share2.ShareRequest.
package sharerequest

import android.app.Activity
import share2.ShareListener
import share2.ShareRequest

/** Builds a QQ or Qzone share request; every setter returns this so calls chain. */
class RequestBuilder2(val activity: Activity, val shareType: Int, val qzoneType: Int) {
    private var title: String? = null
    private var subTitle: String? = null
    private var targetUrl: String? = null
    private var appId: String? = null
    private var path: String? = null
    private var miniProgramType: String? = null
    private var imageUrl: String? = null
    private var imageUrls: List<String>? = null
    private var imagePath: String? = null
    private var shareListener: ShareListener? = null

    fun setTitle(title: String?) = apply { this.title = title }
    fun setSubTitle(subTitle: String?) = apply { this.subTitle = subTitle }
    fun setTargetUrl(url: String?) = apply { this.targetUrl = url }
    fun setAppId(appId: String?) = apply { this.appId = appId }
    fun setPath(path: String?) = apply { this.path = path }
    fun setMiniProgramType(type: String?) = apply { this.miniProgramType = type }
    fun setImageUrl(url: String?) = apply { this.imageUrl = url }
    fun setImageUrls(urls: List<String>?) = apply { this.imageUrls = urls }
    fun setImagePath(path: String?) = apply { this.imagePath = path }
    fun setShareListener(listener: ShareListener?) = apply { this.shareListener = listener }

    fun build(): Request = Request(
        activity, shareType, qzoneType, title, subTitle, targetUrl, appId, path, miniProgramType,
        imageUrl, imageUrls, imagePath
    ).also { it.listener = shareListener }

    /** The built request; requestType is the share type and flags the Qzone type. */
    class Request(
        override val activity: Activity,
        override val requestType: Int,
        override val flags: Int,
        val title: String?,
        val subTitle: String?,
        val targetUrl: String?,
        val appId: String?,
        val path: String?,
        val miniProgramType: String?,
        val imageUrl: String?,
        val imageUrls: List<String>?,
        val imagePath: String?
    ) : ShareRequest(activity, requestType, flags)
}
