/*
 * Builds parameter maps for chat-detail analytics events and hands them to StatLogger2. Most
 * events go under the pageName given at construction; two methods use a fixed
 * "CONVERSATION_DETAIL" page instead. The nested source-only annotations hold the int and string
 * codes that callers pass in and that the sender-role logic switches on. resolveSenderRole and
 * resolveRealFrom turn a message's staff extra data into the sender fields that several events
 * share. The static readMessageIds set is shared by every instance, so each message id yields at
 * most one read event until some page clears the set.
 */
package com.kuaishou.merchant.message.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.group.IMGroupInfoManager;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.log3.ShopErrorLog;

import app.util.StatLogger2;

import app.cache5.IMUtils;

import json.TypeReference;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 商家im messageDetail相关打点
 *
 */
public class MsgDetailLogger {

    /**
     * Page name used by most events here; the CONVERSATION_DETAIL methods ignore it.
     */
    public String pageName;
    public Date createTime;
    /**
     * Also formats operate_time in logConversationDetailEvent, so one formatter per instance
     * serves the constructor and every later call.
     */
    public SimpleDateFormat dateFormat;
    public String formattedTime;
    /**
     * Matched against a group's tag in OfficialGroupChatDetailPage.buildGroupParams to label that
     * group "sellergroup".
     */
    public static String exclusiveTag = "EXCLUSIVE";
    /**
     * Static, so it is shared across pages and instances and grows with every newly read id until
     * OfficialGroupChatDetailPage.onDestroy empties it.
     */
    public static HashSet<Long> readMessageIds = new HashSet<>();

