/*
 * Message type holding one list field, options_, built through ProtoBlockLabelLite. l shifts op
 * down by one, so op 3 returns t_2.e applied to DEFAULT_INSTANCE with ProtoWord.class among its
 * arguments, op 6 returns DEFAULT_INSTANCE, and ops outside 1 to 6 return null. DEFAULT_INSTANCE
 * is assigned in the static initializer before t_2.h receives it.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;
import ocr.proto.ProtoList;

public final class ModelConfigMessage extends t_2 implements TextElement {
  public static final ModelConfigMessage DEFAULT_INSTANCE;
  public ProtoList options_ = t_2.x();

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] mcArgs = {"", ProtoWord.class};
        String mcStr = "";
        return t_2.e(DEFAULT_INSTANCE, mcStr, mcArgs);
      case 3:
        return new ModelConfigMessage();
      case 4:
        return new ProtoBlockLabelLite(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    ModelConfigMessage msg = new ModelConfigMessage();
    DEFAULT_INSTANCE = msg;
    t_2.h(ModelConfigMessage.class, msg);
  }

  public static ModelConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
