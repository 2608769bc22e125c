// Stand-in for the IM SDK's paged-list result: one page of items, whether more follow, and the offset of the next page.
package im.paging;

public class ListPagination<T> {
    /** True when the server has more items after this page. */
    public boolean hasMore;
    /** Pass this as the offset of the next request to get the following page. */
    public String nextOffset;
    public T items;

    public ListPagination() {
    }

    public ListPagination(T items, boolean hasMore, String nextOffset) {
        this.items = items;
        this.hasMore = hasMore;
        this.nextOffset = nextOffset;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public T getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "ListPagination{hasMore=" + hasMore + ", nextOffset='" + nextOffset + "', items=" + items + '}';
    }
}
