// Location SDK (outside code, compiled short name): the SDK's text helpers for payloads: bytes to Base64 text, and text to UTF-8 bytes.
package com.welbelio;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class w0_2 {

    private w0_2() {
    }

    /** The bytes as Base64 text, on one line. */
    public static String g(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The text as UTF-8 bytes. */
    public static byte[] p(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
