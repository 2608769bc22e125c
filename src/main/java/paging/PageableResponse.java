package paging;

import java.util.List;

/**
 * A server response that carries one page of a cursor-paged list.
 */
public interface PageableResponse<T> extends listpage.ListPage<T> {

    /** Whether another page can be requested with {@link #getCursor()}. */
    boolean hasMore();

    /** The cursor to send for the next page. */
    String getCursor();

    /** The items of this page; may be null when the page is empty. */
    List<T> getItems();
}
