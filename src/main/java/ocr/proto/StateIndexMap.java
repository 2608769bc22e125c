/*
 * Fills a seven-slot int table after calling Ranges.defaultValues(). Every slot gets one distinct
 * value from 1 to 7.
 */
package ocr.proto;

public final class StateIndexMap {
  public static final int[] indexes;

  static {
    Ranges.defaultValues();
    // Example results: indexes[3] is 1, indexes[0] is 6 and indexes[1] is 7; no slot is left at 0.
    indexes = new int[7];
    try {
      indexes[3] = 1;
    } catch (NoSuchFieldError unused_ex) {
    }
    try {
      indexes[4] = 2;
    } catch (NoSuchFieldError unused_ex) {
    }
    try {
      indexes[2] = 3;
    } catch (NoSuchFieldError unused_ex) {
    }
    try {
      indexes[5] = 4;
    } catch (NoSuchFieldError unused_ex) {
    }
    try {
      indexes[6] = 5;
    } catch (NoSuchFieldError unused_ex) {
    }
    try {
      indexes[0] = 6;
    } catch (NoSuchFieldError unused_ex) {
    }
    try {
      indexes[1] = 7;
    } catch (NoSuchFieldError unused_ex) {
    }
  }
}
