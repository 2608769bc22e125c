/*
 * Message type with a vertical flag and a text string, built through TextResultBuilder3. l
 * dispatches on op minus one: for example, op 5 gives a new TextResultBuilder3, op 6 gives
 * DEFAULT_INSTANCE, and an op outside 1 to 6 gives null. The static initializer assigns
 * DEFAULT_INSTANCE before passing it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class TextLineMessage extends t_2 implements TextElement {
  public static final TextLineMessage DEFAULT_INSTANCE;
  public int bitField0_;
  public boolean isVertical_;
  public String text_ = "";

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] tlInfoArgs = {"", "", ""};
        String tlInfoStr = "";
        return t_2.e(DEFAULT_INSTANCE, tlInfoStr, tlInfoArgs);
      case 3:
        return new TextLineMessage();
      case 4:
        return new TextResultBuilder3(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    TextLineMessage m = new TextLineMessage();
    DEFAULT_INSTANCE = m;
    t_2.h(TextLineMessage.class, m);
  }

  public static TextLineMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
