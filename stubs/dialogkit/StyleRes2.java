// Stand-in for the dialog kit library: the bottom-sheet dialog theme and its slide animation.
package dialogkit;

import com.kuaishou.merchantshop.R;

public final class StyleRes2 {
    public static final int bottomDialogTheme = R.style.DialogKitBottomDialog;
    public static final int slideDialogAnim = R.style.DialogKitSlideAnim;

    private StyleRes2() {
    }
}
