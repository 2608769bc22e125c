/*
 * Reports share-panel activity to the Azeroth message logger, and some of it also to the local
 * share log. Each callback builds a JsonObject, usually starting with fields taken from conf, then
 * adds fields for its own event, turns it into a string and sends it as one event under service
 * name "ks_share_lib". Two pieces of state link the callbacks. onElementShow adds records to
 * logArrayList, and onDialogDissmissClick sends them all in one event and empties the list. The
 * value passed to setCancelType is read by onDialogCancelClick, so it must be set before the
 * cancel happens.
 */
package com.kwai.sharelib.log

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CustomEvent
import com.kwai.middleware.azeroth.logger.ElementShowEvent
import com.kwai.middleware.azeroth.logger.LoggerConfig
import com.kwai.middleware.azeroth.logger.TaskEvent
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.TkConfig
import com.velbeno.utility.TextUtils
import share.report.ShareLocalLogKeyInfo
import sharereport.reportShareLocalLog
import share2.ShareLog
import share3.ShareConfiguration
import share3.ShareOperation

/**
 * conf supplies the kpn-independent common fields (sub_biz, share_content_id, content and resource
 * type) and the sub-biz set on each LoggerConfig. The sdk_version value is a literal repeated in
 * every method, so changing it means editing each copy.
 */
class KsShareLogListener(val conf: ShareConfiguration) : IKsShareLogListener {

    /**
     * Buffer of element-show records that have not been sent yet. It grows on each onElementShow
     * call and is emptied only by onDialogDissmissClick.
     */
    private val logArrayList = arrayListOf<JsonObject>()

    /**
     * Starts as "OTHER" and keeps the last value passed to setCancelType. Logging a cancel does
     * not reset it, so a later cancel reuses the old type unless it is set again.
     */
    private var cancelType :String= "OTHER"

