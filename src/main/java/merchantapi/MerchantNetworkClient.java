package merchantapi;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import androidx.annotation.NonNull;

import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.model.bean.SignRequirementBean;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;

import java.util.Map;

import api.config.NetworkUtils2;
import response.ApiResponse2;
import app.chunk.ResultWrapper;
import home.bean.ComponentState;
import io.reactivex.Observable;

/** Back-end calls of the home page repository; the service comes from {@link NetworkUtils2}. */
public final class MerchantNetworkClient {

    /** Calls of the home page repository. */
    public interface HomePageApi {

        @GET("/rest/app/merchant/home/sign/requirement")
        Observable<ResultWrapper<BaseResponseAdapter<SignRequirementBean>>> getSignRequirement();

        @GET("/rest/app/merchant/home/config")
        Observable<ResultWrapper<BaseResponseAdapter<ComponentState>>> getHomeConfig();

        @GET("/rest/app/merchant/home/main/info")
        Observable<ResultWrapper<HomeBeanV2>> getHomePage();

        @GET("/rest/app/merchant/home/search/shading")
        Observable<ResultWrapper<SearchShadingBean>> getSearchShading();

        /** Data of one home component, from the component's own URL. */
        @GET
        Observable<ResultWrapper<BaseResponseAdapter<BaseDataBean>>> getComponentData(@Url String url);

        @GET("/rest/app/merchant/user/info")
        Observable<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>> getUserInfo();

        /** A generic request described by its parameters. */
        @POST("/rest/app/merchant/home/request")
        Observable<ApiResponse2> requestByParams(@Body Map<String, Object> params);
    }

    private MerchantNetworkClient() {
    }

    @NonNull
    public static HomePageApi getInstance() {
        return NetworkUtils2.getService(HomePageApi.class);
    }
}
