/*
 * Holds three int fields, width, height and depth, plus a default instance built at class load; l
 * returns a byte of 1, the result of e, a new message, a TextCellBuilder or the default instance.
 */
package ocr.proto;

public final class SizeMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final SizeMessage DEFAULT_INSTANCE;
   public int width;
   public int height;
   public int depth;

   public SizeMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Request numbers are shifted down by one, so request 3 reaches case 2; request 2 and values
      // above 6 return null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SizeMessage();
         case 4:
            return new TextCellBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static SizeMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      SizeMessage instance = new SizeMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(SizeMessage.class, instance);
   }
}
