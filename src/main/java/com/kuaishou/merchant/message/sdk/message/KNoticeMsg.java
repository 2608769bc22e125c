/*
 * Extends the SDK notice message so that handling content also parses the extra bytes into a
 * delegate, which getExtraInfo then reads from. The constructors pass straight through to
 * NoticeMsg.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.NoticeMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KNoticeMsg extends NoticeMsg implements ExtraInfoHolder {
  @NonNull
  public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  public KNoticeMsg(IMessageData data) {
    super(data);
  }

  public KNoticeMsg(int type, String sender, String target, byte[] extra) {
    super(type, sender, target, extra);
  }

  public KNoticeMsg(int type, String sender, String target) {
    super(type, sender, target);
  }

  @Override
  public void handleContent(byte[] data) {
    // If the proxy handles the call, the method returns before either the superclass decode or the
    // extra parse runs.
    if (PatchProxy.applyVoidOneRefs(data, this, KNoticeMsg.class, "1")) {
      return;
    }

    super.handleContent(data);

    // Parsed after the superclass decode, so each content update also refreshes the delegate.
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    Object proxyResult = PatchProxy.apply(null, this, KNoticeMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }
}
