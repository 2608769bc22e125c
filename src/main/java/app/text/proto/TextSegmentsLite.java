/*
 * Wraps TextWordMessage's shared default instance; TextWordMessage.l passes null to the
 * one-argument constructor, which ignores it.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextSegmentsLite extends s implements TextElement {
   public TextSegmentsLite(ModeIndexMapF unused) {
      super(TextWordMessage.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextSegmentsLite() {
      super(null);
      throw null;
   }
}
