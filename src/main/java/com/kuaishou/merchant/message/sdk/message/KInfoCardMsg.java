/*
 * Decodes the content bytes of an info-card message into a Request2 record and builds the
 * conversation summary from it, falling back to the base summary when nothing was decoded.
 */
package com.kuaishou.merchant.message.sdk.message;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public class KInfoCardMsg extends KwaiMsg {
  /**
   * Stays null until handleContent decodes a valid record; a failed decode leaves the previous
   * value in place.
   */
  public KwaiMessageProto.Request2 mInformationCard;

  public KInfoCardMsg(IMessageData data) {
    super(data);
  }

  @Override
  public void handleContent(byte[] data) {
    if (PatchProxy.applyVoidOneRefs(data, this, KInfoCardMsg.class, "1")) {
      return;
    }

    try {
      mInformationCard = KwaiMessageProto.Request2.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      // The decode error is reported to the crash monitor rather than thrown, so loading the
      // message continues.
      CrashMonitor.handleCaughtException(e);
    }
  }

  public KwaiMessageProto.Request2 getInformationCard() {
    return mInformationCard;
  }

  @Override
  public String getSummary() {
    Object proxyResult = PatchProxy.apply(null, this, KInfoCardMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    if (mInformationCard != null) {
      boolean isGroupChat = getTargetType() == 0;
      String sessionId = mInformationCard.sessionId;
      String appVersion = mInformationCard.appVersion;
      // With target type 0 and a non-empty appVersion, the summary becomes appVersion + " : " +
      // sessionId, so "A" and "B" give "A : B"; otherwise sessionId alone is returned.
      if (!TextUtils.isEmpty(appVersion) && isGroupChat) {
        sessionId = appVersion + " : " + sessionId;
      }
      return sessionId;
    }
    return super.getSummary();
  }
}
