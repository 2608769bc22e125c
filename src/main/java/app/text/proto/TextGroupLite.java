/*
 * Wraps ProtoBlockSet's shared default instance: the one-argument constructor ignores its
 * parameter and passes that instance to the superclass.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextGroupLite extends s implements TextElement {
   public TextGroupLite(ModeIndexMapJ unused) {
      super(ProtoBlockSet.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextGroupLite() {
      super(null);
      throw null;
   }
}
