/*
 * Builder for WordMessage: both constructors end in the private one, which passes WordMessage's
 * default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ContourBuilder extends s implements TextElement {
  private ContourBuilder() {
    super(WordMessage.getDefaultInstance());
  }

  public ContourBuilder(EnumMappingB cArray) {
    this();
  }
}
