// Stand-in for the client of the biometric verification server (state, enable, bind, start/finish
// check, device delete): there is no such server here, so every request fails as the network does.
package app.api;

import com.kwai.middleware.facerecognition.model.BiometricFinishVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricReportResult;
import com.kwai.middleware.facerecognition.model.BiometricResult;
import com.kwai.middleware.facerecognition.model.BiometricStartVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricStateResult;
import com.velbeno.retrofit.RetrofitConfig;

import java.io.IOException;
import java.util.Map;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;

public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** The biometric service, for requests made under the config. */
    public BiometricService getService(RetrofitConfig config) {
        return new BiometricService();
    }

    /** The biometric requests; each answers that the verification server is not available. */
    public static final class BiometricService {

        public Observable<ResultWrapper<BiometricStateResult>> getBiometricState(String sdkVersion, String language,
                String globalId, String model, String biometricKey, String bioType, String sourceTag) {
            return notAvailable();
        }

        public Observable<ResultWrapper<BiometricResult>> changeBiometricState(String sdkVersion, String language,
                String biometricKey, String signature, String sourceTag, Map<String, String> params) {
            return notAvailable();
        }

        public Observable<ResultWrapper<BiometricReportResult>> allowBind(String sdkVersion, String language,
                String biometricKey, String sourceTag, Map<String, String> params) {
            return notAvailable();
        }

        public Observable<ResultWrapper<BiometricStartVerifyResult>> startVerify(String sdkVersion, String language,
                String pitId, String biometricKey, String signature, String sourceTag, Map<String, String> params) {
            return notAvailable();
        }

        public Observable<ResultWrapper<BiometricFinishVerifyResult>> finishVerify(String sdkVersion, String language,
                String pitId, String biometricKey, String signature, String sourceTag, Map<String, String> params) {
            return notAvailable();
        }

        public Observable<ResultWrapper<BiometricStateResult>> deleteBiometricDevice(String sdkVersion, String language,
                String signature, String sourceTag, Map<String, String> params) {
            return notAvailable();
        }

        private static <T> Observable<ResultWrapper<T>> notAvailable() {
            return Observable.error(new IOException("biometric verification server not available"));
        }
    }
}
