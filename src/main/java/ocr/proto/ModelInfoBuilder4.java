/*
 * Wraps the default TextBlockMessage4 instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelInfoBuilder4 extends s implements TextElement {
   /**
    * The switch-map argument is never read; it only selects this constructor.
    */
   public ModelInfoBuilder4(ErrorCodeSwitchMapC switchMap) {
      super(TextBlockMessage4.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public ModelInfoBuilder4() {
      super(null);
      throw null;
   }
}
