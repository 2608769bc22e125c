// Long-link client helpers (outside code): reads the result codes of link packets.
package com.kwai.chat.kwailink.client;

public final class LinkClientUtils {
    /** The code a packet carries when the server handled the request. */
    public static final int SUCCESS_CODE = 0;

    private LinkClientUtils() {
    }

    public static boolean isSuccessCode(int errorCode) {
        return errorCode == SUCCESS_CODE;
    }
}
