/*
 * Message type whose l method maps an operation number to the stored initialization flag, a field
 * table from t_2.e, a fresh instance, a BoundingBoxBuilder or the shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundingBoxProto extends t_2
    implements TextElement {
  public static final BoundingBoxProto DEFAULT_INSTANCE;
  public int bitField;
  public SegmentationMessage dimensions_;
  /**
   * Starts at 2; l only ever writes 0 or 1 here, choosing 0 when obj is null.
   */
  public byte memoizedIsInitialized = 2;
  public ExtendedOptions transforms_ = t_2.v();

  @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
  public final Object l(int i, Object obj, Object obj2) {
    // Example: i of 5 gives i2 of 4 and a new builder, while i of 2 or 7 falls through to the
    // branch that sets the flag.
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 == 4) {
            return new BoundingBoxBuilder(null);
          }
          if (i2 != 5) {
            if (obj == null) {
              this.memoizedIsInitialized = (byte) 0;
              return null;
            }
            this.memoizedIsInitialized = (byte) 1;
            return null;
          }
          return DEFAULT_INSTANCE;
        }
        return new BoundingBoxProto();
      }
      Object[] objArr = {"", "", ""};
      return t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
    return Byte.valueOf(this.memoizedIsInitialized);
  }

  static {
    BoundingBoxProto boundingBoxProto = new BoundingBoxProto();
    DEFAULT_INSTANCE = boundingBoxProto;
    t_2.h(BoundingBoxProto.class, boundingBoxProto);
  }

  public static BoundingBoxProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
