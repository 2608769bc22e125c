/*
 * Declares a Retrofit endpoint that POSTs a PushConfigInfo as a JSON body to the device report
 * path and emits the reply as a ResultWrapper of String through an RxJava Observable.
 */
package merchant.api;

import com.kuaishou.merchant.core.message.shoot.PushConfigInfo;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import app.chunk.ResultWrapper;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceReportApi {

  @POST("/rest/business/cs/device/report/info")
  @Headers("Content-Type: application/json;charset=UTF-8")
  @NotNull
  Observable<ResultWrapper<String>> reportDeviceInfo(@Body @NotNull PushConfigInfo requestDTO);
}
