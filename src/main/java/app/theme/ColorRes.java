package app.theme;

import com.kuaishou.merchantshop.R;

/** Color resources of the tip dialogs: DEFAULT for main text, SUB for secondary text. */
public final class ColorRes {
    public static final int DEFAULT = R.color.theme_text_default;
    public static final int SUB = R.color.theme_text_sub;

    private ColorRes() {
    }
}
