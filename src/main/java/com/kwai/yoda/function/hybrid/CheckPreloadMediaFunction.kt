/*
 * Answers a web bridge call by reporting whether the media at a given URL is fully cached. handler
 * parses the JSON params into InputParam, asks Azeroth2's preload media downloader and returns
 * cached through success. Bad input raises YodaException with code 125007, and a missing
 * downloader raises it with code 125002.
 */
package com.kwai.yoda.function.hybrid

import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.BaseYodaFunction
import com.kwai.yoda.function.FunctionResultParams
import util.JsonUtils

/**
 * 判断媒体资源是否已经缓存
 */
class CheckPreloadMediaFunction : BaseYodaFunction() {
    companion object {
        const val FUNCTION_NAME = "isVideoFullyCached"
    }

    class InputParam {
        @SerializedName("url")
        @JvmField
        var url: String = ""
    }

    class CheckPreloadMediaResultParam : FunctionResultParams() {
        @SerializedName("cached")
        @JvmField
        var cached: Boolean = false
    }

    @Throws(YodaException::class)
    override fun handler(view: YodaBaseWebView?, namespace: String?, command: String?, params: String?, callbackId: String?) {
        var input: InputParam? = null

        // Parse errors are swallowed, so they end in the same invalid-input exception as a null
        // result or an empty url.
        try {
            input = JsonUtils.fromJson(params, InputParam::class.java)
        } catch (e: Throwable) {
            // ignored
        }

        if (input == null || input.url.isEmpty()) {
            throw YodaException(125007, "The Input parameter is invalid.")
        }

        val downloader = Azeroth2.preloadMediaDownloader()
                ?: throw YodaException(125002, "The downloader is null or empty.")

        val result = CheckPreloadMediaResultParam().apply {
            // Set to 1 whenever a result is returned; cached carries the answer.
            mResult = 1
            cached = downloader.isVideoFullyCached(input.url)
        }

        success(view, result, namespace, command, null, callbackId)
    }
}
