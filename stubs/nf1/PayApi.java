// Stand-in for the payment service's gateway API (a payment server): no order is ever paid here;
// queries answer the order unpaid and confirmations fail.
package nf1;

import com.google.gson.JsonObject;
import com.velbeno.gateway.pay.response.GatewayOrderQueryResponse;
import com.velbeno.gateway.pay.response.GatewayPayResponse;

import java.io.IOException;

import io.reactivex.Observable;

public final class PayApi {
    private static final PayApi INSTANCE = new PayApi();

    private PayApi() {
    }

    public static PayApi getInstance() {
        return INSTANCE;
    }

    public Observable<GatewayPayResponse<GatewayOrderQueryResponse>> queryPayResult(String merchantId,
            String outOrderNo) {
        return Observable.just(new GatewayPayResponse<>(1, "", new GatewayOrderQueryResponse("NOT_PAID")));
    }

    public Observable<GatewayPayResponse<JsonObject>> confirmPaySuccess(String merchantId, String outOrderNo,
            String provider) {
        return Observable.error(new IOException("order not paid"));
    }
}
