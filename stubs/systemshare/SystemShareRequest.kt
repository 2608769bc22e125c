// Share kit's system-share request: what to hand to Android's share sheet (text or file, target app, chooser).
package systemshare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import share2.ShareRequest

class SystemShareRequest(
    activity: Activity,
    requestType: Int,
    flags: Int,
    /** 1 = share content through the system sheet; other types are not handled. */
    val shareType: Int = 1,
    /** MIME type, one of SysContentType. */
    val contentType: String? = null,
    val contentText: String? = null,
    val shareFileUri: Uri? = null,
    /** 1 = text extra, 3 = stream extra. */
    val mediaType: Int = 1,
    val packageName: String? = null,
    val className: String? = null,
    val showChooser: Boolean = true,
    val chooserTitle: CharSequence? = null,
    /** Supplies a ready-made intent that is launched as is. */
    val intentProvider: (() -> Intent?)? = null
) : ShareRequest(activity, requestType, flags)
