/*
 * Turns an incoming Oppo push DataMessage into a broadcast back to the app itself, with the
 * message content in the messageContent extra.
 */
package push.oppo;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.DataMessage;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

import app.runtime.Unit;

/**
 * 每收到Oppo消息就转发
 *
 */
public final class OppoMessageForwarder  {

  public final void broadcastMessage(@Nullable Context context, @Nullable DataMessage dataMessage) {
    if (PatchProxy.applyVoidTwoRefs(context, dataMessage, this, OppoMessageForwarder.class, "1")) {
      return;
    }
    // A null context sends nothing, while a null dataMessage still sends, with a null extra.
    if (context != null) {
      Intent intent = new Intent("com.action.kwai.oppo.message.process");
      // Limiting the intent to this package keeps the broadcast within the app.
      intent.setPackage(context.getPackageName());
      intent.putExtra("messageContent", dataMessage != null ? dataMessage.getContent() : null);
      Unit unit = Unit.INSTANCE;
      context.sendBroadcast(intent);
    }
  }
}
