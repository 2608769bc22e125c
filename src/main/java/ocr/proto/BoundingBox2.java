/*
 * Holds rows, columns and a bit field, all zero in a new instance. Its method l answers six
 * integer codes: 1 always gives byte 1, 3 gives e's result over DEFAULT_INSTANCE, 4 and 5 create a
 * new BoundingBox2 and a ModelOptionsC, and 6 returns the shared default. Code 2 and all other
 * codes return null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundingBox2 extends t_2 implements TextElement {
   public static final BoundingBox2 DEFAULT_INSTANCE = new BoundingBox2();
   public int bitField0_;
   public int cols_;
   public int rows_;

   static {
      t_2.h(BoundingBox2.class, DEFAULT_INSTANCE);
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
            return new BoundingBox2();
         case 4:
            return new ModelOptionsC(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static BoundingBox2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
