/*
 * Retrofit service with one JSON POST that sends a token-check parameter body and returns an
 * RxJava stream of the wrapped result.
 */
package pingan;

import com.kuaishou.merchant.core.kyb.bean.CheckTokenParam;
import com.kuaishou.merchant.core.model.Result;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.chunk.ResultWrapper;

public interface PinganTokenApi{


    @POST("/rest/app/merchant/business/funds/pingan/return/token")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ResultWrapper<Result>> requestReturnToken(@Body CheckTokenParam requestBody);

}
