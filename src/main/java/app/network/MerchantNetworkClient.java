package app.network;

import retrofit2.http.GET;
import androidx.annotation.NonNull;

import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;

import api.config.NetworkUtils2;
import app.chunk.ResultWrapper;
import home.bean.ComponentState;
import io.reactivex.Observable;

/** The seller home page's back-end calls; the service comes from {@link NetworkUtils2}. */
public final class MerchantNetworkClient {

    /** Calls of the home page. */
    public interface HomeApi {

        /** The signed-in seller's profile and entrances. */
        @GET("/rest/app/merchant/user/info")
        Observable<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>> getUserInfo();

        /** The home page layout and its components. */
        @GET("/rest/app/merchant/home/main/info")
        Observable<ResultWrapper<HomeBeanV2>> getMainInfo();

        /** State of the social (WeChat) entry. */
        @GET("/rest/app/merchant/home/social/wechat")
        Observable<ResultWrapper<BaseResponseAdapter<ComponentState>>> getSocialWechat();

        /** Hint words of the search box. */
        @GET("/rest/app/merchant/home/search/shading")
        Observable<ResultWrapper<SearchShadingBean>> getSearchShading();
    }

    private MerchantNetworkClient() {
    }

    @NonNull
    public static HomeApi get() {
        return NetworkUtils2.getService(HomeApi.class);
    }

    @NonNull
    public static HomeApi getInstance() {
        return get();
    }

    @NonNull
    public static HomeApi getApi() {
        return get();
    }
}
