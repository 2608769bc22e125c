/*
 * Runs a server-checked biometric handshake: it checks whether the device can authenticate, then
 * pairs a signed start request with a local biometric prompt that MACs server data using a
 * keystore key, and a signed finish request that reports the outcome. Enabling chains
 * changeBiometricStatus (operation 1), remoteAllowBindRequest and startLocalAuthRequest with type
 * 1, which may create a new key. Evaluation calls startLocalAuthRequest with type 2 and the
 * existing key. Each Rx response goes to a handle*Result method that calls the caller's listener,
 * and network errors go through handleRequestError. The static sourceTag and listener are shared
 * by every request, and two stored flags decide whether the device deletion is sent.
 */
package app.biometric;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.facerecognition.listener.OnBiometricAuthListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricCheckListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricStateCheckListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricValidateListener;
import com.kwai.middleware.facerecognition.listener.OnCheckFailureListener;
import com.kwai.middleware.facerecognition.model.BiometricDeviceInfo;
import com.kwai.middleware.facerecognition.model.BiometricFailureExtraInfo;
import com.kwai.middleware.facerecognition.model.BiometricFinishVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricInfo;
import com.kwai.middleware.facerecognition.model.BiometricReportResult;
import com.kwai.middleware.facerecognition.model.BiometricResult;
import com.kwai.middleware.facerecognition.model.BiometricStartVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricStateResult;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.TextUtils;

import app.collections.CharsetHolder;

import app.api.ApiClient;

import io.reactivex.functions.Consumer;

import app.storage.AliasStorage;

import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;

import app.chunk.ResultWrapper;

import app.facerecognition.FaceLogger;

import app.json.JsonUtils;

import app.report.DeviceInfoReporter;

public class BiometricAuth {
  /**
   * Input for the probe MAC in isKeyInvalidated. Its output is thrown away, so only whether the
   * key can be used matters.
   */
  public static final String hmacMessage = "abc";

  /**
   * Passed with every server request built in this class and read at call time, so set it before
   * starting any flow.
   */
  public static String sourceTag;
  /**
   * Service configuration passed to ApiClient.getService for every request. Methods with their own
   * listener parameter reach this field as BiometricAuth.listener.
   */
  public static RetrofitConfig listener;

  /**
   * Returns the raw BiometricManager code without mapping it. Callers treat 0 (BIOMETRIC_SUCCESS)
   * as usable and pass any other code to mapErrorCode or send it on as is.
   */
  public static int getCanAuthenticate(@NonNull Context context) {
    int state = BiometricManager.from(context).canAuthenticate();
    FaceLogger.logInfo("Biometric State: " + state);
    return state;
  }

