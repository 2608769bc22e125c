package app.upload2

import okhttp3.OkHttpClient

/**
 * 上传配置参数
 *
 * @property host 日志上传域名
 * @property timeoutSeconds 网络请求超时时间
 * @property stripDeviceId 是否移除 did 参数
 */
class UploadConfig(
    val host: String = DEFAULT_HOST,
    val timeoutSeconds: Long = DEFAULT_TIMEOUT_SECONDS,
    val stripDeviceId: Boolean = false,
    val clientCustomizer: ((OkHttpClient.Builder) -> Unit)? = null,
) {
    companion object {
        /**
         * Becomes the Retrofit base URL unless a different host is passed in.
         */
        const val DEFAULT_HOST = "http://ulog-sdk.example"
        const val DEFAULT_TIMEOUT_SECONDS = 15L
    }
}
