package com.pingan.pabrlib.model;

import java.io.Serializable;

/** Payload of the liveness service answers: session token and the server-signed data. */
public class ServerResult implements Serializable {
    public String token;
    public String dataSign;
    public String faceRet;
    public String faceCode;
    public int authMode;
    /** Id the server gave an uploaded file (e.g. the zip of failed frames). */
    public String fileId;

    @Override
    public String toString() {
        return "ServerResult{token=" + (token == null ? "null" : "***") + ", faceCode=" + faceCode
                + ", authMode=" + authMode + "}";
    }
}
