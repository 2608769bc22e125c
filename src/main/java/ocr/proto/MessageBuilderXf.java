package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderXf extends s implements TextElement {
  public MessageBuilderXf(ModelTypeMapFive builder) {
    super(ImageOptions2.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderXf() {
    super(null);
    throw null;
  }

}