    override fun onDialogCancelClick(activity: Any?) {
        // The local log entry is written first and outside the try, so it is written even if
        // building the JSON below fails.
        reportShareLocalLog(ShareLocalLogKeyInfo("social_share_user_did_cancel"),conf)

        val logInfo = JsonObject()

        // If building the JSON throws, the stack trace is printed and the partly filled logInfo is
        // still sent, because the logger call comes after the try.
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
            logInfo.addProperty("cancel_type",cancelType)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            TaskEvent.builder("2202260")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBehaviorType("USER_OPERATION")
                .setBizSubCategory("CANCEL_SHARE_PANEL_POPUP_SDK")
                .setLog(logInfo.toString()).build()
        )
    }

    /**
     * Only changes what the next onDialogCancelClick reports. It sends nothing by itself.
     */
    override fun setCancelType(type: String) {
        this.cancelType = type
    }

    /**
     * Sends every buffered element-show record as the element_list array of one ElementShowEvent,
     * together with the common fields.
     */
    override fun onDialogDissmissClick(activity: Any?) {
        // panel disappeared
        reportShareLocalLog(ShareLocalLogKeyInfo("social_share_pannel_did_disappear"),conf)

        val logInfo = JsonObject()
        val jsonArray = JsonArray()

        try {
            logArrayList.forEach(){
                jsonArray.add(it)
            }
            // Clearing right after the copy means each record is sent on at most one dismissal.
            // For example, three onElementShow calls followed by a dismiss send a three-item
            // element_list. A second dismiss with no shows in between sends an empty array.
            logArrayList.clear()

            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
            logInfo.add("element_list",jsonArray)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            ElementShowEvent.builder("2202258")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBizSubCategory("SHARE_PANEL_POPUP_ELEMENT")
                .setLog(logInfo.toString())
                .build()
        )
    }

    override fun onDialogShow(activity: Any?) {
        // panel appeared
        reportShareLocalLog(ShareLocalLogKeyInfo("social_share_pannel_did_appear"),conf)
        // Passes the PANNEL_APPEARED key to conf.ksSharePerformanceStat before any JSON is built.
        conf.ksSharePerformanceStat.E(KsSharePerformanceStatTimestampKey.PANNEL_APPEARED)

        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            ElementShowEvent.builder("2304960")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBizSubCategory("SHARE_PANEL_POPUP_SDK")
                .setLog(logInfo.toString())
                .build()
        )
    }

    /**
     * row and column give the clicked element's grid position. The local log entry includes the
     * element's action URL, and the remote TaskEvent is marked as a user operation.
     */
    override fun onElementClick(op: ShareOperation, row: Int, column: Int) {
        // user selected an action
        reportShareLocalLog(ShareLocalLogKeyInfo("social_share_user_select_element",op.sharePanelElement.mActionUrl),conf)
        // Passes USER_SELECT_ACTION to conf.ksSharePerformanceStat, so it happens on every click,
        // before the logging below.
        conf.ksSharePerformanceStat.E(KsSharePerformanceStatTimestampKey.USER_SELECT_ACTION)

        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("element_id", TextUtils.emptyIfNull(op.sharePanelElement.mId))
            logInfo.addProperty("action_url", TextUtils.emptyIfNull(op.sharePanelElement.mActionUrl))
            logInfo.addProperty("extra_info", TextUtils.emptyIfNull(op.sharePanelElement.mExtraInfo))
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))

            logInfo.addProperty("row", row)
            logInfo.addProperty("column", column)

            // Extra-info entries are added after the fixed fields. Because JsonObject replaces a
            // key that already exists, an extra key named "row" or "kpn" overwrites the fixed
            // value here. Null keys and values become empty strings.
            op.getExtraInfo()?.let {
                for (i in it) {
                    logInfo.addProperty(TextUtils.emptyIfNull(i.key), TextUtils.emptyIfNull(i.value))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        Azeroth.get().velvaraMessageLogger().log(
            TaskEvent.builder("2202259")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBehaviorType("USER_OPERATION")
                .setBizSubCategory("SHARE_PANEL_POPUP_ELEMENT")
                .setLog(logInfo.toString()).build()
        )
    }

    /**
     * Sends nothing right away; the record waits in logArrayList until the panel is dismissed. No
     * common fields are added here, because the dismiss event carries them once for the whole
     * list.
     */
    override fun onElementShow(op: ShareOperation, row: Int, column: Int) {
        val logInfo = JsonObject()
        try {
            logInfo.addProperty("element_id", TextUtils.emptyIfNull(op.sharePanelElement.mId))
            logInfo.addProperty("action_url", TextUtils.emptyIfNull(op.sharePanelElement.mActionUrl))
            logInfo.addProperty("extra_info", TextUtils.emptyIfNull(op.sharePanelElement.mExtraInfo))
            op.getExtraInfo()?.let {
                for (i in it) {
                    logInfo.addProperty(TextUtils.emptyIfNull(i.key), TextUtils.emptyIfNull(i.value))
                }
            }

            // row and column are written after the extra-info entries, the reverse of
            // onElementClick. Here they win over extra keys with the same name: an extra key "row"
            // set to "x" is replaced by the numeric row.
            logInfo.addProperty("row", row)
            logInfo.addProperty("column", column)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The record is added even if building it threw, so a partly filled object can appear in
        // element_list.
        logArrayList.add(logInfo)
    }

    /**
     * Sends a CustomEvent about generating one poster: its painter, how long it took, whether the
     * tk step and the poster succeeded, the poster type and the error message.
     */
    override fun onPosterGenerateEvent(painterModel: PainterModel, costMills: Long, tkSuccess: Boolean, isPosterSuccess: Boolean,errorMsg:String) {
        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")

            // When mPosterTkConfig is null, view_area, template_id and tk_content are left out and
            // poster_should_tk is false.
            painterModel.mPosterTkConfig?.let {
                logInfo.addProperty("view_area", it.mViewArea)
                logInfo.addProperty("template_id", it.mTkTemplateId)
                logInfo.addProperty("tk_content", TextUtils.emptyIfNull(it.mTkContent.toString()))
            }
            logInfo.addProperty("painter_id", painterModel.mPainterId)
            logInfo.addProperty("cost_mills", costMills)
            logInfo.addProperty("tk_success", tkSuccess)
            logInfo.addProperty("is_poster_success", isPosterSuccess)
            logInfo.addProperty("poster_should_tk", painterModel.mPosterTkConfig != null)
            logInfo.addProperty("poster_type", painterModel.mType)
            logInfo.addProperty("error", errorMsg)

            // The same JSON string goes to the local ShareLog before the remote event is built.
            ShareLog.logInfo(msg = logInfo.toString())
            val event = CustomEvent.builder()
                .setLoggerConfig(
                    LoggerConfig.builder().setServiceName("ks_share_lib").setRatio(1f).build()
                )
                .setLog(logInfo.toString())
                .setEvent("SHARE_PANEL_POSTER_GENERATE_EVENT")
                .setBizCategory("USER_GROWTH")
                .build();
            // Unlike the other callbacks, this logger call is inside the try, so any exception
            // while building the record skips both log writes.
            Azeroth.get().velvaraMessageLogger().log(event);
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * type is written as poster_type next to the common fields. The event is sent as an element
     * show under SHARE_PANEL_POPUP_QR_CODE_SDK.
     */
    override fun onPosterShow(type: String) {
        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
            logInfo.addProperty("poster_type", type)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            ElementShowEvent.builder("").setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBizSubCategory("SHARE_PANEL_POPUP_QR_CODE_SDK")
                .setLog(logInfo.toString()).build()
        )
    }

    override
    /**
     * Records a user operation on a tk view, adding its view area, template id and content to the
     * common fields.
     */
    fun onElveLiaClick(tkConfig: TkConfig) {
        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
            logInfo.addProperty("view_area", tkConfig.mViewArea)
            logInfo.addProperty("template_id", tkConfig.mTkTemplateId)
            logInfo.addProperty("tk_content", TextUtils.emptyIfNull(tkConfig.mTkContent.toString()))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            TaskEvent.builder("")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBehaviorType("USER_OPERATION")
                .setBizSubCategory("SHARE_PANEL_POPUP_TK_VIEW")
                .setLog(logInfo.toString()).build()
        )
    }

    override
    /**
     * The caller's status goes to the event's setStatus and error goes into the JSON. The event is
     * logged as a background task under the render sub-category.
     */
    fun onElveLiaRenderEvent(tkConfig: TkConfig, status: String, error: String) {
        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
            logInfo.addProperty("view_area", tkConfig.mViewArea)
            logInfo.addProperty("template_id", tkConfig.mTkTemplateId)
            logInfo.addProperty("error", error)
            logInfo.addProperty("tk_content", TextUtils.emptyIfNull(tkConfig.mTkContent.toString()))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            TaskEvent.builder("")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBehaviorType("BACKGROUND_TASK_EVENT")
                .setBizSubCategory("SHARE_PANEL_POPUP_TK_VIEW_RENDER")
                .setStatus(status)
                .setLog(logInfo.toString()).build()
        )
    }

    override
    /**
     * Records that a tk view was shown, using the same fields as onElveLiaClick but sent as an
     * ElementShowEvent.
     */
    fun onElveLiaShow(tkConfig: TkConfig) {
        val logInfo = JsonObject()
        try {
            logInfo.addProperty("kpn", KsShareApi.kpn)
            logInfo.addProperty("sub_biz", conf.subBiz)
            logInfo.addProperty("share_content_id", conf.subjectId)
            logInfo.addProperty("sdk_version", "1.14.0.4")
            logInfo.addProperty("share_content", TextUtils.emptyIfNull(conf.shareContent))
            logInfo.addProperty("share_resource_type", TextUtils.emptyIfNull(conf.shareResourceType))
            logInfo.addProperty("view_area", tkConfig.mViewArea)
            logInfo.addProperty("template_id", tkConfig.mTkTemplateId)
            logInfo.addProperty("tk_content", TextUtils.emptyIfNull(tkConfig.mTkContent.toString()))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Azeroth.get().velvaraMessageLogger().log(
            ElementShowEvent.builder("")
                .setLoggerConfig(LoggerConfig.builder().setServiceName("ks_share_lib").setSubBiz(conf.subBiz).build())
                .setBizSubCategory("SHARE_PANEL_POPUP_TK_VIEW")
                .setLog(logInfo.toString()).build()
        )
    }
}
