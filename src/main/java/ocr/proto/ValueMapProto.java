/*
 * Message type with two ProtoList fields, keys_ and values_, each created by t_2.x; l maps an
 * operation number to a t_2.e result, a fresh instance, a ValueMapBuilder or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ValueMapProto extends t_2 implements
    TextElement {
  public static final ValueMapProto DEFAULT_INSTANCE;
  public ProtoList keys_ = t_2.x();
  public ProtoList values_ = t_2.x();

  @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
  public final Object l(int i, Object obj, Object obj2) {
    // Example: i of 6 gives i2 of 5 and the shared default, while i of 2 gives null.
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 == 4) {
            return new ValueMapBuilder(null);
          }
          if (i2 != 5) {
            return null;
          }
          return DEFAULT_INSTANCE;
        }
        return new ValueMapProto();
      }
      // TextFeature.class and TextLabelOptions.class sit at index 1 and index 3 of this table.
      Object[] objArr =
          {"", TextFeature.class,
           "", TextLabelOptions.class};
      return t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
    return (byte) 1;
  }

  static {
    ValueMapProto valueMapProto = new ValueMapProto();
    DEFAULT_INSTANCE = valueMapProto;
    t_2.h(ValueMapProto.class, valueMapProto);
  }

  public static ValueMapProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
