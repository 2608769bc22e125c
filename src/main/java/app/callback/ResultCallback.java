package app.callback;

/**
 * Result callback of the account verification steps: a result, an error, or "finished" with
 * nothing to hand over (the shared callback's empty outcome).
 */
public interface ResultCallback<T> extends callback.ResultCallback<T> {

    /** The step ended without a result to hand over. */
    default void onFinish() {
    }

    @Override
    default void onEmpty() {
        onFinish();
    }
}
