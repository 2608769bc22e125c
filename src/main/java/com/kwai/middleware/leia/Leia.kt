/*
 * Assembles an OkHttpClient and a Retrofit that uses it from settings stored on Builder, then
 * wraps the pair in Leia. Builder setters only record values, and build() reads them all at once:
 * first the client, then the Retrofit on top of that client and the stored base URL. The order in
 * which buildClient adds interceptors is the order each request passes through them, with the
 * first added being outermost. When a Blocker is set, it receives the fully configured OkHttp and
 * Retrofit builders last and decides what gets built.
 */
package com.kwai.middleware.leia

import app.retrofit.gson.GsonConverterFactory
import com.google.gson.Gson
import com.kwai.middleware.leia.handler.LeiaResponseAdapter
import com.kwai.middleware.leia.interceptor.ConvertToIOExceptionInterceptor
import com.kwai.middleware.leia.interceptor.CurlLoggingInterceptor
import com.kwai.middleware.leia.interceptor.MockerInterceptor
import com.kwai.middleware.leia.interceptor.ParamInterceptor
import com.kwai.middleware.leia.interceptor.ProtocolInterceptor
import com.kwai.middleware.leia.interceptor.RetryInterceptor
import com.kwai.middleware.leia.interceptor.RouterInterceptor
import com.kwai.middleware.leia.interceptor.SignatureInterceptor
import com.kwai.middleware.skywalker.gson.KwaiGsonBuilder
import provider.ValueProvider
import kotlin.annotation.AnnotationRetention
import retrofit.scalars.ScalarConverterFactory
import netconfig.NetworkCallAdapterFactory
import netconfig.NetworkConfig
import netconfig.ParamProcessor
import netconfig.Router
import network.intercept.RequestInterceptor
import block.Blocker
import apicost.ApiCostEventListenerFactory
import apicost.ApiCostLogger
import response.LeiaResponse
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds a client and the Retrofit built on that same client, so Retrofit calls share its
 * interceptors, timeouts and listener.
 */
