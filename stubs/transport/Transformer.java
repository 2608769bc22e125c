// Outside code (the telemetry transport library): turns a payload into the bytes that are sent.
package transport;

public interface Transformer<T, U> {
    U apply(T input);
}
