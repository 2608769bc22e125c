package res;

import com.kuaishou.merchantshop.R;

/**
 * View ids of fragment containers under the names the code uses.
 */
public final class ContainerIds {
    private ContainerIds() {
    }

    /** The frame a KRN multi-tab sub page puts its RN fragment in. */
    public static final int fragmentContainer = R.id.krn_multi_tab_sub_container;
}
