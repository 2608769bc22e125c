// Stand-in for the shared async result callback: one outcome per call, success (with data), empty, or failure.
package callback;

public interface ResultCallback<T> {

    /** Success; by default handed to {@link #onResult}. */
    default void onSuccess(T data) {
        onResult(data);
    }

    default void onResult(T data) {
    }

    /** Success without data. */
    default void onEmpty() {
    }

    /** Failure; by default handed to {@link #onFailure}. */
    default void onError(Throwable error) {
        onFailure(error);
    }

    default void onFailure(Throwable error) {
    }
}
