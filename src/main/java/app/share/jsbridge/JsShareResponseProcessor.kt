/*
 * Acts as share data middleware that passes init responses through, resolves no channel response
 * itself, and only rewrites any-share responses using the JS share parameters. Each method first
 * hands its arguments to PatchProxy; when that returns anything other than the PatchProxyResult
 * class marker, that value is returned and the body is skipped.
 */
package app.share.jsbridge

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareDataMiddleware

class JsShareResponseProcessor(
    private val jsShareParam: StartShareParam.JsShareParam?
) : ShareDataMiddleware {

    override fun transformInitResponse(response: ShareInitResponse): ShareInitResponse {
        val result = PatchProxy.applyOneRefs(response, this, JsShareResponseProcessor::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ShareInitResponse
        }
        return response
    }

    override fun transformAnyResponse(response: ShareAnyResponse): ShareAnyResponse {
        val result = PatchProxy.applyOneRefs(response, this, JsShareResponseProcessor::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as ShareAnyResponse
        }
        // With no JS parameters the response passes through; otherwise applyForceConfigs edits its
        // share object in place and the same instance is returned.
        val param = jsShareParam
        if (param != null) {
            ShareConfigUtils.applyForceConfigs(param, response)
        }
        return response
    }

    override fun resolveAnyResponse(shareChannel: String): ShareAnyResponse? {
        val result = PatchProxy.applyOneRefs(shareChannel, this, JsShareResponseProcessor::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as ShareAnyResponse?
        }
        return null
    }
}
