/*
 * Holds a float scale, a source width and a bit field. Its method l answers codes 1 to 6 with byte
 * 1, null, e's result over a table holding ZeroToOneCodeCheck.instance, a new ScaleOptions, a new
 * ModelOptionsG and the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScaleOptions extends t_2 implements TextElement {
   public static final ScaleOptions DEFAULT_INSTANCE = new ScaleOptions();
   public int bitField0_;
   /**
    * Starts at 1.0F, so a fresh instance, DEFAULT_INSTANCE included, reads scale 1.0 while
    * sourceWidth_ reads 0.
    */
   public float scale_ = 1.0F;
   public int sourceWidth_;

   static {
      t_2.h(ScaleOptions.class, DEFAULT_INSTANCE);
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
            Object[] objects = new Object[]{"", "", ZeroToOneCodeCheck.instance, ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ScaleOptions();
         case 4:
            return new ModelOptionsG(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static ScaleOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
