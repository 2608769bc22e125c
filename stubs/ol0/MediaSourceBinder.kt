// Share kit's QQ share request (outside code): what a QQ or Qzone share sends (title, summary, local
// image), from which page, and who hears the result.
package ol0

import android.app.Activity

class MediaSourceBinder(
    activity: Activity,
    requestType: Int,
    flags: Int,
    val title: String?,
    val summary: String?,
    val imagePath: String?
) : share2.ShareRequest(activity, requestType, flags)
