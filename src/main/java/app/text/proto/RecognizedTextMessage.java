/*
 * Message type combining a nested geometry_ and layout_, a text_ string, and three lists: lines_,
 * blocks_ and words_. It is built through ImageBuilder. The dispatch method l shifts op by one, so
 * ops 1 to 6 select cases 0 to 5, and anything else yields null. The static initializer assigns
 * DEFAULT_INSTANCE before handing it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.GeometryMessage;
import ocr.proto.ProtoMessageA;
import ocr.proto.TextElement;
import ocr.proto.ProtoList;

public final class RecognizedTextMessage extends t_2 implements TextElement {
  public static final RecognizedTextMessage DEFAULT_INSTANCE;
  public int bitField0_;
  /**
   * geometry_ and layout_ have no initializer and stay null until assigned, so callers must check
   * them before use.
   */
  public GeometryMessage geometry_;
  public String text_ = "";
  public ProtoMessageA layout_;
  /**
   * Each list field is initialised from its own t_2.x() call when an instance is constructed.
   */
  public ProtoList lines_ = t_2.x();
  public ProtoList blocks_ = t_2.x();
  public ProtoList words_ = t_2.x();

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] rmArgs = {"", "", "", "", "", "", ""};
        String rmStr = "";
        return t_2.e(DEFAULT_INSTANCE, rmStr, rmArgs);
      case 3:
        return new RecognizedTextMessage();
      case 4:
        return new ImageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    RecognizedTextMessage m = new RecognizedTextMessage();
    DEFAULT_INSTANCE = m;
    t_2.h(RecognizedTextMessage.class, m);
  }

  public static RecognizedTextMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
