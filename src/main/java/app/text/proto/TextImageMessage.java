/*
 * Data class with two sub-message fields, a string, a boolean and bitField0_, plus a cached byte
 * that l reads and writes; DEFAULT_INSTANCE exists before the static block passes it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.ProtoMessageI;
import ocr.proto.TextElement;
import ocr.proto.TextMessageO;

public final class TextImageMessage extends t_2 implements TextElement {
   public static final TextImageMessage DEFAULT_INSTANCE = new TextImageMessage();
   public int bitField0_;
   public TextMessageO dimensions_;
   public ProtoMessageI image_;
   public String mimeType_ = "";
   /**
    * Starts at 2, a value l never writes; l stores only 0 or 1 here.
    */
   public byte memoizedIsInitialized = 2;
   public boolean rotated_;

   static {
      t_2.h(TextImageMessage.class, DEFAULT_INSTANCE);
   }

   // Dispatches generated-message operations by index.
   @Override
   public final Object l(int methodId, Object arg, Object extraArg) {
      switch(methodId - 1) {
      case 0:
         return Byte.valueOf(this.memoizedIsInitialized);
      case 1:
      default:
         // Id 2 and every unlisted id land here: a null arg stores 0, anything else 1, so l(9,
         // this, null) stores 1.
         this.memoizedIsInitialized = (byte)(arg == null?0:1);
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", ""};
         return t_2.e(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new TextImageMessage();
      case 4:
         return new TextRegionLite(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static TextImageMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
