/*
 * Records a conversation's read seq and max seq together with its target, its target type and
 * whether the read ack was sent, and round-trips them through JSON. toJSONObject writes five keys,
 * and parseJSONString reads the same keys back. For any missing key it falls back to the field
 * defaults: -1 for the seqs and target type, "" for the target and true for the ack flag. The
 * JSON-string constructor delegates to parseJSONString, so a bad string leaves a default-valued
 * object instead of throwing.
 */
package com.kwai.imsdk.internal.data;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 会话的已读seq和最大seq信息
 *
 */
public class MsgSeqInfo implements Serializable, JSONable {

  public static final String JSON_KEY_READ_SEQ = "readSeq";
  public static final String JSON_KEY_MAX_SEQ = "maxSeq";
  public static final String JSON_KEY_TARGET = "target";
  public static final String JSON_KEY_TARGET_TYPE = "targetType";
  public static final String JSON_KEY_SEND_READ_ACK_SUCCESS = "sendReadAckSuccess";
  /**
   * 已读seq
   */
  public long readSeq = -1;
  /**
   * 当前会话最大seq
   */
  public long maxSeq = -1;
  public String target = "";
  public int targetType = -1;

  /**
   * Defaults to true, which matches the fallback parseJSONString uses when the key is absent.
   */
  public boolean sendReadAckSuccess = true;

  public MsgSeqInfo() {

  }

  public MsgSeqInfo(String target, int targetType) {
    this.target = target;
    this.targetType = targetType;
  }

  public MsgSeqInfo(long readSeq, long maxSeq, String target, int targetType) {
    this.readSeq = readSeq;
    this.maxSeq = maxSeq;
    this.target = target;
    this.targetType = targetType;
  }

  public long getMaxSeq() {
    return maxSeq;
  }

  public void setMaxSeq(long maxSeq) {
    this.maxSeq = maxSeq;
  }

  public long getReadSeq() {
    return readSeq;
  }

  public void setReadSeq(long readSeq) {
    this.readSeq = readSeq;
  }

  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  public int getTargetType() {
    return targetType;
  }

  public void setTargetType(int targetType) {
    this.targetType = targetType;
  }

  public boolean isValid() {

    return true;
  }

  @Override
  public String toJSONString() {
    Object result = PatchProxy.apply(null, this, MsgSeqInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Goes through toJSONObject, so a PatchProxy result for that method also shapes this string.
    return this.toJSONObject().toString();
  }

  @Override
  public JSONObject toJSONObject() {
    Object result = PatchProxy.apply(null, this, MsgSeqInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (JSONObject) result;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(JSON_KEY_READ_SEQ, readSeq);
      jsonObject.put(JSON_KEY_MAX_SEQ, maxSeq);
      // If target is null, put removes the key instead of storing it, and a later parse restores
      // target as "".
      jsonObject.put(JSON_KEY_TARGET, target);
      jsonObject.put(JSON_KEY_TARGET_TYPE, targetType);
      jsonObject.put(JSON_KEY_SEND_READ_ACK_SUCCESS, sendReadAckSuccess);
    } catch (JSONException e) {
      Logger2.logThrowable(e);
    }
    return jsonObject;
  }

  public MsgSeqInfo(String jsonString) {
    parseJSONString(jsonString);
  }

  @Override
  public boolean parseJSONString(String jsonStr) {
    Object result = PatchProxy.applyOneRefs(jsonStr, this, MsgSeqInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // Null or empty input returns false before any field is touched.
    if (TextUtils.isEmpty(jsonStr)) {
      return false;
    }

    try {
      // Only this constructor can throw here, because the opt getters return their defaults
      // instead. Malformed JSON therefore returns false with every field unchanged.
      JSONObject jsonObject = new JSONObject(jsonStr);

      readSeq = jsonObject.optLong(JSON_KEY_READ_SEQ, -1L);
      maxSeq = jsonObject.optLong(JSON_KEY_MAX_SEQ, -1L);
      target = jsonObject.optString(JSON_KEY_TARGET, "");
      targetType = jsonObject.optInt(JSON_KEY_TARGET_TYPE, -1);
      sendReadAckSuccess = jsonObject.optBoolean(JSON_KEY_SEND_READ_ACK_SUCCESS, true);
      return true;
    } catch (JSONException e) {
      Logger2.logThrowable(e);
      return false;
    }
  }

  public boolean isSendReadAckSuccess() {
    return sendReadAckSuccess;
  }

  public void setSendReadAckSuccess(boolean sendReadAckSuccess) {
    this.sendReadAckSuccess = sendReadAckSuccess;
  }

  /**
   * True when the incoming max seq does not exceed the stored one and the new read seq would move
   * backwards. Example: with stored maxSeq 100 and readSeq 50, the call (90, 40) gives true, while
   * (120, 40) gives false because 120 is above the stored max.
   */
  public boolean isInValidReadSeq(long msgMaxSeq, long newReadSeq) {
    return msgMaxSeq <= maxSeq && newReadSeq < readSeq;
  }

  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, MsgSeqInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return "MsgSeqInfo{" +
        "readSeq=" + readSeq +
        ", maxSeq=" + maxSeq +
        ", target='" + target + '\'' +
        ", targetType=" + targetType +
        ", sendReadAckSuccess=" + sendReadAckSuccess +
        '}';
  }
}
