// IM SDK paging result: one page of data, the offset to ask for the next page, and whether there is one.
package search;

/** A page of results: {@code data}, the {@code offset} of the next page and whether more follow. */
public class ListPagination<T> {
    public T data;
    public String offset;
    public boolean hasMore;

    public ListPagination() {
    }

    public ListPagination(T data, String offset, boolean hasMore) {
        this.data = data;
        this.offset = offset;
        this.hasMore = hasMore;
    }

    public T getData() {
        return data;
    }

    public String getOffset() {
        return offset;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
