/*
 * Data class with a sub-message field, two list fields and bitField0_. DEFAULT_INSTANCE is built
 * first, so the static block passes a ready instance to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.EntryList;
import ocr.proto.OptionsProto2;
import ocr.proto.ProtoList;
import ocr.proto.TextElement;
import ocr.proto.TextSpanMessage;

public final class TextSegmentsMessage extends t_2 implements TextElement {
   public static final TextSegmentsMessage DEFAULT_INSTANCE = new TextSegmentsMessage();
   public int bitField0_;
   public OptionsProto2 header_;
   /**
    * Each list field is set from x() when an instance is constructed, the default instance
    * included.
    */
   public ProtoList lines_ = x();
   public ProtoList segments_ = x();

   static {
      t_2.h(TextSegmentsMessage.class, DEFAULT_INSTANCE);
   }

   // Dispatches generated-message operations by index.
   @Override
   public final Object l(int methodId, Object arg, Object extraArg) {
      switch(methodId - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         // Six entries: four strings, as many as the declared fields, and two class references.
         Object[] objects = new Object[]{"", "", "", TextSpanMessage.class, "", EntryList.class};
         return t_2.e(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new TextSegmentsMessage();
      case 4:
         return new SymbolBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static TextSegmentsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
