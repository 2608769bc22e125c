// Stand-in for the payment SDK's callback: how a payment ended.
package com.velbeno.gateway.pay.api;

import com.velbeno.gateway.pay.params.PayResult;

public interface PayCallback {
    void onPaySuccess(PayResult payResult);

    void onPayFailure(PayResult payResult);

    void onPayCancel(PayResult payResult);

    void onPayUnknown(PayResult payResult);
}
