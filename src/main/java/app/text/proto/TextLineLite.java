/*
 * Wraps TextOptionsMessage's shared default instance; the one-argument constructor ignores its
 * parameter, which TextOptionsMessage.l passes as null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextLineLite extends s implements TextElement {
   public TextLineLite(TextFormatSwitchMap unused) {
      super(TextOptionsMessage.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextLineLite() {
      super(null);
      throw null;
   }
}
