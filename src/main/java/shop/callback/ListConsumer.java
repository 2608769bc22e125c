package shop.callback;

import java.util.List;

/**
 * Accepts a list of items and returns no result.
 */
public interface ListConsumer<T> {

    /**
     * Performs this operation on the given list.
     *
     * @param list the input argument
     */
    void accept(List<T> list);

}
