// Stand-in for the list page's context: the paged data list and adapter a load-more presenter works on.
package listpage;

import app.pagelist.PageList;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;

public interface ListContext {

    PageList getPageList();

    RecyclerAdapter getAdapter();

    /** Whether the list loads further pages when scrolled near its end. */
    boolean isLoadable();
}
