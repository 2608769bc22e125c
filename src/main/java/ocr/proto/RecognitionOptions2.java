/*
 * Holds two int codes, a bit field and three lists: itemsA_ and itemsC_ come from
 * DEFAULT_INSTANCE.u(), and itemsB_ from DEFAULT_INSTANCE.v(). Its method l answers codes 1 to 6
 * with byte 1, null, e's result, a new RecognitionOptions2, a new ModelBuilderJ2 and the shared
 * default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class RecognitionOptions2 extends t_2 implements TextElement {
   public static final RecognitionOptions2 DEFAULT_INSTANCE = new RecognitionOptions2();
   public int bitField0_;
   /**
    * Both format_ and kind_ start at -1 rather than 0, so any fresh instance, DEFAULT_INSTANCE
    * included, reads -1 until they are set.
    */
   public int format_ = -1;
   public int kind_ = -1;
   public PackedList itemsA_;
   public ExtendedOptions itemsB_;
   public PackedList itemsC_;

   static {
      t_2.h(RecognitionOptions2.class, DEFAULT_INSTANCE);
   }

   public RecognitionOptions2() {
      this.itemsA_ = DEFAULT_INSTANCE.u();
      this.itemsB_ = DEFAULT_INSTANCE.v();
      this.itemsC_ = DEFAULT_INSTANCE.u();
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
            Object[] objects = new Object[]{"", "", "", "", "", ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new RecognitionOptions2();
         case 4:
            return new ModelBuilderJ2(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static RecognitionOptions2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
