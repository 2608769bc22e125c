/*
 * Retrofit declaration for the QR scan endpoint: a form-encoded POST sending sourceFrom and
 * scanResult, returning an RxJava Observable of a BaseDataBean that wraps a ScanResult.
 */
package merchant.link;

import com.kuaishou.biz_home.qr.ScanResult;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanQrCodeApi {


  @NotNull
  @POST("/gateway/app/workbench/center/qrcode/scan")
  @FormUrlEncoded
  Observable<BaseDataBean<ScanResult>> scanQrCode(@Field("sourceFrom") @Nullable String sourceFrom, @Field("scanResult") @Nullable String scanResult);
}
