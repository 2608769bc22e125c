package recycler;

import androidx.recyclerview.widget.RecyclerView;

import adapter.HeaderFooterAdapter;

/** A page that owns a recycler view and its header/footer adapter. */
public interface RecyclerViewHost {

    RecyclerView getRecyclerView();

    boolean allowPullToRefresh();

    HeaderFooterAdapter getAdapter();
}
