/*
 * Builder for ConfigMessage: the ProtoWordKindMap argument is never read, and the private
 * constructor passes ConfigMessage's default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class LayoutBuilder extends s implements TextElement {
  private LayoutBuilder() {
    super(ConfigMessage.getDefaultInstance());
  }

  public LayoutBuilder(ProtoWordKindMap kind9Map) {
    this();
  }
}
