package res;

import com.kuaishou.merchantshop.R;

/** View ids of title bars and fragment containers. */
public final class ResIds {
    private ResIds() {
    }

    public static final int back_button = R.id.back_button;
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int title_text = R.id.title_text;
}
