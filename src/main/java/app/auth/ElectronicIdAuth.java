/*
 * Runs an electronic-ID face verification through WAuthService and reports the outcome to a
 * face-verification listener. The org and app IDs come from a one-time init that caches them.
 * Before init, getOrgId returns the EMPTY_ORG_ID fallback and getAppId maps the activity's package
 * name to an app code. startAuth validates its inputs, wraps mode and expectData as JSON extra
 * info, and turns the service's Result into a FaceVerifyResult marked 1 or -1. Most methods first
 * let PatchProxy supply a result in place of their own body.
 */
package app.auth;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.AuthData;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.middleware.facerecognition.model.NationalElectronicIdExtraInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.facerecognition.FaceLogger;
import app.util.JsonUtils;

public class ElectronicIdAuth {

  /**
   * Set by init only after both cached IDs are written; because it is volatile, a thread that
   * reads true also sees those cached values.
   */
  public static volatile boolean initialized;
  public static volatile String cachedOrgId;
  public static volatile String cachedAppId;

  public static final String EMPTY_ORG_ID = "";
  public static final String EMPTY_APP_ID = "";

  public static final String ELECTRONIC_ID_TYPE = "ElectronicId";
  public static final String SMILE_PACKAGE = "com.smile.gifmaker";
  public static final String NEBULA_PACKAGE = "com.kuaishou.nebula";
  public static final String SMILE_APP_CODE = "0003";
  public static final String NEBULA_APP_CODE = "0005";

  /**
   * If the org ID, app ID, token or expectData is empty, or the mode is unrecognised, it fails at
   * once through callback.onCheckFailure(-1, message) on the calling thread. Otherwise the
   * listener is called later from onResult, so callback must be non-null on both paths.
   */
  public static void startAuth(Activity activity, final String faceToken, String mode, String expectData,
      final OnCloudFaceVerifyResultListener callback) {
    if (PatchProxy.isSupport(ElectronicIdAuth.class)
        && PatchProxy.applyVoid(new Object[]{activity, faceToken, mode, expectData, callback}, null, ElectronicIdAuth.class, "2")) {
      return;
    }
    int modeType = getModeType(mode);
    String orgId = getOrgId();
    String appId = getAppId(activity);
    if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(faceToken) || modeType == -1
        || TextUtils.isEmpty(expectData)) {
      String illegalLog = "orgId " + orgId + "or appId " + appId + ""
          + faceToken + " or mode " + mode + " or expectData " + expectData + " must not be null!";
      FaceLogger.logInfo(illegalLog);
      callback.onCheckFailure(-1, illegalLog);
      return;
    }
    FaceLogger.logInfo("start doAuthResult " + faceToken);
    NationalElectronicIdExtraInfo nationalElectronicIdExtraInfo = new NationalElectronicIdExtraInfo(mode, expectData);
    // modeType is the 0 or 1 from getModeType, and the extra info is serialized to JSON so the
    // service receives mode and expectData as one string.
    WParams params = new WParams(orgId, appId, faceToken, modeType, JsonUtils.toJson(nationalElectronicIdExtraInfo));
    WAuthService wAuthService = new WAuthService(activity, params);
    OnCallBack onCallBack = new OnCallBack() {
      @Override
      public void onResult(Result result) {
        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
          return;
        }
        String code = result.getResultCode();
        String desc = result.getResultDesc();
        AuthData resultData = result.getResultData();
        FaceLogger.logInfo("end doAuthResult code: " + code + " desc: " + desc + " data empty:" + (resultData == null));
        // Success needs both a code matching the compared constant and non-null result data; a
        // matching code with null data is reported as a failure.
        if ("".equals(code) && resultData != null) {
          // A successful result carries status 1, the token, the type constant, and the ID-card
          // and certificate data; the timestamp is elapsedRealtime, which counts monotonically
          // since boot.
          FaceVerifyResult bizData = new FaceVerifyResult(
              faceToken,
              1,
              ELECTRONIC_ID_TYPE,
              "1.3.73",
              code,
              desc,
              resultData.getIdCardAuthData(),
              resultData.getCertPwdData());
          callback.onCheckSuccessWithResult(bizData, SystemClock.elapsedRealtime());
        } else {
          // A failure keeps the service's code and description for diagnosis but passes null for
          // both auth data fields.
          FaceVerifyResult bizData = new FaceVerifyResult(
              faceToken,
              -1,
              ELECTRONIC_ID_TYPE,
              "1.3.73",
              code,
              desc,
              null,
              null);
          callback.onCheckFailureWithResult(-1, bizData, SystemClock.elapsedRealtime());
        }
      }
    };
    wAuthService.getAuthResult(onCallBack);
  }

  /**
   * Once init has run, this returns the cached org ID even if init stored null.
   */
  public static String getOrgId() {
    return initialized ? cachedOrgId : EMPTY_ORG_ID;
  }

  public static String getAppId(Activity activity) {
    Object result = PatchProxy.applyOneRefs(activity, null, ElectronicIdAuth.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // After init the cached app ID is used whatever the package; before init an unknown package
    // yields null here.
    return initialized ? cachedAppId : getAppCodeByPackage(activity.getPackageName());
  }

  public static int getModeType(String mode) {
    Object result = PatchProxy.applyOneRefs(mode, null, ElectronicIdAuth.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Starts at -1, the value startAuth treats as invalid; only a mode equal to one of the
    // compared strings becomes 0 or 1, and the branches are tested in that order.
    int modeType = -1;
    if ("".equals(mode) || "".equals(mode)) {
      modeType = 0;
    } else if ("".equals(mode) || "".equals(mode)) {
      modeType = 1;
    }
    return modeType;
  }

  /**
   * The first call wins: later calls return without changing anything, even with different IDs.
   * The unlocked check skips locking after init, and the second check inside the lock stops two
   * concurrent first calls from both writing.
   */
  public static void init(String orgId, String appId) {
    if (initialized) {
      return;
    }
    synchronized (ElectronicIdAuth.class) {
      if (!initialized) {
        cachedOrgId = orgId;
        cachedAppId = appId;
        initialized = true;
      }
    }
  }

  @Nullable
  public static String getAppCodeByPackage(String packageId) {
    Object result = PatchProxy.applyOneRefs(packageId, null, ElectronicIdAuth.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    String appCode = null;
    // Matching ignores case, so an upper-case form of SMILE_PACKAGE still gives SMILE_APP_CODE;
    // any other package, including null, gives null.
    if (SMILE_PACKAGE.equalsIgnoreCase(packageId)) {
      appCode = SMILE_APP_CODE;
    } else if (NEBULA_PACKAGE.equalsIgnoreCase(packageId)) {
      appCode = NEBULA_APP_CODE;
    }
    return appCode;
  }
}
