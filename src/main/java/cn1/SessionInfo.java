/*
 * Mutable holder for the session parameters that SimeIdManager.submitParams takes, with a
 * completeness check and a reset.
 */
package cn1;

public class SessionInfo {
    public String sessionId;
    public String token;
    public FrameStore certificate;
    public String appId;
    public String nonce;
    public String pin;
    public String signature;

    /**
     * True only when all seven fields are non-null and the six string fields are non-empty;
     * certificate is only null-checked.
     */
    public boolean isComplete() {
        return sessionId!=null && token!=null && certificate!=null && appId!=null && nonce!=null && pin!=null && signature!=null
                && !sessionId.equals("") && !token.equals("") && !appId.equals("") && !nonce.equals("") && !pin.equals("") && !signature.equals("");
    }

    /**
     * Blanks the strings instead of nulling them and nulls certificate, so isComplete returns
     * false right after.
     */
    public void clear() {
        sessionId = "";
        token = "";
        certificate = null;
        appId = "";
        nonce = "";
        pin = "";
        signature = "";
    }
}
