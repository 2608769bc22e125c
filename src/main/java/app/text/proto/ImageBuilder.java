/*
 * Builder for RecognizedTextMessage: both constructors reach the private one, which passes
 * RecognizedTextMessage's default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ImageBuilder extends s implements TextElement {
  private ImageBuilder() {
    super(RecognizedTextMessage.getDefaultInstance());
  }

  public ImageBuilder(EnumMappingD cArray) {
    this();
  }
}
