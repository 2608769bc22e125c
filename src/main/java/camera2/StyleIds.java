/*
 * Holds a single fixed int constant, ID, and has no other members.
 */
package camera2;

public final class StyleIds {
    public static final int ID = 2131755010;
}
