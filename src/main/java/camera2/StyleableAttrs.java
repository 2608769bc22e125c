/*
 * Pairs three int arrays with index constants. Each ATTR_X_n equals n and names a slot of the
 * matching ATTRS_X array, so ATTR_G_5 points at the sixth and last entry of ATTRS_G.
 */
package camera2;

public final class StyleableAttrs {
  public static final int[] ATTRS_A = new int[] {
    2130969215,
    2130969218
  };

  public static final int ATTR_A_0 = 0;

  public static final int ATTR_A_1 = 1;

  public static final int[] ATTRS_D = new int[] {
    2130968962,
    2130969739
  };

  public static final int ATTR_D_0 = 0;

  public static final int ATTR_D_1 = 1;

  /**
   * This array has six entries, indexed by ATTR_G_0 through ATTR_G_5.
   */
  public static final int[] ATTRS_G = new int[] {
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130970172
  };

  public static final int ATTR_G_0 = 0;

  public static final int ATTR_G_1 = 1;

  public static final int ATTR_G_2 = 2;

  public static final int ATTR_G_3 = 3;

  public static final int ATTR_G_4 = 4;

  public static final int ATTR_G_5 = 5;
}
