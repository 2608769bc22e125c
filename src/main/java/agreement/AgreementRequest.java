/*
 * Fetches an agreement detail over HTTP and exposes it as an RxJava Observable. The constructor
 * builds a Retrofit instance against BASE_URL with a default Gson converter. fetchAgreement wraps
 * requestDetail in Observable.create, so no request is sent until someone subscribes, and each
 * subscriber starts its own call. requestDetail enqueues the call asynchronously and passes the
 * callback's outcome into the emitter.
 */
package agreement;

import com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean.AgreementDetail;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.net.call.Callback2;
import app.retrofit.gson.GsonConverterFactory;
import json.GsonProvider;

public class AgreementRequest {
  public static final String BASE_URL = "https://agreement.example";
  public static final String PRODUCT_CODE = "YOUR_PRODUCT_CODE";
  public static final String TAG = "PrivacyTextRequest";
  public Retrofit retrofit;

  /**
   * Builds the client once per instance, and requests from this object go through this Retrofit
   * and its OkHttp client.
   */
  public AgreementRequest() {
    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
        .build();
    retrofit = new Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.createDefault())
        .client(okHttpClient)
        .build();
  }

  public Observable<AgreementDetail> fetchAgreement(final String agreementTypeCode) {
    // When PatchProxy returns anything other than the PatchProxyResult class, that value is
    // returned in place of the normal Observable and the body below is skipped.
    Object result = PatchProxy.applyOneRefs(agreementTypeCode, this, AgreementRequest.class, "1");
    if (result != PatchProxyResult.class) {
      return (Observable<AgreementDetail>) result;
    }
    return Observable.create(emitter -> requestDetail(agreementTypeCode, emitter));
  }

  private void requestDetail(String agreementTypeCode, ObservableEmitter<AgreementDetail> emitter)
      throws Exception {
    // PRODUCT_CODE is fixed and withContent is always true, so only the agreement type varies
    // between requests. enqueue runs the call asynchronously and reports the outcome to the
    // callback below.
    retrofit.create(AgreementApi.class).getDetail(agreementTypeCode, PRODUCT_CODE, true)
        .enqueue(new Callback2<AgreementDetail>() {
          @Override
          public void onResponse(Call<AgreementDetail> call,
                                 Response<AgreementDetail> response) {
            GsonProvider.GSON.toJson(response.body());
            emitter.onNext(response.body());
            emitter.onComplete();
          }

          @Override
          public void onFailure(Call<AgreementDetail> call, Throwable throwable) {
            // Network or conversion failures reach subscribers as an error on the Observable.
            emitter.onError(throwable);
            emitter.onComplete();
          }
        });
  }
}
