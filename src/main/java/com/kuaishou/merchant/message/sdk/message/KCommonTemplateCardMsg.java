/*
 * Generic template-card chat message whose body is a protobuf ImMessageBody. Because its only
 * constructor takes IMessageData, the body is always filled by handleContent, which also parses
 * the extra info into the delegate. getDynJsonData turns the body into card JSON with a header, a
 * content item list, an action list, and template id and version. getRenderDataMap wraps that JSON
 * with message metadata, and getBundleUrl picks the card resource by message type.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import util.CollectionUtils2;

import app.belvetro.MessageDynManager;

import im.chat.DynamicCardModel;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KCommonTemplateCardMsg extends KwaiMsg implements ExtraInfoHolder, DynamicCardModel {

    /**
     * Log tag passed to BusinessLogger when the body fails to parse.
     */
    public static final String TAG = "KCommonTemplateCardMsg";

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();
    /**
     * Null until handleContent parses a body successfully; getSummary, getDynJsonData and
     * getRenderDataMap check for that.
     */
    public KwaiMessageProto.ImMessageBody mCommonTemplateCard;

    public KCommonTemplateCardMsg(IMessageData messageData) {
        super(messageData);
    }

    public KwaiMessageProto.ImMessageBody getCommonTemplateCard() {
        return mCommonTemplateCard;
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KCommonTemplateCardMsg.class, "1")) {
            return;
        }

        // A failure is logged with TAG, the card keeps its earlier value, and the extra is parsed
        // regardless.
        try {
            mCommonTemplateCard = KwaiMessageProto.ImMessageBody.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            BusinessLogger.logException(TAG, e);
        }

        mMsgExtraInfoDelegate.parse(getExtra());
    }

    @Override
    public String getSummary() {
        // Returns the body's summary field, or an empty string without a parsed body. It is the same
        // value written as "summary" in getDynJsonData.
        if (null == mCommonTemplateCard) return "";
        return mCommonTemplateCard.summary;
    }


    @Override
    public String getBundleUrl() {
        Object result = PatchProxy.apply(null, this, KCommonTemplateCardMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return MessageDynManager.getInstance().getDynResource(getMsgType());
    }

    @Override
    public String getDynJsonData() {
        Object result = PatchProxy.apply(null, this, KCommonTemplateCardMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Without a parsed body the card gets an empty JSON object rather than null.
        if (null == mCommonTemplateCard) return "{}";
        // The header title and desc come from the body's token and session fields; the items and
        // attributes below also fill keys from differently named proto fields, so keep each
        // pairing as written.
        JsonObject fields = new JsonObject();
        // #Header 标题
        fields.addProperty("title", mCommonTemplateCard.token);
        // #Header 描述
        fields.addProperty("desc", mCommonTemplateCard.session);
        // #内容信息 items
        if (!CollectionUtils2.isEmpty(mCommonTemplateCard.items)) {
            // Written only when items is non-empty. Each ImMessageEntry becomes one content item;
            // extraUrl is added only when owner is set and priceItem only when sender is set, each
            // reading stringField1 to stringField3 in order. For example, sender fields "Sale",
            // "9.9" and "19.9" give tag "Sale", price "9.9" and originPrice "19.9".
            JsonArray buttonArray = new JsonArray();
            for (KwaiMessageProto.ImMessageEntry entry : mCommonTemplateCard.items) {
                JsonObject jsonObject = new JsonObject();
                // ## Name
                jsonObject.addProperty("title", entry.key);
                // ## Value
                jsonObject.addProperty("desc", entry.value);
                // ## 图片链接
                jsonObject.addProperty("imgURL", entry.label);
                // ## 风格
                jsonObject.addProperty("type", entry.level);
                // ## 链接
                if (null != entry.owner) {
                    JsonObject link = new JsonObject();
                    // #卖家链接
                    link.addProperty("URLForSeller", entry.owner.stringField1);
                    // #买家链接
                    link.addProperty("URLForBuyer", entry.owner.stringField2);
                    // #pc链接
                    link.addProperty("URLForPc", entry.owner.stringField3);
                    jsonObject.add("extraUrl", link);
                }
                // ## 价钱
                if (null != entry.sender) {
                    JsonObject price = new JsonObject();
                    // #价钱标签
                    price.addProperty("tag", entry.sender.stringField1);
                    // #当前价钱
                    price.addProperty("price", entry.sender.stringField2);
                    // #原价
                    price.addProperty("originPrice", entry.sender.stringField3);
                    jsonObject.add("priceItem", price);
                }
                // ## 业务埋点
                jsonObject.addProperty("logParams", entry.title);
                // ## 拓展
                jsonObject.addProperty("extra", entry.summary);
                buttonArray.add(jsonObject);
            }
            fields.add("contentItemsArray", buttonArray);
        }
        // # 拓展链接
        if (!CollectionUtils2.isEmpty(mCommonTemplateCard.attributes)) {
            // Written only when attributes is non-empty. Each ImExtraItem becomes one action, with
            // the client URL from value, the web URL from label, logParams from extra and status
            // from count.
            JsonArray buttonArray = new JsonArray();
            for (KwaiMessageProto.ImExtraItem entry : mCommonTemplateCard.attributes) {
                JsonObject jsonObject = new JsonObject();
                // ## Name
                jsonObject.addProperty("title", entry.key);
                // ## 客户端链接
                jsonObject.addProperty("URLForClient", entry.value);
                // ## H5链接
                jsonObject.addProperty("URLForWeb", entry.label);
                // ## 风格
                jsonObject.addProperty("type", entry.level);
                jsonObject.addProperty("logParams", entry.extra);
                // ## 状态
                jsonObject.addProperty("status", entry.count);
                buttonArray.add(jsonObject);
            }
            fields.add("extraAcionsArray", buttonArray);
        }

        // #templateId
        fields.addProperty("templateId", mCommonTemplateCard.nonce);
        // #版本号
        fields.addProperty("version", mCommonTemplateCard.version);
        // #业务参数
        fields.addProperty("logParams", mCommonTemplateCard.title);
        // #摘要
        fields.addProperty("summary", mCommonTemplateCard.summary);
        // #card类型
        fields.addProperty("cardType", mCommonTemplateCard.flags);

        // templateId, version, logParams, summary and cardType are written for every parsed body,
        // whether or not the two arrays above were added.
        return fields.toString();
    }

    @Override
    public Map<String, Object> getRenderDataMap() {
        Object result = PatchProxy.apply(null, this, KCommonTemplateCardMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (Map<String, Object>) result;
        }

        // Metadata is always included; fields holds the getDynJsonData string and is present only
        // once a body has been parsed.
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

        if (null != mCommonTemplateCard) {
            args.put("fields", getDynJsonData());
        }
        return args;
    }


    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KCommonTemplateCardMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }

        // Passes the current extra bytes to the delegate that handleContent filled.
        return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
    }
}
