// Stand-in for the pay SDK's cloud face-verify callback: success, or failure with a code and message.
package com.kwai.sdk.pay.api.callback;

public interface OnCloudFaceVerifyResultListener {
    void onCheckSuccess();

    void onCheckFailure(int errorCode, String errorMsg);
}
