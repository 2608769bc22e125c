/*
 * Declares Retrofit endpoints for merchant account work: QR-code login, unread counts, shop user
 * checks and reopening, profile and score data, contract templates and confirmation, associated
 * accounts, upload tokens, a feedback dialog and contact links. Each call returns an RxJava
 * Observable. The /rest paths and the associated-account endpoints use the ResultWrapper envelope,
 * while the material upload, feedback and assistant endpoints use BaseDataBean. A body is a JSON
 * String marked by a Content-Type header, a set of form fields, or a request object handed to the
 * converter. Paths without a leading slash resolve against the base URL's path, and the others
 * resolve against its host.
 */
package api2;

import com.kuaishou.biz_profile.feedback.model.DetailBean;
import com.kuaishou.biz_profile.feedback.model.entity.MaterialTokenResponse;
import com.kuaishou.biz_profile.feedback.model.entity.MaterialUploadFileResponse;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistInfoDataResponse;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistInfoRequest;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistWeChatRequest;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistWeChatResponse;
import com.kuaishou.biz_profile.profile.model.CloseShopSwitchBean;
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountInfoBean;
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountListBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.ContractDetail;
import com.kuaishou.merchant.core.model.CustomerServiceBean;
import com.kuaishou.merchant.core.model.HomePageWrapper;
import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;
import com.kuaishou.merchant.core.model.KSMUserCheckerWrapper;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.OpenIdResonse;
import com.kuaishou.merchant.core.model.ReOpenKwaiShopResonse;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.core.model.ScoreInfo;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;

import app.chunk.ResultWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MerchantApi {

    /**
     * The header labels the body as UTF-8 JSON; the String argument is the whole body, so the
     * caller supplies activityId in the form the server reads.
     */
    @POST("/rest/cs/activity/user/set")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<ResultWrapper<CustomerServiceBean>> setCustomerServiceUser(@Body String activityId);

    /**
     * 扫码登录
     */
    @FormUrlEncoded
    @POST("pass/kuaishou/login/qrcode/scan")
    Observable<ResultWrapper<KSMQRCodeAuthInfo>> scanQrLogin(
            @Field("sid") String sid,
            @Field("qrLoginToken") String qrLoginToken,
            @Field("phone") String phone,
            @Field("type") String type);

    /**
     * 获取小红点未读数
     */
    @GET("rest/app/merchant/cs/message/1/unread/count")
    Observable<ResultWrapper<RedDotEventEntity>> getUnreadMessageCount();


    /**
     * Retrofit leaves a null code out of the query string rather than sending it empty.
     */
    @GET("rest/app/merchant/seller/checkSameUser")
    Observable<ResultWrapper<OpenIdResonse>> checkSameUser(@Query("code") String code);

    /**
     * This is a relative path without a leading slash, so it is appended to any path segment in
     * the base URL.
     */
    @GET("rest/app/merchant/seller/isShopUser")
    Observable<ResultWrapper<KSMUserCheckerWrapper>> isShopUser();

    /**
     * This POST has no body parameter, so the request goes out with an empty body.
     */
    @POST("rest/app/merchant/close/reopen")
    Observable<ResultWrapper<ReOpenKwaiShopResonse>> reopenShop();

    /**
     * The payload is wrapped twice, ResultWrapper around BaseResponseAdapter, so callers unwrap
     * both levels to reach the profile.
     */
    @GET("/rest/app/merchant/seller/baseInfo")
    Observable<ResultWrapper<BaseResponseAdapter<KSMUserProfileInfo>>> getBaseInfo();

    /**
     * Sends the notifications as one JSON String body.
     */
    @POST("/rest/app/merchant/configs/merchantApp/messageCenter/notify/batch")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<ResultWrapper<Result>> notifyMessageCenterBatch(@Body String data);

    /**
     * The Java parameter is contractTemplateNumber, but it goes out as the contractNumber query
     * key; as an int it is always sent.
     */
    @GET("/rest/app/merchant/shop/contract/template")
    Observable<ResultWrapper<ContractDetail>> getContractTemplate(@Query("contractNumber") int contractTemplateNumber);

    /**
     * Uses the same double envelope as getBaseInfo.
     */
    @GET("/rest/app/merchant/equity-api/newsocre/seller/getInfo")
    Observable<ResultWrapper<BaseResponseAdapter<ScoreInfo>>> getScoreInfo();

    /**
     * Get item/shelf home page
     */
    @GET("/rest/app/merchant/item/shelf/home/page")
    Observable<ResultWrapper<HomePageWrapper>> getHomePage();

    /**
     * Combines the contractNumber query with a JSON String body; Retrofit ignores the order of the
     * two annotations.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/rest/app/merchant/shop/contract/confirm")
    Observable<ResultWrapper<Result>> confirmContract(@Query("contractNumber") int contractTemplateNumber, @Body String data);


    /**
     * 获取主账号列表
     */
    @GET("/gateway/shop/app/brand/seller/rel/main/get")
    Observable<ResultWrapper<AssociatedAccountListBean>> getMainAssociatedAccounts(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("bindStatus") int bindStatus);


    /**
     * Unlike most endpoints here it uses BaseDataBean, as does generateUploadToken on the same
     * upload token path prefix.
     */
    @POST("/gateway/app/shop/material/b/upload/token/verify")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<BaseDataBean<MaterialUploadFileResponse>> verifyUploadToken(@Body String data);

    /**
     * 获取子账号详情
     */
    @GET("/gateway/shop/app/brand/seller/rel/sub/get")
    Observable<ResultWrapper<AssociatedAccountInfoBean>> getSubAssociatedAccounts();

    /**
     * 获取反馈弹窗详情
     */
    @GET("/gateway/app/merchant/message/b/feedback/model/detail")
    Observable<BaseDataBean<DetailBean>> getFeedbackModelDetail();

    /**
     * 删除绑定
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/gateway/shop/app/brand/seller/rel/delete")
    Observable<ResultWrapper<Result>> deleteAssociatedAccount(@Body String data);

    /**
     * 头像灰度开关
     */
    @GET("/rest/app/merchant/workbench/avatar/gray")
    Observable<ResultWrapper<CloseShopSwitchBean>> getCloseShopSwitch();

    /**
     * 生成上传凭证
     */
    @FormUrlEncoded
    @POST("/gateway/app/shop/material/b/upload/token/generate")
    Observable<BaseDataBean<MaterialTokenResponse>> generateUploadToken(
            @Field("subjectType") String subjectType,
            @Field("bizType") String bizType,
            @Field("file") String file);

    /**
     * 生成微信 schema 链接
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("gateway/business/merchant/operation/generateSchema")
    Observable<BaseDataBean<SideBarAssistWeChatResponse>> generateWeChatSchema(@Body SideBarAssistWeChatRequest data);

    /**
     * 解除绑定
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/gateway/shop/app/brand/seller/rel/unbind")
    Observable<ResultWrapper<Result>> unbindAssociatedAccount(@Body String data);

    /**
     * The request object is serialized by the configured converter; as with generateWeChatSchema,
     * the path has no leading slash.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("gateway/business/wecom/query/contact/link")
    Observable<BaseDataBean<SideBarAssistInfoDataResponse>> queryContactLink(@Body SideBarAssistInfoRequest data);


}
