package callback;

import androidx.annotation.NonNull;

import app.resolved.UriResult;

/**
 * What a step of a chain answers: go on to the next step, or end the chain with a result.
 */
public interface ChainCallback {

    /** The step let the request pass: the next step handles it. */
    void onNext();

    /** The step handled the request: the chain ends with this result. */
    void onResult(@NonNull UriResult result);
}
