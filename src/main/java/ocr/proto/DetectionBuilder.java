/*
 * Wraps the default TextRecordMessage2 instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class DetectionBuilder extends s implements TextElement {
   /**
    * The switch-map argument is never read; it only selects this constructor.
    */
   public DetectionBuilder(ErrorCodeSwitchMapB switchMap) {
      super(TextRecordMessage2.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public DetectionBuilder() {
      super(null);
      throw null;
   }
}
