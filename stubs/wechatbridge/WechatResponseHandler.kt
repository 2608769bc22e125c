// Share kit's receiver of a WeChat response for one transaction.
package wechatbridge

interface WechatResponseHandler {
    fun onWechatResponse(type: Int, extra: String?, response: WechatResponse)
}
