/*
 * Wraps the SDK image message so each decoded image also carries parsed extra info. Every
 * constructor passes its arguments straight to ImageMsg. handleContent lets the superclass decode
 * the content, then feeds the extra bytes into the delegate, and getExtraInfo reads back through
 * that same delegate. Width and height come from the image object the superclass holds.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KImageMsg extends ImageMsg implements ExtraInfoHolder {
  @NonNull
  public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

  public KImageMsg(IMessageData data) {
    super(data);
  }

  public KImageMsg(int type, String sender, @NonNull Uri uri, int width, int height, byte[] extra) {
    super(type, sender, uri, width, height, extra);
  }

  public KImageMsg(int type, String sender, String target, int width, int height, byte[] extra) {
    super(type, sender, target, width, height, extra);
  }

  public KImageMsg(int type, String sender, String target, byte[] extra) {
    super(type, sender, target, extra);
  }

  public KImageMsg(int type, String sender, String target) {
    super(type, sender, target);
  }

  /** Width of the image in pixels, 0 until the image content is known. */
  public int getWidth() {
    return getImage() != null ? getImage().width : 0;
  }

  /** Height of the image in pixels, 0 until the image content is known. */
  public int getHeight() {
    return getImage() != null ? getImage().height : 0;
  }

  @Override
  public void handleContent(byte[] data) {
    // When the proxy reports that it handled the call, the method returns at once, and neither the
    // content nor the extra info is parsed here.
    if (PatchProxy.applyVoidOneRefs(data, this, KImageMsg.class, "1")) {
      return;
    }

    super.handleContent(data);
    // Runs after the superclass has decoded the content, so the delegate is refreshed each time
    // content is handled.
    mMsgExtraInfoDelegate.parse(getExtra());
  }

  @NonNull
  @Override
  public KwaiMessageProto.ExtraInfo getExtraInfo() {
    // Any result other than the PatchProxyResult.class sentinel is returned as is; otherwise the
    // delegate builds the value from the current extra bytes.
    Object proxyResult = PatchProxy.apply(null, this, KImageMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiMessageProto.ExtraInfo) proxyResult;
    }

    return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
  }
}
