/*
 * Message type for a word with text, an index, a nested box_ and a confidence_, built through
 * ContourBuilder. l dispatches on op minus one, returning null for any op outside 1 to 6. The
 * static initializer assigns DEFAULT_INSTANCE first and then passes it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.EmbeddedMessage;
import ocr.proto.TextElement;

public final class WordMessage extends t_2 implements TextElement {
  public static final WordMessage DEFAULT_INSTANCE;
  public int bitField0_;
  /**
   * The initializer gives every new instance, DEFAULT_INSTANCE included, a confidence_ of 93
   * rather than 0; box_ stays null until set.
   */
  public int confidence_ = 93;
  public EmbeddedMessage box_;
  public int wordIndex_;
  public String text_ = "";

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] wArgs = {"", "", "", "", ""};
        String wStr = "";
        return t_2.e(DEFAULT_INSTANCE, wStr, wArgs);
      case 3:
        return new WordMessage();
      case 4:
        return new ContourBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    WordMessage m = new WordMessage();
    DEFAULT_INSTANCE = m;
    t_2.h(WordMessage.class, m);
  }

  public static WordMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
