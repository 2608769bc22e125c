// Stand-in for the payment service's gateway API (a payment server): no order is ever paid here;
// queries answer the order unpaid and confirmations fail, unless a test's own call marks an order paid.
package nf1;

import com.google.gson.JsonObject;
import com.velbeno.gateway.pay.response.GatewayOrderQueryResponse;
import com.velbeno.gateway.pay.response.GatewayPayResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;

public final class PayApi {
    private static final PayApi INSTANCE = new PayApi();

    private final Set<String> mPaidOrders = Collections.synchronizedSet(new HashSet<>());

    private PayApi() {
    }

    public static PayApi getInstance() {
        return INSTANCE;
    }

    /** For tests only: marks an order as paid. */
    public void markPaidForTest(String merchantId, String outOrderNo) {
        mPaidOrders.add(merchantId + "/" + outOrderNo);
    }

    public Observable<GatewayPayResponse<GatewayOrderQueryResponse>> queryPayResult(String merchantId,
            String outOrderNo) {
        String state = mPaidOrders.contains(merchantId + "/" + outOrderNo) ? "SUCCESS" : "NOT_PAID";
        return Observable.just(new GatewayPayResponse<>(1, "", new GatewayOrderQueryResponse(state)));
    }

    public Observable<GatewayPayResponse<JsonObject>> confirmPaySuccess(String merchantId, String outOrderNo,
            String provider) {
        if (!mPaidOrders.contains(merchantId + "/" + outOrderNo)) {
            return Observable.error(new IOException("order not paid"));
        }
        return Observable.just(new GatewayPayResponse<>(1, "", new JsonObject()));
    }
}
