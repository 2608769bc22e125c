/*
 * Wraps TextImageMessage's default instance; TextImageMessage.l creates one with a null argument,
 * which the constructor ignores.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextRegionLite extends s implements TextElement {
   public TextRegionLite(TextRoleSwitchMap unused) {
      super(TextImageMessage.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextRegionLite() {
      super(null);
      throw null;
   }
}
