/*
 * Sets up the Retrofit config for capture reports. It builds the OkHttp client once, lazily, with
 * a Cronet interceptor and uses default params. The base URL comes from the capture session state
 * and the signer adds no headers.
 */
package com.kuaishou.merchant.core.testconfig

import app.capture.CaptureSession
import api.config.RetrofitConfig
import app.network.RequestSigner
import scheduler.SchedulerHolder
import app.service2.ServiceRegistry

import com.kuaishou.aegon.okhttp.CronetInterceptor

import okhttp3.OkHttpClient

class ReportRetrofitConfig : RetrofitConfig(SchedulerHolder.scheduler) {
    override fun buildOkHttpClient(): OkHttpClient {
        return httpClient
    }

    private val httpClient by lazy {
        createClientBuilder(10)
            .addInterceptor(CronetInterceptor())
            .build()
    }

    override fun createHeaderFactory(): com.velbeno.retrofit.ParamsInterceptor.Params {
        return com.velbeno.retrofit.DefaultParams()
    }

    override fun getBaseUrl(): String {
        val scheme = if ((ServiceRegistry.getService(730576237) as CaptureSession).isCapturing) "http" else "https"

        val pageUrl = (ServiceRegistry.getService(730576237) as CaptureSession).captureTarget?.url.orEmpty()
        return if (pageUrl.contains(".staging.")) {
            "$scheme://report-test.example"
        } else {
            "$scheme://report.example"
        }
    }

    override fun createSigner(): RequestSigner {
        // Delegates to EmptyRequestInfo, so requests carry no sign headers.
        return RequestSigner { EmptyRequestInfo().getSignHeaders(it, null) }
    }
}
