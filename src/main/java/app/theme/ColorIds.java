package app.theme;

import com.kuaishou.merchantshop.R;

/** Resource ids (colours) used by the themed widgets. */
// generated-ids
public final class ColorIds {
    public static final int linkText = R.color.linkText;

    private ColorIds() {
    }
}
