/*
 * Holds a single literal int constant, styleIdA, in a final class.
 */
package app.config3;

public final class StyleIds {
  public static final int styleIdA = 2130968631;
}
