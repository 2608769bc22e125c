/*
 * Retrofit declaration of the KYB token check: it POSTs a CheckTokenParam as the request body to
 * CHECK_TOKEN and emits the wrapped Result through an Observable.
 */
package api;

import com.kuaishou.merchant.core.kyb.bean.CheckTokenParam;
import com.kuaishou.merchant.core.model.Result;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The token check of the business-verification (KYB) flow. */
public interface CheckTokenApi {
    String CHECK_TOKEN = "/rest/app/merchant/kyb/token/check";

    @POST(CHECK_TOKEN)
    Observable<ResultWrapper<Result>> requestReturnToken(@Body CheckTokenParam param);
}
