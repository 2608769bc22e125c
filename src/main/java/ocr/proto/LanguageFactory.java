/*
 * Passes RectBounds' default instance to the base class s; the FieldTypeMapG argument is ignored
 * and only selects this constructor.
 */
package ocr.proto;

public final class LanguageFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public LanguageFactory(FieldTypeMapG unused) {
      super(RectBounds.getDefaultInstance());
   }

   // Not usable; always throws
   public LanguageFactory() {
      super(null);
      throw null;
   }
}
