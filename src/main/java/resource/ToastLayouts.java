package resource;

import com.kuaishou.merchantshop.R;

/** Toast layouts a toast style may restyle: the speak layout is the standard toast whose text is read out. */
public final class ToastLayouts {
    public static final int SPEAK_LAYOUT = R.layout.ks_toast_default;

    private ToastLayouts() {
    }
}
