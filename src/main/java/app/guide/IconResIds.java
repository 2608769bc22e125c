/*
 * Holds a single int constant used as an icon resource identifier.
 */
package app.guide;

public final class IconResIds {
  public static final int iconRes = 0x7f080136;
}
