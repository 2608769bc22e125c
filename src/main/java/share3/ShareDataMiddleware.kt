/*
 * Lets callers supply a per-channel any response, which may be null, or rewrite the init and any
 * responses.
 */
package share3

import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.model.ShareInitResponse

/**
 * 数据中间件 扩展init -> any 之间逻辑
 */
interface ShareDataMiddleware {

    fun resolveAnyResponse(shareChannel: String) : ShareAnyResponse?

    fun transformInitResponse(response: ShareInitResponse) : ShareInitResponse
    fun transformAnyResponse(response: ShareAnyResponse) : ShareAnyResponse
}
