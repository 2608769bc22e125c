/*
 * Factory that creates an IntentShareAction only when the URL from ShareActionUrl can be opened on
 * the device. available always reports true.
 */
package share3

import android.content.Intent
import android.net.Uri
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.model.ShareAnyResponse

class IntentShareProvider : ShareServiceFactory<ShareConfiguration> {

    override fun available(): Boolean {
        return true
    }

    override fun createService(
        shareObject: ShareAnyResponse.ShareObject?,
        conf: ShareConfiguration,
        shareMethod: String?,
        shareMode: String?,
        urlMgr: ShareActionUrl,
    ): ShareService? {
        if (PatchProxy.isSupport(IntentShareProvider::class.java)) {
            val result = PatchProxy.apply(
                arrayOf<Any?>(shareObject, conf, shareMethod, shareMode, urlMgr),
                this,
                IntentShareProvider::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as ShareService?
            }
        }
        // The URL becomes the Intent's data URI. If there is no URL, or no installed activity
        // resolves the intent, the chain yields null and no service is created. For example, a URL
        // whose scheme no app handles returns null.
        return urlMgr.getUrlParameter()?.let { url -> Intent().apply { data = Uri.parse(url) } }
            .let { if (it == null || it.resolveActivity(KsShareApi.context.packageManager) == null) null else it }
            ?.let { IntentShareAction(conf, it) }
    }
}
