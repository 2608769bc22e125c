/*
 * Connects the camera pipeline to a native smart-recorder instance that decides whether the
 * camera's limited resolution may be raised from 720 to 1080 for the current magic face effect.
 * Callers are expected to run init, then setServerConfig, then internalInit, then run, because
 * each step reads state the one before sets: the Daenerys handle and mExpFlag, then mConfig, then
 * nativeAddress. After that, changeFaceMagic pushes face changes to native code. The public
 * onGet/onStatus/onStats/onTry methods supply device data, take status and stats, and perform the
 * 1080p upgrade. Native access goes through nativeAddress under the monitor of this, and the stats
 * JSON is shared under mStatsLock.
 */
package com.kwai.video.clipkit.sdkai;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.MagicFaceResIsEffectListener;
import com.kwai.camerasdk.config.CameraServerParameter;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.devicepersona.config.DeviceConfigManager;
import com.kwai.video.westeros.Westeros;

import cameraconfig.CameraConfigUtils;

import org.json.JSONObject;

@KeepClassWithPublicMembers
public class KSClipCameraAI1080PManager {
  public static final String TAG = "KSClipSdkAiCameraManager";
  /**
   * Handle of the native instance, 0 when none exists; nativeInit is expected to set it, and stop
   * sets it back to 0. Every read and write happens inside synchronized (this).
   */
  public long nativeAddress = 0;
  public Context mContext;
  public Westeros mWesteros;
  public Daenerys mDaenerys;
  public String mConfig;
  public int mBusiness;
  public int mSubBusiness;
  /**
   * Process-wide cache of the server openFlag; -1 means not loaded yet.
   */
  public static int sOpenFlag = -1;
  /**
   * Set by init and copied into the native config as enableCameraAI1080P and into every stats
   * report as open_smart_res.
   */
  public int mExpFlag = 0;

  /**
   * Replaced by changeFaceMagic and reset; readers copy it to a local first so their checks and
   * use see one object.
   */
  @NonNull public ClipMagicFaceInfo mCurMagicFace = new ClipMagicFaceInfo();
  /**
   * Last non-empty face id that changeFaceMagic tracked; onStatusUpdated and onStatsListener
   * accept data only for this id, and reset keeps it.
   */
  public String mLastMagicFaceId = "";
  /**
   * True once onTryUpTo1080pResolution asked for 1080p for the current face; the resolution
   * listener then answers 720 with 1080.
   */
  public volatile boolean mHasUpCurMagicFace = false;
  /**
   * Last width the resolution listener reported, -1 until the first report; changeFaceMagic falls
   * back to 720 while it is not positive.
   */
  public int mLimitedResolution = -1;
  public ClipSdkAiStatsListener mStatsListener;
  /**
   * Last stats object from onStatsListener, guarded by mStatsLock; reportStatsToDaenerys writes
   * extra fields into this same object.
   */
  public JSONObject mStatsJson = new JSONObject();
  public final Object mStatsLock = new Object();
  /**
   * Set when stats arrive for the tracked face, cleared on a new face or reset.
   */
  public boolean mLastInferIsForRecord = false;

  public boolean mIsRunning = false;
  public boolean mIsReset = false;
  public boolean mStopped = false;
  /**
   * Moves from this start value to "changeFaceMagic", "changePage" or any status that
   * onStatusUpdated accepts.
   */
  public String mStatusMsg = "waitingFirstDelay";

  /**
   * Keys listed in the server ban_list; any data key present here is left out of the static and
   * dynamic data.
   */
  public JSONObject mBanParamList = new JSONObject();
  /**
   * Post-incremented on each report and set to 0 when new stats arrive, so it counts reports sent
   * from the same stats.
   */
  public int mReportCount = 0;

