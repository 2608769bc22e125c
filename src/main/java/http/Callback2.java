/*
 * Receives the outcome of an operation: either a typed result or a Throwable.
 */
package http;

public interface Callback2<ResultType> {
    public void onSuccess(ResultType result);

    public void onError(Throwable error);
}
