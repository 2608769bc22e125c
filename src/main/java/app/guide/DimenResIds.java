/*
 * Holds three int constants used as dimension resource identifiers.
 */
package app.guide;

public final class DimenResIds {
  public static final int marginRes = 0x7f110141;

  public static final int paddingRes = 0x7f1104eb;

  public static final int radiusRes = 0x7f1104ec;
}
