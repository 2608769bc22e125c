/*
 * Holds three fixed integer identifiers as public static constants.
 */
package emptystate;

public final class ColorIds {
    public static final int colorIdA = 2131231140;

    public static final int colorIdB = 2131231141;

    public static final int colorIdC = 2131231631;
}