    /**
     * String values passed as click_type to logOfficialConvMessageClick.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
        String EVENT = "event";
        String JUMP = "jump";
    }

    /**
     * Int codes for input box controls, with UNKNOWN as 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InputBoxClickType {
        int QUICK_REPLY = 1;
        int AUDIO = 2;
        int EMOTION = 3;
        int MORE = 4;
        int INPUT = 5;
        int SEND = 6;
        int KEY_BORD = 7;
        int UNKNOWN = 0;
    }

    /**
     * Int codes for long-press menu actions; logMessageOperate accepts a plain int and does not
     * check it against these.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgLongClickType {
        int COPY = 1;
        int RECALL = 2;
        int SHOW_TIME = 3;
        int HIDE_TIME = 4;
        int CONVERT_TEXT = 5;
        int DEL = 6;
        int CANCEL = 7;
        int EMOTION = 8;
        int UNKNOWN = 0;
    }

    /**
     * Codes sent as "function" by logReplyIcon and logMore.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MoreClickType {
        int ALBUM = 1;
        int CAMERA = 2;
        int EVALUATION = 3;
        int TRANSACTION = 4;
        int RECOMMEND = 5;
        int INVITE = 6;
        int AFTER_SALE = 7;
        int UNKNOWN = 0;
    }

    /**
     * Codes sent as expression_type by logSelectExpression.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmotionClickType {
        int STANDARD = 1;
        int FAVORITE = 2;
        int EMOJI = 3;
        int UNKNOWN = 0;
    }

    /**
     * The same strings that buildGroupParams in OfficialGroupChatDetailPage writes as group_type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {
        String GROUP_TYPE_KIM = "kim";
        String GROUP_TYPE_SELLER = "sellergroup";
    }

    /**
     * Values of realFromRole in a message's staff extra data; both sender-role switches below read
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RealFromRole {
        int OWNER = 1;
        int BUYER = 2;
        int ASSISTANT = 3;
        int WAITER = 4;
        int ROBOT = 5;
        int UNDEFINED_ROLE = 0;
    }

    public MsgDetailLogger(String pageName) {
        createTime = new Date();
        // formattedTime is computed once here. The operate_time in logConversationDetailEvent is
        // formatted from the call time instead.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formattedTime = dateFormat.format(createTime);

        this.pageName = pageName;
    }

    /**
     * Collapses realFromRole into coarse labels: OWNER and ASSISTANT both give "seller", WAITER
     * gives "waiter", ROBOT gives "robot", and BUYER or any other value gives "undefined". It
     * returns "" when the message has no staff extra or when reading it throws. For example,
     * realFromRole 3 gives "seller".
     */
    public String resolveSenderRole(KwaiMsg msg) {
        // A result other than the PatchProxyResult.class marker replaces the whole body. Every
        // method here opens with a PatchProxy check like this and returns early when the check
        // reports the call as handled.
        Object patchResult = PatchProxy.applyOneRefs(msg, this, MsgDetailLogger.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        try {
            KwaiMessageProto.StaffMessageExtraDTO extra = IMUtils.getStaffMessageExtraDTO(msg.getSubBiz(), msg);
            if (extra == null) {
                return "";
            }
            int senderRole = extra.realFromRole;
            switch (senderRole) {
                case RealFromRole.OWNER:
                case RealFromRole.ASSISTANT:
                    return "seller";
                case RealFromRole.WAITER:
                    return "waiter";
                case RealFromRole.ROBOT:
                    return "robot";
                default:
                    return "undefined";
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Makes a fresh map on each call holding only owner_id, so callers can add keys without
     * affecting other events.
     */
    public final Map<String, Object> buildCommonParams() {
        Object patchResult = PatchProxy.apply(null, this, MsgDetailLogger.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (Map) patchResult;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("owner_id", IMTokenManager.INSTANCE.getOwnerId());
        return params;
    }

    /**
     * Picks the sender id in this order: the message's own realFrom whenever it is non-null, even
     * if empty; otherwise the app login id when the role resolves to "seller"; otherwise
     * "unknown". For example, with realFrom null and realFromRole ASSISTANT the result is the
     * login id.
     */
    public String resolveRealFrom(KwaiMsg msg) {
        Object patchResult = PatchProxy.applyOneRefs(msg, this, MsgDetailLogger.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        if (msg.getRealFrom() != null) {
            return msg.getRealFrom();
        } else if (TextUtils.equals(resolveSenderRole(msg), "seller")) {
            return IMTokenManager.INSTANCE.getAppLoginId();
        } else {
            return "unknown";
        }
    }

    /**
     * 点击回复图标打点
     */
    public void logReplyIcon(@MoreClickType int clickType) {
        if (PatchProxy.isSupport(MsgDetailLogger.class) && PatchProxy.applyVoidOneRefs(clickType, this,
                MsgDetailLogger.class, "3")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("function", clickType);
        StatLogger2.logEventWithMap(pageName, "REPLY_ICON", params);
    }

    /**
     * 消息展示打点
     */
    public void logMessageRead(@NonNull KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MsgDetailLogger.class, "2")) {
            return;
        }
        try {
            // add returns false for an id already in the set, so repeated displays log nothing.
            // The id is added before the params are built, so if anything below throws, the
            // message still counts as read and is not retried.
            if (readMessageIds.add(msg.getId())) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", msg.getId().toString());
                params.put("type", msg.getMsgType());
                KwaiMessageProto.StaffMessageExtraDTO extra = IMUtils.getStaffMessageExtraDTO(msg.getSubBiz(), msg);
                // A message without staff extra data makes this line throw; the catch below then
                // reports the error to ShopErrorLog and no event is logged.
                int senderRole = extra.realFromRole;
                // Unlike resolveSenderRole, ASSISTANT stays "assistant" and WAITER becomes
                // "operator". With no default, UNDEFINED_ROLE or any unlisted value leaves
                // sendertype out of the map.
                switch (senderRole) {
                    case RealFromRole.OWNER:
                        params.put("sendertype", "seller");
                        break;
                    case RealFromRole.BUYER:
                        params.put("sendertype", "buyer");
                        break;
                    case RealFromRole.ASSISTANT:
                        params.put("sendertype", "assistant");
                        break;
                    case RealFromRole.WAITER:
                        params.put("sendertype", "operator");
                        break;
                    case RealFromRole.ROBOT:
                        params.put("sendertype", "robot");
                        break;
                }
                params.put("senderid", IMUtils.getSenderId(msg));
                params.put("sendername", IMUtils.firstNonEmpty(msg.getSender(), msg.getName()));
                String groupId = msg.getTarget();
                KwaiGroupInfo kwaiGroupInfo = IMGroupInfoManager.getInstance(msg.getSubBiz()).getMemGroupInfo(msg.getTarget());
                // Falls back to the raw target id when the group info is not held in memory or its
                // name is empty.
                params.put("groupname", (kwaiGroupInfo == null || TextUtils.isEmpty(kwaiGroupInfo.getGroupName())) ? groupId : kwaiGroupInfo.getGroupName());
                StatLogger2.logEventWithParams(pageName, "MESSAGE_READ_SHOW", params);
            }
        } catch (Exception e) {
            ShopErrorLog.logError("MERCHANT_PAGE_OFFICIALCONV_GROUPCHAT",
                    "消息展示埋点异常: " + e.getMessage(), e);
        }
    }

    public void logEmotionButtonClick() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "4")) {
            return;
        }
        StatLogger2.logEventWithEmptyMap(pageName, "BUYER_HEAD");
    }

    public void logInputBoxIcon() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "5")) {
            return;
        }
        // This method and logMsgLongClickIcon both send only owner_id.
        Map<String, Object> params = buildCommonParams();
        StatLogger2.logEventWithMap(pageName, "CRUMBS", params);
    }

    public void logMsgLongClickIcon() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "6")) {
            return;
        }
        Map<String, Object> params = buildCommonParams();
        StatLogger2.logEventWithMap(pageName, "REPORT", params);
    }

    public void logMessageOperate(int operation) {
        if (PatchProxy.isSupport(MsgDetailLogger.class) && PatchProxy.applyVoidOneRefs(operation, this,
                MsgDetailLogger.class, "8")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("function", operation);
        StatLogger2.logEventWithMap(pageName, "MESSAGE_OPERATE", params);
    }

    public void logMessageOperateShow() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "9")) {
            return;
        }
        // Uses the same event name as logMessageOperate but sends no parameters.
        StatLogger2.logEvent(pageName, "MESSAGE_OPERATE");
    }

    /**
     * more点击功能
     */
    public void logMore(@MoreClickType int clickType) {
        if (PatchProxy.isSupport(MsgDetailLogger.class) && PatchProxy.applyVoidOneRefs(clickType, this,
                MsgDetailLogger.class, "10")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("function", clickType);
        StatLogger2.logEventWithMap(pageName, "MORE", params);
    }

    /**
     * Logged under the fixed CONVERSATION_DETAIL page, not pageName; operate_time is the call time
     * formatted with the instance's shared pattern.
     */
    public void logConversationDetailEvent(String event, int function, String user_id, String customer_id) {
        if (PatchProxy.isSupport(MsgDetailLogger.class) && PatchProxy.applyVoidFourRefs(event, function,
                user_id, customer_id, this, MsgDetailLogger.class, "11")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("function", function);
        params.put("user_id", user_id);
        params.put("customer_id", customer_id);
        params.put("operate_time", dateFormat.format(new Date()));
        StatLogger2.logEventWithMap("CONVERSATION_DETAIL", event, params);
    }

    /**
     * Same fixed page as logConversationDetailEvent, with a seller string in place of the function
     * code and no operate_time.
     */
    public void logConversationDetailSeller(String event, String seller, String user_id, String customer_id) {
        if (PatchProxy.applyVoidFourRefs(event, seller, user_id, customer_id, this, MsgDetailLogger.class, "12")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("seller", seller);
        params.put("user_id", user_id);
        params.put("customer_id", customer_id);
        StatLogger2.logEventWithParams("CONVERSATION_DETAIL", event, params);
    }

    public void logAddExpressionPanel() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "13")) {
            return;
        }
        StatLogger2.logEventWithEmptyMap(pageName, "ADD_EXPRESSION_PANEL");
    }

    /**
     * 选择快速面板表情类型打点
     */
    public void logSelectExpression(@EmotionClickType int clickType) {
        if (PatchProxy.isSupport(MsgDetailLogger.class) && PatchProxy.applyVoidOneRefs(clickType, this,
                MsgDetailLogger.class, "14")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("expression_type", clickType);
        StatLogger2.logEventWithMap(pageName, "SELECT_EXPRESSION", params);
    }

    /**
     * message_id here is the sequence number, while logMessageRead sends the message id. Both
     * resolvers run on every call, so resolveSenderRole is evaluated twice whenever
     * resolveRealFrom falls through to it.
     */
    public void logOfficialConvMessageShow(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MsgDetailLogger.class, "15")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("from_id", resolveRealFrom(msg));
        params.put("message_from", resolveSenderRole(msg));
        params.put("message_id", msg.getSeq());
        params.put("message_type", msg.getMsgType());
        StatLogger2.logEventWithParams(pageName, "OFFICIALCONV_MESSAGE_APP", params);
    }

    /**
     * Shares the OFFICIALCONV_MESSAGE_APP event with logOfficialConvMessageShow and adds
     * click_type and jump_url.
     */
    public void logOfficialConvMessageClick(KwaiMsg msg, @ClickType String clickType, String jumpUrl) {
        if (PatchProxy.applyVoidThreeRefs(msg, clickType, jumpUrl, this, MsgDetailLogger.class, "16")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("click_type", clickType);
        params.put("from_id", resolveRealFrom(msg));
        params.put("jump_url", jumpUrl);
        params.put("message_from", resolveSenderRole(msg));
        params.put("message_id", msg.getSeq());
        params.put("message_type", msg.getMsgType());
        StatLogger2.logEventWithMap(pageName, "OFFICIALCONV_MESSAGE_APP", params);
    }

    /**
     * The popup display goes through logEvent, while the button click below goes through
     * logEventWithEmptyMap.
     */
    public void logConfirmReportPopupShow() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "19")) {
            return;
        }
        StatLogger2.logEvent(pageName, "CONFIRM_REPORT_POPUP");
    }

    public void logConfirmReportButtonClick() {
        if (PatchProxy.applyVoid(null, this, MsgDetailLogger.class, "20")) {
            return;
        }
        StatLogger2.logEventWithEmptyMap(pageName, "CONFIRM_REPORT_BUTTON");
    }

    /**
     * The JSON string becomes the parameter map as is, so its keys come from the caller's data.
     */
    public void logCouponCard(String data) {
        if (PatchProxy.applyVoidOneRefs(data, this, MsgDetailLogger.class, "1")) {
            return;
        }
        HashMap<String, Object> params;
        try {
            params = new Gson().fromJson(data, new TypeReference<HashMap<String, Object>>(){}.getType());
        } catch (Exception e) {
            // Malformed JSON is caught here, and the event is still sent with an empty map.
            params = new HashMap<>();
        }
        StatLogger2.logEventWithParams(pageName, "COUPON_CARD", params);
    }
}
