/*
 * Message type whose single payload field is typed Object and starts as null. It is built through
 * ProtoPageLiteBuilder. For op 3, l hands t_2.e DEFAULT_INSTANCE along with FrameInfo2.class and
 * LayoutType.class, the two concrete types named alongside payload. The static initializer sets
 * DEFAULT_INSTANCE before passing it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class ModelOutputMessage extends t_2 implements TextElement {
  public static final ModelOutputMessage DEFAULT_INSTANCE;
  public Object payload;
  public int bitField0_;

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] infoArgs = {
          "", "", app.text.proto.FrameInfo2.class, app.text.proto.LayoutType.class
        };
        String infoStr = "";
        return t_2.e(DEFAULT_INSTANCE, infoStr, infoArgs);
      case 3:
        return new ModelOutputMessage();
      case 4:
        return new ProtoPageLiteBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    ModelOutputMessage msg = new ModelOutputMessage();
    DEFAULT_INSTANCE = msg;
    t_2.h(ModelOutputMessage.class, msg);
  }

  public static ModelOutputMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
