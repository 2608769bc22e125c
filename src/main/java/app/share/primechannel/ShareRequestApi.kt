/*
 * Describes the request steps used for share calls. A builder is created, configured and then
 * built into a b_2, and results reach an Rx emitter through onSuccess or onFailure.
 */
package app.share.primechannel

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.network.b_2
import io.reactivex.ObservableEmitter

internal interface ShareRequestApi {

    /**
     * 新建一个请求建造者
     */
    fun newRequestBuilder(): b_2.b_3 {
        return Azeroth.get()
            .t("ks_share_lib")
    }

    /**
     * 建造器配置
     */
    fun configureBuilder(builder: b_2.b_3): b_2.b_3

    /**
     * 构建
     */
    fun build(builder: b_2.b_3): b_2

    /**
     * 请求失败时处理
     */
    fun <T> onFailure(emitter: ObservableEmitter<T>, throwable: Throwable?, position: String)

    /**
     * 请求成功时处理
     */
    fun <T> onSuccess(emitter: ObservableEmitter<T>, data: T?)
}
