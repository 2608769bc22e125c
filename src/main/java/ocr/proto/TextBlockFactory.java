/*
 * Passes TaggedRecord's default instance to the base class s; the SwitchMapGw argument is ignored
 * and only selects this constructor.
 */
package ocr.proto;

public final class TextBlockFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public TextBlockFactory(SwitchMapGw unused) {
      super(TaggedRecord.getDefaultInstance());
   }

   // Not usable; always throws
   public TextBlockFactory() {
      super(null);
      throw null;
   }
}
