package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderX6 extends s implements TextElement {
  public MessageBuilderX6(ResponseTypeMap builder) {
    super(ResponseRecord.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderX6() {
    super(null);
    throw null;
  }

}
