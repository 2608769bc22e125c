/*
 * Holds three int constants used as theme attribute identifiers.
 */
package app.widget.theme;

public final class ThemeAttrIds {
  public static final int defaultStyleAttr = 0x7f010072;

  public static final int accentStyleAttr = 0x7f010073;

  public static final int sizeStyleAttr = 0x7f010074;
}
