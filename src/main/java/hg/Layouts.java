package hg;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class Layouts {
    public static final int fragment_login_base_v2 = R.layout.fragment_login_base_v2;

    private Layouts() {
    }
}
