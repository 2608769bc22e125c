/*
 * Builder seeded with LayoutType's default instance: both constructors end in the private one,
 * which passes it to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class MaskBuilder extends s implements TextElement {
  private MaskBuilder() {
    super(LayoutType.getDefaultInstance());
  }

  public MaskBuilder(EnumMappingF cArray) {
    this();
  }
}
