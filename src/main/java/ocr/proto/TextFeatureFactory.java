/*
 * Passes TextFeatureMessage's default instance to the base class s; the SwitchMapGw argument is
 * ignored and only selects this constructor.
 */
package ocr.proto;

public final class TextFeatureFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public TextFeatureFactory(SwitchMapGw unused) {
      super(TextFeatureMessage.getDefaultInstance());
   }

   // Not usable; always throws
   public TextFeatureFactory() {
      super(null);
      throw null;
   }
}
