// Share kit's WeChat response: WeChat's error code and message for one request.
package wechatbridge

class WechatResponse(val errCode: Int, val errStr: String?) {
    /** WeChat's ERR_OK. */
    val isSuccess: Boolean
        get() = errCode == 0

    /** WeChat's ERR_USER_CANCEL. */
    val isCancel: Boolean
        get() = errCode == -2
}
