/*
 * Represents a pre-question card message as an ItemList record and turns it into the JSON and maps
 * returned through DynamicCardModel. The sending constructor stores a record and serializes it
 * into the content bytes. handleContent decodes incoming bytes and parses the extra info into the
 * delegate. getDynJsonData builds the card JSON, getRenderDataMap wraps it with message header
 * fields, and getBundleUrl looks up the card resource by message type.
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

public class KPreQuestionMsg extends KwaiMsg implements ExtraInfoHolder, DynamicCardModel {
  @NonNull
  public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  /**
   * Null until the sending constructor sets it or handleContent decodes it; the card builders fall
   * back to other output when it is null.
   */
  public KwaiMessageProto.ItemList mPreQuestion;

  public KPreQuestionMsg(int type, String sender, KwaiMessageProto.ItemList question) {
    super(type, sender);
    // Type 2004 is the key that getBundleUrl passes to the resource lookup.
    setMsgType(2004);

    this.mPreQuestion = question;

    // Serializing here keeps the content bytes in step with the record passed in.
    setContentBytes(MessageNano.toByteArray(mPreQuestion));
  }

  public KPreQuestionMsg(IMessageData data) {
    super(data);
  }

  @Override
  public void handleContent(byte[] data) {
    if (PatchProxy.applyVoidOneRefs(data, this, KPreQuestionMsg.class, "1")) {
      return;
    }

    try {
      mPreQuestion = KwaiMessageProto.ItemList.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      // On a decode error only the stack trace is printed: mPreQuestion keeps its prior value, and
      // the extra parse below still runs.
      e.printStackTrace();
    }
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    Object proxyResult = PatchProxy.apply(null, this, KPreQuestionMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }

  public KwaiMessageProto.ItemList getPreQuestion() {
    return mPreQuestion;
  }

  @Override
  public String getSummary() {
    Object proxyResult = PatchProxy.apply(null, this, KPreQuestionMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    // The summary is a fixed bracketed label, for example "[L]", and does not depend on the
    // decoded record.
    return "[" + ResourceUtils.getString(R.string.message_question_card) + "]";
  }

  @Override
  public String getBundleUrl() {
    Object proxyResult = PatchProxy.apply(null, this, KPreQuestionMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    return MessageDynManager.getInstance().getDynResource(getMsgType());
  }

  @Override
  public String getDynJsonData() {
    Object proxyResult = PatchProxy.apply(null, this, KPreQuestionMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    if (mPreQuestion == null) {
      // Returns an empty JSON object rather than null when there is no record.
      return "{}";
    }
    JsonObject object = new JsonObject();
    object.addProperty("title", mPreQuestion.header);

    // Each contact becomes a button object in buttonItemArray, and the array is left out when
    // there are no contacts. The key is spelled actionURL here, unlike actionUrl in the order
    // card, so the two builders are not interchangeable.
    if (!CollectionUtils2.isEmpty(mPreQuestion.contacts)) {
      JsonArray buttonItemArray = new JsonArray();
      for (KwaiMessageProto.ContactInfo contact : mPreQuestion.contacts) {
        JsonObject buttonObj = new JsonObject();
        buttonObj.addProperty("text", contact.name);
        buttonObj.addProperty("actionURL", contact.title);
        buttonObj.addProperty("logParams", contact.url);
        buttonObj.addProperty("automaticSendMessage", contact.description);
        buttonItemArray.add(buttonObj);
      }
      object.add("buttonItemArray", buttonItemArray);
    }

    // Written after the button array, carrying the record's footer as logParams.
    object.addProperty("logParams", mPreQuestion.footer);//点击参数
    return object.toString();
  }

  @Override
  public Map<String, Object> getRenderDataMap() {
    Object proxyResult = PatchProxy.apply(null, this, KPreQuestionMsg.class, "5");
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
    // "fields" carries the card JSON as a string and is added only when a record exists.
    if (mPreQuestion != null) {
      map.put("fields", getDynJsonData());
    }
    return map;
  }
}
