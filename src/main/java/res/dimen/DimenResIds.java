/*
 * Four int constants; callers inline them when compiled, so changing one means rebuilding its
 * users.
 */
package res.dimen;

public final class DimenResIds {
    public static final int SPACE_SMALL = 2131165324;

    public static final int SPACE_MEDIUM = 2131165325;

    public static final int SPACE_LARGE = 2131166741;

    public static final int SPACE_XLARGE = 2131166929;
}
