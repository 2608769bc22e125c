/*
 * Retrofit declaration of a form-encoded POST that sends sid and subBiz. Unlike the other account
 * calls, it emits the IsUseBLoginComponent bean directly, without a ResultWrapper.
 */
package app.account.api;

import com.kuaishou.biz_account.api.bean.IsUseBLoginComponent;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginComponentApi {
    @FormUrlEncoded
    @POST("/pass/bid/page/isUseBLoginComponent")
    @NotNull
    Observable<IsUseBLoginComponent> isUseBLoginComponent(
            @Field("sid") @NotNull String sid,
            @Field("subBiz") @NotNull String subBiz
    );
}
