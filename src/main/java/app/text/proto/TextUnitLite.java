/*
 * Wraps ProtoBlockLabel's shared default instance: the one-argument constructor discards its
 * parameter, and the no-argument constructor throws NullPointerException.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextUnitLite extends s implements TextElement {
   public TextUnitLite(TextModeSwitchMap unused) {
      super(ProtoBlockLabel.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextUnitLite() {
      super(null);
      throw null;
   }
}
