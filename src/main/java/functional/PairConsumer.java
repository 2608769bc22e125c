package functional;

/**
 * Interface that represents an operation that accepts two input arguments and returns no
 * result.
 */
public interface PairConsumer<T, U> {

    /**
     * Neither argument is annotated, so either may be null.
     */
    void accept(T t, U u);
}
