/*
 * Builds the Retrofit client used for uploads: an OkHttp client with one timeout for connect, read
 * and write, a TLS socket factory on the platform's default trust, and an optional caller hook
 * applied last. Failures in the TLS setup are logged and skipped rather than thrown.
 */
package app.upload2

import app.perf.monitor.Logger2
import app.retrofit.gson.GsonConverterFactory
import json.GsonBuilderFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object RetrofitManager {
    const val TAG = "RetrofitManager"

    fun createRetrofit(config: UploadConfig): Retrofit {
        return Retrofit.Builder()
            .client(createOkHttpClientBuilder(config).build())
            .baseUrl(config.host)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilderFactory().configure().create()))
            .build()
    }

    fun createOkHttpClientBuilder(config: UploadConfig): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
        runCatching {
            builder.sslSocketFactory(createSslSocketFactory())
        }.onFailure { Logger2.warn(TAG, "createOkHttpClientBuilder FAIL $it") }
        // This runs after the defaults, so the customizer can override the timeouts or the socket
        // factory.
        config.clientCustomizer?.invoke(builder)
        return builder
    }

    fun createSslSocketFactory(): SSLSocketFactory? {
        var ssLSocketFactory: SSLSocketFactory? = null
        runCatching {
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            // 使用系统默认的证书校验
            sslContext.init(null, null, SecureRandom())
            ssLSocketFactory = sslContext.socketFactory
        }.onFailure { Logger2.warn(TAG, "createSSLSocketFactory FAIL $it") }
        // This is null when the TLS context cannot be obtained or initialised.
        return ssLSocketFactory
    }
}
