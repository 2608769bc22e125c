/*
 * Holds a score, a visibility flag, a zbtc source and a bit field, with source_ starting as
 * zbtc.zbb. Its method l maps codes 1 to 6 to the fixed byte 1, null, e's result over
 * DEFAULT_INSTANCE, a new Detection, a new ModelOptionsJ and the shared default. Any other code
 * yields null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class Detection extends t_2 implements TextElement {
   public static final Detection DEFAULT_INSTANCE = new Detection();
   public int bitField0_;
   public float score_;
   public zbtc source_;
   public boolean visible_;

   static {
      t_2.h(Detection.class, DEFAULT_INSTANCE);
   }

   public Detection() {
      this.source_ = zbtc.zbb;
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
            Object[] objects = new Object[]{"", "", "", ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new Detection();
         case 4:
            return new ModelOptionsJ(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static Detection getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
