package net;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.network.model.BaseDataBean;

import api.config.NetworkUtils2;
import io.reactivex.Observable;

/** Back-end calls of the home page's business data. */
public final class MerchantNetworkClient {

    /** Calls of the business data. */
    public interface BusinessApi {

        /** The seller's business figures shown on the home page. */
        Observable<BaseDataBean<Object>> getUserBusiness();
    }

    private MerchantNetworkClient() {
    }

    @NonNull
    public static BusinessApi getInstance() {
        return NetworkUtils2.getService(BusinessApi.class);
    }
}
