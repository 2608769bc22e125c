/*
 * Message type with one list field, options_, built through LayoutBuilder and answering numbered
 * operations in l. The static initializer stores the single DEFAULT_INSTANCE and then passes it to
 * t_2.h, so getDefaultInstance works as soon as the class is loaded.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;
import ocr.proto.ProtoList;

public final class ConfigMessage extends t_2 implements TextElement {
  public static final ConfigMessage DEFAULT_INSTANCE;
  public ProtoList options_ = t_2.x();

  @Override
  public final Object l(int op, Object a1, Object a2) {
    // op is shifted down by one, so ops 1 to 6 reach cases 0 to 5. For example, op 4 lands on case
    // 3 and yields a fresh ConfigMessage, while op 0 or 7 falls through to null.
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] wcArgs = {"", TextBlockMessage2.class};
        String wcStr = "";
        return t_2.e(DEFAULT_INSTANCE, wcStr, wcArgs);
      case 3:
        return new ConfigMessage();
      case 4:
        return new LayoutBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    ConfigMessage m = new ConfigMessage();
    DEFAULT_INSTANCE = m;
    t_2.h(ConfigMessage.class, m);
  }

  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
