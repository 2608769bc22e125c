/*
 * Constants-only class holding two int style identifiers, one for the theme and one for the title
 * bar.
 */
package app.share7;

public final class ShareStyleIds {
    public static final int themeId = 2131821991;
    public static final int titleBarId = 2131821992;
}
