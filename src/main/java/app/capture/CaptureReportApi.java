/*
 * Retrofit declaration of a single form-encoded POST that reports a capture connection's host,
 * device name and connect time as text fields, returning the call as an RxJava Observable.
 */
package app.capture;

import com.velbeno.retrofit.annotations.ExponentialAPIRetryPolicy;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CaptureReportApi {

    @POST("/api/mock/manage/apiManage/open/main/proxy/capture/v2/app/report")
    @FormUrlEncoded
    @ExponentialAPIRetryPolicy
    @NotNull
    Observable<Object> reportCapture(@Field("host") @NotNull String host, @Field("deviceName") @NotNull String deviceName, @Field("connectTime") @NotNull String connectTime);

}
