/*
 * Holds two fixed int constants, FIRST and SECOND, whose values differ by one.
 */
package camera2;

public final class DrawableIds {
  public static final int FIRST = 2131232112;
  public static final int SECOND = 2131232113;
}
