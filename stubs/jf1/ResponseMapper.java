// Stand-in for the payment SDK's mapper of gateway answers: the data of a successful answer, else an error.
package jf1;

import com.velbeno.gateway.pay.response.GatewayPayResponse;

import java.io.IOException;

import io.reactivex.functions.Function;

public class ResponseMapper<T> implements Function<GatewayPayResponse<T>, T> {
    @Override
    public T apply(GatewayPayResponse<T> response) throws Exception {
        if (response == null || response.mResult != 1 || response.mData == null) {
            throw new IOException(response == null ? null : response.mErrorMsg);
        }
        return response.mData;
    }
}
