/*
 * Wraps ProtoBlockList's shared default instance; the one-argument constructor ignores its
 * parameter and the no-argument one throws NullPointerException.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextPageLite extends s implements TextElement {
   public TextPageLite(ModeIndexMapJ unused) {
      super(ProtoBlockList.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextPageLite() {
      super(null);
      throw null;
   }
}
