/*
 * Message type for detector settings whose fields start from non-zero defaults and are built
 * through TextOptionsBuilder. The dispatch method l maps ops 1 to 6 to a marker byte, null, the
 * t_2.e result, a new instance, a new builder and DEFAULT_INSTANCE. The static initializer assigns
 * DEFAULT_INSTANCE before handing it to t_2.h.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class DetectorOptionsMessage extends t_2 implements TextElement {
  public static final DetectorOptionsMessage DEFAULT_INSTANCE;
  /**
   * These initializers run for every construction, DEFAULT_INSTANCE included, so a fresh message
   * reads mode_ 1, minScore_ 0.3, nmsWindow_ 5 and maxCount_ -1 until changed.
   */
  public int mode_ = 1;
  public float minScore_ = 0.3f;
  public float iouThreshold_ = 0.5f;
  public boolean useGpu_ = true;
  public float scoreOffset_;
  public int bitField0_;
  public float confidenceThreshold_ = 0.85f;
  public boolean enableFilter_ = true;
  public int nmsWindow_ = 5;
  public int maxCount_ = -1;

  @Override
  public final Object l(int op, Object a1, Object a2) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        // Among the entries handed to t_2.e is ZeroToTwoValidator.ZERO_TO_TWO_VALIDATOR, the only
        // non-string element, which admits just 0, 1 and 2.
        Object[] doArgs = {
          "", "", "", "", "", "",
          ZeroToTwoValidator.ZERO_TO_TWO_VALIDATOR, "", "",
          "", ""
        };
        String doStr = "";
        return t_2.e(DEFAULT_INSTANCE, doStr, doArgs);
      case 3:
        return new DetectorOptionsMessage();
      case 4:
        return new TextOptionsBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    DetectorOptionsMessage msg = new DetectorOptionsMessage();
    DEFAULT_INSTANCE = msg;
    t_2.h(DetectorOptionsMessage.class, msg);
  }

  public static DetectorOptionsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
