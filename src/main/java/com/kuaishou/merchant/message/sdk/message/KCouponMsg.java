/*
 * Wraps a coupon card chat message whose content is a SessionInfo protobuf. The sending
 * constructor serializes that proto into the content bytes under message type 3000, and for
 * received messages handleContent rebuilds it and parses the extras. getDynJsonData flattens the
 * parsed fields into a JSON object for a dynamic card, getRenderDataMap combines that JSON with
 * message metadata, and getBundleUrl looks up the card resource by message type. Each of
 * handleContent, getSummary, getExtraInfo and the three card methods first asks PatchProxy for a
 * replacement result and returns it when one is given.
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

import app.belvetro.MessageDynManager;

import app.resource2.ResourceUtils;

import util.CollectionUtils2;

import im.chat.DynamicCardModel;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

import java.util.HashMap;
import java.util.Map;

public class KCouponMsg extends KwaiMsg implements ExtraInfoHolder, DynamicCardModel {
    /**
     * Parsed coupon payload; null until the sending constructor sets it or handleContent parses it
     * successfully.
     */
    public KwaiMessageProto.SessionInfo mCouponInfo;

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KCouponMsg(int targetType, String target, KwaiMessageProto.SessionInfo couponInfo) {
        super(targetType, target);
        // getBundleUrl passes this type to the dynamic resource lookup, so it selects the card
        // template.
        setMsgType(3000);
        mCouponInfo = couponInfo;
        // The content bytes are the serialized proto, so a receiver can rebuild mCouponInfo from
        // them in handleContent.
        setContentBytes(MessageNano.toByteArray(couponInfo));
    }

    public KCouponMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        // When the hook reports that it handled the call, the whole normal path is skipped, extras
        // parsing included.
        if (PatchProxy.applyVoidOneRefs(bytes, this, KCouponMsg.class, "1")) {
            return;
        }
        // A malformed payload only prints the stack trace; mCouponInfo keeps its previous value
        // and the extras are still parsed.
        try {
            mCouponInfo = KwaiMessageProto.SessionInfo.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    public KwaiMessageProto.SessionInfo getCouponInfo() {
        return mCouponInfo;
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KCouponMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The summary is the localized coupon label wrapped in brackets, e.g. "[label]".
        return "[" + ResourceUtils.getString(ResIds.couponMsgSummary) + "]";
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KCouponMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }

    @Override
    public String getDynJsonData() {
        Object result = PatchProxy.apply(null, this, KCouponMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Without coupon data the card receives an empty JSON object rather than null.
        if (mCouponInfo == null) {
            return "{}";
        }
        JsonObject dataObj = new JsonObject();
        // The keys are the names the card template reads, and each takes the SessionInfo field
        // named on the same line. Renaming either side changes what the card shows.
        dataObj.addProperty("cardTitle", mCouponInfo.name);
        dataObj.addProperty("couponUnit", mCouponInfo.content);
        dataObj.addProperty("couponIntegersPrice", mCouponInfo.type);
        dataObj.addProperty("couponDecimalsPrice", mCouponInfo.status);
        dataObj.addProperty("couponTitle", mCouponInfo.extra);
        dataObj.addProperty("couponTag", mCouponInfo.icon);
        dataObj.addProperty("couponContent", mCouponInfo.url);
        dataObj.addProperty("couponTime", mCouponInfo.title);
        dataObj.addProperty("urlForClient", mCouponInfo.subtitle);
        dataObj.addProperty("urlForPc", mCouponInfo.label);
        dataObj.addProperty("logParams", mCouponInfo.tag);
        // actionItems is left out entirely when items is empty; it is never written as an empty
        // array.
        if (!CollectionUtils2.isEmpty(mCouponInfo.items)) {
            JsonArray jsonArray = new JsonArray();
            for (KwaiMessageProto.EmoticonItem emoticonItem : mCouponInfo.items) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("title", emoticonItem.name);
                jsonObject.addProperty("api", emoticonItem.value);
                jsonObject.addProperty("logParams", emoticonItem.remark);
                jsonObject.addProperty("type", emoticonItem.priority);
                jsonArray.add(jsonObject);
            }
            dataObj.add("actionItems", jsonArray);
        }
        // status is added last, after the optional array, and is always present when mCouponInfo
        // exists.
        dataObj.addProperty("status", mCouponInfo.count);
        return dataObj.toString();
    }

    @Override
    public String getBundleUrl() {
        Object result = PatchProxy.apply(null, this, KCouponMsg.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The resource is chosen by message type, which is 3000 for messages built by the sending
        // constructor.
        return MessageDynManager.getInstance().getDynResource(getMsgType());
    }

    @Override
    public Map<String, Object> getRenderDataMap() {
        Object result = PatchProxy.apply(null, this, KCouponMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // A new map is built on each call. fields holds the JSON string from getDynJsonData and is
        // omitted while mCouponInfo is null.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", getId());
        dataMap.put("seq", getSeq());
        dataMap.put("sender", getSender());
        dataMap.put("target", getTarget());
        dataMap.put("subbiz", getSubBiz());
        dataMap.put("clientSeq", getClientSeq());
        dataMap.put("msgType", getMsgType());
        dataMap.put("targetType", getTargetType());
        dataMap.put("realFrom", getRealFrom());
        dataMap.put("createTime", getCreateTime());
        dataMap.put("sendTime", getSentTime());
        if (mCouponInfo != null) {
            dataMap.put("fields", getDynJsonData());
        }
        return dataMap;
    }
}
