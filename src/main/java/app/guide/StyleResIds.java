/*
 * Holds a single int constant used as a style resource identifier.
 */
package app.guide;

public final class StyleResIds {
  public static final int themeRes = 0x7f120447;
}
