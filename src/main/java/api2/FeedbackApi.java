/*
 * Declares the Retrofit endpoints for seller feedback: loading question types and enum labels,
 * reading history either whole or cursor-paged, reading business-side info and the unread reply
 * count, adding or submitting feedback, and marking feedback read. Each method returns an RxJava
 * Observable whose request is sent when it is subscribed. Every response except markFeedbackRead
 * comes in the BaseDataBean envelope; markFeedbackRead returns a raw String. Request bodies are
 * OkHttp RequestBody objects built by the caller, so their content type comes from the caller.
 */
package api2;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackEnumLabelInfo;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackHistoryBean;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackHistoryBeanV2;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfo;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackUnReadCountInfo;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import app.storage.UserBusinessDataBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In getFeedbackList, limit is a primitive int, so it is always sent, while Retrofit leaves a null
 * cursor out of the query string.
 */
public interface FeedbackApi {

    /**
     * 获取反馈问题类型
     */
    @POST("/gateway/app/tts/ecology/feedback/seller/questionType/kwaishopApp")
    Observable<BaseDataBean<List<FeedBackLabelInfo>>> getQuestionTypes();

    /**
     * 获取反馈的枚举值
     */
    @GET("/gateway/app/merchant/message/b/common/enum")
    Observable<BaseDataBean<FeedBackEnumLabelInfo>> getEnumLabels(@Query("key") String key);

    /**
     * 获取历史反馈列表
     */
    @POST("/gateway/app/tts/ecology/feedback/seller/mine/kwaishopApp")
    Observable<BaseDataBean<FeedBackHistoryBean>> getMyFeedbackHistory();

    /**
     * V2版本历史反馈列表 - 支持分页
     * @param limit 每页数量
     * @param cursor 分页游标
     */
    @GET("/gateway/app/merchant/message/b/feedback/list")
    Observable<BaseDataBean<FeedBackHistoryBeanV2>> getFeedbackList(
            @Query("limit") int limit,
            @Query("cursor") String cursor);

    /**
     * 查询业务侧信息
     */
    @GET("/gateway/app/workbench/center/business/side/get")
    Observable<BaseDataBean<UserBusinessDataBean>> getBusinessSideInfo();

    /**
     * 新增一条反馈
     */
    @POST("/gateway/app/tts/ecology/feedback/seller/add/kwaishopApp")
    Observable<BaseDataBean<String>> addKwaishopFeedback(@Body RequestBody params);

    /**
     * 获取反馈回复未读数
     */
    @GET("/gateway/app/merchant/message/b/feedback/reply/unread")
    Observable<BaseDataBean<FeedBackUnReadCountInfo>> getUnreadReplyCount();

    /**
     * 标记反馈已读
     */
    @POST("/gateway/app/merchant/message/b/feedback/mark/read")
    Observable<String> markFeedbackRead(@Body RequestBody params);

    /**
     * 提交反馈
     */
    @POST("/gateway/app/merchant/message/b/feedback/submit")
    Observable<BaseDataBean<String>> submitFeedback(@Body RequestBody params);
}
