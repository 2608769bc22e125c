/*
 * Retrofit declarations for three traffic endpoints, each returning an RxJava Observable of a
 * response model; TrafficApiHolder turns this interface into a working service through
 * NetworkConfig.createService.
 */
package app.api2;

import com.kuaishou.link.model.BowlResponse;
import com.kuaishou.link.model.PreRenderResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TrafficApi {

  /**
   * 获取协议弹窗内容
   *
   * @param requestBody 请求体
   * @return 弹窗信息
   */
  @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
  @POST("/rest/app/activity/traffic/c/newResource/agreement")
  @NotNull
  Observable<BowlResponse> postAgreement(@Body @NotNull RequestBody requestBody);

  /**
   * 新资源位回调
   *
   * @param resourceCode 资源编码
   * @param materialId   素材ID
   */
  @GET("/rest/app/activity/traffic/c/newResource/callback")
  @Nullable
  Observable<PreRenderResponse> getNewResource(@Query("resourceCode") @Nullable String resourceCode, @Query("materialId") long materialId);


  @FormUrlEncoded
  @POST("/gateway/app/merchant/message/center/b/common/touch/material")
  @NotNull
  Observable<PreRenderResponse> postTouchMaterial(@Field("pageCode") @NotNull String resourceCode);
}
