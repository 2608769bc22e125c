/*
 * Passes BlockHeader's default instance to the base class s; the SwitchMapHolderB2 argument is
 * ignored and only selects this constructor.
 */
package ocr.proto;

public final class BlockBuilderFactory extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
   public BlockBuilderFactory(SwitchMapHolderB2 unused) {
      super(BlockHeader.getDefaultInstance());
   }

   // Not usable; always throws
   public BlockBuilderFactory() {
      super(null);
      throw null;
   }
}
