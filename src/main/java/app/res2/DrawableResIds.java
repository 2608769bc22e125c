/*
 * Three int constants, which Java inlines at every site that uses them.
 */
package app.res2;

public final class DrawableResIds {
    public static final int iconId = 2131104881;
    public static final int textId = 2131104880;
}
