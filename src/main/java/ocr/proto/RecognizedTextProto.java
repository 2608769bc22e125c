/*
 * Message type holding a float confidence and a string label; l maps an operation number to a
 * t_2.e result, a fresh instance, a RecognizedTextBuilder or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class RecognizedTextProto extends t_2 implements TextElement {
  public static final RecognizedTextProto DEFAULT_INSTANCE;
  public int bitField;
  public float confidence_;
  public String label_ = "";

  @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
  public final Object l(int i, Object obj, Object obj2) {
    // Example: i of 3 gives the t_2.e result and i of 6 the default, while i of 2, or any value
    // above 6, gives null.
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 == 4) {
            return new RecognizedTextBuilder(null);
          }
          if (i2 != 5) {
            return null;
          }
          return DEFAULT_INSTANCE;
        }
        return new RecognizedTextProto();
      }
      return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
    return (byte) 1;
  }

  static {
    RecognizedTextProto recognizedTextProto = new RecognizedTextProto();
    DEFAULT_INSTANCE = recognizedTextProto;
    t_2.h(RecognizedTextProto.class, recognizedTextProto);
  }

  public static RecognizedTextProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
