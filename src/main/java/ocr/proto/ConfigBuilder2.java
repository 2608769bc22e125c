/*
 * Wraps the default ResultProto3 instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ConfigBuilder2 extends s implements TextElement {
   /**
    * The WireTypeMap2 argument is never read; it only selects this constructor.
    */
   public ConfigBuilder2(WireTypeMap2 wireTypeMap) {
      super(ResultProto3.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public ConfigBuilder2() {
      super(null);
      throw null;
   }
}
