/*
 * Holds two fixed integer identifiers as public static constants.
 */
package emptystate;

public final class LayoutIds {
    public static final int layoutIdA = 2131559188;

    public static final int layoutIdB = 2131559189;
}
