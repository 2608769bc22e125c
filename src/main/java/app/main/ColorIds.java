/*
 * Two public int constants, named as color IDs, for other code to reference.
 */
package app.main;

public final class ColorIds {
    public static final int colorIdFirst = 2131099737;
    public static final int colorIdSecond = 2131099908;
}
