/*
 * Holds one list field, zbd, whose field table names TextMessage9. Its l method serves numbered
 * requests with the shared zbb, a fresh ItemList2 or an ItemListBuilder.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ItemList2
    extends t_2
    implements TextElement {

  public static ItemList2 getDefaultInstance() {
    return zbb;
  }

  @Override
  public final Object l(int methodToInvoke, Object arg0, Object arg1) {
    // There is no case 1, so a request numbered 2 reaches default and returns null, as does any
    // number outside 1 to 6.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:

        Object[] objects = new Object[] {"", TextMessage9.class};

        return t_2.e(
            zbb,
            "", objects);

      case 3:
        return new ItemList2();
      case 4:
        return new ItemListBuilder(null);
      case 5:
        return zbb;
      default:
        return null;
    }
  }

  public static final ItemList2 zbb;
  public ProtoList zbd = t_2.x();

  static {
    zbb = new ItemList2();
    t_2.h(ItemList2.class, zbb);
  }
}
