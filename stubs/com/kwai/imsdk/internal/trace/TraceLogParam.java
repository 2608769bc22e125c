// Outside code (the IM SDK's trace parameters): the log parameters sent with a message for end-to-end tracing.
package com.kwai.imsdk.internal.trace;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class TraceLogParam {
    private final int messageType;
    private final boolean fromClient;

    public TraceLogParam(int messageType, boolean fromClient) {
        this.messageType = messageType;
        this.fromClient = fromClient;
    }

    /** The parameters as JSON text: {"msgType":..,"client":..}. */
    public String getContentString() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", messageType);
            json.put("client", fromClient);
        } catch (JSONException ignored) {
            // put with a non-null key and plain values does not fail
        }
        return json.toString();
    }

    public byte[] getContent() {
        return getContentString().getBytes(StandardCharsets.UTF_8);
    }
}
