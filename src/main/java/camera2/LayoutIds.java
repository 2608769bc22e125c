/*
 * Holds a single fixed int constant, ID, and has no other members.
 */
package camera2;

public final class LayoutIds {
  public static final int ID = 2131558852;
}
