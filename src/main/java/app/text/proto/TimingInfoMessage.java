/*
 * Message type holding a float scale_ and three long microsecond fields, all starting at 0, built
 * through ProtoBlockLite. l maps op 1 to a byte of 1, op 2 to null, op 3 to t_2.e on
 * DEFAULT_INSTANCE, op 4 to a new instance, op 5 to a builder and op 6 to DEFAULT_INSTANCE. The
 * static initializer fixes DEFAULT_INSTANCE before t_2.h sees it.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class TimingInfoMessage extends t_2 implements TextElement {
  public static final TimingInfoMessage DEFAULT_INSTANCE;
  public float scale_;
  public long startTimeMicros_;
  public long durationMicros_;
  public int bitField0_;
  public long endTimeMicros_;

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] tiArgs = {"", "", "", "", ""};
        String tiStr = "";
        return t_2.e(DEFAULT_INSTANCE, tiStr, tiArgs);
      case 3:
        return new TimingInfoMessage();
      case 4:
        return new ProtoBlockLite(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    TimingInfoMessage msg = new TimingInfoMessage();
    DEFAULT_INSTANCE = msg;
    t_2.h(TimingInfoMessage.class, msg);
  }

  public static TimingInfoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
