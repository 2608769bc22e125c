// Stand-in for the shared resource id table: color ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/** Tag colors: FIRST for the outline, SECOND for the text. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int FIRST = R.color.merchant_tag_stroke;
    public static final int SECOND = R.color.merchant_tag_text;
}
