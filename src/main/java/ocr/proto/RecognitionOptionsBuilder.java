/*
 * Wraps the default RecognitionOptionsProto instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class RecognitionOptionsBuilder extends s implements TextElement {
   /**
    * The ModeSwitchMap argument is never read; it only selects this constructor.
    */
   public RecognitionOptionsBuilder(ModeSwitchMap switchMap) {
      super(RecognitionOptionsProto.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public RecognitionOptionsBuilder() {
      super(null);
      throw null;
   }
}