class Leia(
    val okHttpClient: OkHttpClient,
    val retrofit: Retrofit
) {

    /**
     * DEFAULT_TIMEOUT_MS is applied separately to connect, read and write, and DEFAULT_RETRY_COUNT
     * is the retry count Builder starts with.
     */
    companion object {
        /** 默认超时时间 15 秒 */
        const val DEFAULT_TIMEOUT_MS = 15000L

        /** 默认重试次数 */
        const val DEFAULT_RETRY_COUNT = 3

        /** JSON Content-Type */
        const val CONTENT_TYPE_JSON = "application/json"

        /** 表单 Content-Type */
        const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"

        /** 多部分表单 Content-Type */
        const val CONTENT_TYPE_MULTIPART = "multipart/form-data"
    }

    /**
     * 响应类型注解
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LeiaResponseType {
        /**
         * Builder's responseType starts at AUTO and is handed to LeiaResponseAdapter only when
         * Builder creates its own Gson.
         */
        companion object {
            /** 自动类型 */
            const val AUTO = 0

            /** V1 */
            const val V1 = 1

            /** V2 */
            const val V2 = 2
        }
    }

    /**
     * Leia 构建器
     *
     * 用于构建 Leia 实例，支持配置日志、重试、超时、拦截器等。
     *
     * @property paramProcessor 参数处理器
     */
    class Builder(private val paramProcessor: ParamProcessor) {

        private var logger: ApiCostLogger? = null
        private var router: Router? = null
        private var mocker: RequestInterceptor? = null
        private var aegonProcessor: NetworkConfig? = null
        private var blocker: Blocker? = null
        private var gson: Gson? = null
        /**
         * Application interceptors from addInterceptor run in the order added, after the router
         * interceptor and before the mock and AEGON interceptors.
         */
        private val interceptors = mutableListOf<Interceptor>()
        private val networkInterceptors = mutableListOf<Interceptor>()
        /**
         * Starts with a fresh factory, so an event listener is installed unless an AEGON
         * paramsProvider replaces it later in buildClient.
         */
        private var eventListenerFactory: ApiCostEventListenerFactory? = ApiCostEventListenerFactory()
        /**
         * Passed unchanged to Retrofit.Builder.baseUrl, which requires a parseable http or https
         * URL that ends in a slash when it has path segments.
         */
        private var baseUrl: String = ""

        private var retryEnabled: Boolean = true
        /**
         * A count of zero or less skips RetryInterceptor exactly as retryEnabled = false does.
         */
        private var retryCount: Int = DEFAULT_RETRY_COUNT

        private var paramEnabled: Boolean = true
        /**
         * Both the parameter and signature interceptors use the same paramProcessor, and
         * parameters are added before signing.
         */
        private var signatureEnabled: Boolean = true

        /**
         * Used three times, once per phase, so one call can take longer than this value in total.
         */
        private var timeoutMillis: Long = DEFAULT_TIMEOUT_MS

        private var responseType: Int = LeiaResponseType.AUTO

        private var cookieJar: CookieJar? = null

        private var dns: Dns? = null
        /**
         * When null, no ProtocolInterceptor is added.
         */
        private var protocolSwitch: ValueProvider<Boolean>? = null

        private var cache: Cache? = null

        private var curlLoggingEnabled = false

        /**
         * Null leaves only the scalar and Gson converters.
         */
        private var converterFactories: List<Converter.Factory>? = null
        private var callAdapterFactories: List<CallAdapter.Factory>? = null

        /**
         * 设置日志记录器
         *
         * @param logger API 耗时日志记录器
         * @return Builder 对象，支持链式调用
         */
        fun setLogger(logger: ApiCostLogger): Builder = apply { this.logger = logger }

        /**
         * 设置基础 URL
         *
         * @param baseUrl 基础 URL 地址
         * @return Builder 对象，支持链式调用
         */
        fun setBaseUrl(baseUrl: String): Builder = apply { this.baseUrl = baseUrl }

        /**
         * 设置 Mock 拦截器
         *
         * @param mocker Mock 拦截器
         * @return Builder 对象，支持链式调用
         */
        fun setMocker(mocker: RequestInterceptor): Builder = apply { this.mocker = mocker }

        /**
         * 设置路由器
         *
         * @param router 路由器
         * @return Builder 对象，支持链式调用
         */
        fun setRouter(router: Router): Builder = apply { this.router = router }

        /**
         * 设置 Gson 实例
         *
         * @param gson Gson 实例
         * @return Builder 对象，支持链式调用
         */
        fun setGson(gson: Gson): Builder = apply { this.gson = gson }

        /**
         * 设置阻断器
         *
         * @param blocker 阻断器
         * @return Builder 对象，支持链式调用
         */
        fun setBlocker(blocker: Blocker): Builder = apply { this.blocker = blocker }

        /**
         * These factories are inserted between the scalar converter and the Gson converter.
         */
        fun setConverterFactories(converterFactories: List<Converter.Factory>) =
            apply { this.converterFactories = converterFactories }

        fun setCallAdapterFactories(callAdapterFactories: List<CallAdapter.Factory>) =
            apply { this.callAdapterFactories = callAdapterFactories }

        /**
         * 设置 AEGON 处理器
         *
         * @param aegonProcessor AEGON 处理器
         * @return Builder 对象，支持链式调用
         */
        fun setAegonProcessor(aegonProcessor: NetworkConfig): Builder =
            apply { this.aegonProcessor = aegonProcessor }

        /**
         * 设置 Cookie 管理器
         *
         * @param cookieJar Cookie 管理器
         * @return Builder 对象，支持链式调用
         */
        fun setCookieJar(cookieJar: CookieJar): Builder = apply { this.cookieJar = cookieJar }

        /**
         * 设置 DNS 解析器
         *
         * 用于自定义 DNS 解析策略。
         *
         * @param dns DNS 解析器
         * @return Builder 对象，支持链式调用
         */
        fun setDns(dns: Dns): Builder = apply { this.dns = dns }

        /**
         * 设置缓存
         *
         * @param cache 缓存实例
         * @return Builder 对象，支持链式调用
         */
        fun setCache(cache: Cache): Builder = apply { this.cache = cache }

        /**
         * 设置重试配置
         *
         * @param retryEnabled 是否启用重试
         * @param retryCount 重试次数
         * @return Builder 对象，支持链式调用
         */
        fun setRetry(retryEnabled: Boolean, retryCount: Int): Builder =
            apply { this.retryEnabled = retryEnabled; this.retryCount = retryCount }

        /**
         * CurlLoggingInterceptor gets whatever logger is set at build time, which is null if
         * setLogger was never called.
         */
        fun setCurlLogging(enabled: Boolean): Builder =
            apply { this.curlLoggingEnabled = enabled }

        fun setParamEnabled(enabled: Boolean): Builder =
            apply { this.paramEnabled = enabled }

        fun setSignatureEnabled(enabled: Boolean): Builder =
            apply { this.signatureEnabled = enabled }

        /**
         * Interpreted as milliseconds for connect, read and write alike.
         */
        fun setTimeout(timeoutMillis: Long): Builder =
            apply { this.timeoutMillis = timeoutMillis }

        fun addInterceptor(interceptor: Interceptor): Builder =
            apply { this.interceptors.add(interceptor) }

        /**
         * 设置协议切换开关
         *
         * @param protocolSwitch 协议开关值提供者
         * @return Builder 对象，支持链式调用
         */
        fun setProtocolSwitch(protocolSwitch: ValueProvider<Boolean>?): Builder =
            apply { this.protocolSwitch = protocolSwitch }

        /**
         * 构建 Leia 实例
         *
         * @return Leia 实例
         */
        fun build(): Leia {
            // The client must exist first because buildRetrofit attaches it to Retrofit.
            val client = buildClient()
            val retrofit = buildRetrofit(client, baseUrl)
            return Leia(client, retrofit)
        }

        private fun buildClient(): OkHttpClient {
            // OkHttp's retryOnConnectionFailure retries routes internally and is separate from
            // RetryInterceptor, and ConvertToIOExceptionInterceptor, added right after, becomes
            // the outermost application interceptor.
            val builder = OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)

            // ConvertToIO 拦截器：将异常转换为 IOException
            builder.addInterceptor(ConvertToIOExceptionInterceptor())

            // 协议切换拦截器
            protocolSwitch?.let {
                builder.addInterceptor(ProtocolInterceptor(it))
            }

            // 重试拦截器
            if (retryEnabled && retryCount > 0) {
                // Added before the parameter and signature interceptors, so it wraps them in the
                // chain.
                builder.addInterceptor(RetryInterceptor(retryCount))
            }

            // 参数处理拦截器
            if (paramEnabled) {
                builder.addInterceptor(ParamInterceptor(paramProcessor))
            }

            // 签名拦截器
            if (signatureEnabled) {
                // Added after ParamInterceptor, so signing sees the parameters that interceptor
                // has already applied.
                builder.addInterceptor(SignatureInterceptor(paramProcessor))
            }

            // cURL 日志拦截器
            if (curlLoggingEnabled) {
                // Placed after signing, so the logged request includes what the parameter and
                // signature interceptors added.
                builder.addInterceptor(CurlLoggingInterceptor(logger))
            }

            // 路由拦截器
            router?.let {
                builder.addInterceptor(RouterInterceptor(it))
            }

            // 用户自定义拦截器
            interceptors.forEach { builder.addInterceptor(it) }
            // Network interceptors run after all application interceptors and once per network
            // request, including redirects.
            networkInterceptors.forEach { builder.addNetworkInterceptor(it) }

            // 事件监听器
            eventListenerFactory?.let {
                // The listener reports to the same logger as cURL logging, and this may be null.
                it.setLogger(logger)
                builder.eventListenerFactory(it)
            }

            // Mock 拦截器
            mocker?.let {
                // Added after user interceptors, so it sees the request after all earlier
                // rewriting.
                builder.addInterceptor(MockerInterceptor(it))
            }

            // Cookie 管理
            cookieJar?.let { builder.cookieJar(it) }

            // DNS 配置
            dns?.let { builder.dns(it) }

            // 缓存配置
            cache?.let { builder.cache(it) }

            // AEGON 配置
            aegonProcessor?.let {
                // The AEGON interceptor is the last application interceptor added.
                it.interceptor?.let { interceptor -> builder.addInterceptor(interceptor) }
                // OkHttp keeps a single event listener factory, so this replaces the
                // ApiCostEventListenerFactory set above.
                it.paramsProvider?.let { paramsProvider -> builder.eventListenerFactory(paramsProvider) }
            }

            // 阻断器注入
            if (blocker != null) {
                // The Blocker gets the finished builder and whatever builder it returns is the one
                // built.
                return blocker!!.configureClient(builder).build()
            }

            return builder.build()
        }

        private fun buildRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
            // A Gson from setGson is used as is, without the LeiaResponse adapter, and otherwise a
            // KwaiGsonBuilder Gson with LeiaResponseAdapter for responseType is created.
            val gsonBuilder = gson ?: KwaiGsonBuilder()
                .registerTypeAdapter(LeiaResponse::class.java, LeiaResponseAdapter(responseType))
                .create()

            // Retrofit tries call adapter factories in the order added, so
            // NetworkCallAdapterFactory is asked before RxJava2.
            val retrofitBuilder = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarConverterFactory.create())
                .addCallAdapterFactory(NetworkCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

            // Retrofit asks converter factories in the order added, so these are consulted after
            // the scalar factory and before the Gson factory, which accepts every type.
            converterFactories?.forEach {
                retrofitBuilder.addConverterFactory(it)
            }
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder))

            // Custom call adapters come after RxJava2, so they handle only return types the two
            // built-in factories decline.
            callAdapterFactories?.forEach {
                retrofitBuilder.addCallAdapterFactory(it)
            }

            // 阻断器注入
            if (blocker != null) {
                // As with the client, the Blocker may reconfigure or replace the Retrofit builder
                // before build.
                return blocker!!.configureRetrofit(retrofitBuilder).build()
            }

            return retrofitBuilder.build()
        }
    }
}
