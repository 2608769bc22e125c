package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderX8 extends s implements TextElement {
  public MessageBuilderX8(ModelTypeMapFour builder) {
    super(TextLabelOptions.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderX8() {
    super(null);
    throw null;
  }

}
