// Stand-in for the value-provider helper: a supplier read on each use.
package provider;

/** Supplies a value each time it is asked, so callers always read the current one (e.g. a switch). */
public interface ValueProvider<T> {
    T get();

    /** Same as {@link #get()}, for callers that call the provider like a function. */
    default T invoke() {
        return get();
    }
}
