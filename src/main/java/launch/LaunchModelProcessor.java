/*
 * A single transformation step that takes a model and returns its replacement.
 */
package launch;

public interface LaunchModelProcessor<T> {
    abstract T process(T t);
}
