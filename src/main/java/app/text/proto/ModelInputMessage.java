/*
 * Message type with a flag, two ints, a name and one nested config_ that is null until set. It is
 * built through ProtoPageLite. For op 3, l hands t_2.e the DEFAULT_INSTANCE together with
 * ProtoSymbolValidator.INSTANCE. The static initializer fixes DEFAULT_INSTANCE before passing it
 * to t_2.h, which getDefaultInstance relies on.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.EmbeddedMessage;
import ocr.proto.TextElement;

public final class ModelInputMessage extends t_2 implements TextElement {
  public static final ModelInputMessage DEFAULT_INSTANCE;
  public int bitField0_;
  /**
   * enabled_, height_ and width_ have no initializers, so a new instance starts at false, 0 and 0.
   */
  public boolean enabled_;
  public int height_;
  public int width_;
  public String name_ = "";
  public EmbeddedMessage config_;

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] cfgArgs = {
          "", "", "", "", "", "", app.text.proto.ProtoSymbolValidator.INSTANCE
        };
        String cfgStr = "";
        return t_2.e(DEFAULT_INSTANCE, cfgStr, cfgArgs);
      case 3:
        return new ModelInputMessage();
      case 4:
        return new ProtoPageLite(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    ModelInputMessage msg = new ModelInputMessage();
    DEFAULT_INSTANCE = msg;
    t_2.h(ModelInputMessage.class, msg);
  }

  public static ModelInputMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
