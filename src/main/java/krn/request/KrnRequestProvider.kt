package krn.request

import com.kuaishou.krn.listener.KrnRequestListener

/**
 * 提供 krn 请求监听
 */
interface KrnRequestProvider {

    /**
     * 返回krn 请求监听
     */
    fun getRequestListener(): KrnRequestListener
}
