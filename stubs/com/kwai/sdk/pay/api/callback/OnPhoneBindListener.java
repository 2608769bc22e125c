// Stand-in for the pay SDK's phone-bind callback: the result of binding a phone number.
package com.kwai.sdk.pay.api.callback;

public interface OnPhoneBindListener {
    void onBindSuccess(String phone);

    void onBindFailed(int errorCode, String errorMsg);
}
