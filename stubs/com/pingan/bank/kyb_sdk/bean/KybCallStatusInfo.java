// Stand-in for the KYB SDK's call event: the SDK asks the host to check a token; data is its JSON.
package com.pingan.bank.kyb_sdk.bean;

public class KybCallStatusInfo {
    private final String data;

    public KybCallStatusInfo(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
