/*
 * Wraps the default ImageConfigProto instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ScriptOptionsBuilder extends s implements TextElement {
   /**
    * The ImageConfigSwitchMap argument is never read; it only selects this constructor.
    */
   public ScriptOptionsBuilder(ImageConfigSwitchMap switchMap) {
      super(ImageConfigProto.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public ScriptOptionsBuilder() {
      super(null);
      throw null;
   }
}
