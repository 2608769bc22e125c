package network;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;

import java.util.Map;

import api.config.NetworkUtils2;
import response.ApiResponse2;
import app.chunk.ResultWrapper;
import home.bean.ComponentState;
import io.reactivex.Observable;

/** The seller's back-end calls of the home and main pages; the service comes from {@link NetworkUtils2}. */
public final class MerchantNetworkClient {

    /** Calls of the home and main pages. */
    public interface MerchantApiService {

        /** The signed-in seller's profile and entrances. */
        @GET("/rest/app/merchant/user/info")
        Observable<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>> getUserInfo();

        /** The seller's weekly business report. */
        @GET("/rest/app/merchant/home/weekly/report")
        Observable<ResultWrapper<Object>> getWeeklyReport();

        /** Deletes the task dialog described by the JSON body. */
        @POST("/rest/app/merchant/home/dialog/delete")
        Observable<api.ApiResponse2> deleteDialog(@Body String body);

        /** State of the social (WeChat) entry. */
        @GET("/rest/app/merchant/home/social/wechat")
        Observable<ResultWrapper<BaseResponseAdapter<ComponentState>>> getComponentState();

        /** Records that an application entry of the home page was opened. */
        @POST("/rest/app/merchant/home/app/entry/report")
        Observable<ApiResponse2> reportAppEntry(@Body Map<String, Object> params);
    }

    private MerchantNetworkClient() {
    }

    @NonNull
    public static MerchantApiService get() {
        return NetworkUtils2.getService(MerchantApiService.class);
    }

    @NonNull
    public static MerchantApiService getApi() {
        return get();
    }

    @NonNull
    public static MerchantApiService getInstance() {
        return get();
    }

    @NonNull
    public static MerchantApiService getService() {
        return get();
    }

    @NonNull
    public static MerchantApiService getMerchantApiService() {
        return get();
    }
}
