/*
 * Receives an outcome: success, a numeric-code failure, a string-code error or server error, or an
 * action/key/value response.
 */
package app.callback3;

public interface ResultCallback {
    void onSuccess();

    void onFailure(int code, String message);

    void onError(String code, String message);

    void onServerError(String code, String message);

    void onResponse(String action, String key, String value);
}
