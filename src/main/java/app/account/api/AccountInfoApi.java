/*
 * Retrofit declaration of a GET call that sends sid and multiToken as query parameters and emits
 * the wrapped sub-account user info through an RxJava Observable.
 */
package app.account.api;

import app.chunk.ResultWrapper;

import com.kuaishou.biz_account.api.bean.SubAccountUserInfo;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountInfoApi {

    @GET("/gateway/app/biz/account/login/account/info")
    @NotNull
    Observable<ResultWrapper<SubAccountUserInfo>> getSubAccountInfo(@Query("sid") @NotNull String sid,
                                                                    @Query("multiToken") @NotNull String multiToken);

}
