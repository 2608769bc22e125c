/*
 * Holds a name string, a value string and a bit field, with the constructor setting both strings
 * empty. Its method l answers codes 1 to 6 with byte 1, null, e's result over DEFAULT_INSTANCE, a
 * new TextBlockInfo, a new ModelOptionsB and the shared default. Any other code gives null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextBlockInfo extends t_2 implements TextElement {
   public static final TextBlockInfo DEFAULT_INSTANCE = new TextBlockInfo();
   public int bitField0_;
   public String name_;
   public String value_;

   static {
      t_2.h(TextBlockInfo.class, DEFAULT_INSTANCE);
   }

   public TextBlockInfo() {
      this.name_ = "";
      this.value_ = "";
   }

   @Override
   public final Object l(int method, Object arg0, Object arg1) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TextBlockInfo();
         case 4:
            return new ModelOptionsB(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static TextBlockInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
