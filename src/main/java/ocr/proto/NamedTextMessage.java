/*
 * Holds an int code, flags and a text string, plus a default instance made at class load. For
 * request 3, l gives e an object array ending with ConstantPredicate.INSTANCE; requests 4 to 6
 * give a new message, a ProtoBuilderE or the default instance.
 */
package ocr.proto;

public final class NamedTextMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final NamedTextMessage DEFAULT_INSTANCE;
   public int code;
   public int flags;
   public String text = "";

   public NamedTextMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Case numbers are methodToInvoke minus 1; request 1 gives a byte of 1, request 2 and
      // out-of-range values give null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", "", ConstantPredicate.INSTANCE};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new NamedTextMessage();
         case 4:
            return new ProtoBuilderE(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static NamedTextMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      NamedTextMessage instance = new NamedTextMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(NamedTextMessage.class, instance);
   }
}
