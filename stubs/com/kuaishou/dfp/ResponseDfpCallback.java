// Stand-in for the device-fingerprint SDK's callback: the device id it issued, or why it could not.
package com.kuaishou.dfp;

public interface ResponseDfpCallback {
    void onSuccess(String eGid);

    void onFailed(int code, String msg);
}
