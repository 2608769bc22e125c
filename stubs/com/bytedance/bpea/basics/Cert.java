// Stand-in for the privacy-compliance SDK's certificate: the token a caller presents when it uses
// a sensitive API (camera, microphone, ...).
package com.bytedance.bpea.basics;

public class Cert {
    public final String certToken;

    public Cert(String certToken) {
        this.certToken = certToken;
    }

    public String certToken() {
        return certToken;
    }
}
