package api;

import com.kuaishou.merchant.core.model.KSMQRCodeAcceptInfo;
import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Shop API that checks the token of a scanned login QR code and accepts a QR login. */
public interface ShopApiService {

    @FormUrlEncoded
    @POST("/rest/app/merchant/qrcode/scan/token")
    Observable<ResultWrapper<KSMQRCodeAuthInfo>> scanQrToken(@Field("userId") String userId,
            @Field("qrToken") String qrToken);

    /** Accepts the login that the scanned code asks for; the reply's result is 1 when accepted. */
    @FormUrlEncoded
    @POST("pass/kuaishou/login/qrcode/accept")
    Observable<ResultWrapper<KSMQRCodeAcceptInfo>> qrLogin(@Field("sid") String sid,
            @Field("qrLoginToken") String qrLoginToken);
}
