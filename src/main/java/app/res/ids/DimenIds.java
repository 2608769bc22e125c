/*
 * Holds two dimension resource ids as literal integers, not R references.
 */
package app.res.ids;

public final class DimenIds {
    public static final int dimenTitle = 2131165995;
    public static final int dimenSubtitle = 2131166008;
}
