/*
 * Wraps ProtoDocument's shared default instance, passed to the superclass by the one-argument
 * constructor, which never reads its parameter.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextPartLite extends s implements TextElement {
   public TextPartLite(TextKindSwitchMap unused) {
      super(ProtoDocument.getDefaultInstance());
   }

   // Not meant to be called; always throws.
   public TextPartLite() {
      super(null);
      throw null;
   }
}
