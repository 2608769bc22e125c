package privacy;

import com.kuaishou.merchantshop.R;

/** Layouts of the privacy consent dialogs and the agreement page. */
public final class LayoutIds {
    /** Layout of the first consent dialog. */
    public static final int snackBarIconId = R.layout.privacy_first_dialog;
    /** Layout of the consent dialog shown again after the agreement version changed. */
    public static final int snackBarTextId = R.layout.privacy_second_dialog;
    /** Layout of the page that shows one agreement: the one the code holds by number. */
    public static final int snackBarLayoutId = app.privacy.LayoutIds.snackBarLayoutId;

    private LayoutIds() {
    }
}
