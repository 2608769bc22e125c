/*
 * Builder whose private constructor passes the result of b_2.A() to s, rather than a default
 * instance from this package; the EnumMappingA argument is unread.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import com.google.android.libraries.vision.visionkit.pipeline.b_2;
import ocr.proto.TextElement;

public final class VisionPipelineBuilder extends s implements TextElement {
  private VisionPipelineBuilder() {
    super(b_2.A());
  }

  public VisionPipelineBuilder(EnumMappingA cArray) {
    this();
  }
}
