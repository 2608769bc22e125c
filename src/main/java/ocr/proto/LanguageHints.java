/*
 * Holds one list, languageHints_, which the constructor takes from DEFAULT_INSTANCE.x(). Its
 * method l answers the codes as follows: 1 gives byte 1, 3 gives e's result over a table naming
 * TextRecord.class, 4 a new LanguageHints, 5 a new LineBuilder and 6 the shared default. Code 2
 * and all other codes give null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageHints extends t_2 implements TextElement {
   public static final LanguageHints DEFAULT_INSTANCE = new LanguageHints();
   public ProtoList languageHints_;

   static {
      t_2.h(LanguageHints.class, DEFAULT_INSTANCE);
   }

   public LanguageHints() {
      this.languageHints_ = DEFAULT_INSTANCE.x();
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
            Object[] objects = new Object[]{"", TextRecord.class};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new LanguageHints();
         case 4:
            return new LineBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static LanguageHints getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
