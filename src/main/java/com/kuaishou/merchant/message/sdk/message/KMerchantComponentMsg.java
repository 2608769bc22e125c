/*
 * Decodes a merchant component message into a ChatExtraInfo record, unpacks the JSON object held
 * under "data" in its fields string, and parses the extra bytes into a delegate. handleContent
 * fills all three pieces of state. getUrlForBuyer, getMsgMap, getSummary and getExtraInfo then
 * read that state, and before it is filled they return empty or fallback values. getMsgMap
 * flattens the message header and the component into one map.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

import app.cache5.IMUtils;

import gson.GsonProvider;

public class KMerchantComponentMsg extends KwaiMsg implements ExtraInfoHolder {
  public static final String TAG = "KMerchantComponentMsg";
  public static final String URL_FOR_SELLER = "urlForSeller";
  /**
   * Null until handleContent decodes a valid record; a failed decode is logged and leaves it
   * unchanged.
   */
  public KwaiMessageProto.ChatExtraInfo mMerchantComponent;
  @NonNull
  public final MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  public KMerchantComponentMsg(IMessageData data) {
    super(data);
  }

  @Override
  public void handleContent(byte[] data) {
    if (PatchProxy.applyVoidOneRefs(data, this, KMerchantComponentMsg.class, "1")) {
      return;
    }

    try {
      mMerchantComponent = KwaiMessageProto.ChatExtraInfo.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      BusinessLogger.logException(TAG, e);
    }
    if (mMerchantComponent != null) {
      // Gson turns the fields JSON string into a map, and nested objects become maps too. For
      // example, fields {"data":{"urlForSeller":"u"}} leaves mFieldsDataMap as {urlForSeller=u},
      // and getUrlForBuyer then returns "u".
      Map<String, Object> fieldsMap = GsonProvider.gson.fromJson(mMerchantComponent.fields, Map.class);
      if (fieldsMap != null && fieldsMap.containsKey("data")) {
        // Only set when the top-level "data" key exists; otherwise mFieldsDataMap keeps whatever
        // it held before.
        mFieldsDataMap = (Map<String, Object>) fieldsMap.get("data");
      }
    }
    // Runs whether or not the component decoded, so extra info is parsed even for an unreadable
    // payload.
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    Object proxyResult = PatchProxy.apply(null, this, KMerchantComponentMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }

  public KwaiMessageProto.ChatExtraInfo getMerchantComponent() {
    return mMerchantComponent;
  }

  /**
   * Holds the inner "data" object of the component fields; it stays null when handleContent found
   * no such key.
   */
  public Map<String, Object> mFieldsDataMap;

  public String getUrlForBuyer() {
    Object proxyResult = PatchProxy.apply(null, this, KMerchantComponentMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    // Returns an empty string rather than null when there is no fields data or the key is absent.
    return mFieldsDataMap != null && mFieldsDataMap.containsKey(URL_FOR_SELLER) ? (String) mFieldsDataMap.get(URL_FOR_SELLER) : "";
  }

  public Map<String, Object> getMsgMap() {
    Object proxyResult = PatchProxy.apply(null, this, KMerchantComponentMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (Map<String, Object>) proxyResult;
    }

    Map<String, Object> map = new HashMap<>();
    map.put("id", getId());
    map.put("seq", getSeq());
    map.put("sender", getSender());
    map.put("target", getTarget());
    map.put("subbiz", getSubBiz());
    map.put("clientSeq", getClientSeq());
    map.put("msgType", getMsgType());
    map.put("targetType", getTargetType());
    map.put("realFrom", getRealFrom());
    map.put("createTime", getCreateTime());
    map.put("sendTime", getSentTime());

    // Falls back to the subBiz value MERCHANT_KIM when the message has none, so the staff extra
    // lookup always gets a non-null subBiz.
    map.put("bizExtra", IMUtils.toMap(IMUtils.getStaffMessageExtraDTO(getSubBiz() != null ? getSubBiz() : "MERCHANT_KIM", this)));
    // Component keys are added only after a successful decode, so callers must tolerate a map that
    // holds just the header fields.
    if (mMerchantComponent != null) {
      map.put("cid", mMerchantComponent.cid);
      map.put("instanceId", mMerchantComponent.instanceId);
      map.put("name", mMerchantComponent.name);
      map.put("fields", mMerchantComponent.fields);
      map.put("style", mMerchantComponent.style);
      map.put("event", mMerchantComponent.event);
      map.put("summary", mMerchantComponent.summary);
    }
    return map;
  }

  @Override
  public String getSummary() {
    // Returns "" rather than the base summary when the component was not decoded.
    return mMerchantComponent != null ? mMerchantComponent.summary : "";
  }
}
