/*
 * Passes DetectorMessage's default instance to the base class s; the WireTypeMap2 argument is
 * ignored and only selects this constructor.
 */
package ocr.proto;

public final class DetectorFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public DetectorFactory(WireTypeMap2 unused) {
      super(DetectorMessage.getDefaultInstance());
   }

   // Not usable; always throws
   public DetectorFactory() {
      super(null);
      throw null;
   }
}
