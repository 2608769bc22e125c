package com.pingan.pabrlib.model;

import java.io.Serializable;

/** Payload of the liveness service answers: session token and the server-signed data. */
public class ServerResult implements Serializable {
    public String token;
    public String dataSign;
    public String faceRet;
    public String faceCode;
    public int authMode;

    @Override
    public String toString() {
        return "ServerResult{token=" + (token == null ? "null" : "***") + ", faceCode=" + faceCode
                + ", authMode=" + authMode + "}";
    }
}
