/*
 * Shows a feedback description and icon under a message, but only for merchant sub-business
 * conversations. onBind parses the message's merchant extra; a non-empty textInfo.name sets
 * showDesc. That flag makes the description and icon visible, colours the text from textInfo.value
 * and logs an exposure event. Tapping either view builds a JSON data object and appends it,
 * URL-encoded, to the textInfo.hint URL. It then opens that URL and logs a click event. Both
 * events share the parameter map from buildFeedbackParams, which merges the parsed logParams JSON
 * over fixed keys.
 */
package app.message.presenter

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.LoginPlugin
import app.cache5.IMUtils
import app.common.ColorParser
import app.config3.ColorRes2
import app.config3.ViewIds
import app.json.GsonProvider
import app.log3.ShopCodebaseLog
import app.reflect.TypeReference
import app.resource2.ResourceUtils
import app.service2.ServiceRegistry
import app.util.StatLogger2
import app.util.UrlRouter
import app.util.ViewBinder
import com.google.gson.JsonObject
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto
import com.kwai.imsdk.msg.KwaiMsg
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.message.kwailink.IMTokenManager
import com.velbeno.gifshow.widget.SafeClickListener
import merchant.message2.MsgExtraUtils

class MsgAutoAssistancePresenter : PresenterV2() {


    companion object {
        private const val TAG = "MsgAutoAssistancePresenter"
    }
    private var kwaiMsg: KwaiMsg? = null
    private var subBiz: String? = null
    private var descView: TextView? = null
    private var iconView: ImageView? = null

    /**
     * Set only by parseMerchantExtra; it drives visibility of both views and whether the exposure
     * event is logged.
     */
    private var showDesc = false

    private var merchantExtra: KwaiMessageProto.ImMessageExtra? = null

    /**
     * Looked up once when the presenter is constructed; if it is null, customerId is left out of
     * the feedback data.
     */
    private var userInfoService: LoginPlugin? = ServiceRegistry.getService(1005742908) as LoginPlugin?
    private var targetId: String = ""

    override fun onCreate() {
        super.onCreate()
        kwaiMsg = inject("LIST_ITEM") as KwaiMsg?
        subBiz = inject("SUBBIZ") as String?
        targetId = inject("TARGET_ID") as String
    }
    override fun bindViews(rootView: View?) {
        super.bindViews(rootView)

        descView  = ViewBinder.findView(rootView, ViewIds.assistance_desc)
        iconView  = ViewBinder.findView(rootView, ViewIds.assistance_icon)
    }

