package api;

import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Shop API that resolves the short link of a scanned QR code for a signed-in seller. */
public interface QrApiService {

    @FormUrlEncoded
    @POST("/rest/app/merchant/qrcode/scan/shortLink")
    Observable<ResultWrapper<KSMQRCodeAuthInfo>> scanShortLink(@Field("userId") String userId,
            @Field("sid") String sid, @Field("refreshToken") String refreshToken,
            @Field("selectCode") String selectCode);
}
