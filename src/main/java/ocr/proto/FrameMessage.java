/*
 * Holds a frame record with flags, a BlockHeader, ratio, timestamp and a zbtc payload, plus a
 * default instance built at class load; l answers requests 1 and 3 to 6 and returns null
 * otherwise.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class FrameMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final FrameMessage DEFAULT_INSTANCE;
   public int flags;
   public BlockHeader header;
   public float ratio;
   public long timestamp;
   public zbtc data;

   public FrameMessage() {
      // data starts as zbtc.zbb rather than null, so a new message already holds a payload value.
      this.data = zbtc.zbb;
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Requests map to cases by subtracting 1: request 5 hits case 4 and returns a new
      // TextRowBuilder.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new FrameMessage();
         case 4:
            return new TextRowBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static FrameMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      FrameMessage instance = new FrameMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(FrameMessage.class, instance);
   }
}
