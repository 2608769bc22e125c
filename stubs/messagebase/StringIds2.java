// Stand-in for the message module's resource id table: string ids by the names callers use.
package messagebase;

import com.kuaishou.merchantshop.R;

/** Texts of the permission guide dialog. */
public final class StringIds2 {
    private StringIds2() {
    }

    public static final int permission_guide_title = R.string.permission_guide_title;
    public static final int permission_guide_positive = R.string.permission_guide_positive;
    public static final int permission_guide_negative = R.string.permission_guide_negative;
}
