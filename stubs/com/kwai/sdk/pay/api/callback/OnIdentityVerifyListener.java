// Stand-in for the pay SDK's identity-verify callback: the result of a real-name check.
package com.kwai.sdk.pay.api.callback;

public interface OnIdentityVerifyListener {
    void onValidated(String openId, String idCard);

    /** The check failed; msgId says why (404 when no verifier is available). */
    void onFailed(int msgId);
}
