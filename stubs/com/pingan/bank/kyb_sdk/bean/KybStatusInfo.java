// Stand-in for the KYB SDK's status event: the verification's state as JSON.
package com.pingan.bank.kyb_sdk.bean;

public class KybStatusInfo {
    private final String data;

    public KybStatusInfo(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
