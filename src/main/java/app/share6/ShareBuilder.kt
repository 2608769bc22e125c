/*
 * Collects share parameters in mutable fields through chainable setters. build then turns them
 * into an app.share6.ShareRequest, unless a PatchProxy hook supplies the request. The builder's
 * type becomes the request's requestType, and its sourceType becomes the request's flags.
 */
package app.share6

import android.app.Activity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import share2.ShareListener

class ShareBuilder(val activity: Activity, type: Int, sourceType: Int) {
    @JvmField val type: Int = type
    @JvmField val sourceType: Int = sourceType
    @JvmField public var title: String? = null
    @JvmField public var content: String? = null
    @JvmField public var link: String? = null
    @JvmField public var imagePath: String? = null
    @JvmField public var thumbnail: ByteArray? = null
    @JvmField public var extra: String? = null
    @JvmField public var callback: ShareListener? = null

    fun build(): share2.ShareRequest {
        val patchProxyResult = PatchProxy.apply(null, this, ShareBuilder::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as share2.ShareRequest
        }
        // The request reads the fields at this moment, so setter calls made after build don't
        // change it.
        return ShareRequest(this)
    }

    fun setImagePath(imagePath: String?): ShareBuilder {
        this.imagePath = imagePath
        return this
    }

    fun setLink(link: String?): ShareBuilder {
        this.link = link
        return this
    }

    fun setExtra(extra: String?): ShareBuilder {
        this.extra = extra
        return this
    }

    fun setCallback(shareListener: ShareListener?): ShareBuilder {
        callback = shareListener
        return this
    }

    fun setTitle(title: String?): ShareBuilder {
        this.title = title
        return this
    }

    fun setContent(content: String?): ShareBuilder {
        this.content = content
        return this
    }

    fun setThumbnail(thumbnail: ByteArray?): ShareBuilder {
        this.thumbnail = thumbnail
        return this
    }
}
