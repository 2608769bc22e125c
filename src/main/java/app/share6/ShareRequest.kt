/*
 * Extends the share2 request with text, link, image, thumbnail and extra fields. It can be built
 * from a ShareBuilder, mapping the builder's type to requestType and its sourceType to flags.
 */
package app.share6

import android.app.Activity

class ShareRequest(
    override val activity: Activity,
    override val requestType: Int,
    override val flags: Int,
    val title: String?,
    val content: String?,
    val link: String?,
    val imagePath: String?,
    val thumbnail: ByteArray?,
    val extra: String?
) : share2.ShareRequest(activity, requestType, flags) {

    constructor(shareBuilder: ShareBuilder) : this(
        shareBuilder.activity,
        shareBuilder.type,
        shareBuilder.sourceType,
        shareBuilder.title,
        shareBuilder.content,
        shareBuilder.link,
        shareBuilder.imagePath,
        shareBuilder.thumbnail,
        shareBuilder.extra
    ) {
        // The listener is assigned after the base constructor has run.
        listener = shareBuilder.callback
    }
}
