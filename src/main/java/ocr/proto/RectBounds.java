/*
 * Holds an int, zbd, and four floats, zbe to zbh, next to a five-entry field table. Its l method
 * serves numbered requests with zbb, a new RectBounds or a LanguageFactory.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class RectBounds
    extends t_2
    implements TextElement {

  public static RectBounds getDefaultInstance() {
    return zbb;
  }

  @Override
  public final Object l(int methodToInvoke, Object arg0, Object arg1) {
    // There is no case 1, so request 2 falls to default and returns null, as does any number
    // outside 1 to 6.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:

        Object[] objects = new Object[] {"", "", "", "", ""};
        return t_2.e(
            zbb,
            "",objects
            );

      case 3:
        return new RectBounds();
      case 4:
        return new LanguageFactory(null);

      case 5:
        return zbb;

      default:
        return null;
    }
  }

  public static final RectBounds zbb;
  public int zbd;
  public float zbe;
  public float zbf;
  public float zbg;
  public float zbh;

  static {
    zbb = new RectBounds();
    t_2.h(RectBounds.class, zbb);
  }
}
