// Stand-in for the auth SDK's authorization callback.
package com.kwai.middleware.authcore.api;

/** Outcome of a third-party authorization. */
public interface AuthListener {

    void onSuccess(BaseResponse response);

    void onCancel();

    void onFailed(String state, int errCode, String errMsg);
}
