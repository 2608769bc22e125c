package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderX2 extends s implements TextElement {
  public MessageBuilderX2(EnumSwitchMapA builder) {
    super(ResultValueB.getDefaultInstance());
  }

  // Always fails; builders are made with the other constructor.
  public MessageBuilderX2() {
    super(null);
    throw null;
  }

}