    override fun onBind() {
        super.onBind()
        // For other sub-businesses it returns before touching views, so visibility and listeners
        // from an earlier bind remain.
        if (!IMUtils.isMerchantBiz(subBiz)) {
            return
        }
        // With a null message, merchantExtra and showDesc keep their values from the previous
        // bind.
        kwaiMsg?.let {
            parseMerchantExtra(it)
        }
        descView?.let {
            if (showDesc) {
                val desc = merchantExtra?.textInfo?.name ?: ""
                it.text = desc
                // textInfo.value is parsed as a colour string, with default_desc_color as the
                // default.
                descView?.setTextColor(ColorParser.parseColorOrDefault(merchantExtra?.textInfo?.value, ResourceUtils.getColor(
                    ColorRes2.default_desc_color)))
                it.visibility = View.VISIBLE
            }else {
                it.visibility = View.GONE
            }
        }
        iconView?.visibility = if (!showDesc) View.GONE else View.VISIBLE
        // Listeners are attached even when hidden; openFeedbackUrl then returns early unless a
        // hint exists.
        descView?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                openFeedbackUrl()
            }
        })
        iconView?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                openFeedbackUrl()
            }
        })

        if (showDesc) {
            reportFeedbackExpose()
        }
    }

    private fun openFeedbackUrl() {
        // A non-empty hint URL is required; without it neither navigation nor the click event
        // happens.
        if ( merchantExtra == null || merchantExtra?.textInfo == null || merchantExtra?.textInfo?.hint == null
            || merchantExtra?.textInfo?.hint!!.isEmpty() ) {
            return
        }
        val dataObject: JsonObject = JsonObject()
        dataObject.addProperty("sessionId", merchantExtra?.sessionId)
        dataObject.addProperty("snapshotId", merchantExtra?.snapshotId)
        dataObject.addProperty("sellerId", IMTokenManager.getOwnerId())
        dataObject.addProperty("targetId", targetId)
        // customerId is added only when the service exists and reports a non-empty user id; it is
        // that profile's sub-account id.
        userInfoService?.let { service ->
            if (service.userId?.isNotEmpty() == true) {
                val kwaiRelation: KSMUserProfileInfo? = userInfoService?.getUserProfile(service.userId)
                val customerId: String? = kwaiRelation?.mProfileInfo?.mSubAccountId
                dataObject.addProperty("customerId", customerId)
            }
        }
        // The hint must already carry a query string, since "&data=" is appended directly: hint
        // "p?a=1" becomes "p?a=1&data=%7B%22sessionId%22...".
        val url = "${merchantExtra?.textInfo?.hint}&data=${Uri.encode(dataObject.toString())}"
        UrlRouter.openUrl(url)
        reportFeedbackClick()
    }

    private fun buildFeedbackParams(): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap()
        var extraDataMap: HashMap<String, Any> = HashMap()
        // Empty or missing logParams makes Gson return null, which becomes an empty map; malformed
        // JSON is logged and the empty map is kept.
        try {
            extraDataMap = GsonProvider.gson.fromJson(merchantExtra?.logParams ?: "", MapTypeToken().type)
                ?: HashMap()
        } catch (e: Exception) {
            ShopCodebaseLog.error( "RecallMsgPresenter","parseJSON cause err, ${merchantExtra?.logParams}" , e)
        }

        params["time_stamp"] = System.currentTimeMillis()
        params["session_id"] = merchantExtra?.sessionId ?: ""
        params["snapshot_id"] = merchantExtra?.snapshotId ?: ""
        params["seller_id"] = IMTokenManager.getOwnerId() ?: ""
        params["buyer_id"] = targetId
        params["message_id"] = kwaiMsg?.seq ?: ""
        // itemId from logParams is copied under item_id and also stays under its own key through
        // putAll.
        if (extraDataMap.containsKey("itemId")) {
            params["item_id"] = extraDataMap["itemId"] ?: ""
        }
        params["message_sender"] = "买家"
        // Applied last, so any logParams key with the same name overrides the fixed values above.
        params.putAll(extraDataMap)
        return params
    }

    private fun reportFeedbackClick() {
        StatLogger2.logEventWithMap(
            "CONVERSATION_DETAIL",
            "FEEDBACK_BUTTON",
            buildFeedbackParams(),
        )
    }

    private fun reportFeedbackExpose() {
        StatLogger2.logEventWithParams(
            "CONVERSATION_DETAIL",
            "FEEDBACK_BUTTON",
            buildFeedbackParams(),
        )
    }

    /**
     * Captures the generic HashMap<String, Any> type so Gson can deserialize logParams into it.
     */
    class MapTypeToken : TypeReference<HashMap<String, Any>>()

    private fun parseMerchantExtra(kwaiMsg: KwaiMsg) {
        merchantExtra = MsgExtraUtils.getMerchantExtraDTO(kwaiMsg)
        /**
         * True only when the extra, its textInfo and a non-empty name are all present.
         */
        showDesc = !( merchantExtra == null || merchantExtra?.textInfo == null || merchantExtra?.textInfo?.name == null
                ||  merchantExtra?.textInfo?.name!!.isEmpty() )
        ShopCodebaseLog.info(TAG, "parseMerchantExtra;showDesc: $showDesc")
    }
}
