/*
 * Supplies the share library's request setup and result handling. It keeps the default builder,
 * sets 15-second connect, read and write timeouts, and builds against apiHost with HTTPS off in
 * debug mode. It then maps success or failure onto an Rx emitter. createParams separately gathers
 * a ShareElement's fields into a string map.
 */
package app.share.primechannel

import app.popup4.ShareElement
import com.kwai.middleware.azeroth.network.AzerothResponseException
import com.kwai.middleware.azeroth.network.b_2
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.exception.ForwardToastException
import com.velbeno.utility.gson.ForwardingGsonLifecycleFactory
import io.reactivex.ObservableEmitter
import java.util.HashMap
import java.util.concurrent.TimeUnit

internal class ShareRequestApiImpl :
    ShareRequestApi {

    companion object {
        /**
         * 超时时间，15s
         */
        const val TIMEOUT_SECONDS = 15L
        /**
         * Used only while KsShareApi.ztTestIdc is null; any set value, even an empty one, replaces
         * it.
         */
        const val API_HOST = "api.sharehub.example"
    }

    /**
     * 优先使用KsShareApi.ztTestIdc，未设置时为API_HOST
     */
    val apiHost: String
        get() = KsShareApi.ztTestIdc ?: API_HOST

    /**
     * 新建一个请求建造者
     */
    override fun newRequestBuilder(): b_2.b_3 {
        // Keeps the interface default, so each builder comes from Azeroth.get() with
        // "ks_share_lib".
        return super.newRequestBuilder()
    }

    /**
     * 建造器配置
     */
    override fun configureBuilder(builder: b_2.b_3): b_2.b_3 {
        // 注入Gson配置
        builder.b().i(ForwardingGsonLifecycleFactory(null))

        // 配置OkHttp
        builder.c()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

        // Returns the same builder it was given, changed in place.
        return builder
    }

    /**
     * 构建
     */
    override fun build(builder: b_2.b_3): b_2 {
        // HTTPS is used only when KsShareApi.isDebugMode is false. apiHost is read on each call,
        // so a change to ztTestIdc affects only builds made afterwards.
        return builder
            .setUseHttps(!KsShareApi.isDebugMode)
            .l(false)
            .o(apiHost)
            .build()
    }

    /**
     * 请求失败时处理
     */
    override fun <T> onFailure(emitter: ObservableEmitter<T>, throwable: Throwable?, position: String) {
        // A disposed emitter gets nothing, so a failure arriving after the subscriber left is
        // dropped.
        if (emitter.isDisposed) {
            return
        }
        // An AzerothResponseException becomes a ForwardToastException that carries the server
        // message and keeps the original as its cause. Other throwables pass through unchanged. A
        // null throwable becomes a NullPointerException naming position, so onError always
        // receives a non-null error.
        val error: Throwable = when (throwable) {
            // 当作轻提示显示
            is AzerothResponseException ->
                ForwardToastException(throwable.mErrorMessage, throwable)
            else -> throwable
        } ?: NullPointerException("Unexpected null throwable in $position")
        emitter.onError(error)
    }

    /**
     * 请求成功时处理
     */
    override fun <T> onSuccess(emitter: ObservableEmitter<T>, data: T?) {
        // As in onFailure, nothing is emitted once the subscriber has disposed.
        if (emitter.isDisposed) {
            return
        }
        // A success with null data is reported as an error, so onComplete here always follows an
        // onNext.
        if (data != null) {
            emitter.onNext(data)
            emitter.onComplete()
        } else {
            emitter.onError(NullPointerException("Unexcepted null response when success"))
        }
    }

    /**
     * Builds the request fields. Each optional value is added only when non-null, under its
     * property name, except extTokenStoreParam, which is sent as extTokenStoreParams.
     */
    fun <T> createParams(shareElement : ShareElement<T>) : Map<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        // Each pair is added as key to value only when both parts are non-empty; for example, a
        // pair ("", "x") is skipped.
        KsShareApi.getApiInfo().let{
            if (it.first.isNotEmpty() && it.second.isNotEmpty()) {
                params[it.first] = it.second
            }
        }

        KsShareApi.getUserToken().let {
            if (it.first.isNotEmpty() && it.second.isNotEmpty()) {
                params[it.first] = it.second
            }
        }

        // Later puts overwrite earlier ones, so a field whose key matches an API-info or token key
        // replaces that entry.
        shareElement.subBiz?.let {
            params["subBiz"] = it
        }

        shareElement.sdkVersion?.let {
            params["sdkVersion"] = it
        }

        shareElement.kpf?.let {
            params["kpf"] = it
        }

        shareElement.kpn?.let {
            params["kpn"] = it
        }

        shareElement.shareObjectId?.let {
            params["shareObjectId"] = it
        }

        shareElement.shareChannel?.let {
            params["shareChannel"] = it
        }

        shareElement.shareResourceType?.let {
            params["shareResourceType"] = it
        }

        shareElement.shareMethod?.let {
            params["shareMethod"] = it
        }

        shareElement.shareMode?.let {
            params["shareMode"] = it
        }

        shareElement.extTokenStoreParam?.let {
            params["extTokenStoreParams"] = it
        }

        shareElement.extRecoParams?.let {
            params["extRecoParams"] = it
        }

        shareElement.extTransientParams?.let {
            params["extTransientParams"] = it
        }

        shareElement.extPainterParams?.let {
            params["extPainterParams"] = it
        }

        shareElement.extTokenPainterParams?.let {
            params["extTokenPainterParams"] = it
        }

        shareElement.shareChannelId?.let {
            params["shareChannelId"] = it
        }

        shareElement.theme?.let {
            params["theme"] = it
        }

        shareElement.extInnerSdkParams?.let {
            params["extInnerSdkParams"] = it
        }
        // extParams is sent as its toString() text.
        if (shareElement.extParams!= null) {
            params["extParams"] = shareElement.extParams.toString()
        }
        return params
    }
}
