// Stand-in for the share kit's system-share request builder: collects the intent fields into a share2.ShareRequest.
package systemshare

import android.app.Activity
import android.net.Uri
import share2.ShareListener
import share2.ShareRequest

/** Builds a share through the system's ACTION_SEND; every setter returns this so calls chain. */
class SystemShareRequestBuilder(val activity: Activity, val shareType: Int) {
    private var mimeType: String? = null
    private var uri: Uri? = null
    private var text: String? = null
    private var packageName: String? = null
    private var activityName: String? = null
    private var needChooser = false
    private var listener: ShareListener? = null

    fun setMimeType(mimeType: String?) = apply { this.mimeType = mimeType }
    fun setUri(uri: Uri?) = apply { this.uri = uri }
    fun setText(text: String?) = apply { this.text = text }
    fun setPackageName(packageName: String?) = apply { this.packageName = packageName }
    fun setPackage(packageName: String?) = setPackageName(packageName)
    fun setActivityName(activityName: String?) = apply { this.activityName = activityName }
    fun setNeedChooser(needChooser: Boolean) = apply { this.needChooser = needChooser }
    fun setListener(listener: ShareListener?) = apply { this.listener = listener }

    fun build(): Request =
        Request(activity, shareType, mimeType, uri, text, packageName, activityName, needChooser)
            .also { it.listener = listener }

    /** The built request; requestType is the share type. */
    class Request(
        override val activity: Activity,
        override val requestType: Int,
        val mimeType: String?,
        val uri: Uri?,
        val text: String?,
        val packageName: String?,
        val activityName: String?,
        val showChooser: Boolean
    ) : ShareRequest(activity, requestType, 0)
}
