package app.guide;

import com.kuaishou.merchantshop.R;

/** View ids of the QR-login card that its binding looks up (the price and icon views). */
public final class DimenRes2 {
    public static final int ID_FIRST = R.id.guide_card_first;
    public static final int ID_SECOND = R.id.guide_card_second;

    private DimenRes2() {
    }
}
