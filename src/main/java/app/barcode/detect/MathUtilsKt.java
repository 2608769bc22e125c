/*
 * Numeric helpers for barcode detection: Euclidean distance between two points in float or int
 * coordinates, the sum of an int array, and rounding a float to the nearest int.
 */
package app.barcode.detect;

public final class MathUtilsKt {
  public static final float distance(float aX, float aY, float bX, float bY) {
    return (float)Math.sqrt((double)((aX - bX) * (aX - bX) + (aY - bY) * (aY - bY)));
  }

  public static final float distance(int aX, int aY, int bX, int bY) {
    return (float)Math.sqrt((double)((aX - bX) * (aX - bX) + (aY - bY) * (aY - bY)));
  }

  public static final int sum(int[] $this$sum) {
    byte initial = 0;
    int sum = initial;
    int[] values = $this$sum;
    int length = $this$sum.length;

    for(int index = 0; index < length; ++index) {
      int i = values[index];
      sum += i;
    }

    return sum;
  }

  public static final int round(float $this$round) {
    // Halves round away from zero: 2.5 becomes 3 and -2.5 becomes -3, because the cast truncates
    // toward zero after the half is added or subtracted.
    return (int)($this$round + ($this$round < (float)0 ? -0.5F : 0.5F));
  }
}
