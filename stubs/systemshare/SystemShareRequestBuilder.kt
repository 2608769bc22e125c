// Stand-in for the share kit's system-share request builder: collects the intent fields into a SystemShareRequest.
package systemshare

import android.app.Activity
import android.net.Uri
import share2.ShareListener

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
    fun setType(mimeType: String?) = setMimeType(mimeType)
    fun setUri(uri: Uri?) = apply { this.uri = uri }
    fun setStream(uri: Uri?) = setUri(uri)
    fun setText(text: String?) = apply { this.text = text }
    fun setPackageName(packageName: String?) = apply { this.packageName = packageName }
    fun setPackage(packageName: String?) = setPackageName(packageName)
    fun setActivityName(activityName: String?) = apply { this.activityName = activityName }
    fun setClassName(className: String?) = setActivityName(className)
    fun setNeedChooser(needChooser: Boolean) = apply { this.needChooser = needChooser }
    fun setListener(listener: ShareListener?) = apply { this.listener = listener }

    /** The system-share request SystemShareApi takes: text as a text extra, a file uri as a stream. */
    fun build(): SystemShareRequest =
        SystemShareRequest(activity, shareType, 0, shareType, mimeType, text, uri, if (uri != null) 3 else 1,
            packageName, activityName, needChooser).also { it.listener = listener }
}
