/*
 * Declares the emotion service calls as a Retrofit interface. Every method takes the full request
 * URL through @Url and returns an RxJava Observable of a ResultWrapper around the response. POST
 * calls send form-encoded fields, except uploadEmotion, which sends one multipart file part. A
 * List given to @Field is sent as one repeated field per element. searchEmotions and uploadEmotion
 * are the only calls marked with ExponentialAPIRetryPolicy. Retrofit's RxJava2 observables are
 * cold, so no request goes out until something subscribes.
 */
package app.emotion;

import app.chunk.ResultWrapper;
import app.emotion.model.EmotionConfig;
import app.emotion.model.EmotionSearchResult;

import com.kwai.emotionsdk.bean.EmotionBasicResponse;
import com.kwai.emotionsdk.bean.EmotionResponse;
import com.kwai.emotionsdk.http.ActionResponse;
import com.velbeno.retrofit.annotations.ExponentialAPIRetryPolicy;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EmotionApi {
    //收藏表情
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<ActionResponse>> collectEmotions(@Url String url,
                                                              @Field("emotionIds") List<String> emotionIds);

    //删除表情
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<ActionResponse>> removeEmotions(@Url String url,
                                                             @Field("emotionIds") List<String> emotionIds);

    //移动表情到最前
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<ActionResponse>> moveEmotions(@Url String url,
                                                           @Field("emotionIds") List<String> emotionIds);

    //搜索表情
    @ExponentialAPIRetryPolicy
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<EmotionSearchResult>> searchEmotions(@Url String url,
                                                              @Field("visitorId") String id,
                                                              @Field("keyword") String keyword,
                                                              @Field("offset") int offset,
                                                              @Field("bizType") int bizType);

    //上传表情
    @ExponentialAPIRetryPolicy
    @Multipart
    @POST
    Observable<ResultWrapper<ActionResponse>> uploadEmotion(@Url String url, @Part MultipartBody.Part file);

    //上传表情图片
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<ActionResponse>> uploadEmotionImage(@Url String url, @Field("imageUri") String imageUri);

    /**
     * Returns the emotion list, filtered by emotionPackageTypes as a query parameter; Retrofit
     * drops that parameter when the value is null.
     */
    @GET
    Observable<ResultWrapper<EmotionResponse>> getEmotionList(@Url String url,
                                                                              @Query("emotionPackageTypes") String emotionPackageTypes);

    /**
     * Fetches configuration from the given URL with no extra parameters.
     */
    @GET
    Observable<ResultWrapper<EmotionConfig>> getEmotionConfig(@Url String url);

    //点赞表情
    @FormUrlEncoded
    @POST
    Observable<ResultWrapper<ActionResponse>> likeEmotion(@Url String url,
                                          @Field("emotionId") String emotionId,
                                          @Field("emotionBizType") String type);

    //获取表情包信息
    @GET
    Observable<ResultWrapper<EmotionBasicResponse>> getEmotionPackageInfo(@Url String url, @Query("emotionPackageId") String emotionPackageId);
}
