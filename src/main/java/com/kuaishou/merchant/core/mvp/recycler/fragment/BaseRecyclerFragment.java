package com.kuaishou.merchant.core.mvp.recycler.fragment;

import com.kuaishou.merchant.core.mvp.recycler.monitor.LazyMVPPageMonitor;

/** The list fragment the merchant screens extend; see {@link RecyclerFragment}. */
public abstract class BaseRecyclerFragment<MODEL> extends RecyclerFragment<MODEL> {

    /** Records the load stages of this page's list; handed to the page list when it is made. */
    public LazyMVPPageMonitor pageListParams = new LazyMVPPageMonitor(this);

    /** The title the page's title bar shows; none by default. */
    public String getTitle() {
        return "";
    }
}
