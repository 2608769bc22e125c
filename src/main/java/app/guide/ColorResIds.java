/*
 * Holds four int constants that other code uses as colour resource identifiers.
 */
package app.guide;

public final class ColorResIds {
  public static final int primaryColorRes = 0x7f0d0104;

  public static final int secondaryColorRes = 0x7f0d02c5;

  public static final int accentColorRes = 0x7f0d02de;

  public static final int dividerColorRes = 0x7f0d02e1;
}
