// Face-verify SDK (outside code): the answer of the session-opening call to the verify server.
package baseverify;

public interface NetCallback {
    /** The session's client config (protocol JSON), its extra parameters and its wish config JSON. */
    void onSuccess(String clientConfig, String extParam, String wishConfigJson);

    /** The request did not get an answer (network or parse failure). */
    void onError(String error, String id);

    /** The server answered with an error. */
    void onServerError(String error, String id);
}
