/*
 * Holds start and end times as longs, a zbtc source starting as zbtc.zbb and an entries list taken
 * from DEFAULT_INSTANCE.x(). Its method l answers codes 1 to 6 with byte 1, null, e's result over
 * a table naming TextPointProto, a new TimingInfo, a new ModelBuilderE and the shared default.
 * Other codes give null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class TimingInfo extends t_2 implements TextElement {
   public static final TimingInfo DEFAULT_INSTANCE = new TimingInfo();
   public long endTimeMs_;
   public ProtoList entriesList_;
   public zbtc source_;
   public long startTimeMs_;

   static {
      t_2.h(TimingInfo.class, DEFAULT_INSTANCE);
   }

   public TimingInfo() {
      this.source_ = zbtc.zbb;
      this.entriesList_ = DEFAULT_INSTANCE.x();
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
            Object[] objects = new Object[]{"", "", "", "", TextPointProto.class};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TimingInfo();
         case 4:
            return new ModelBuilderE(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static TimingInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
