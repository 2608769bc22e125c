/*
 * Builder for FeatureMessage: both constructors funnel into the private one, which passes
 * FeatureMessage's default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class FeatureBuilder extends s implements TextElement {
  private FeatureBuilder() {
    super(FeatureMessage.getDefaultInstance());
  }

  public FeatureBuilder(EnumMappingE cArray) {
    this();
  }
}
