// Stand-in for the sign-in SDK's authorization response: the auth code and state that the authorizing app sent back.
package com.kwai.auth.common;

public class InternalResponse {

    private final String code;
    private final String state;

    public InternalResponse(String code, String state) {
        this.code = code;
        this.state = state;
    }

    /** The auth code to trade for the user's open id. */
    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
