/*
 * Message type with a float score and a zbtc bounds field; l maps an operation number to a t_2.e
 * result, a fresh instance, a ScoreBuilder or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class ScoreProto extends t_2
    implements TextElement {
  public static final ScoreProto DEFAULT_INSTANCE;
  public int bitField;
  public float score_;
  public zbtc bounds_ = zbtc.zbb;

  @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
  public final Object l(int i, Object obj, Object obj2) {
    // Example: i of 5 gives i2 of 4 and a new ScoreBuilder, while i of 2, or any value above 6,
    // gives null.
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 == 4) {
            return new ScoreBuilder(null);
          }
          if (i2 != 5) {
            return null;
          }
          return DEFAULT_INSTANCE;
        }
        return new ScoreProto();
      }
      Object[] objArr = {"", "", ""};
      return t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
    return (byte) 1;
  }

  static {
    // DEFAULT_INSTANCE is assigned before the t_2.h call, so it is already set during that call.
    ScoreProto scoreProto = new ScoreProto();
    DEFAULT_INSTANCE = scoreProto;
    t_2.h(ScoreProto.class, scoreProto);
  }

  public static ScoreProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
