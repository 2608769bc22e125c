/*
 * Decides whether a share step is taken over by a handler. Only types 1 and 2 are offered, first
 * to the configuration's interceptor and then to the global consumer; any other type gives false.
 */
package app.share.primechannel

import com.kwai.sharelib.KsShareApi
import share3.ShareConfiguration

object ShareCondition {
    const val TYPE_NONE = 0
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2

    @JvmStatic
    fun check(conf: ShareConfiguration, param: String, type : Int): Boolean {
        if (type == TYPE_FIRST || type == TYPE_SECOND) {
            // 配置自带的拦截器未放行时，再交给全局的处理
            conf.interceptor?.let { interceptor ->
                if (interceptor(conf, param, type)) return true
            }

            KsShareApi.operationConsumer?.let {
                if (it(conf, param, type)) return true
            }
        }
        return false
    }
}
