/*
 * Passes ItemList2's default instance to the base class s; the SwitchMapHolder argument is ignored
 * and only selects this constructor.
 */
package ocr.proto;

public final class ResultFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public ResultFactory(SwitchMapHolder unused) {
      super(ItemList2.getDefaultInstance());
   }

   // Not usable; always throws
   public ResultFactory() {
      super(null);
      throw null;
   }
}
