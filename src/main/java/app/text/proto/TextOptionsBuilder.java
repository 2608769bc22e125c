/*
 * Builder for DetectorOptionsMessage: the ProtoSymbolKindMap argument is unread, and the private
 * constructor passes the default instance to s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class TextOptionsBuilder extends s implements TextElement {
  private TextOptionsBuilder() {
    super(DetectorOptionsMessage.getDefaultInstance());
  }

  public TextOptionsBuilder(ProtoSymbolKindMap kind24Map) {
    this();
  }
}
