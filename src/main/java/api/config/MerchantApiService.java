package api.config;

import com.kuaishou.merchant.core.api.bridge.beans.CheckTokenParam;
import com.kuaishou.merchant.core.model.Result;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Merchant back-end requests made from the web bridge. */
public interface MerchantApiService {
    String CHECK_TOKEN = "/rest/app/merchant/kyb/token/check";

    /** Checks a verification token handed back by a verification page. */
    @POST(CHECK_TOKEN)
    Observable<ResultWrapper<Result>> checkToken(@Body CheckTokenParam param);
}
