/*
 * Holds two int constants used as drawable resource identifiers.
 */
package app.widget.theme;

public final class DrawableResIds {
  public static final int defaultBackgroundRes = 0x7f08064d;

  public static final int defaultIconRes = 0x7f08064e;
}
