/*
 * Wraps ProtoLine's shared default instance; the one-argument constructor ignores its argument and
 * the no-argument one throws NullPointerException.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextRunLite extends s implements TextElement {
   public TextRunLite(ModeIndexMapJ unused) {
      super(ProtoLine.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextRunLite() {
      super(null);
      throw null;
   }
}
