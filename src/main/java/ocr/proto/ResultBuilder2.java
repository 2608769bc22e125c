/*
 * Wraps the default LanguageListProto instance in the superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ResultBuilder2 extends s implements TextElement {
   /**
    * The ResponseTypeMap argument is never read; it only selects this constructor.
    */
   public ResultBuilder2(ResponseTypeMap responseTypeMap) {
      super(LanguageListProto.getDefaultInstance());
   }

   // Not meant to be called; always fails.
   public ResultBuilder2() {
      super(null);
      throw null;
   }
}
