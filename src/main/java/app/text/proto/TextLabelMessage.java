/*
 * Data class with an int field, a string field and bitField0_, exposing one shared
 * DEFAULT_INSTANCE that exists before the static block hands it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class TextLabelMessage extends t_2 implements TextElement {
   public static final TextLabelMessage DEFAULT_INSTANCE = new TextLabelMessage();
   public int bitField0_;
   public int format_;
   public String text_ = "";

   static {
      t_2.h(TextLabelMessage.class, DEFAULT_INSTANCE);
   }

   // Dispatches generated-message operations by index.
   @Override
   public final Object l(int methodId, Object arg, Object extraArg) {
      // After subtracting one, id 1 returns byte 1, 4 a new instance, 5 a ResultBuilder, 6 the
      // default; 2 and unknown ids return null.
      switch(methodId - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         return t_2.e(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new TextLabelMessage();
      case 4:
         return new ResultBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static TextLabelMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
