/*
 * Builds one PatchApi client when INSTANCE is created and returns that same object from every get
 * call. The client comes from ApiBuilder with the default ApiConverterFactory and the RxJava2 call
 * adapter, so each endpoint returns an Observable of a TypedHolder. Both endpoints are
 * form-encoded POSTs that send their arguments as form fields.
 */
package app.patch;

import com.kwai.robust2.patchmanager.model.PatchResponse;

import io.reactivex.Observable;

import java.util.Arrays;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import api.TypedHolder;

import converter.ApiConverterFactory;

import network.ApiBuilder;

import response.ApiResponse2;

public class PatchApiProvider implements Provider2<PatchApiProvider.PatchApi> {

    public static final PatchApiProvider INSTANCE = new PatchApiProvider();

    public final PatchApi api;

    public PatchApiProvider() {
        api = new ApiBuilder("RobustPatchManager")
                .setConverterFactories(Arrays.asList(ApiConverterFactory.createDefault()))
                .setCallAdapterFactories(Arrays.asList(RxJava2CallAdapterFactory.create()))
                .build()
                .create(PatchApi.class);
    }

    @Override
    public PatchApi get() {
        return api;
    }

    public interface PatchApi {

        @FormUrlEncoded
        @POST("rest/zt/appsupport/android/hotfix/multiplepatch/check")
        Observable<TypedHolder<PatchResponse>> checkPatches(
                @Field("robustId") String robustId,
                @Field("currentPatchIds") String currentPatchIds);

        @FormUrlEncoded
        @POST("rest/zt/appsupport/android/hotfix/report")
        Observable<TypedHolder<ApiResponse2>> reportEvents(@Field("events") String events);
    }
}
