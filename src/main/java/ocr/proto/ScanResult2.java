/*
 * Holds a title, a subtitle, zbtc metadata, a kind code and an untyped payload, with both strings
 * starting empty and metadata_ as zbtc.zbb. Its method l answers codes 1 to 6 with byte 1, null,
 * e's result over a table naming ModelListProto5 and ScoreProto, a new ScanResult2, a new
 * ModelOptionsE and the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class ScanResult2 extends t_2 implements TextElement {
   public static final ScanResult2 DEFAULT_INSTANCE = new ScanResult2();
   public int bitField0_;
   public int kindCode_ = 0;
   public zbtc metadata_;
   /**
    * Declared as Object and left null by the constructor.
    */
   public Object payload_;
   public String subtitle_;
   public String title_;

   static {
      t_2.h(ScanResult2.class, DEFAULT_INSTANCE);
   }

   public ScanResult2() {
      this.metadata_ = zbtc.zbb;
      this.title_ = "";
      this.subtitle_ = "";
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
            Object[] objects = new Object[]{"", "", "", "", "", ModelListProto5.class, ScoreProto.class, ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ScanResult2();
         case 4:
            return new ModelOptionsE(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static ScanResult2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
