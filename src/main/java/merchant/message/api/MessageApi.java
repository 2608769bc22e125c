/*
 * Declares merchant messaging HTTP endpoints as a Retrofit interface; each abstract method maps to
 * one path constant or inline path and returns an RxJava Observable of the decoded response. Most
 * results arrive inside ResultWrapper, many also inside CommonResponse, while sendFastReply and
 * getUnreadNotifyCount return their models without ResultWrapper. Three POST methods take the
 * whole URL at call time instead of a fixed path. The two default methods add no endpoints; they
 * only alias the staff status calls. MessageApiFactory builds the implementation.
 */
package merchant.message.api;

import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.message.chat.base.data.KimGroupInfoResult;
import com.kuaishou.merchant.message.chat.base.data.ReportPermissionResult;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyMediaMessageDataModel;
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel;
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;
import com.kuaishou.merchant.message.home.conversation.InviteInfo;
import com.kuaishou.merchant.message.home.data.CsStaffStatusResponse;
import com.kuaishou.merchant.message.home.data.MessageNotifyUnread;
import com.kuaishou.merchant.message.network.request.CloseConversationRequest;
import com.kuaishou.merchant.message.network.request.CloseConversationResponse;
import com.kuaishou.merchant.message.network.request.GetTipsConfigDto;
import com.kuaishou.merchant.message.network.request.PullSessionRequestBody;
import com.kuaishou.merchant.message.network.request.SmartServiceValueInfo;
import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.network.response.ConversationListConfigResponse;
import com.kuaishou.merchant.message.network.response.GetMsgQuickTabRequest;
import com.kuaishou.merchant.message.network.response.MerchantActionResponse;
import com.kuaishou.merchant.message.network.response.MsgChatConfigResponse;
import com.kuaishou.merchant.message.network.response.MsgMenuGroup;
import com.kuaishou.merchant.message.network.response.QuickTab;
import com.kuaishou.merchant.message.network.response.ResourcePermissionResponse;
import com.kuaishou.merchant.message.notification.model.NotificationConfigResponse;
import com.kuaishou.merchant.message.notification.model.UploadNotificationConfigResult;
import com.kuaishou.merchant.message.search.entity.SearchResponse;

