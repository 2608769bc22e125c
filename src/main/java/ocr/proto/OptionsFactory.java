/*
 * Passes ModelOptions' default instance to the base class s; the ResponseTypeMap argument is
 * ignored and only selects this constructor.
 */
package ocr.proto;

public final class OptionsFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public OptionsFactory(ResponseTypeMap unused) {
      super(ModelOptions.getDefaultInstance());
   }

   // Not usable; always throws
   public OptionsFactory() {
      super(null);
      throw null;
   }
}