  /**
   * Probes the named key with a throwaway HMAC and returns true only when that throws
   * KeyPermanentlyInvalidatedException. Any other exception, or success, returns false.
   */
  public static boolean isKeyInvalidated(String keyName) {
    // KeyPermanentlyInvalidatedException only exists from API 23, so older devices never report an
    // invalidated key.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(KeystoreKeyManager.getKeyForName(keyName));
      mac.doFinal(hmacMessage.getBytes(CharsetHolder.DEFAULT_CHARSET));
    } catch (Exception e) {
      if (e instanceof KeyPermanentlyInvalidatedException) {
        return true;
      }
    }
    return false;
  }

  public static void requestAllowBind(
      FragmentActivity activity, String biometricKey, String pitId, OnBiometricCheckListener listener) {
    remoteAllowBindRequest(activity, biometricKey, pitId, listener);
  }

  /**
   * An empty response becomes failure 20002, with the whole result as JSON in the message. The
   * throws clause lets it serve directly as an Rx Consumer body.
   */
  public static void handleStateResult(OnBiometricStateCheckListener listener, BiometricStateResult result) throws Exception {
    if (result.hasData()) {
      FaceLogger.logInfo("getBiometricState status success: " + result.data.status);
      listener.onCheckSuccess(result.data.status);
    } else {
      String msg = "getBiometricState parameter error! params: " + JsonUtils.toJson(result);
      FaceLogger.logInfo(msg);
      listener.onCheckFailure(20002, msg);
    }
  }

  /**
   * Only type 2 (evaluation) puts the verification type and check token into the map. For type 1,
   * onValidated still fires, with an empty map.
   */
  public static void handleFinishVerifyResult(OnBiometricValidateListener listener, int biometricType, BiometricFinishVerifyResult result) throws Exception {
    if (result.hasData()) {
      FaceLogger.logInfo("finishLocalAuthenticationRequest success!");
      HashMap<String, String> params = new HashMap<>();
      if (biometricType == 2) {
        params.put("ztIdentityVerificationType", result.data.verificationType);
        params.put("ztIdentityVerificationCheckToken", result.data.checkToken);
      }
      listener.onValidated(params);
    } else {
      String msg = "finishLocalAuthenticationRequest parameter error! params: " + JsonUtils.toJson(result);
      FaceLogger.logInfo(msg);
      listener.onCheckFailure(20002, msg);
    }
  }

  /**
   * Both content and signature must be present before prompting. Whatever the prompt returns, a
   * finish request follows. Success sends terminal status 1 with fail type 0, failure sends status
   * 2 with the prompt's error code. verifyStartTime lets generateBiometricData measure the time
   * spent since the start request.
   */
  public static void handleStartVerifyResult(OnBiometricValidateListener listener, FragmentActivity activity, String biometricKey,
      int biometricType, boolean isInitBiometric, String accountType, long verifyStartTime,
      String pitId, BiometricStartVerifyResult result) throws Exception {
    if (result.hasData() && result.data.content != null && result.data.signature != null) {
      FaceLogger.logInfo("startLocalAuthenticationRequest success!");
      byte[] rawDataBytes = NoOpScalerWorker.getRawDataBytes(result.data);
      // Without raw bytes there is nothing to MAC, so the flow fails with 40001 before any prompt
      // is shown.
      if (rawDataBytes == null) {
        FaceLogger.logInfo("getRawDataBytes error");
        listener.onCheckFailure(40001, "getRawDataBytes error");
        return;
      }
      startBiometricAuth(activity, biometricKey, biometricType, rawDataBytes, isInitBiometric, accountType, new OnBiometricAuthListener() {
        @Override
        public void onAuthSuccess(byte[] data) {
          String biometricData = generateBiometricData(result, verifyStartTime, rawDataBytes, data, listener);
          // A null result means generateBiometricData has already reported the failure to the
          // listener, so no finish request is sent.
          if (biometricData != null) {
            finishLocalAuthRequest(pitId, biometricKey, biometricData, biometricType, 1, 0, listener);
          }
        }

        @Override
        public void onAuthFailure(int errCode, String errMsg) {
          // zero-filled placeholder for the missing authentication result
          byte[] data = new byte[32];
          String biometricData = generateBiometricData(result, verifyStartTime, rawDataBytes, data, listener);
          if (biometricData != null) {
            finishLocalAuthRequest(pitId, biometricKey, biometricData, biometricType, 2, errCode, listener);
          }
        }
      });
    } else {
      String msg = "startLocalAuthenticationRequest parameter error! params: " + JsonUtils.toJson(result);
      FaceLogger.logInfo(msg);
      listener.onCheckFailure(20002, msg);
    }
  }

  /**
   * A bind ticket starts the enrolment flow as type 1. The ticketId becomes the pitId and
   * initBiometric decides whether a new key is made. The validate listener is adapted to the check
   * listener, and the validation params are dropped.
   */
  public static void handleAllowBindResult(OnBiometricCheckListener listener, FragmentActivity activity, String biometricKey, BiometricReportResult result) throws Exception {
    if (result.hasData()) {
      FaceLogger.logInfo("remoteAllowBindRequest success!");
      BiometricReportResult.BiometricTicket ticket = result.data;
      startLocalAuthRequest(activity, ticket.ticketId, biometricKey, ticket.initBiometric, null, new OnBiometricValidateListener() {
        @Override
        public void onValidated(HashMap<String, String> checkIdentityToken) {
          listener.onCheckSuccess();
        }

        @Override
        public void onCheckFailure(int errorCode, String errorMessage) {
          listener.onCheckFailure(errorCode, errorMessage);
        }
      }, 1);
    } else {
      String msg = "remoteAllowBindRequest parameter error! params: " + JsonUtils.toJson(result);
      FaceLogger.logInfo(msg);
      listener.onCheckFailure(20002, msg);
    }
  }

  /**
   * Only logs. It is used for the delete request, which has no listener to notify.
   */
  public static void logNetworkError(Throwable throwable) throws Exception {
    FaceLogger.logInfo("authenticationRequest network failed! " + throwable.getMessage());
  }

  /**
   * Only result 1 counts as success. Any other value first delivers the server's code and message
   * as extra info, then fails with 20003.
   */
  public static void handleChangeStateResult(OnBiometricCheckListener listener, BiometricResult result) throws Exception {
    if (result.result == 1) {
      FaceLogger.logInfo("changeBiometricState request success");
      listener.onCheckSuccess();
    } else {
      FaceLogger.logInfo("changeBiometricState request parameter error! StateParams: " + JsonUtils.toJson(result));
      reportFailedInfo(listener, 20003, result.result, result.errorMsg);
      listener.onCheckFailure(20003, result.errorMsg);
    }
  }

  /**
   * Status 1 clears both flags, so later deleteLocalDevice calls skip the request. Any other
   * status, or an empty response, only logs and keeps the flags, so the next call sends the
   * request again.
   */
  public static void handleDeleteResult(BiometricStateResult result) throws Exception {
    if (result.hasData()) {
      String deleteFlag;
      if (result.data.status == 1) {
        deleteFlag = "deleteLocalAuthenticationRequest success!";
        AliasStorage.putBoolean("needToDelete", false);
        AliasStorage.putBoolean("biometryOpened", false);
      } else {
        deleteFlag = "deleteLocalAuthenticationRequest failed!";
      }
      FaceLogger.logInfo(deleteFlag);
    } else {
      FaceLogger.logInfo("deleteLocalAuthenticationRequest parameter error! params: " + JsonUtils.toJson(result));
    }
  }

  public static void deleteLocalDeviceIfNeeded() {
    deleteLocalDevice(listener);
  }

  /**
   * Sends the request only when biometryOpened is false and needToDelete is true. With no stored
   * flags the defaults are false and true, so the request is sent. Signing or network failures are
   * only logged.
   */
  public static void deleteLocalDevice(RetrofitConfig listener) {
    boolean isBioOpen = AliasStorage.getBoolean("biometryOpened", false);
    boolean needToDelete = AliasStorage.getBoolean("needToDelete", true);

    if (!isBioOpen && needToDelete) {
      FaceLogger.logInfo("deleteLocalAuthenticationRequest start");
      Map<String, String> params = buildDeleteParams();
      String signature = NoOpScalerWorker.atlasSign("/rest/zt/basic/verification/biology/device/delete", params);
      if (signature == null) {
        FaceLogger.logInfo("deleteLocalAuthenticationRequest failed: KSecurity atlasSign error");
        return;
      }
      String acceptLan = Azeroth.get().getCommonParams().getLanguage();
      ApiClient.getInstance().getService(listener).deleteBiometricDevice("1.3.73", acceptLan, signature,
              sourceTag, params)
          .map(ResultWrapper::getData)
          .subscribe(
            BiometricAuth::handleDeleteResult,
            BiometricAuth::logNetworkError);
    } else {
      FaceLogger.logInfo("biometric doesn't need to delete");
    }
  }

  /**
   * onCheckStart fires before any request. Operation 2 is the disable value passed to
   * changeBiometricStatus.
   */
  public static void disableLocalAuth(String biometricKey, OnBiometricCheckListener listener) {
    listener.onCheckStart();

    FaceLogger.logInfo("disableLocalAuthentication start");
    changeBiometricStatus(biometricKey, 2, listener);
  }

  /**
   * When canAuthenticate returns 0, the status change (operation 1) must succeed before the
   * allow-bind request starts. The device report below runs at once in both branches, before any
   * async result arrives.
   */
  public static void enableLocalAuth(@NonNull FragmentActivity activity, String biometricKey, String pitId, OnBiometricCheckListener listener) {
    listener.onCheckStart();

    int state = getCanAuthenticate(activity);

    if (state == 0) {
      FaceLogger.logInfo("enableLocalAuthentication start");
      changeBiometricStatus(biometricKey, 1, new OnBiometricCheckListener() {
        @Override
        public void onCheckSuccess() {
          BiometricAuth.requestAllowBind(activity, biometricKey, pitId, listener);
        }

        @Override
        public void onCheckFailure(int errCode, String errMessage) {
          listener.onCheckFailure(errCode, errMessage);
        }
      });
    } else {
      int errorCode = mapErrorCode(state);
      listener.onCheckFailure(errorCode, "Biometric state error: " + errorCode);
      // Reassigned so the device report carries the mapped code, for example 11 becomes 10001.
      // evaluateLocalAuth reports the raw state instead.
      state = errorCode;
    }
    DeviceInfoReporter.report(new BiometricDeviceInfo(biometricKey, 1,
        state));
  }

  /**
   * If the device cannot authenticate, no prompt is shown. A finish request is sent at once with
   * empty data, terminal status 2 and the raw state as fail type, and its response reaches the
   * listener.
   */
  public static void evaluateLocalAuth(String pitId, String biometricKey, @NonNull FragmentActivity activity, @Nullable String accountType,
      OnBiometricValidateListener listener) {
    listener.onCheckStart();

    FaceLogger.logInfo("evaluateLocalAuthentication start");

    int state = getCanAuthenticate(activity);
    if (state == 0) {
      startLocalAuthRequest(activity, pitId, biometricKey, false, accountType, listener, 2);
    } else {
      FaceLogger.logInfo("Biometric state error: " + state);
      finishLocalAuthRequest(pitId, biometricKey, "", 2,
          2, state, listener);
    }
    DeviceInfoReporter.report(new BiometricDeviceInfo(biometricKey, 2, state));
  }

  public static void startBiometricAuth(@NonNull FragmentActivity activity,
      String keyName, int biometricType, byte[] rawDataBytes, boolean isInitBiometric, @Nullable String accountType, OnBiometricAuthListener listener) {
    // Fails with 10000 below API 24.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      FaceLogger.logInfo("Biometric is unsupported!");
      listener.onAuthFailure(10000, "Biometric is unsupported!");
      return;
    }

    Key key;
    // Type 1 makes a key: during first enrolment a key not saved under keyName, which
    // encryptAndSaveKey then receives, otherwise createKey(keyName). Type 2 loads the existing
    // key.
    if (biometricType == 1) {
      key = isInitBiometric ? KeystoreKeyManager.createKeyWithoutSave() : KeystoreKeyManager.createKey(keyName);
    } else if (biometricType == 2) {
      key = KeystoreKeyManager.getKeyForName(keyName);
    } else {
      FaceLogger.logInfo("bioType error : " + biometricType);
      return;
    }

    if (key == null) {
      FaceLogger.logInfo("get key null from " + biometricType);
    }

    // If the key is permanently invalidated, the code is -1001 and the stored key is deleted. Any
    // other failure is -1002 and may start the device deletion. Either way onAuthFailure is
    // called, which in handleStartVerifyResult leads to a failed finish request.
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(key);
      BiometricAuthHelper helper = new BiometricAuthHelper(activity, accountType);
      if (isInitBiometric) {
        helper.encryptAndSaveKey(keyName, mac, rawDataBytes, key, listener);
      } else {
        helper.authenticate(listener, mac, rawDataBytes);
      }
    } catch (Exception e) {
      int errorCode = -1002;
      String msg = "init mac error! " + e.getMessage();
      if (e instanceof KeyPermanentlyInvalidatedException) {
        errorCode = -1001;
        msg = "get key error! biometric changed! " + e.getMessage();
        KeystoreKeyManager.deleteKey(keyName);
      } else {
        deleteLocalDeviceIfNeeded();
      }
      FaceLogger.logInfo(msg);
      listener.onAuthFailure(errorCode, msg);
    }
  }

  /**
   * reportTicket is added only when pitId is non-empty. This request carries no atlasSign
   * signature, unlike the change, start and finish requests.
   */
  public static void remoteAllowBindRequest(@NonNull FragmentActivity activity,
      String biometricKey, String pitId, OnBiometricCheckListener listener) {
    String acceptLan = Azeroth.get().getCommonParams().getLanguage();

    Map<String, String> params = buildCommonParams();
    if (!TextUtils.isEmpty(pitId)) {
      params.put("reportTicket", pitId);
    }
    FaceLogger.logInfo("remoteAllowBindRequest start");
    ApiClient.getInstance().getService(BiometricAuth.listener).allowBind(
            "1.3.73", acceptLan, biometricKey,
            sourceTag, params)
        .map(ResultWrapper::getData)
        .subscribe(
            result -> handleAllowBindResult(listener, activity, biometricKey, result),
            createErrorConsumer(listener));
  }

  /**
   * Lets every request share handleRequestError as its Rx error consumer, bound to that request's
   * listener.
   */
  public static Consumer<Throwable> createErrorConsumer(OnCheckFailureListener listener) {
    return (throwable) -> handleRequestError(listener, throwable);
  }

  /**
   * A non-server throwable gives 20001 with the network message. A server exception gives 20003,
   * and the message becomes the URL, or the JSON "message" if present. Result 701 maps to 20005
   * and 702 to 20006. Example: extra {"result":702,"message":"m"} gives code 20006 and message
   * "m". Extra info is filled only for a JSON object, otherwise an empty one is sent. It always
   * reaches the listener before onCheckFailure.
   */
  public static void handleRequestError(OnCheckFailureListener listener, Throwable throwable) throws Exception {
    int errCode;
    String errMsg = "authenticationRequest network failed! " + throwable.getMessage();

    FaceLogger.logInfo(errMsg);
    BiometricFailureExtraInfo failureExtraInfo = new BiometricFailureExtraInfo();
    if (throwable instanceof KwaiException) {
      errCode = 20003;
      ResultWrapper response = ((KwaiException) throwable).mResponse;
      errMsg = response.getUrl();
      JsonElement extraJson = response.getExtraJson();

      if (extraJson != null && extraJson.isJsonObject()) {
        JsonObject jsonResult = extraJson.getAsJsonObject();
        if (jsonResult.get("message") != null) {
          errMsg = jsonResult.get("message").getAsString();
        }
        int result = jsonResult.get("result").getAsInt();
        if (result == 701) {
          errCode = 20005;
        } else if (result == 702) {
          errCode = 20006;
        }
        BiometricFailureExtraInfo.ServerExtra serverExtra = new BiometricFailureExtraInfo.ServerExtra();
        serverExtra.result = result;
        serverExtra.message = errMsg;

        failureExtraInfo.errorCode = errCode;
        failureExtraInfo.serverExtra = serverExtra;

      }
      FaceLogger.logInfo("errorCode : " + response.getCode() + ", errorMsg :" + errMsg);

    } else {
      throwable.printStackTrace();
      errCode = 20001;
    }
    listener.onBiometricFailedExtraInfo(failureExtraInfo);
    listener.onCheckFailure(errCode, errMsg);
  }

  /**
   * Callers pass 1 to enable and 2 to disable. The signature covers the path and params, and a
   * null signature fails with 40001 without sending anything.
   */
  public static void changeBiometricStatus(String biometricKey, int biometricOperation,
      OnBiometricCheckListener listener) {
    Map<String, String> params = buildCommonParams();
    params.put("ztBioOperation", String.valueOf(biometricOperation));
    String signature = NoOpScalerWorker.atlasSign("/rest/zt/basic/verification/biology/status/change", params);
    if (signature == null) {
      listener.onCheckFailure(40001, "KSecurity atlasSign error");
      return;
    }
    String acceptLan = Azeroth.get().getCommonParams().getLanguage();
    FaceLogger.logInfo("changeBiometricState request start");
    ApiClient.getInstance().getService(BiometricAuth.listener).changeBiometricState("1.3.73",
            acceptLan, biometricKey, signature, sourceTag, params)
        .map(ResultWrapper::getData)
        .subscribe(
            result -> handleChangeStateResult(listener, result),
            createErrorConsumer(listener));
  }

  /**
   * Wraps the server's own result number and message in extra info, under this class's error code.
   */
  public static void reportFailedInfo(OnBiometricCheckListener listener, int errorCode, int errorNumber, String errorMessage) {
    BiometricFailureExtraInfo failureExtraInfo = new BiometricFailureExtraInfo();
    failureExtraInfo.errorCode = errorCode;

    BiometricFailureExtraInfo.ServerExtra serverExtra = new BiometricFailureExtraInfo.ServerExtra();
    serverExtra.result = errorNumber;
    serverExtra.message = errorMessage;

    failureExtraInfo.serverExtra = serverExtra;
    listener.onBiometricFailedExtraInfo(failureExtraInfo);
  }

  /**
   * Unsigned request that sends the global id, model and a fixed type 2 as separate arguments
   * rather than the common params map.
   */
  public static void getBiometricState(String biometricKey,
      OnBiometricStateCheckListener listener) {
    String globalId = Azeroth.get().getCommonParams().getGlobalId();
    String model = Azeroth.get().getCommonParams().getManufacturerAndModel();
    String acceptLan = Azeroth.get().getCommonParams().getLanguage();
    int bioType = 2;

    FaceLogger.logInfo("getBiometricState request start");
    ApiClient.getInstance()
            .getService(BiometricAuth.listener)
            .getBiometricState("1.3.73",
                    acceptLan, globalId, model, biometricKey, String.valueOf(bioType), sourceTag
            ).map(ResultWrapper::getData)
            .subscribe(
                    result -> handleStateResult(listener, result),
                    createErrorConsumer(listener)
            );
  }

  /**
   * Maps BiometricManager codes: 1 (hardware unavailable) becomes 10004, 11 (none enrolled)
   * becomes 10001, and any other code becomes 10000.
   */
  public static int mapErrorCode(int errCode) {
    int biometricState;
    switch (errCode) {
      case 1:
        biometricState = 10004;
        break;
      case 11:
        biometricState = 10001;
        break;
      default:
        biometricState = 10000;
    }
    return biometricState;
  }

  /**
   * Same as buildCommonParams but without ztBioPlatform. The delete signature is computed over
   * these two entries.
   */
  public static Map<String, String> buildDeleteParams() {
    Map<String, String> params = new HashMap<>();
    String globalId = Azeroth.get().getCommonParams().getGlobalId();
    String model = Azeroth.get().getCommonParams().getManufacturerAndModel();
    params.put("ztBioEgid", globalId);
    params.put("model", model);
    return params;
  }

  /**
   * A new map on each call, so callers can add request-specific keys before signing.
   */
  public static Map<String, String> buildCommonParams() {
    Map<String, String> params = new HashMap<>();
    String globalId = Azeroth.get().getCommonParams().getGlobalId();
    String model = Azeroth.get().getCommonParams().getManufacturerAndModel();
    params.put("ztBioEgid", globalId);
    params.put("model", model);
    params.put("ztBioPlatform", "2");
    return params;
  }

  /**
   * Digests the current time in milliseconds, so two calls in the same millisecond give the same
   * nonce.
   */
  public static String generateNonce() {
    String timeStamp = String.valueOf(System.currentTimeMillis());
    byte[] timeBytes = timeStamp.getBytes();
    byte[] nonce = NoOpScalerWorker.digest(timeBytes);
    return NoOpScalerWorker.toEncodedString(nonce);
  }

  /**
   * Feeds the raw bytes, the server's verify data, the server's verify time adjusted by elapsed
   * time, and the prompt output into the builder. Example: started at 1000 ms and now 1450 ms
   * passes 450 ms to adjustTime. A null info fails with 40002 and an exception with 40001. Both
   * notify the listener and return null.
   */
  public static String generateBiometricData(BiometricStartVerifyResult result, long verifyStartTime, byte[] rawDataBytes,
      byte[] authData, OnBiometricValidateListener listener) {
    int errorCode;
    try {
      BiometricInfo info = NoOpScalerWorker.buildBiometricInfo(rawDataBytes, NoOpScalerWorker.getVerifyData(result),
          NoOpScalerWorker.adjustTime(NoOpScalerWorker.getVerifyTime(result), System.currentTimeMillis() - verifyStartTime),
          authData);
      if (info != null) {
        return NoOpScalerWorker.serializeBiometricInfo(info, listener);
      }
      errorCode = 40002;
    } catch (Exception e) {
      FaceLogger.logInfo(e.getMessage());
      errorCode = 40001;
    }
    listener.onCheckFailure(errorCode, "generate biometricData error!");
    FaceLogger.logInfo("generate biometricData error!");
    return null;
  }

  public static void startLocalAuthRequest(@NonNull FragmentActivity activity,
      String pitId, String biometricKey, boolean isInitBiometric, @Nullable String accountType, OnBiometricValidateListener listener, int biometricType) {
    Map<String, String> params = buildCommonParams();

    String nonce = generateNonce();
    params.put("ztBioType", String.valueOf(biometricType));
    params.put("ztBioNonce", nonce);
    // ztBioChange is 1 only when the probe MAC on this key hits
    // KeyPermanentlyInvalidatedException, and 0 otherwise.
    params.put("ztBioChange", String.valueOf(isKeyInvalidated(biometricKey) ? 1 : 0));

    // Taken before signing and sending, so the elapsed time later includes the network round trip.
    long verifyStartTime = System.currentTimeMillis();
    String signature = NoOpScalerWorker.atlasSign("/rest/zt/basic/verification/biology/start", params);

    if (signature == null) {
      listener.onCheckFailure(40001, "KSecurity atlasSign error");
      return;
    }
    String acceptLan = Azeroth.get().getCommonParams().getLanguage();
    FaceLogger.logInfo("startLocalAuthenticationRequest start");
    ApiClient.getInstance()
            .getService(BiometricAuth.listener)
            .startVerify("1.3.73",
                    acceptLan,
                    pitId,
                    biometricKey,
                    signature,
                    sourceTag,
                    params
            ).map(ResultWrapper::getData)
            .subscribe(
                    result ->
                            handleStartVerifyResult(listener,
                                    activity,
                                    biometricKey,
                                    biometricType,
                                    isInitBiometric,
                                    accountType,
                                    verifyStartTime,
                                    pitId,
                                    result),
                    createErrorConsumer(listener));
  }

  /**
   * The terminal status is 1 for success and 2 for failure. bioFailType carries the prompt's error
   * code or the device state, and 0 on success.
   */
  public static void finishLocalAuthRequest(String pitId, String biometricKey, String biometricData, int biometricType,
                                             int bioTerminalStatus, int bioFailType, OnBiometricValidateListener listener) {
    Map<String, String> params = buildCommonParams();

    params.put("ztBioData", biometricData);
    params.put("ztBioType", String.valueOf(biometricType));
    params.put("ztBioTerminalStatus", String.valueOf(bioTerminalStatus));
    params.put("ztBioFailType", String.valueOf(bioFailType));
    String signature = NoOpScalerWorker.atlasSign("/rest/zt/basic/verification/biology/finish", params);
    if (signature == null) {
      listener.onCheckFailure(40001, "KSecurity atlasSign error");
      return;
    }
    String acceptLan = Azeroth.get().getCommonParams().getLanguage();
    FaceLogger.logInfo("finishLocalAuthenticationRequest start");
    ApiClient.getInstance()
            .getService(BiometricAuth.listener)
            .finishVerify("1.3.73",
                    acceptLan,
                    pitId,
                    biometricKey,
                    signature,
                    sourceTag,
                    params
            )
            .map(ResultWrapper::getData)
            .subscribe(
                    result -> handleFinishVerifyResult(listener, biometricType, result),
                    createErrorConsumer(listener));
  }
}
