/*
 * Holds four float edges (left, top, right, bottom) and a bit field, all zero in a new instance
 * because nothing initializes them. Its method l answers codes 1 to 6 with byte 1, null, e's
 * result, a new Quad, a new ModelOptionsD and the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class Quad extends t_2 implements TextElement {
   public static final Quad DEFAULT_INSTANCE = new Quad();
   public int bitField0_;
   public float bottom_;
   public float left_;
   public float right_;
   public float top_;

   static {
      t_2.h(Quad.class, DEFAULT_INSTANCE);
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
            Object[] objects = new Object[]{"", "", "", "", ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new Quad();
         case 4:
            return new ModelOptionsD(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static Quad getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
