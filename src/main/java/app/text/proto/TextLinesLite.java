/*
 * Wraps TextSymbolMessage's default instance: its one-argument constructor, called with null from
 * TextSymbolMessage.l, ignores the argument entirely.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextLinesLite extends s implements TextElement {
   public TextLinesLite(ModeIndexMapH unused) {
      super(TextSymbolMessage.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextLinesLite() {
      super(null);
      throw null;
   }
}
