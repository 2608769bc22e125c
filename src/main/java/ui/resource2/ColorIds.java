/*
 * Holds one integer color resource id constant, PRIMARY_ID.
 */
package ui.resource2;

public final class ColorIds {
    public ColorIds() {
    }

    public static final int PRIMARY_ID = 2131231246;
}
