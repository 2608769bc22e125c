/*
 * Passes ResultProto's default instance to the base class s; the SwitchMapHolderC argument is
 * ignored and only selects this constructor.
 */
package ocr.proto;

public final class LineBuilderFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public LineBuilderFactory(SwitchMapHolderC unused) {
      super(ResultProto.getDefaultInstance());
   }

   // Not usable; always throws
   public LineBuilderFactory() {
      super(null);
      throw null;
   }
}
