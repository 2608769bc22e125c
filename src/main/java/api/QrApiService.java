package api;

import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;

import apiresponse.ApiResponse2;
import app.chunk.ResultWrapper;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Shop API that resolves the short link of a scanned QR code for a signed-in seller, and confirms a
 * QR login for a sub-account.
 */
public interface QrApiService {

    @FormUrlEncoded
    @POST("/rest/app/merchant/qrcode/scan/shortLink")
    Observable<ResultWrapper<KSMQRCodeAuthInfo>> scanShortLink(@Field("userId") String userId,
            @Field("sid") String sid, @Field("refreshToken") String refreshToken,
            @Field("selectCode") String selectCode);

    /** Confirms a QR login; the body is JSON text with "sid" and "qrLoginToken". */
    @POST("/gateway/app/workbench/center/qrcode/login")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<ApiResponse2> scanQrcode(@Body String body);
}
