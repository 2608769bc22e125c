/*
 * Receives the outcome of a match: a result on success, or an error message.
 */
package app.match;

public interface MatchCallback {

    void onSuccess(MatchResult result);

    void onError(String errorMsg);
}
