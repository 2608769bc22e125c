/*
 * Wraps the default PointProto instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ImageOptionsBuilder2 extends s implements TextElement {
   /**
    * The ErrorCodeMap argument is never read; it only selects this constructor.
    */
   public ImageOptionsBuilder2(ErrorCodeMap errorCodeMap) {
      super(PointProto.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public ImageOptionsBuilder2() {
      super(null);
      throw null;
   }
}
