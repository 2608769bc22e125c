/*
 * Builder for ResultMessage, seeded with its default instance.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ResultBuilder2 extends s implements TextElement {
  /**
   * j() runs first; then the inherited c, cast to ResultMessage, goes with val to
   * ResultMessage.setField. A c of another type throws ClassCastException, and returning this lets
   * calls chain.
   */
  public final ResultBuilder2 setField(int val) {
    j();
    ResultMessage.setField((ResultMessage) c, val);
    return this;
  }

  private ResultBuilder2() {
    super(ResultMessage.getDefaultInstance());
  }

  public ResultBuilder2(EnumMappingC cArray) {
    this();
  }
}
