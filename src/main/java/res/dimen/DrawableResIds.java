/*
 * Three int constants whose values callers inline when compiled.
 */
package res.dimen;

public final class DrawableResIds {
    public static final int ICON_PRIMARY = 2131231174;
    public static final int ICON_SECONDARY = 2131231244;
    public static final int ICON_TERTIARY = 2131231245;
}
