/*
 * Retrofit declaration of a form-encoded POST that reports oaid and imei. Retrofit leaves a null
 * value out of the form, and the wrapped string reply arrives through an Observable.
 */
package app.account.api;

import app.chunk.ResultWrapper;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdReportApi {
    @FormUrlEncoded
    @POST("/gateway/business/adservice/report")
    @NotNull
    Observable<ResultWrapper<String>> report(@Field("oaid") @Nullable String oaid,
                                             @Field("imei") @Nullable String imei);
}
