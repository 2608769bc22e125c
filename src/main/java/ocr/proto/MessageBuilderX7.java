package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderX7 extends s implements TextElement {
  public MessageBuilderX7(ModelTypeMapThree builder) {
    super(DetectorOptions5.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderX7() {
    super(null);
    throw null;
  }

}
