/*
 * Extends the SDK recalled-message type so that handled content also has its extra bytes parsed
 * into a delegate, which getExtraInfo reads from.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.RecalledMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KRecalledMsg extends RecalledMsg implements ExtraInfoHolder {
  @NonNull
  public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  public KRecalledMsg(IMessageData data) {
    super(data);
  }

  @Override
  public void handleContent(byte[] data) {
    // When the proxy handles the call, neither the superclass decode nor the extra parse runs.
    if (PatchProxy.applyVoidOneRefs(data, this, KRecalledMsg.class, "1")) {
      return;
    }

    super.handleContent(data);
    // Parsed after the superclass decode, so the delegate matches the current extra bytes.
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    Object proxyResult = PatchProxy.apply(null, this, KRecalledMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }
}
