/*
 * Order-card chat message whose body is a protobuf OrderDetail. The sending constructor stores the
 * order and its serialized bytes as content. For loaded messages, handleContent decodes those
 * bytes back into mCheckOrder and parses the extra info. getSummary, getDynJsonData and
 * getRenderDataMap all build their output from mCheckOrder, while getBundleUrl selects the card
 * resource by message type, so a dynamic card receives both a template and its JSON fields. Each
 * overridden method defers to PatchProxy first and returns its result whenever that is not the
 * PatchProxyResult.class sentinel.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config3.ResIds;

import java.util.HashMap;
import java.util.Map;

import util.CollectionUtils2;

import app.belvetro.MessageDynManager;

import app.resource2.ResourceUtils;

import im.chat.DynamicCardModel;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

/**
 *  订单信息
 */
public class KCheckOrderMsg extends KwaiMsg implements ExtraInfoHolder, DynamicCardModel {

    /**
     * Null until the sending constructor sets it or handleContent parses it; getSummary,
     * getDynJsonData and getRenderDataMap each fall back when it is null.
     */
    public KwaiMessageProto.OrderDetail mCheckOrder;

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KCheckOrderMsg(int target, String targetId, KwaiMessageProto.OrderDetail order) {
        super(target, targetId);
        // Sets the message type that getBundleUrl later passes to MessageDynManager, then
        // serializes the order so the content bytes always match mCheckOrder.
        setMsgType(3000);
        mCheckOrder = order;
        setContentBytes(MessageNano.toByteArray(mCheckOrder));
    }

    public KCheckOrderMsg(IMessageData messageData) {
        super(messageData);
    }

    public KwaiMessageProto.OrderDetail getCheckOrder() {
        return mCheckOrder;
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KCheckOrderMsg.class, "1")) {
            return;
        }

        // On malformed bytes the exception is only printed and mCheckOrder keeps its earlier
        // value, but the extra info below is still parsed.
        try {
            mCheckOrder = KwaiMessageProto.OrderDetail.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }

        mMsgExtraInfoDelegate.parse(getExtra());
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KCheckOrderMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String IM_ITEM_TAG;
        // The tag is the checkOrderTag string resource wrapped in brackets; when an order is
        // present its tip is appended, so tag "Order" with tip "Paid" gives "[Order]Paid".
        IM_ITEM_TAG = "[" + ResourceUtils.getString(ResIds.checkOrderTag) + "]";
        if (null == mCheckOrder) {
            return IM_ITEM_TAG;
        } else {
            return IM_ITEM_TAG + mCheckOrder.tip;
        }
    }


    @Override
    public String getBundleUrl() {
        Object result = PatchProxy.apply(null, this, KCheckOrderMsg.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Looks up the card resource by message type in the MessageDynManager singleton; for
        // messages built by the sending constructor that type is 3000.
        return MessageDynManager.getInstance().getDynResource(getMsgType());
    }

    @Override
    public String getDynJsonData() {
        Object result = PatchProxy.apply(null, this, KCheckOrderMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Without a parsed order the card gets an empty JSON object rather than null.
        if (null == mCheckOrder) return "{}";
        JsonObject fields = new JsonObject();
        // #标题
        fields.addProperty("headerTitle", mCheckOrder.orderNumber);
        // #订单编号
        fields.addProperty("orderId", mCheckOrder.title);
        // #商品封面
        fields.addProperty("itemImg", mCheckOrder.subtitle);
        // #商品标题
        fields.addProperty("itemTitle", mCheckOrder.tip);
        // #商品属性
        fields.addProperty("itemSummary", mCheckOrder.notice);
        // #订单金额
        fields.addProperty("summary", mCheckOrder.summary);
        // #卖家端订单详情url
        fields.addProperty("URLForSeller", mCheckOrder.footer);
        // #买家端订单详情url
        fields.addProperty("URLForBuyer", mCheckOrder.hint);
        // #操作按钮
        if (!CollectionUtils2.isEmpty(mCheckOrder.buttons)) {
            // Built only for a non-empty button list, so buttonArray is left out rather than sent
            // as an empty array; contentItemsArray below follows the same rule. Note that each
            // button's logParams is read from its actionUrl field.
            JsonArray buttonArray = new JsonArray();
            for (KwaiMessageProto.CheckOrderButton button : mCheckOrder.buttons) {
                JsonObject jsonObject = new JsonObject();
                // ##按钮文案
                jsonObject.addProperty("text", button.text);
                // ##按钮状态
                jsonObject.addProperty("status", button.style);
                // ##跳转地址
                jsonObject.addProperty("actionURL", button.url);
                // ##按钮业务埋点
                jsonObject.addProperty("logParams", button.actionUrl);
                buttonArray.add(jsonObject);
            }
            fields.add("buttonArray", buttonArray);
        }
        // #订单业务埋点
        fields.addProperty("logParams", mCheckOrder.code);
        // #其他
        if (!CollectionUtils2.isEmpty(mCheckOrder.extras)) {
            JsonArray extraArray = new JsonArray();
            for (KwaiMessageProto.NameValue2 extra : mCheckOrder.extras) {
                JsonObject jsonObject = new JsonObject();
                // ##条目标题
                jsonObject.addProperty("title", extra.name);
                // ##条目详情
                jsonObject.addProperty("detail", extra.value);
                extraArray.add(jsonObject);
            }
            fields.add("contentItemsArray", extraArray);
        }
        return fields.toString();
    }

    @Override
    public Map<String, Object> getRenderDataMap() {
        Object result = PatchProxy.apply(null, this, KCheckOrderMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (Map<String, Object>) result;
        }

        // Message metadata is always included. The fields key holds the getDynJsonData string and
        // is added only when an order has been parsed, so without an order the key is missing
        // rather than "{}".
        Map<String, Object> args = new HashMap<>();

        args.put("id", getId());                  //消息id
        args.put("seq", getSeq());                 //消息序列号
        args.put("sender", getSender());
        args.put("target", getTarget());
        args.put("subbiz", getSubBiz());
        args.put("clientSeq", getClientSeq());           // 消息客户端序列号
        args.put("msgType", getMsgType());                 //消息类型
        args.put("targetType", getTargetType());                          // 聊天目标的类型
        args.put("realFrom", getRealFrom());
        args.put("createTime", getCreateTime());
        args.put("sendTime", getSentTime());

        if (null != mCheckOrder) {
            args.put("fields", getDynJsonData());
        }

        return args;
    }


    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KCheckOrderMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }

        // Passes the current extra bytes to the same delegate that handleContent filled.
        return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
    }

}
