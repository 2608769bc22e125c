/*
 * Seven-slot int table written in the static initializer once Ranges.defaultValues() has been
 * called and its result dropped. Slots 0 to 6 hold 6, 7, 3, 1, 2, 4 and 5, a permutation of 1 to
 * 7. MaskBuilder's public constructor takes this type.
 */
package app.text.proto;

import ocr.proto.Ranges;

public final class EnumMappingF {
  public static final int[] VALUE_MAP = new int[7];
  static {
    Ranges.defaultValues();
    try {
      VALUE_MAP[3] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      VALUE_MAP[4] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    try {
      VALUE_MAP[2] = 3;
    } catch (NoSuchFieldError unused3) {
    }
    try {
      VALUE_MAP[5] = 4;
    } catch (NoSuchFieldError unused4) {
    }
    try {
      VALUE_MAP[6] = 5;
    } catch (NoSuchFieldError unused5) {
    }
    try {
      VALUE_MAP[0] = 6;
    } catch (NoSuchFieldError unused6) {
    }
    try {
      VALUE_MAP[1] = 7;
    } catch (NoSuchFieldError unused7) {
    }
  }
}
