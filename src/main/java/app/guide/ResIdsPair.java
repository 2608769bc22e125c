/*
 * Holds two int constants used as title and subtitle text resource identifiers.
 */
package app.guide;

public final class ResIdsPair {
  public static final int titleTextRes = 0x7f070630;

  public static final int subtitleTextRes = 0x7f070631;
}
