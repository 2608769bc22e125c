/*
 * Builder for TextBlockMessage2: the ProtoWordKindMap argument is ignored, and the private
 * constructor passes TextBlockMessage2's default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ShapeBuilder extends s implements TextElement {
  private ShapeBuilder() {
    super(TextBlockMessage2.getDefaultInstance());
  }

  public ShapeBuilder(ProtoWordKindMap kind7Map) {
    this();
  }
}
