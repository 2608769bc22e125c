package res;

import com.kuaishou.merchantshop.R;

/**
 * Layout ids under the names the code uses.
 */
public final class MerchantLayoutIds {
    private MerchantLayoutIds() {
    }

    /** One page of a KRN multi-tab screen: a frame for its RN fragment. */
    public static final int subFragmentLayout = R.layout.krn_multi_tab_sub_fragment;
}
