/*
 * Holds a scale, a mode and a level, plus a default instance built at class load; l answers
 * requests 1 and 3 to 6 and returns null for any other number.
 */
package ocr.proto;

public final class ScaleOptionsMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final ScaleOptionsMessage DEFAULT_INSTANCE;
   /**
    * A new message starts with scale 50.0, level 1 and mode 0, and the default instance gets the
    * same values.
    */
   public float scale = 50.0F;
   public int mode;
   public int level = 1;

   public ScaleOptionsMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // Subtracting 1 picks the case, so request 5 returns a new TextSpanBuilder and request 2
      // returns null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ScaleOptionsMessage();
         case 4:
            return new TextSpanBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ScaleOptionsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      ScaleOptionsMessage instance = new ScaleOptionsMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ScaleOptionsMessage.class, instance);
   }
}
