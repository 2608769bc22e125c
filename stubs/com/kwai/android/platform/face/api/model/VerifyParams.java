// Stand-in for the platform face SDK's request model: the four values that start a check.
package com.kwai.android.platform.face.api.model;

import java.io.Serializable;

public class VerifyParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String bizName;
    public final String verifyId;
    public final String verifyToken;
    public final String serverDomain;

    public VerifyParams(String bizName, String verifyId, String verifyToken, String serverDomain) {
        this.bizName = bizName;
        this.verifyId = verifyId;
        this.verifyToken = verifyToken;
        this.serverDomain = serverDomain;
    }
}
