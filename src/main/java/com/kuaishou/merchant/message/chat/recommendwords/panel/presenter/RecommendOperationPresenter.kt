/*
 * Shows one recommended-operation card's title as clickable text and, while bound, registers as a
 * URI router interceptor so it can claim that card's own action URI. A click opens the card's
 * actions through the router and then logs a click event with parameters parsed from the card's
 * JSON log string. When handle sees a URI equal to the card's action with the kwainative scheme,
 * it posts the URI's data parameter as JSON to its url parameter. The interceptor is added in
 * onBind and must be removed in onUnbind.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.presenter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.kuaishou.merchant.message.network.response.CommonResponse
import com.smile.gifmaker.mvps.presenter.PresenterV2

import com.velbeno.retrofit.consumer.ResponseConsumer

import errorlog.ErrorLogger

import io.reactivex.subjects.PublishSubject

import json.GsonProvider

import merchant.message.api.ErrorToastConsumer
import merchant.message.api.MessageApi

import recommend.RecommendOperation

import app.registry.ProviderRegistry

import app.config3.ViewIds

import app.log3.ShopCodebaseLog

import app.uri2.UriHandler
import app.uri2.UriRouter

import uriutil.UriQueryUtils

import app.util.StatLogger2
import app.util.ViewBinder

class RecommendOperationPresenter : PresenterV2(), UriHandler {

    private val logTag = "RecommendOperationPresenter"

    private var cardInfo: RecommendOperation? = null
    private var recommendTextView: TextView? = null

    //推荐话术类型
    private var typeSubject: PublishSubject<Int>? = null
    private var recommendType: Int = 0

    private var panelShowSubject: PublishSubject<Boolean>? = null
    private var cmWordModel: CMWordModel? = null

    class ParamsMapToken : TypeToken<Map<String?, Any?>?>()

    override fun doInject() {
        super.doInject()
        cardInfo = inject(RecommendOperation::class.java)
        typeSubject = inject("RECOMMEND_TYPE")
        panelShowSubject = inject("PANEL_SHOW")
        cmWordModel = inject("RECOMMEND_CM_MODEL")

        /**
         * Keeps recommendType equal to the latest value pushed on the subject; the subscription is
         * disposed with the presenter.
         */
        typeSubject?.subscribe {
            recommendType = it
        }?.let { addToAutoDisposes(it) }
    }

    override fun doBindView(view: View?) {
        super.doBindView(view)
        recommendTextView = ViewBinder.findView(view, ViewIds.recommend_text)
    }

    override fun onBind() {
        super.onBind()
        (ProviderRegistry.get(1947713573) as UriRouter).addInterceptor(this)
        recommendTextView?.text = cardInfo?.title

        recommendTextView?.setOnClickListener {
            (ProviderRegistry.get(1947713573) as UriRouter).open(activity, cardInfo?.actions)
            val paramMap: MutableMap<String, Any?> = mutableMapOf()
            try {
                //扩展参数
                cardInfo?.logParams?.takeIf { !TextUtils.isEmpty(it) }
                    ?.apply {
                        // The TypeToken subclass keeps the generic Map type at runtime for Gson,
                        // so an input such as {"a":1} yields a=1.0, because Gson reads untyped
                        // numbers as Double.
                        val resultMap: Map<String, Any>? =
                            GsonProvider.gson.fromJson(this, ParamsMapToken().type)
                        resultMap?.apply { paramMap.putAll(this) }
                    }
            } catch (e: Exception) {
                ShopCodebaseLog.error(logTag, "handleAction--->logParamsError", e)
            }
            StatLogger2.logEventWithMap("CONVERSATION_DETAIL", "RECOMMEND_TOOL_CLICK", paramMap)
        }
    }

    override fun handle(context: Context, uri: Uri): Boolean {
        //处理推荐话术操作栏的操作，只处理本卡片下发的操作
        val action = cardInfo?.actions?.toString()
        // Only the exact string of this card's action is claimed. An empty action or any other URI
        // returns false, leaving it to other handlers.
        if (TextUtils.isEmpty(action) || uri.toString() != action) {
            return false
        }
        return handleKwaiNativeUri(uri)
    }

    //kwainative协议处理
    fun handleKwaiNativeUri(uri: Uri?): Boolean {
        var urlservice: String? = null
        var data: String? = null
        try {
            // A matching URI with another scheme also returns false.
            if (uri == null || uri.scheme != "kwainative") {
                return false
            }
            urlservice = UriQueryUtils.getQueryParameter(uri, "url")
            data = UriQueryUtils.getQueryParameter(uri, "data")
        } catch (e: Exception) {
            e.printStackTrace()
            ShopCodebaseLog.error(logTag, "handleAction--->getQueryParameterError", e)
        }
        //请求卡片信息
        if (data == null || urlservice == null) {
            ShopCodebaseLog.info(logTag, "卡片请求失败，data解析为空")
            return true
        }
        // The request is disposed with the presenter. A success result is only logged, and errors
        // go to ErrorToastConsumer.
        addToAutoDisposes(
            (ProviderRegistry.get(1785634953) as MessageApi).postJsonUrl(urlservice, data)
                .map(ResponseConsumer<CommonResponse<String>>()).subscribe({ result: CommonResponse<String>? ->
                    if ((result?.mData as String?) == null) {
                        ErrorLogger.warn(logTag, "卡片请求失败")
                    } else {
                        ErrorLogger.info(logTag, "卡片请求成功")
                    }
                }, ErrorToastConsumer())
        )
        return true
    }

    override fun onUnbind() {
        super.onUnbind()
        (ProviderRegistry.get(1947713573) as UriRouter).removeInterceptor(this)
    }
}
