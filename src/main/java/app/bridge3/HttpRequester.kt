package app.bridge3

import com.kwai.kop.pecan.service.bridge.ServiceCallback

/**
 * HTTP 请求代理
 * 代理发起 HTTP 请求
 */
interface HttpRequester {

    /**
     * 发起请求
     *
     * @param url      请求地址
     * @param method   请求方式
     * @param headers  请求头，key-value 格式的 Map
     * @param callback 回调
     */
    fun request(
        url: String,
        method: String,
        headers: Map<String, String>,
        callback: ServiceCallback
    )
}
