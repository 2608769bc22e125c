package resources;

import com.kuaishou.merchantshop.R;

/** Layouts of the floating RN page. */
public final class KrnLayout {
    public static final int floatingFragment = R.layout.krn_floating_fragment;

    private KrnLayout() {
    }
}
