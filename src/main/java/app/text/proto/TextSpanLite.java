/*
 * Wraps TextFlagMessage's default instance; TextFlagMessage.l calls the one-argument constructor
 * with null, which it ignores.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextSpanLite extends s implements TextElement {
   public TextSpanLite(TextTypeSwitchMap unused) {
      super(TextFlagMessage.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextSpanLite() {
      super(null);
      throw null;
   }
}
