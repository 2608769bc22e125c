/*
 * Holds two fixed int ids; stateAttrEnd is 5 above stateAttrStart.
 */
package app.account2;

public final class StyleAttrs {
  public static final int stateAttrEnd = 2130772044;
  public static final int stateAttrStart = 2130772039;
}
