/*
 * Holds one page of results: the items, a cursor string, a total count and whether more pages
 * follow. The fields are public final and the getters return them directly.
 */
package data.page;

import java.util.List;

public class PageResult<T> {
    public final List<T> items;
    public final String cursor;
    public final int total;
    public final boolean hasMore;

    public PageResult(List<T> items, String cursor, int total, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.total = total;
        this.hasMore = hasMore;
    }

    public List<T> getItems() {
        return this.items;
    }

    public String getCursor() {
        return this.cursor;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }
}
