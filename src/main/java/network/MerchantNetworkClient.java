package network;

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
        Observable<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>> getUserInfo();

        /** The seller's weekly business report. */
        Observable<ResultWrapper<Object>> getWeeklyReport();

        /** Deletes the task dialog described by the JSON body. */
        Observable<api.ApiResponse2> deleteDialog(String body);

        /** State of the social (WeChat) entry. */
        Observable<ResultWrapper<BaseResponseAdapter<ComponentState>>> getComponentState();

        /** Records that an application entry of the home page was opened. */
        Observable<ApiResponse2> reportAppEntry(Map<String, Object> params);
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
