/*
 * Data class with a single string field and bitField0_, sharing one DEFAULT_INSTANCE that exists
 * before the static block passes it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class TextWordMessage extends t_2 implements TextElement {
   public static final TextWordMessage DEFAULT_INSTANCE = new TextWordMessage();
   public int bitField0_;
   public String value_ = "";

   static {
      t_2.h(TextWordMessage.class, DEFAULT_INSTANCE);
   }

   // Dispatches generated-message operations by index.
   @Override
   public final Object l(int methodId, Object arg, Object extraArg) {
      // After the shift, id 1 returns byte 1, 4 a fresh instance, 5 a TextSegmentsLite, 6 the
      // default; every other id returns null.
      switch(methodId - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", ""};
         return t_2.e(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new TextWordMessage();
      case 4:
         return new TextSegmentsLite(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static TextWordMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
