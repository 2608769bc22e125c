package api;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.model.BaseResponseAdapter;

import api.config.NetworkUtils2;
import app.chunk.ResultWrapper;
import component.ComponentInfo;
import io.reactivex.Observable;

/** Back-end calls of the home page's social (WeChat) entry. */
public final class MerchantNetworkClient {

    /** Calls of the social entry. */
    public interface SocialApi {

        /** The schema the WeChat entry opens. */
        Observable<ResultWrapper<BaseResponseAdapter<ComponentInfo>>> requestSocialWechatSchema();
    }

    private MerchantNetworkClient() {
    }

    @NonNull
    public static SocialApi getService() {
        return NetworkUtils2.getService(SocialApi.class);
    }
}
