/*
 * Holds a name, a label, a confidence, a tags list and a bit field, and answers integer-coded
 * requests through l. It also keeps an initialization byte. Code 1 reads that byte. Code 2, like
 * any code outside 1 to 6, overwrites it. Codes 3 to 6 give e's result over DEFAULT_INSTANCE, a
 * new Annotation2, a new ModelOptionsH and the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class Annotation2 extends t_2 implements TextElement {
   public static final Annotation2 DEFAULT_INSTANCE = new Annotation2();
   public int bitField0_;
   public float confidence_;
   public byte initialized;
   public String label_;
   public String name_;
   public ProtoList tagsList_;

   static {
      t_2.h(Annotation2.class, DEFAULT_INSTANCE);
   }

   public Annotation2() {
      // Starts at 2, so code 1 on a fresh instance returns 2 until l records 0 or 1.
      this.initialized = 2;
      this.name_ = "";
      this.label_ = "";
      this.tagsList_ = DEFAULT_INSTANCE.x();
   }

   @Override
   public final Object l(int method, Object arg0, Object arg1) {
      switch (method - 1) {
         case 0:
            return this.initialized;
         case 1:
         default:
            // For example, l(2, x, null) with a non-null x makes code 1 return 1, and a null x
            // makes it return 0.
            if (arg0 == null) {
               byte notInitialized = 0;
               this.initialized = notInitialized;
               return null;
            } else {
               byte isInitialized = 1;
               this.initialized = isInitialized;
               return null;
            }
         case 2:
            Object[] objects = new Object[]{"", "", "", "", TextMessageR.class, ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new Annotation2();
         case 4:
            return new ModelOptionsH(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static Annotation2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
