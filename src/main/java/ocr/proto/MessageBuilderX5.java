package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderX5 extends s implements TextElement {
  public MessageBuilderX5(ModelTypeMapTwo builder) {
    super(BoundingBox4.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderX5() {
    super(null);
    throw null;
  }

}
