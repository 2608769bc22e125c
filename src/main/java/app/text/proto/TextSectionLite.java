/*
 * Wraps TextTimingMessage's default instance; TextTimingMessage.l constructs it with null, an
 * argument the constructor never reads.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextSectionLite extends s implements TextElement {
   public TextSectionLite(ModeIndexMapJ unused) {
      super(TextTimingMessage.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextSectionLite() {
      super(null);
      throw null;
   }
}
