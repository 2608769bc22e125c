package app.evroza.preload

import androidx.annotation.RestrictTo
import app.preload3.PreloadSession

/**
 * 预加载处理器接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface PreloadChainInterceptor {
    /**
     * 控制流程
     *
     *
     * 1、拿到预加载数据
     * 2、拿到预加载配置
     * 3、执行预加载
     * 4、控制流程
     */
    fun intercept(chain: PreloadSession)
}
