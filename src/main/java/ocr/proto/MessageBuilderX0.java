package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderX0 extends s implements TextElement {
  public MessageBuilderX0(ModelTypeMap2 builder) {
    super(ViewFinder.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderX0() {
    super(null);
    throw null;
  }

}
