/*
 * Wraps the feedback and merchant network calls as RxJava Observables for the feedback screens.
 * Each request method first lets PatchProxy supply a replacement result. It then asks
 * NetworkUtils2 for a FeedbackApi or MerchantApi service, subscribes the call on
 * SchedulerHolder.io and delivers results on SchedulerHolder.main. Images take two steps:
 * submitFeedback requests an upload token and chains uploadAfterToken, which gives the token and a
 * local path to MerchantUploadHelper. requestUploadTokens sends already obtained tokens to
 * verifyUploadToken as a JSON string. The class keeps no fields, so one instance can serve any
 * number of calls.
 */
package com.kuaishou.biz_profile.feedback.model;

import androidx.annotation.NonNull;

import api2.FeedbackApi;
import api2.MerchantApi;

import api.config.NetworkUtils2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackEnumLabelInfo;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackHistoryBean;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfo;
import com.kuaishou.biz_profile.feedback.model.entity.MaterialTokenResponse;
import com.kuaishou.biz_profile.feedback.model.entity.MaterialUploadFileResponse;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;

import merchant.guide.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.merchant.upload.MerchantUploadHelper;
import app.merchant.upload.UploadResult;

import java.util.List;

import okhttp3.RequestBody;

public class FeedBackRepository {


    /**
     * Casts tokens.data to MaterialTokenResponse, so data of another type throws
     * ClassCastException, which RxJava delivers as onError of the enclosing chain. The upload
     * always uses the Image media type and the application from App.
     */
    public static ObservableSource uploadAfterToken(String path, BaseDataBean tokens) throws Exception {
        return MerchantUploadHelper.INSTANCE.upload(App.Companion.getInstance().getApplication(), (MaterialTokenResponse) tokens.data, path, KSUploaderKitCommon.MediaType.Image);
    }
    /*
        请求反馈问题标签
     */
    public Observable<BaseDataBean<List<FeedBackLabelInfo>>> fetchLabels() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is returned as the Observable and no request is made. Every method below starts
        // the same way with its own key string.
        Object result = PatchProxy.apply(null, this, FeedBackRepository.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }

        // Uses the shared FeedbackApi service, unlike fetchEnumLabels and fetchHistory, which call
        // getService. The call runs on SchedulerHolder.io and subscribers receive results on
        // SchedulerHolder.main.
        return NetworkUtils2.getSharedService(FeedbackApi.class).getQuestionTypes()
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);
    }

    public Observable<BaseDataBean<DetailBean>> fetchDetail() {
        Object result = PatchProxy.apply(null, this, FeedBackRepository.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }

        // Reads the detail from MerchantApi rather than FeedbackApi. DetailBean is not imported,
        // so it resolves from this package.
        return NetworkUtils2.getService(MerchantApi.class).getFeedbackModelDetail()
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);
    }

    /*
        请求反馈问题类型枚举
     */
    public Observable<BaseDataBean<FeedBackEnumLabelInfo>> fetchEnumLabels() {
        Object result = PatchProxy.apply(null, this, FeedBackRepository.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Passes the fixed key "FEEDBACK" to getEnumLabels. Callers read the question types from
        // FeedBackEnumLabelInfo.map.feedbackQuestionType.
        return NetworkUtils2.getService(FeedbackApi.class).getEnumLabels("FEEDBACK")
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);
    }

    public Observable<BaseDataBean<String>> uploadImage(RequestBody image) {
        Object result = PatchProxy.applyOneRefs(image, this, FeedBackRepository.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Sends the caller-built body to addKwaishopFeedback on the shared FeedbackApi service,
        // and returns the String in the response as is.
        return NetworkUtils2.getSharedService(FeedbackApi.class).addKwaishopFeedback(image)
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);
    }

    public Observable<BaseDataBean<String>> uploadFile(RequestBody fileRequest) {
        Object result = PatchProxy.applyOneRefs(fileRequest, this, FeedBackRepository.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Sends the caller-built body to FeedbackApi.submitFeedback. This is separate from this
        // class's own submitFeedback, which uploads a file through the token flow.
        return NetworkUtils2.getService(FeedbackApi.class).submitFeedback(fileRequest)
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);
    }

    /*
            拉取历史提交记录
         */
    public Observable<BaseDataBean<FeedBackHistoryBean>> fetchHistory() {
        Object result = PatchProxy.apply(null, this, FeedBackRepository.class, "6");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Returns the older history shape: FeedBackHistoryBean with a plain feedbackList and no
        // cursor.
        return NetworkUtils2.getService(FeedbackApi.class).getMyFeedbackHistory()
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);
    }

    @NonNull
    public Observable<UploadResult> submitFeedback(@NonNull String subjectType, @NonNull String t, @NonNull String type, @NonNull String path) {
        // After the guard, the chain runs generateUploadToken on SchedulerHolder.io and switches
        // to SchedulerHolder.main before flatMap, so uploadAfterToken is invoked on the main
        // scheduler. If the token request fails, the subscriber gets onError and no upload starts.
        Object result = PatchProxy.applyFourRefs(subjectType, t, type, path, this, FeedBackRepository.class, "7");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // 先获取上传token，再上传文件
        return NetworkUtils2.getService(MerchantApi.class).generateUploadToken(subjectType, t, type)
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main)
                .flatMap(tokens -> uploadAfterToken(path, tokens));

    }

    /**
     * @param subjectType 主体类型
     * @param t 业务类型
     * @param tokens token列表
     * @param returnUrlType 返回url类型
     */
    public Observable<BaseDataBean<MaterialUploadFileResponse>> requestUploadTokens(@NonNull String subjectType, @NonNull String t,
                                                                                    @NonNull List<String> tokens,
                                                                                    @NonNull Integer returnUrlType) {
        Object result = PatchProxy.applyFourRefs(subjectType, t, tokens, returnUrlType, this, FeedBackRepository.class, "8");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Builds the request body by hand. For subjectType "A", t "B", tokens ["x","y"] and
        // returnUrlType 1 it produces
        // {"subjectType":"A","bizType":"B","tokens":["x","y"],"returnUrlType":1}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("subjectType", subjectType);
        // The t parameter goes out under the key bizType.
        jsonObject.addProperty("bizType", t);

        JsonArray array = new JsonArray();
        // Tokens keep their list order, and an empty list sends an empty array.
        for (String item : tokens) {

            array.add(item);
        }
        jsonObject.add("tokens", array);
        jsonObject.addProperty("returnUrlType", returnUrlType);
        // The body reaches verifyUploadToken as a String, not as a JsonObject or RequestBody.
        return NetworkUtils2.getService(MerchantApi.class).verifyUploadToken(jsonObject.toString())
                .subscribeOn(SchedulerHolder.io)
                .observeOn(SchedulerHolder.main);

    }
}