import app.chunk.ResultWrapper;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessageApi {
    /**
     * Each path starts with "/", so Retrofit resolves it against the host of the base URL and
     * ignores any path segment in that base.
     */
    public static final String CUSTOMER_SERVICE_OWNER_ID_MAP = "/rest/app/cs/b/ab/ownerId/map";
    /**
     * Despite its name, this path is used only by inviteEvaluation, which posts a targetId form
     * field to it.
     */
    public static final String DELETE_CONVERSATION_EVALUATION = "/rest/app/merchant/cs/invite/evaluation";
    public static final String INVITE_INFO_GET = "/rest/app/cs/b/distribute/inviteInfo/get";
    public static final String MERCHANT_GET_GENERAL_UNREAD_COUNT = "/rest/app/merchant/notify/message/general/info";
    public static final String MERCHANT_GET_NOTIFY_CONFIG = "/rest/app/merchant/configs/messageCenter/push/seller/notify/query";
    public static final String MESSAGE_CENTER_B_MESSAGE_ALL_READ = "/gateway/app/merchant/message/center/b/message/all/read";
    public static final String MESSAGE_CENTER_MSG_MENUS = "/gateway/app/merchant/message/center/b/config/bar/get";
    /**
     * Used by getMockCard as a GET with buyer, seller and card type query parameters.
     */
    public static final String MESSAGE_CENTER_SEND_VALID_ORDER_CARD = "/rest/app/merchant/cs/card1/mock";
    public static final String MESSAGE_CHAT_CONFIG = "/rest/app/cs/b/config/chat/page/get";
    public static final String MESSAGE_CHAT_TIPS = "/rest/app/cs/b/configs/updatetipsconfig";
    public static final String MESSAGE_KIM_GROUP_INFO_GET = "/rest/app/cs/b/user/kim/group/get";
    public static final String MESSAGE_PULL_SESSION = "/gateway/business/cs/session/pull";
    public static final String MESSAGE_REPORT_PERMISSION = "/gateway/business/cs/app/report/qualification";
    public static final String MESSAGE_SEARCH_SESSION = "/rest/app/merchant/cs/session/search";
    public static final String MESSAGE_SEND_FAST_REPLY = "/rest/app/merchant/cs/message/send/fastReply";
    public static final String QUERY_CONVERSATION_CONFIGS = "/rest/app/merchant/cs/configs";
    public static final String QUERY_SMART_SERVICE_VALUE = "/gateway/business/ics/app/smartServiceValueInfo";
    public static final String QUICK_REPLY_GET_LIST = "/rest/app/merchant/cs/fastReply/list";
    public static final String QUICK_RES_PERMISSION_GET = "/gateway/shop/getKShopUserResourcesPermission";
    public static final String QUICK_TABS_GET = "/rest/app/cs/b/shop/group/fast/tabs/get";
    public static final String STAFF_STATUS_GET = "/rest/app/cs/b/get/assistant/status";
    /**
     * Used by updateAssistantStatus, which changes status through a GET with the new value as a
     * query parameter.
     */
    public static final String STAFF_STATUS_UPDATE = "/rest/app/cs/b/update/assistant/status";
    public static final String TTS_RECOMMEND_WORDS = "/c/gateway/business/cs/robot/subsidiary/recommend";
    public static final String UPLOAD_CONVERSATION_CLOSE = "/gateway/business/cs/session/close";
    public static final String UPLOAD_MERCHANT_NOTIFY_CONFIG = "/rest/app/merchant/configs/messageCenter/push/seller/notify";

    /**
     * The request object is sent as the body, and the header labels that body as UTF-8 JSON.
     */
    @POST(QUICK_TABS_GET)
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<ResultWrapper<CommonResponse<List<QuickTab>>>> getQuickTabs(@Body GetMsgQuickTabRequest getMsgQuickTabRequest);

    /**
     * FormUrlEncoded is required for Field parameters; the four values go out as form fields, and
     * Retrofit drops any field whose value is null.
     */
    @FormUrlEncoded
    @POST(TTS_RECOMMEND_WORDS)
    Observable<ResultWrapper<CommonResponse<CMWordModel>>> getRecommendWords(@Field("customerId") String customerId, @Field("query") String query, @Field("msgId") String msgId, @Field("imMessage") String imMessage);

    @GET(INVITE_INFO_GET)
    Observable<ResultWrapper<InviteInfo>> getInviteInfo();

    /**
     * configStatus is a boxed Integer, so passing null omits that query parameter, while the
     * primitive configId is always sent.
     */
    @GET(MESSAGE_CHAT_TIPS)
    Observable<ResultWrapper<GetTipsConfigDto>> getTipsConfig(@Query("configId") long configId, @Query("configStatus") Integer configStatus);

    /**
     * Both query values are always sent, since status is a primitive int.
     */
    @GET(QUERY_SMART_SERVICE_VALUE)
    Observable<ResultWrapper<SmartServiceValueInfo>> getSmartServiceValue(@Query("staffId") String staffId, @Query("status") int status);

    /**
     * The caller passes the request content as a ready String, and the header labels it as UTF-8
     * JSON.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST(QUICK_RES_PERMISSION_GET)
    Observable<ResultWrapper<CommonResponse<ResourcePermissionResponse>>> getResourcePermission(@Body String body);

    /**
     * Uses an inline path rather than a constant, and the POST carries no body or parameters.
     */
    @POST("/rest/app/merchant/cs/session/list/startup")
    Observable<ResultWrapper<Result>> startSessionList();

    /**
     * Also uses an inline path; the body is a ready String labelled as UTF-8 JSON.
     */
    @POST("/rest/app/cs/b/report/inform")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<ResultWrapper<MerchantActionResponse>> report(@Body String body);

    /**
     * The Observable emits the reply model directly, with no ResultWrapper around it, and no JSON
     * header is declared.
     */
    @POST(MESSAGE_SEND_FAST_REPLY)
    Observable<QuickReplyMediaMessageDataModel.QuickReplyMediaMessageReply> sendFastReply(@Body QuickReplyMediaMessageDataModel quickReplyMediaMessageDataModel);

    /**
     * Emits CommonResponse directly, with no ResultWrapper layer, unlike most methods here.
     */
    @GET(MERCHANT_GET_GENERAL_UNREAD_COUNT)
    Observable<CommonResponse<MessageNotifyUnread>> getUnreadNotifyCount();

    @GET(MESSAGE_CENTER_SEND_VALID_ORDER_CARD)
    Observable<ResultWrapper<Result>> getMockCard(@Query("buyerId") long buyerId, @Query("sellerId") long sellerId, @Query("cardType") int cardType);

    /**
     * The buyer id goes out as a String query value.
     */
    @GET(MESSAGE_REPORT_PERMISSION)
    Observable<ResultWrapper<CommonResponse<ReportPermissionResult>>> getReportPermission(@Query("buyerId") String buyerId);

    @GET(MESSAGE_KIM_GROUP_INFO_GET)
    Observable<ResultWrapper<CommonResponse<KimGroupInfoResult>>> getKimGroupInfo(@Query("groupId") String groupId);

    /**
     * Takes no parameters, and the quick reply groups arrive as a list inside CommonResponse.
     */
    @GET(QUICK_REPLY_GET_LIST)
    Observable<ResultWrapper<CommonResponse<List<QuickReplyGroup>>>> getQuickReplyGroups();

    /**
     * queryWord, count and pcursor are sent as form fields, so the method needs FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST(MESSAGE_SEARCH_SESSION)
    Observable<ResultWrapper<CommonResponse<SearchResponse>>> searchSessions(@Field("queryWord") String queryWord, @Field("count") int count, @Field("pcursor") String pcursor);

    @FormUrlEncoded
    @POST(DELETE_CONVERSATION_EVALUATION)
    Observable<ResultWrapper<Result>> inviteEvaluation(@Field("targetId") String targetId);

    /**
     * The request object is sent as the body with a UTF-8 JSON header.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST(MESSAGE_PULL_SESSION)
    Observable<ResultWrapper<Result>> pullSession(@Body PullSessionRequestBody pullSessionRequestBody);

    /**
     * Sends the close request object as the JSON body; the response has no CommonResponse layer.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST(UPLOAD_CONVERSATION_CLOSE)
    Observable<ResultWrapper<CloseConversationResponse>> closeConversation(@Body CloseConversationRequest closeConversationRequest);

    /**
     * The buyer id is sent as a query value, and the chat page config arrives inside
     * CommonResponse.
     */
    @GET(MESSAGE_CHAT_CONFIG)
    Observable<ResultWrapper<CommonResponse<MsgChatConfigResponse>>> getChatConfig(@Query("buyerId") String buyerId);

    @GET(CUSTOMER_SERVICE_OWNER_ID_MAP)
    Observable<ResultWrapper<CustomerServiceConfigResponse>> getOwnerIdMap();

    /**
     * Takes no parameters, and the menu groups arrive as a list inside CommonResponse.
     */
    @GET(MESSAGE_CENTER_MSG_MENUS)
    Observable<ResultWrapper<CommonResponse<List<MsgMenuGroup>>>> getMsgMenuGroups();

    /**
     * The body is a ready String labelled as UTF-8 JSON.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST(MESSAGE_CENTER_B_MESSAGE_ALL_READ)
    Observable<ResultWrapper<CommonResponse<String>>> markAllMessagesRead(@Body String body);

    /**
     * POST with no path plus Url lets the caller supply the endpoint per call; the OkHttp
     * RequestBody carries its own media type, so no header is declared.
     */
    @POST
    Observable<ResultWrapper<MerchantActionResponse>> postUrlWithBody(@Url String url, @Body RequestBody requestBody);

    /**
     * platform is a primitive int, so it is always sent as a query value.
     */
    @GET(MERCHANT_GET_NOTIFY_CONFIG)
    Observable<ResultWrapper<NotificationConfigResponse>> getNotifyConfig(@Query("platform") int platform);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST(UPLOAD_MERCHANT_NOTIFY_CONFIG)
    Observable<ResultWrapper<UploadNotificationConfigResult>> uploadNotifyConfig(@Body String body);

    /**
     * Same dynamic-URL pattern, but the body is a String labelled as UTF-8 JSON, and the result
     * holds a String in CommonResponse.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Observable<ResultWrapper<CommonResponse<String>>> postJsonUrl(@Url String url, @Body String body);

    /**
     * Dynamic-URL form post whose whole payload is one field named "param".
     */
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<MerchantActionResponse>> postFormUrl(@Url String url, @Field("param") String param);

    @GET(STAFF_STATUS_GET)
    Observable<ResultWrapper<CsStaffStatusResponse>> getAssistantStatus();

    @GET(STAFF_STATUS_UPDATE)
    Observable<ResultWrapper<CsStaffStatusResponse>> updateAssistantStatus(@Query("status") int status);

    /** Same as {@link #getAssistantStatus()}. */
    default Observable<ResultWrapper<CsStaffStatusResponse>> getCsStaffStatus() {
        // Runs through the same proxy, so the request is identical to calling getAssistantStatus
        // directly.
        return getAssistantStatus();
    }

    /** Same as {@link #updateAssistantStatus(int)}. */
    default Observable<ResultWrapper<CsStaffStatusResponse>> updateCsStaffStatus(int status) {
        // Forwards the status unchanged, so the request is identical to calling
        // updateAssistantStatus.
        return updateAssistantStatus(status);
    }


    /**
     * Takes no parameters, and the conversation list config arrives inside CommonResponse.
     */
    @GET(QUERY_CONVERSATION_CONFIGS)
    Observable<ResultWrapper<CommonResponse<ConversationListConfigResponse>>> getConversationListConfig();
}
