/*
 * Names the layout resources of empty-state views as constants. There are general loading, error,
 * network error and search layouts. A page-level set covers loading, retry, server error, no data,
 * no network and sorted states. Each value is copied from R, and the class cannot be instantiated.
 */
package app.emptystate;

import com.kuaishou.merchantshop.R;

/** The layouts of the empty-state tips, one per kind of state. */
public final class LayoutIds {

    private LayoutIds() {}

    public static final int LOADING_LAYOUT = R.layout.empty_state_loading;
    public static final int ERROR_LAYOUT = R.layout.empty_state_error;
    public static final int NETWORK_ERROR_LAYOUT = R.layout.empty_state_network_error;
    public static final int SEARCH_LAYOUT = R.layout.empty_state_search;
    public static final int PAGE_LOADING_LAYOUT = R.layout.empty_state_page_loading;
    public static final int PAGE_RETRY_LAYOUT = R.layout.empty_state_page_retry;
    public static final int PAGE_SERVER_ERROR_LAYOUT = R.layout.empty_state_page_server_error;
    public static final int PAGE_NO_DATA_LAYOUT = R.layout.empty_state_page_no_data;
    public static final int PAGE_NO_NETWORK_LAYOUT = R.layout.empty_state_page_no_network;
    public static final int PAGE_SORTED_LAYOUT = R.layout.empty_state_page_sorted;
}
