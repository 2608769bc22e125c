/*
 * Builder for TextLineMessage: the ProtoLanguageKindMap argument is unread, and the private
 * constructor passes the default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextResultBuilder3 extends s implements TextElement {
  private TextResultBuilder3() {
    super(TextLineMessage.getDefaultInstance());
  }

  public TextResultBuilder3(ProtoLanguageKindMap kind17Map) {
    this();
  }
}
