/*
 * Message type with integer settings and an options field; l maps an operation number to a t_2.e
 * result, a fresh instance, an ErrorBuilder or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ImageEncodingProto extends t_2
    implements TextElement {
  public static final ImageEncodingProto DEFAULT_INSTANCE;
  public int bitField;
  /**
   * Field initializers give every new instance, DEFAULT_INSTANCE included, encoding 1, quality 4,
   * maxSize 240 and width 0.
   */
  public int encoding_ = 1;
  public int quality_ = 4;
  public int maxSize_ = 240;
  public int width_;
  public ExtendedOptions options_ = t_2.v();

  @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
  public final Object l(int i, Object obj, Object obj2) {
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 == 4) {
            return new ErrorBuilder(null);
          }
          if (i2 != 5) {
            return null;
          }
          return DEFAULT_INSTANCE;
        }
        return new ImageEncodingProto();
      }
      // The two verifier objects sit at index 2 and index 7 of this table.
      Object[] objArr = {"", "", EncodingVerifier.verifier, "", "", "", "", OptionsVerifier.verifier};
      return t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
    // i of 1 always yields 1, and no initialization flag is kept.
    return (byte) 1;
  }

  static {
    ImageEncodingProto imageEncodingProto = new ImageEncodingProto();
    DEFAULT_INSTANCE = imageEncodingProto;
    t_2.h(ImageEncodingProto.class, imageEncodingProto);
  }

  public static ImageEncodingProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