  /**
   * Loads openFlag from the server parameters on first use and caches it. A negative server value
   * leaves the cache below 0, so each later call reads the parameters again.
   */
  public static int expFlag() {
    Object applyResult = PatchProxy.apply(null, null, KSClipCameraAI1080PManager.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    if (sOpenFlag < 0) {
      sOpenFlag = CameraConfigUtils.getCameraServerParameter().mConfig.smartRecorderParam.openFlag;
      KSClipLog.i(TAG, "clipsdkai cameraai 1080p exp flag " + sOpenFlag);
    }
    return sOpenFlag;
  }

  /**
   * Must run before setServerConfig, because that method writes mExpFlag into the config.
   */
  public void init(
      Context context, Westeros westeros, int business, int subBusiness, int expFlag) {
    if (PatchProxy.isSupport(KSClipCameraAI1080PManager.class)
        && PatchProxy.applyVoid(
            new Object[] {context, westeros, business, subBusiness, expFlag},
            this,
            KSClipCameraAI1080PManager.class,
            "2")) {
      return;
    }
    mContext = context;
    mWesteros = westeros;
    // Without westeros, mDaenerys stays null: no resolution listener is registered, both data
    // methods return null and onTryUpTo1080pResolution returns -1.
    if (westeros != null) {
      mDaenerys = westeros.getDaenerys();
    }
    mBusiness = business;
    mSubBusiness = subBusiness;
    setMagicFaceResIsEffectListener();
    mExpFlag = expFlag;
  }

  /**
   * Creates the native instance only once; a repeated call keeps the instance and passes mConfig
   * to it again. Expects setServerConfig to have filled mConfig.
   */
  public void internalInit() {
    if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "3")) {
      return;
    }
    // Holding the monitor keeps this step apart from stop, which zeroes nativeAddress.
    synchronized (this) {
      if (nativeAddress == 0) {
        nativeInit();
      }
      // Checked again because nativeInit is the call that should set nativeAddress; if it stays 0,
      // no config is passed.
      if (nativeAddress != 0) {
        nativeInternalInit(nativeAddress, mConfig);
      }
    }
  }

  /**
   * Builds the native config JSON from the server smart-recorder parameters. Any exception stops
   * filling at that key, yet mConfig still gets the partial object; for example, if
   * magicFaceScoreStr is not valid JSON, only the first eight keys are present and
   * enableCameraAI1080P and triggerInferenceThreshold are missing.
   */
  public void setServerConfig() {
    if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "4")) {
      return;
    }
    CameraServerParameter cameraServerParameter = CameraConfigUtils.getCameraServerParameter();
    JSONObject result = new JSONObject();
    try {
      result.put("smartRecorderEveParam", cameraServerParameter.mConfig.smartRecorderParam.smartRecorderEveParam);
      result.put("stutterLevelThreshold", cameraServerParameter.mConfig.smartRecorderParam.stutterLevelThreshold);
      result.put("fpsLevelThreshold", cameraServerParameter.mConfig.smartRecorderParam.fpsLevelThreshold);
      result.put("periodicDataCollectIntervalMs", cameraServerParameter.mConfig.smartRecorderParam.periodicDataCollectIntervalMs);
      result.put("minTrustModelProbStutter",cameraServerParameter.mConfig.smartRecorderParam.minTrustModelProbStutter);
      result.put("minTrustModelProbFps", cameraServerParameter.mConfig.smartRecorderParam.minTrustModelProbFps);
      result.put("minUpgradeLevelFps",cameraServerParameter.mConfig.smartRecorderParam.minUpgradeLevelFps);
      result.put("minUpgradeLevelStutter",cameraServerParameter.mConfig.smartRecorderParam.minUpgradeLevelStutter);
      result.put("magicFaceScore", new JSONObject(cameraServerParameter.mConfig.smartRecorderParam.magicFaceScoreStr));
      result.put("enableCameraAI1080P", mExpFlag);
      KSClipLog.i(TAG, "smartRecorderEveParam : " + cameraServerParameter.mConfig.smartRecorderParam.smartRecorderEveParam);
      KSClipLog.i(TAG, "stutterLevelThreshold : " + cameraServerParameter.mConfig.smartRecorderParam.stutterLevelThreshold);
      KSClipLog.i(TAG, "fpsLevelThreshold : " + cameraServerParameter.mConfig.smartRecorderParam.fpsLevelThreshold);
      KSClipLog.i(TAG, "magicFaceScoreStr : " + cameraServerParameter.mConfig.smartRecorderParam.magicFaceScoreStr);
      result.put(
          "triggerInferenceThreshold",
          new JSONObject(cameraServerParameter.mConfig.smartRecorderParam.triggerInferenceThreshold));
      // The eve parameter string is parsed again to extract ban_list. If that key is absent,
      // mBanParamList keeps its earlier value, which starts empty.
      if (new JSONObject(cameraServerParameter.mConfig.smartRecorderParam.smartRecorderEveParam)
          .has("ban_list")) {
        mBanParamList =
            new JSONObject(cameraServerParameter.mConfig.smartRecorderParam.smartRecorderEveParam)
                .getJSONObject("ban_list");
      }
    } catch (Exception e) {
      e.printStackTrace();
      KSClipLog.e(TAG, "setServerConfig json exception :" + e.getMessage());
    }

    // internalInit passes this string to native code, so this method has to run first.
    mConfig = result.toString();
  }

  /**
   * Refused for good once stop has run. mIsRunning becomes true even with no native instance, and
   * stop does not clear it.
   */
  public void run() {
    if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "15")) {
      return;
    }
    if (mStopped) {
      KSClipLog.w(TAG, "clipsdkai CameraManager already stopped");
      return;
    }
    synchronized (this) {
      if (nativeAddress != 0) {
        nativeRun(nativeAddress);
      }
    }
    mIsRunning = true;
  }

  /**
   * Normalizes a null info or id to an empty id, then replaces the current face only when the id
   * differs. Per-face state is cleared only for a non-empty id unlike mLastMagicFaceId. Example:
   * A, then "", then A: the switch to "" sets the current face, and returning to A keeps
   * mHasUpCurMagicFace because A still equals mLastMagicFaceId.
   */
  public void changeFaceMagic(ClipMagicFaceInfo faceMagicForSdkAi, boolean applyNow) {
    if (PatchProxy.isSupport(KSClipCameraAI1080PManager.class)
        && PatchProxy.applyVoidTwoRefs(
            faceMagicForSdkAi, applyNow, this, KSClipCameraAI1080PManager.class, "6")) {
      return;
    }
    mIsReset = false;
    if (faceMagicForSdkAi == null) {
      faceMagicForSdkAi = new ClipMagicFaceInfo();
    }
    if (faceMagicForSdkAi.id == null) {
      faceMagicForSdkAi.id = "";
    }
    if (!faceMagicForSdkAi.id.equals(mCurMagicFace.id)) {
      mCurMagicFace = faceMagicForSdkAi;
      if (!TextUtils.isEmpty(faceMagicForSdkAi.id)
          && !faceMagicForSdkAi.id.equals(mLastMagicFaceId)) {
        mHasUpCurMagicFace = false;
        mLastInferIsForRecord = false;
        mLastMagicFaceId = faceMagicForSdkAi.id;
        mStatusMsg = "changeFaceMagic";
      }
    }
    // Forwards to native code only while running, when asked to apply now and for a non-empty id,
    // using the last listener width, or 720 before any report.
    if (mIsRunning && applyNow && !TextUtils.isEmpty(faceMagicForSdkAi.id)) {
      int resolution;
      if (mLimitedResolution > 0) {
        resolution = mLimitedResolution;
      } else {
        resolution = 720;
      }
      changeFaceMagicInternal(faceMagicForSdkAi, resolution);
    }
  }

  /**
   * Does nothing when no native instance exists, for example before internalInit or after stop.
   */
  public void changeFaceMagicInternal(ClipMagicFaceInfo faceMagicForSdkAi, int resolution) {
    if (PatchProxy.isSupport(KSClipCameraAI1080PManager.class)
        && PatchProxy.applyVoidTwoRefs(
            faceMagicForSdkAi,
            resolution,
            this,
            KSClipCameraAI1080PManager.class,
            "5")) {
      return;
    }
    synchronized (this) {
      if (nativeAddress != 0) {
        nativeChangeFaceMagic(
            nativeAddress,
            faceMagicForSdkAi.id,
            faceMagicForSdkAi.score,
            resolution);
      }
    }
  }

  public String getCurFaceId() {
    ClipMagicFaceInfo curMagicFace = mCurMagicFace;
    if (curMagicFace == null) {
      return "";
    }
    return curMagicFace.id;
  }

  /**
   * Registers a Daenerys callback that reports the resolution the effect would use and returns the
   * resolution to apply. Nothing is registered when mDaenerys is null, so init has to set it
   * first.
   */
  public void setMagicFaceResIsEffectListener() {
    MagicFaceResIsEffectListener listener;
    if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "7")) {
      return;
    }
    if (mDaenerys == null) {
      return;
    }
    listener =
        new MagicFaceResIsEffectListener() {
          @Override // com.kwai.camerasdk.MagicFaceResIsEffectListener
          public int onMagicFaceResIsEffect(int width) {
            if (PatchProxy.isSupport(getClass())) {
              Object applyResult =
                  PatchProxy.applyOneRefs(width, this, getClass(), "1");
              if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
              }
            }
            KSClipLog.i(
                TAG,
                "clipsdkai onMagicFaceResIsEffect:"
                    + width
                    + " magicFaceId: "
                    + mCurMagicFace.id);
            mLimitedResolution = width;
            // Reads the field once so the checks and the native call use the same face even if
            // changeFaceMagic or reset swaps it meanwhile.
            ClipMagicFaceInfo curMagicFace = mCurMagicFace;
            if (mHasUpCurMagicFace && width == 720 && !TextUtils.isEmpty(curMagicFace.id)) {
              KSClipLog.i(TAG, "clipsdkai hasUpCurMagicFace, should use 1080");
              return 1080;
            }
            if (mIsRunning && !TextUtils.isEmpty(curMagicFace.id)) {
              changeFaceMagicInternal(curMagicFace, width);
            }
            return width;
          }
        };
    mDaenerys.setMagicFaceResIsEffectListener(listener);
  }

  /**
   * A null argument installs a listener that only logs, so mStatsListener is never null after this
   * call.
   */
  public void setStatsListner(ClipSdkAiStatsListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, KSClipCameraAI1080PManager.class, "9")) {
      return;
    }
    if (listener != null) {
      mStatsListener = listener;
      return;
    }
    mStatsListener = new ClipSdkAiStatsListener() {

      @Override // com.kwai.video.clipkit.sdkai.ClipSdkAiStatsListener
      public void onStats(String data) {
        if (PatchProxy.applyVoidOneRefs(data, this, getClass(), "1")) {
          return;
        }
        KSClipLog.i(TAG, "onStats: " + data);
      }
    };
  }

  /**
   * Returns device and camera facts as JSON: capture size, fps settings, sub-business and device
   * scores, each left out when its key is banned. Returns null when Daenerys or the camera
   * controller is unavailable. An exception stops filling, but the keys gathered so far are still
   * returned.
   */
  public String onGetStaticDataFromDaenerys() {
    Object applyResult = PatchProxy.apply(null, this, KSClipCameraAI1080PManager.class, "8");
    if (applyResult != PatchProxyResult.class) {
      return (String) applyResult;
    }
    if (mDaenerys == null || mDaenerys.getCameraControllerRef() == null) {
      KSClipLog.e(TAG, " onGetStaticDataFromDaenerys context error");
      return null;
    }
    // The controller is held through a reference whose target can be gone, hence the null check
    // below.
    CameraController cameraController = (CameraController) mDaenerys.getCameraControllerRef().get();
    if (cameraController == null) {
      KSClipLog.i(TAG, "cameraController == null");
      return null;
    }
    JSONObject result = new JSONObject();
    try {
      if (!mBanParamList.has("custom_value.capture_thread.width")) {
        result.put("custom_value.capture_thread.width", cameraController.getCameraCaptureSize().getWidth());
      }
      if (!mBanParamList.has("custom_value.capture_thread.height")) {
        result.put("custom_value.capture_thread.height", cameraController.getCameraCaptureSize().getHeight());
      }
      if (!mBanParamList.has("custom_value.fps_config.camera_min_fps")) {
        result.put("custom_value.fps_config.camera_min_fps", cameraController.getCameraMinFps());
      }
      if (!mBanParamList.has("custom_value.sub_business")) {
        result.put("custom_value.sub_business", mSubBusiness);
      }
      if (!mBanParamList.has("custom_value.fps_config.camera_target_fps")) {
        result.put("custom_value.fps_config.camera_target_fps", cameraController.getCameraTargetFps());
      }
      if (!mBanParamList.has("cpu_facemagic")) {
        result.put("cpu_facemagic", DeviceConfigManager.getInstance().getDeviceScores("cpu_face_magic"));
      }
      if (!mBanParamList.has("general_score")) {
        result.put("general_score", DeviceConfigManager.getInstance().getDeviceScores("general_score"));
      }
      if (!mBanParamList.has("cpu_kuaishou_score")) {
        result.put("cpu_kuaishou_score", DeviceConfigManager.getInstance().getDeviceScores("cpu_kuaishou_score"));
      }
      if (!mBanParamList.has("memory_kuaishou_score")) {
        result.put("memory_kuaishou_score", DeviceConfigManager.getInstance().getDeviceScores("memory_kuaishou_score"));
      }
      if (!mBanParamList.has("cpu_gaussianblur")) {
        result.put("cpu_gaussianblur", DeviceConfigManager.getInstance().getDeviceScores("cpu_gaussianblur"));
      }
      if (!mBanParamList.has("io_kuaishou_score")) {
        result.put("io_kuaishou_score", DeviceConfigManager.getInstance().getDeviceScores("io_kuaishou_score"));
      }
      if (!mBanParamList.has("gpu_kuaishou_score")) {
        result.put("gpu_kuaishou_score", DeviceConfigManager.getInstance().getDeviceScores("gpu_kuaishou_score"));
      }
      if (!mBanParamList.has("cpu_board")) {
        result.put("cpu_board", DeviceConfigManager.getInstance().getDeviceScores("cpu_board"));
      }
    } catch (Exception e) {
      KSClipLog.i(TAG, "something wrong when get jsonObject : " + e.getMessage());
    }
    return result.toString();
  }

  /**
   * Returns JSON of values that change during a session: battery, camera facing, zoom, ISO and
   * exposure, each skipped when banned. Returns null when a needed object is missing; an exception
   * returns what was gathered so far.
   */
  public String onGetDynamicDataFromDaenerys() {
    Object applyResult = PatchProxy.apply(null, this, KSClipCameraAI1080PManager.class, "12");
    if (applyResult != PatchProxyResult.class) {
      return (String) applyResult;
    }
    if (mDaenerys == null || mDaenerys.sessionStats == null || mContext == null || mDaenerys.getCameraControllerRef() == null) {
      KSClipLog.e(TAG, "onGetDynamicDataFromDaenerys context error");
      return null;
    }
    JSONObject result = new JSONObject();
    try {
      // The sticky battery broadcast is read only if at least one battery key is not banned;
      // registering a null receiver just returns the last broadcast.
      if (!mBanParamList.has("custom_value.deviceInfo.battery_level") || !mBanParamList.has("custom_value.deviceInfo.is_charging")) {
        Intent batteryStatus = mContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (!mBanParamList.has("custom_value.deviceInfo.battery_level")) {
          int batteryPct = -1;
          if (batteryStatus != null) {
            int level = batteryStatus.getIntExtra("level", -1);
            int scale = batteryStatus.getIntExtra("scale", -1);
            // Percent from level and scale, for example level 45 and scale 50 give 90; a missing
            // broadcast or scale 0 gives -1.
            batteryPct = scale != 0 ? (level * 100) / scale : -1;
          }
          result.put("custom_value.deviceInfo.battery_level", batteryPct);
        }
        if (!mBanParamList.has("custom_value.deviceInfo.is_charging")) {
          Boolean isCharging = Boolean.FALSE;
          if (batteryStatus != null) {
            int status = batteryStatus.getIntExtra("status", -1);
            // 2 and 5 are BatteryManager's charging and full states.
            isCharging = status == 2 || status == 5;
          }
          result.put("custom_value.deviceInfo.is_charging", isCharging);
        }
      }

      // A missing controller returns null here even when battery values were already gathered.
      CameraController cameraController = (CameraController) mDaenerys.getCameraControllerRef().get();
      if (cameraController == null) {
          KSClipLog.i(TAG, "onGetDynamicDataFromDaenerys cameraController == null");
          return null;
      }
      if (!mBanParamList.has("custom_value.is_front_camera")) {
        result.put("custom_value.is_front_camera", cameraController.isFrontCamera());
      }
      if (!mBanParamList.has("custom_value.zoom")) {
        result.put("custom_value.zoom", cameraController.getZoom());
      }
      if (!mBanParamList.has("custom_value.camera.iso_gain")) {
        result.put("custom_value.camera.iso_gain", mDaenerys.sessionStats.getCameraStats().getIsoGain());
        KSClipLog.i(TAG, "robinTest cameraai getIsoGain: " + mDaenerys.sessionStats.getCameraStats().getIsoGain());
      }
      if (!mBanParamList.has("custom_value.camera.exposure_duration")) {
        result.put("custom_value.camera.exposure_duration", mDaenerys.sessionStats.getCameraStats().getExposureDuration());
      }
      if (!mBanParamList.has("custom_value.camera.min_iso")) {
        float minIso = mDaenerys.sessionStats.getCameraStats().getMinIso();
        // Values below -1 or above 1e10 are sent as 0 instead.
        if (minIso < -1.0d || minIso > 1.0E10d) {
          KSClipLog.i(TAG, "minIso ivalid" + 0.0f);
          minIso = 0.0f;
        }
        result.put("custom_value.camera.min_iso", minIso);
      }
      if (!mBanParamList.has("custom_value.camera.max_iso")) {
        float maxIso = mDaenerys.sessionStats.getCameraStats().getMaxIso();
        if (maxIso < -1.0d || maxIso > 1.0E10d) {
          KSClipLog.i(TAG, "maxIso ivalid" + 0.0f);
          maxIso = 0.0f;
        }
        result.put("custom_value.camera.max_iso", maxIso);
      }
    } catch (Exception e) {
      KSClipLog.i(TAG, "something wrong when get jsonObject : " + e.getMessage());
    }
    return result.toString();
  }

  /**
   * Status for any face other than the tracked one is dropped, so a late status from a previous
   * face cannot overwrite mStatusMsg.
   */
  public void onStatusUpdated(String status, String magicFaceId) {
    if (PatchProxy.applyVoidTwoRefs(status, magicFaceId, this, KSClipCameraAI1080PManager.class, "10")) {
      return;
    }
    if (TextUtils.isEmpty(magicFaceId) || TextUtils.isEmpty(status)) {
      KSClipLog.e(TAG, "onStatusUpdated input invlaid status " + status + " magicFaceId "
              + magicFaceId);
          return;
      }
      if (magicFaceId.equals(mLastMagicFaceId)) {
          mStatusMsg = status;
      }
  }

  /**
   * Stores the parsed stats and restarts the report count. If parsing fails, the previous stats
   * and count stay. Stats for another face are still stored, but they do not mark the last
   * inference as for record.
   */
  public void onStatsListener(String stats, String magicFaceId) {
    if (PatchProxy.applyVoidTwoRefs(stats, magicFaceId, this, KSClipCameraAI1080PManager.class,
        "11")) {
      return;
    }
    if (TextUtils.isEmpty(stats)) {
      KSClipLog.e(TAG, "onStatsListener data empty");
      return;
    }
    if (TextUtils.isEmpty(magicFaceId)) {
      KSClipLog.e(TAG, "onStatsListener magicFaceId empty");
      return;
    }
    try {
      synchronized (mStatsLock) {
        mStatsJson = new JSONObject(stats);
      }
      mReportCount = 0;
      if (magicFaceId.equals(mLastMagicFaceId)) {
        mLastInferIsForRecord = true;
      } else {
        KSClipLog.w(
            TAG,
            "onStatsListener, face change from "
                + magicFaceId
                + " to "
                + mLastMagicFaceId);
      }
    } catch (Exception e) {
      KSClipLog.e(TAG, "something wrong when get mStatsJson : " + e.getMessage());
    }
  }

  /**
   * Returns -1 without Daenerys, -2 while recording, -3 if the face changed since the request, -4
   * after reset with no later face change, otherwise the Daenerys result. The flag is set before
   * that call, so the listener holds 1080 whatever the result.
   */
  public int onTryUpTo1080pResolution(String magicFaceId) {
    Object applyResult = PatchProxy.applyOneRefs(magicFaceId, this, KSClipCameraAI1080PManager.class, "13");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    if (mDaenerys == null) {
      return -1;
    }
    if (mDaenerys.getMainRecorder().getIsRecording()) {
      KSClipLog.i(TAG, "recording,return");
      return -2;
    }
    String curFaceId = getCurFaceId();
    if (!curFaceId.equals(magicFaceId)) {
      KSClipLog.w(
          TAG,
          "clipsdkai up to 1080p fail, face change from "
              + magicFaceId
              + " to "
              + curFaceId);
      return -3;
    } else if (mIsReset) {
      KSClipLog.w(TAG, "clipsdkai up to 1080p fail, is reset");
      return -4;
    } else {
      mHasUpCurMagicFace = true;
      int res = mDaenerys.trySetLimitedResolutionTo1080p();
      KSClipLog.i(TAG, "clipsdkai up to 1080p res " + res);
      return res;
    }
  }

  /**
   * mIsReset is set even when not running and blocks upgrades until changeFaceMagic clears it.
   * Clearing the current face also makes a pending upgrade fail the id check. mLastMagicFaceId is
   * kept, so picking the same face again leaves mStatusMsg at "changePage".
   */
  public void reset() {
    if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "14")) {
      return;
    }
    mIsReset = true;
    if (!mIsRunning) {
      KSClipLog.i(TAG, "clipsdkai CameraManager reset not inited");
      return;
    }
    KSClipLog.i(TAG, "clipsdkai CameraManager reset");
    mHasUpCurMagicFace = false;
    mLastInferIsForRecord = false;
    mCurMagicFace = new ClipMagicFaceInfo();
    mStatusMsg = "changePage";
  }

  /**
   * Ignored until run has set mIsRunning.
   */
  public void resume() {
    if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "18")) {
      return;
    }
    if (!mIsRunning) {
      KSClipLog.i(TAG, "clipsdkai CameraManager resume not inited");
      return;
    }
    synchronized (this) {
      if (nativeAddress != 0) {
        nativeResume(nativeAddress);
      }
    }
  }

  /**
   * Pauses native work only when running, but reports whenever asked, even before run.
   */
  public void pause(boolean report) {
    if (PatchProxy.isSupport(KSClipCameraAI1080PManager.class)
        && PatchProxy.applyVoidOneRefs(report, this, KSClipCameraAI1080PManager.class, "17")) {
      return;
    }
    if (mIsRunning) {
      synchronized (this) {
        if (nativeAddress != 0) {
          nativePause(nativeAddress);
        }
      }
    }
    if (report) {
      reportStatsToDaenerys();
    }
  }

  /**
   * Adds state fields to the stored stats object in place, so they persist into later reports. The
   * count is post-incremented: the first report after new stats sends 0, the next 1. The listener
   * is called outside the lock, and if none is set the count still advances.
   */
  public final void reportStatsToDaenerys() {
      if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "16")) {
          return;
      }
      try {
          JSONObject data;
          synchronized (mStatsLock) {
              data = mStatsJson;
              if (data == null) {
                  data = new JSONObject();
              }
              data.put("last_infer_is_for_record", mLastInferIsForRecord);
              data.put("open_smart_res", mExpFlag);
              data.put("status_msg", mStatusMsg);
              data.put("report_count", mReportCount++);
          }
          if (mStatsListener != null) {
              mStatsListener.onStats(data.toString());
          }
      } catch (Exception report_e) {
          KSClipLog.e(TAG, "clipsdkai CameraManager report data error :"
                  + report_e.getMessage());
      }
  }

  /**
   * Sets mStopped first so any later run is refused.
   */
  public void stop() {
      if (PatchProxy.applyVoid(null, this, KSClipCameraAI1080PManager.class, "19")) {
          return;
      }
      KSClipLog.i(TAG, "clipsdkai CameraManager stop");
      mStopped = true;
      if (!mIsRunning) {
          KSClipLog.i(TAG, "clipsdkai CameraManager stop not inited");
          // If run never happened, a native instance that was already created is still stopped and
          // nativeAddress is cleared.
          synchronized (this) {
              if (nativeAddress != 0) {
                  nativeStop(nativeAddress);
                  nativeAddress = 0;
              }
          }
          return;
      }
      // The running branch also drops the 1080p hold before the native instance is released.
      synchronized (this) {
          mHasUpCurMagicFace = false;
          if (nativeAddress != 0) {
              nativeStop(nativeAddress);
              nativeAddress = 0;
          }
      }
  }

  public boolean isRunning() {
      return mIsRunning;
  }

  /**
   * Each native method gets the handle in nativeAddress; the Java wrappers call them only while
   * holding the monitor and only when the handle is non-zero.
   */
  public final native void nativeChangeFaceMagic(long address, String magicFaceId, double score, int resolution);

  public final native void nativeInit();

  public final native void nativeInternalInit(long address, String config);

  public final native void nativePause(long address);

  public final native void nativeResume(long address);

  public final native void nativeRun(long address);

  public final native void nativeStop(long address);
}
