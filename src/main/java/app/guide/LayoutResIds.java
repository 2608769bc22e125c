/*
 * Holds a single int constant used as a layout resource identifier.
 */
package app.guide;

public final class LayoutResIds {
  public static final int dialogLayoutRes = 0x7f100030;
}
