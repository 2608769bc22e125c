/*
 * Holds a status, an enabled flag, a double threshold and a BlockList config, plus a default
 * instance built at class load; l answers requests 1 and 3 to 6 and returns null for the rest.
 */
package ocr.proto;

public final class TextOptionsMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final TextOptionsMessage DEFAULT_INSTANCE;
   public int status;
   public boolean enabled;
   public double threshold;
   public BlockList config;

   public TextOptionsMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Case equals methodToInvoke minus 1, so request 5 returns a new ProtoBuilderQ and request 2
      // returns null.
      switch(methodToInvoke - 1) {
         case 0:
            // The int cast to byte is autoboxed to a Byte, the same value other cases build with
            // Byte.valueOf.
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TextOptionsMessage();
         case 4:
            return new ProtoBuilderQ(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static TextOptionsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      TextOptionsMessage instance = new TextOptionsMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextOptionsMessage.class, instance);
   }
}
