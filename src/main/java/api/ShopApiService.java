package api;

import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Shop API that checks the token of a scanned login QR code. */
public interface ShopApiService {

    @FormUrlEncoded
    @POST("/rest/app/merchant/qrcode/scan/token")
    Observable<ResultWrapper<KSMQRCodeAuthInfo>> scanQrToken(@Field("userId") String userId,
            @Field("qrToken") String qrToken);
}
