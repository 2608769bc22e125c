/*
 * Message type for a block record mixing floats, ints, longs, a boolean and a label string, built
 * through ShapeBuilder. l turns ops 1 to 6 into a marker byte, null, t_2.e on DEFAULT_INSTANCE, a
 * new instance, a new ShapeBuilder and DEFAULT_INSTANCE. The static initializer sets
 * DEFAULT_INSTANCE before calling t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class TextBlockMessage2 extends t_2 implements TextElement {
  public static final TextBlockMessage2 DEFAULT_INSTANCE;
  /**
   * Apart from label_, none of these fields has an initializer, so numbers start at 0 and visible_
   * starts false.
   */
  public float left_;
  public int flags_;
  public float score_;
  public boolean visible_;
  public long startTime_;
  public int bitField0_;
  public long timestamp_;
  public int lineCount_;
  public long frameTime_;
  public float top_;
  public String label_ = "";

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] tbArgs = {
          "", "", "", "", "", "", "", "", "", "", ""
        };
        String tbStr = "";
        return t_2.e(DEFAULT_INSTANCE, tbStr, tbArgs);
      case 3:
        return new TextBlockMessage2();
      case 4:
        return new ShapeBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    TextBlockMessage2 m = new TextBlockMessage2();
    DEFAULT_INSTANCE = m;
    t_2.h(TextBlockMessage2.class, m);
  }

  public static TextBlockMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
