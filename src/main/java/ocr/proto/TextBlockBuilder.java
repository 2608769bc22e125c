/*
 * Wraps the default EmptyRequestProto instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextBlockBuilder extends s implements TextElement {
   /**
    * The ErrorCodeSwitchMap argument is never read; it only selects this constructor.
    */
   public TextBlockBuilder(ErrorCodeSwitchMap switchMap) {
      super(EmptyRequestProto.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public TextBlockBuilder() {
      super(null);
      throw null;
   }
}
