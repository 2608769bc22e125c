/*
 * Holds id and text strings, a rank, a frame count, left, top and width ints, a ScanConfig header
 * and two lists. The constructor sets rank_ to -1, both strings empty, tagsList_ from
 * DEFAULT_INSTANCE.x() and pointsList_ from DEFAULT_INSTANCE.v(), and leaves header_ null. Its
 * method l answers codes 1 to 6 with byte 1, null, e's result, a new TextResult, a new
 * ProtoServiceC and the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextResult extends t_2 implements TextElement {
   public static final TextResult DEFAULT_INSTANCE = new TextResult();
   public int bitField0_;
   public ProtoList tagsList_;
   public int rank_;
   public int frameCount_;
   public ScanConfig header_;
   public int left_;
   public int top_;
   public int width_;
   public ExtendedOptions pointsList_;
   public String id_;
   public String text_;

   static {
      t_2.h(TextResult.class, DEFAULT_INSTANCE);
   }

   public TextResult() {
      this.tagsList_ = DEFAULT_INSTANCE.x();
      this.rank_ = -1;
      this.id_ = "";
      this.pointsList_ = DEFAULT_INSTANCE.v();
      this.text_ = "";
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
            // The table given to e mixes TimestampMessage.class with shared instances such as
            // EnumValueCheck.INSTANCE and FormatValidator.INSTANCE.
            Object[] objects = new Object[]{"", "", EnumValueCheck.INSTANCE, "", TimestampMessage.class, "", "", "", "", ZeroToThreeCodeCheck.instance, "", SmallValueChecker.INSTANCE, "", "", "", FormatValidator.INSTANCE};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TextResult();
         case 4:
            return new ProtoServiceC(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static TextResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
