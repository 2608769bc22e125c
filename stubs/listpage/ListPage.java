// Paged-list contract (outside code): one page of a server list, with its items and whether more follow.
package listpage;

import java.util.List;

public interface ListPage<MODEL> {
    List<MODEL> getItems();

    boolean hasMore();
}
