package app.network;

import com.kuaishou.merchant.core.model.CustomerServiceBean;

import io.reactivex.Observable;
import response.ApiResult;

/** Back-end call for the customer-service entry of the app. */
public interface CustomerServiceApi {

    /** The customer-service page for the parameters (JSON). */
    Observable<ApiResult<CustomerServiceBean>> getCustomerService(String params);
}
