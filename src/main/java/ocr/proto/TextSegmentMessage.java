/*
 * Holds a count, a name and a list field, items, plus a default instance built at class load. l
 * returns a byte of 1, the result of e, a new message, a TextBlockBuilder2 or the default instance
 * depending on the request number.
 */
package ocr.proto;

public final class TextSegmentMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
   public static final TextSegmentMessage DEFAULT_INSTANCE;
   public int count;
   public String name = "";
   public ProtoList items = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

   public TextSegmentMessage() {
   }

   // Dispatch for the message runtime's operations
   @Override
   public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
      // The switch uses methodToInvoke minus 1, so request 6 returns DEFAULT_INSTANCE, and request
      // 2 or anything above 6 returns null.
      switch(methodToInvoke - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TextSegmentMessage();
         case 4:
            return new TextBlockBuilder2(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static TextSegmentMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      TextSegmentMessage instance = new TextSegmentMessage();
      DEFAULT_INSTANCE = instance;
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextSegmentMessage.class, instance);
   }
}
