/*
 * Retrofit interface of the seller app's customer-service, contract, role, profile, notification,
 * auth and agreement requests. Paths are string constants, so the annotations can name them and
 * other code can reuse them. @FormUrlEncoded POSTs send named form fields, @Body POSTs send a
 * serialized map, and @Query GETs append URL parameters. Replies come in BaseDataBean,
 * ResultWrapper or, for the profile, Retrofit's raw Response, each inside an RxJava Observable.
 */
package api.config;

import com.kuaishou.merchant.core.model.AgreementInfo;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.ContractDetail;
import com.kuaishou.merchant.core.model.CustomerServiceBean;
import com.kuaishou.merchant.core.model.KSMUserCheckerWrapper;
import com.kuaishou.merchant.core.model.MessageBubbleInfo;
import com.kuaishou.merchant.core.model.OpenIdResonse;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.core.model.SwitchRoleData;
import com.kuaishou.merchant.core.model.ZenraVikBean;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kuaishou.merchant.core.notify.entity.GrayResult;

import java.util.Map;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Requests of the seller app's customer-service, account and notification back end. */
public interface CustomerServiceApi {
    /**
     * Interface fields are implicitly public static final, so these compile-time constants are
     * allowed as annotation values.
     */
    String MESSAGE_BUBBLE = "/rest/app/merchant/cs/message/bubble";
    String MESSAGE_BUBBLE_REPORT = "/rest/app/merchant/cs/message/bubble/report";
    String CONTRACT_DETAIL = "/rest/app/merchant/contract/detail";
    String CONTRACT_SIGN = "/rest/app/merchant/contract/sign";
    String SWITCH_ROLE = "/rest/app/merchant/role/switch";
    String USER_CHECKER = "/rest/app/merchant/user/checker";
    String PROFILE_INFO = "/rest/app/merchant/user/profile";
    String CUSTOMER_SERVICE_URL = "/rest/app/merchant/cs/url";
    String CUSTOMER_SERVICE_QUERY = "/rest/app/merchant/cs/query";
    String NOTIFY_GRAY = "/rest/app/merchant/notify/gray";
    String OPEN_ID = "/rest/app/merchant/auth/openId";
    String AGREEMENT_INFO = "/rest/app/merchant/agreement/info";
    String CONFIG_UPLOAD = "/rest/app/merchant/cs/config/upload";
    String ZENRA_VIK = "/rest/app/merchant/home/entrance";

    @GET(MESSAGE_BUBBLE)
    Observable<BaseDataBean<MessageBubbleInfo>> fetchMessageBubble();

    @FormUrlEncoded
    @POST(MESSAGE_BUBBLE_REPORT)
    Observable<BaseDataBean<String>> reportBubbleEvent(@Field("eventType") int eventType,
            @Field("messageCate") String messageCate, @Field("infoId") String infoId);

    /**
     * contractType goes in the query string; for example, 3 gives CONTRACT_DETAIL?contractType=3.
     */
    @GET(CONTRACT_DETAIL)
    Observable<ResultWrapper<ContractDetail>> getContractDetail(@Query("contractType") int contractType);

    @FormUrlEncoded
    @POST(CONTRACT_SIGN)
    Observable<ResultWrapper<Result>> signContract(@Field("contractNumber") int contractNumber,
            @Field("param") String param);

    /**
     * The map takes Integer values only, and the converter writes it as the request body.
     */
    @POST(SWITCH_ROLE)
    Observable<BaseDataBean<SwitchRoleData>> switchRole(@Body Map<String, Integer> body);

    @GET(USER_CHECKER)
    Observable<ResultWrapper<KSMUserCheckerWrapper>> getUserChecker();

    /**
     * Wrapping the reply in Response gives callers the HTTP status and headers as well as the
     * body. BaseResponseAdapter is used here as a raw type.
     */
    @GET(PROFILE_INFO)
    Observable<Response<BaseResponseAdapter>> getProfileInfo();

    @FormUrlEncoded
    @POST(CUSTOMER_SERVICE_URL)
    Observable<ResultWrapper<CustomerServiceBean>> getCustomerServiceUrl(@Field("param") String param);

    /**
     * Sends the same single param field as getCustomerServiceUrl to a different path and gets the
     * same reply type.
     */
    @FormUrlEncoded
    @POST(CUSTOMER_SERVICE_QUERY)
    Observable<ResultWrapper<CustomerServiceBean>> queryCustomerService(@Field("param") String param);

    /**
     * Unlike switchRole, this body map takes values of any type.
     */
    @POST(NOTIFY_GRAY)
    Observable<BaseDataBean<GrayResult>> queryNotifies(@Body Map<String, Object> body);

    @FormUrlEncoded
    @POST(OPEN_ID)
    Observable<ResultWrapper<OpenIdResonse>> getOpenId(@Field("authCode") String authCode);

    @GET(AGREEMENT_INFO)
    Observable<BaseDataBean<AgreementInfo>> requestAgreementInfo(@Query("appKey") String appKey);

    @FormUrlEncoded
    @POST(CONFIG_UPLOAD)
    Observable<ResultWrapper<Result>> uploadConfig(@Field("param") String param);

    @GET(ZENRA_VIK)
    Observable<BaseDataBean<ZenraVikBean>> getZenraVik();
}
