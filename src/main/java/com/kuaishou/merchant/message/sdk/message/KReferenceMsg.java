/*
 * Extends the SDK reference message so that handling content also parses the extra bytes into a
 * delegate, which getExtraInfo reads back. The three constructors pass their arguments straight to
 * ReferenceMsg. One builds from stored data, one from a source message and target, and one adds a
 * summary, a summary flag and an optional target message.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KReferenceMsg extends ReferenceMsg implements ExtraInfoHolder {
  @NonNull
  public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  public KReferenceMsg(IMessageData data) {
    super(data);
  }

  public KReferenceMsg(int type, String sender, @NonNull KwaiMsg src, String target) {
    super(type, sender, src, target);
  }

  public KReferenceMsg(String summary, int summaryFlag, @NonNull KwaiMsg src, @Nullable KwaiMsg targetMsg, String target) {
    super(summary, summaryFlag, src, targetMsg, target);
  }

  @Override
  public void handleContent(byte[] data) {
    // If the proxy reports the call handled, the method returns before the superclass decode and
    // the extra parse.
    if (PatchProxy.applyVoidOneRefs(data, this, KReferenceMsg.class, "1")) {
      return;
    }

    super.handleContent(data);
    // Runs after the superclass decode, so each content update refreshes the delegate.
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    Object proxyResult = PatchProxy.apply(null, this, KReferenceMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    // getExtra() is read on each call, so the result follows the current extra bytes.
    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }
}
