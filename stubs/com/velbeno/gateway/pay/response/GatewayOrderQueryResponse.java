// Stand-in for the payment SDK's answer to an order query: the order's state.
package com.velbeno.gateway.pay.response;

import com.google.gson.annotations.SerializedName;

public class GatewayOrderQueryResponse {
    /** "SUCCESS" or "CONFIRM_SUCCESS" when paid. */
    @SerializedName("order_state")
    public String mOrderState;

    public GatewayOrderQueryResponse(String orderState) {
        mOrderState = orderState;
    }
}
