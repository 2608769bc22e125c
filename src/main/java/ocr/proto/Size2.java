/*
 * Holds a float width and height, both zero in a new instance. Its method l answers codes 1 to 6
 * with byte 1, null, e's result, a new Size2, a new ModelOptionsF and the shared default. Any
 * other code gives null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class Size2 extends t_2 implements TextElement {
   public static final Size2 DEFAULT_INSTANCE = new Size2();
   public float height_;
   public float width_;

   static {
      t_2.h(Size2.class, DEFAULT_INSTANCE);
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
            Object[] objects = new Object[]{"", ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new Size2();
         case 4:
            return new ModelOptionsF(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static Size2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
