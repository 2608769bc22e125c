/*
 * Shows a description line and a feedback button for a merchant list message, and logs show and
 * click events for that button. Y needs the message, sub-business and target id read in D and the
 * views bound in N; it returns early unless IMUtils.isMerchantBiz accepts the sub-business. Y
 * parses the message's merchant extra into the show flags, the description and merchantExtra,
 * which the click handler and buildTrackParams read later. A click opens a bottom-sheet route
 * carrying a JSON payload, then logs with the same track parameters as the show event.
 */
package app.message.presenter

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto
import com.kwai.imsdk.msg.KwaiMsg
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.message.kwailink.IMTokenManager
import com.velbeno.gifshow.widget.SafeClickListener
import app.util.StatLogger2
import app.util.UrlRouter
import app.util.ViewBinder
import app.config3.ViewIds
import app.log3.ShopCodebaseLog
import app.cache5.IMUtils
import json.GsonProvider
import text.EventIdChecker
import merchant.message2.MsgExtraUtils
import reflect.TypeReference

/**
 * 附加物：显示反馈按钮
 * */
class MsgAutoAssistancePresenter2 : PresenterV2() {
    private var descView: TextView? = null
    private var feedbackView: TextView? = null
    /**
     * Both flags start as false, and parseMerchantExtra falls back to false when the message has
     * no merchant extra.
     */
    private var showDesc = false
    private var showFeedbackBtn = false
    private var description: String? = null
    private var listItemMsg: KwaiMsg? = null
    /**
     * Empty until D runs; it holds the TARGET_ID value and is sent both as targetId and as
     * buyer_id.
     */
    private var buyerId: String = ""
    private var subBiz: String? = null

    private var merchantExtra: KwaiMessageProto.ImMessageExtra? = null

    override fun D() {
        super.D()
        listItemMsg = K<KwaiMsg>("LIST_ITEM")
        subBiz = K<String?>("SUBBIZ")
        buyerId = K<String>("TARGET_ID")
    }

    override fun N(view: View?) {
        super.N(view)
        descView = ViewBinder.findView(view, ViewIds.DESC_VIEW)
        feedbackView = ViewBinder.findView(view, ViewIds.FEEDBACK_VIEW)
    }

    override fun Y() {
        super.Y()
        // For a non-merchant sub-business the views are left as they were: no visibility, text or
        // click listener is applied.
        if (!IMUtils.isMerchantBiz(subBiz)) return
        // With no list message, the fields from any earlier parse are kept.
        listItemMsg?.let {
            parseMerchantExtra(it)
        }
        descView?.let {
            // The description stays visible whenever showDesc is true, even with empty text. Text
            // is always replaced with the current description, so an empty one clears the earlier
            // text.
            it.visibility = if (!showDesc && EventIdChecker.isEmpty(description)) {
                View.GONE
            } else {
                descView?.text = description ?: ""
                View.VISIBLE
            }
        }
        // The listener is set even when the button is hidden, and it reads merchantExtra at click
        // time, so it uses the extra from the latest parse.
        feedbackView?.visibility = if (showFeedbackBtn) View.VISIBLE else View.GONE
        feedbackView?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                ShopCodebaseLog.info(TAG, "onClickMsgItemFeedback")
                val data = JsonObject().apply {
                    this.addProperty("targetId", buyerId)
                    // A null seq or null extra field is added as a JSON null rather than left out.
                    this.addProperty("msgId", listItemMsg?.seq)
                    this.addProperty("sessionId", merchantExtra?.sessionId)
                    this.addProperty("snapshotId", merchantExtra?.snapshotId)
                    this.addProperty("sellerId", IMTokenManager.getOwnerId())
                    this.addProperty("logParams", merchantExtra?.logParams)
                }
                // The data parameter is the JsonObject's URI-encoded toString output appended to the route.
                UrlRouter.openUrl("ksshop://kds/react/bottom_sheet?bundleId=KwaishopCsKrnSessionIntelligenceNoticeApp&componentName=Feedback&width=1&cornerRadius=16&height=0.4&useActivity=1&data=${Uri.encode(data.toString())}")
                logClickEvent()
            }
        })
        // The show event is logged on every pass through Y that shows the button, not once per
        // message.
        if (showFeedbackBtn) {
            logShowEvent()
        }
    }

    /**
     * Builds the tracking map from fixed keys plus the parsed logParams. putAll runs last, so any
     * logParams key with the same name wins; for example, logParams of {"buyer_id":"x"} replaces
     * buyerId with "x".
     */
    private fun buildTrackParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        // An absent logParams becomes "", which Gson parses to null, so the empty-map fallback is
        // used; malformed JSON is logged and also yields an empty map.
        val dataExtra = try {
            GsonProvider.gson.fromJson(
                merchantExtra?.logParams ?: "",
                ParamsTypeToken().type
            ) as HashMap<String, Any>? ?: hashMapOf()
        } catch (e: Exception) {
            ShopCodebaseLog.error("RecallMsgPresenter", "parseJSON cause err, ${merchantExtra?.logParams}", e)
            hashMapOf<String, Any>()
        }
        params["time_stamp"] = System.currentTimeMillis()
        params["session_id"] = merchantExtra?.sessionId ?: ""
        params["snapshot_id"] = merchantExtra?.snapshotId ?: ""
        params["seller_id"] = IMTokenManager.getOwnerId() ?: ""
        params["buyer_id"] = buyerId
        params["message_id"] = listItemMsg?.seq ?: ""
        // itemId is copied under item_id, and putAll below still adds itemId itself, so both keys
        // appear.
        if (dataExtra.containsKey("itemId")) {
            params["item_id"] = dataExtra["itemId"] ?: ""
        }
        params["message_sender"] = "客服"
        params.putAll(dataExtra)

        return params
    }


    private fun logClickEvent() {
        StatLogger2.logEventWithMap(
            "CONVERSATION_DETAIL",
            "FEEDBACK_BUTTON",
            buildTrackParams()
        )
    }

    private fun logShowEvent() {
        StatLogger2.logEventWithParams(
            "CONVERSATION_DETAIL",
            "FEEDBACK_BUTTON",
            buildTrackParams()
        )
    }

    /**
     * Subclassed so that its type property carries the full HashMap<String, Any> generic type that
     * fromJson needs.
     */
    class ParamsTypeToken : TypeReference<HashMap<String, Any>>()
    companion object {
        const val TAG = "MsgAutoAssistancePresenter"
    }

    /**
     * Resets every parsed field from the message's merchant extra; a null extra sets both flags to
     * false and the description to null.
     */
    private fun parseMerchantExtra(msg: KwaiMsg) {
        merchantExtra = MsgExtraUtils.getMerchantExtraDTO(msg)
        showDesc = merchantExtra?.isDeleted ?: false
        showFeedbackBtn = merchantExtra?.isRead ?: false
        description = merchantExtra?.buttonText
        ShopCodebaseLog.info(TAG, "parseMerchantExtra;showDesc: $showDesc, showFeedbackBtn: $showFeedbackBtn")
    }


}
