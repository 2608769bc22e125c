package ocr.proto;

public final class TextRecognizerFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public TextRecognizerFactory(AdmobMediationAdapterFactory unused) {
      super(InterstitialHorizontal.getDefaultInstance());
   }

   // Not usable; always throws
   public TextRecognizerFactory() {
      super(null);
      throw null;
   }
}
