package userinfo;

import retrofit2.http.GET;
import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.model.UserInfoDataBean;

import api.config.NetworkUtils2;
import io.reactivex.Observable;
import retrofit2.Response;

/** Back-end call for the signed-in seller's profile, as the main page reads it. */
public interface MerchantApiService {

    @GET("/rest/app/merchant/user/info")
    Observable<Response<UserInfoDataBean>> getUserInfo();

    @NonNull
    static MerchantApiService getInstance() {
        return NetworkUtils2.getService(MerchantApiService.class);
    }
}
