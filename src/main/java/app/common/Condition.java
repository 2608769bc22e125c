package app.common;

/**
 * A test on one value, such as whether a failed request should be retried.
 */
public interface Condition<T> {
    boolean test(T value);
}
