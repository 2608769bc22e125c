/*
 * Represents an order card message as a ProductDetail record and turns it into the JSON and maps
 * that the DynamicCardModel methods return. Outgoing messages are built from a record, which is
 * serialized into the content bytes. Incoming ones are decoded in handleContent, which also parses
 * extra info into the delegate. getDynJsonData maps record fields onto card keys, getRenderDataMap
 * wraps that JSON with message header fields, and getBundleUrl looks up the card resource by
 * message type.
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

import res.R;

import java.util.HashMap;
import java.util.Map;

import app.resource2.ResourceUtils;

import im.chat.DynamicCardModel;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

import collection.CollectionUtils2;

import app.belvetro.MessageDynManager;

public class KOrderMsg extends KwaiMsg implements ExtraInfoHolder, DynamicCardModel {
  @NonNull
  public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  /**
   * Null until the sending constructor sets it or handleContent decodes it; the summary and card
   * builders check it before use.
   */
  public KwaiMessageProto.ProductDetail mOrder;

  public KOrderMsg(int type, String sender, KwaiMessageProto.ProductDetail detail) {
    super(type, sender);
    // Fixes the message type at 2002, which getBundleUrl later passes to the resource lookup.
    setMsgType(2002);
    this.mOrder = detail;

    // Serializes the record into the content bytes, so the outgoing message carries the same data
    // that handleContent would decode.
    setContentBytes(MessageNano.toByteArray(mOrder));
  }

  public KOrderMsg(IMessageData data) {
    super(data);
  }

  @Override
  public void handleContent(byte[] data) {
    if (PatchProxy.applyVoidOneRefs(data, this, KOrderMsg.class, "1")) {
      return;
    }

    try {
      mOrder = KwaiMessageProto.ProductDetail.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      // A decode error is only printed: mOrder keeps its prior value, and the extra info is still
      // parsed below.
      e.printStackTrace();
    }
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    Object proxyResult = PatchProxy.apply(null, this, KOrderMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }

  public KwaiMessageProto.ProductDetail getOrder() {
    return mOrder;
  }

  @Override
  public String getSummary() {
    Object proxyResult = PatchProxy.apply(null, this, KOrderMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    String summary = "[" + ResourceUtils.getString(R.string.message_merchant_component_order) + "]";
    // With a record, the detailUrl is appended right after the bracketed label, so label L and
    // detailUrl X give "[L]X"; without one, only "[L]" is returned.
    return mOrder == null ? summary : summary + mOrder.detailUrl;
  }

  @Override
  public String getBundleUrl() {
    Object proxyResult = PatchProxy.apply(null, this, KOrderMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    // The resource is looked up by message type alone, with no use of the record.
    return MessageDynManager.getInstance().getDynResource(getMsgType());
  }

  @Override
  public String getDynJsonData() {
    Object proxyResult = PatchProxy.apply(null, this, KOrderMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    if (mOrder == null) {
      // Returns an empty JSON object, not null, when no record exists.
      return "{}";
    }
    JsonObject object = new JsonObject();

    // The keys on the left are what the JSON carries, whatever the record field is named; the
    // inline notes give each key's meaning.
    object.addProperty("headerTitle", mOrder.title); //订单标题
    object.addProperty("orderId", mOrder.subtitle);
    object.addProperty("itemImg", mOrder.coverUrl); //图片url url
    object.addProperty("itemTitle", mOrder.detailUrl); //商品标题
    object.addProperty("itemSummary", mOrder.brand); //副标题
    object.addProperty("summary", mOrder.category);
    object.addProperty("urlForSeller", mOrder.price);//卖家端 url
    object.addProperty("urlForBuyer", mOrder.originalPrice); //买家端 url
    object.addProperty("logParams", mOrder.reason);
    object.addProperty("blockSellerJump", mOrder.flag); // 是否阻止卖家端跳转
    object.addProperty("blockToast", mOrder.note); //toast
    object.addProperty("bundleUrl", mOrder.remark); //bundleurl
    object.addProperty("extra", mOrder.footer);

    // Each spec becomes a {title, detail} object in contentItems, and the array is left out
    // entirely when there are no specs.
    if (!CollectionUtils2.isEmpty(mOrder.specs)) {
      JsonArray contentItems = new JsonArray();
      for (KwaiMessageProto.NameValue2 spec : mOrder.specs) {
        JsonObject contentObj = new JsonObject();
        contentObj.addProperty("title", spec.name);
        contentObj.addProperty("detail", spec.value);
        contentItems.add(contentObj);
      }
      object.add("contentItems", contentItems);
    }

    // Each tag becomes a button object under the key "button", with name, title, url and
    // description mapped to text, actionUrl, logParams and automaticSendMessage; no key is written
    // when the list is empty.
    if (!CollectionUtils2.isEmpty(mOrder.tags)) {
      JsonArray buttons = new JsonArray();
      for (KwaiMessageProto.ContactInfo button : mOrder.tags) {
        JsonObject buttonObj = new JsonObject();
        buttonObj.addProperty("text", button.name);
        buttonObj.addProperty("actionUrl", button.title);
        buttonObj.addProperty("logParams", button.url);
        buttonObj.addProperty("automaticSendMessage", button.description);
        buttons.add(buttonObj);
      }
      object.add("button", buttons);
    }
    return object.toString();
  }

  @Override
  public Map<String, Object> getRenderDataMap() {
    Object proxyResult = PatchProxy.apply(null, this, KOrderMsg.class, "5");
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
    // "fields" holds the card JSON as a string, not a nested map, and is present only when a
    // record exists.
    if (mOrder != null) {
      map.put("fields", getDynJsonData());
    }
    return map;
  }
}
