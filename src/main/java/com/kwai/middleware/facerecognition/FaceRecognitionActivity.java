/*
 * Hosts a verification web page, connects its script bridge to native verification, NFC, login and
 * biometry handlers, and runs the camera, storage and file-chooser flows that page asks for.
 * startWebViewActivity stores the caller's listeners in static fields and, when the weak-reference
 * switch is on, in a map keyed by a fresh UUID passed in the intent. onCreateYoda and onCreate
 * read those listeners back to build the controller and register bridge handlers. Camera and
 * chooser requests check permissions, ask for missing ones while showing an optional rationale
 * dialog, and resume or report denial in onRequestPermissionsResult. Most methods first let
 * PatchProxy handle the call and return early if it does.
 */
package com.kwai.middleware.facerecognition;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.kuaishou.webkit.ValueCallback;
import com.kwai.middleware.facerecognition.function.AliyunGetMetaInfoFunction;
import com.kwai.middleware.facerecognition.function.GetNFCResultInfoFunction;
import com.kwai.middleware.facerecognition.function.NationalElectronicIdVerifyFunction;
import com.kwai.middleware.facerecognition.function.OpenKSWebViewFunction;
import com.kwai.middleware.facerecognition.function.SendVerifySMSFunction;
import com.kwai.middleware.facerecognition.function.StartNFCFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.StatusBarParams;
import com.kwai.yoda.v2.YodaWebViewActivity;

import bridge.BridgeContextCallback;

import app.config2.SwitchConfigManagerImpl;

import app.facerecognition2.FaceRecognitionActivityController;

import dialog.TipDialog;

import display.DensityUtils2;

import app.face.FaceSupportChecker;
import app.face.FaceVerifier;

import app.facerecognition.FaceConfig;
import app.facerecognition.FaceLogger;
import app.facerecognition.FileChooserCallback;
import app.facerecognition.StringIds;
import facerecognition.StyleIds;
import app.facerecognition.ViewIds;

import app.storage.AliasStorage;
import helper.PermissionHelper;
import app.uri.UriUtils;

import jsbridge.AliyunVerifyRealNameInfoFunction;
import jsbridge.BindPhoneFunction;
import jsbridge.DisableLocalBiometryFunction;
import jsbridge.EnableLocalBiometryFunction;
import jsbridge.EvaluateBiometryFunction;
import jsbridge.GetNFCInfoFunction;
import jsbridge.IsBiometryEnabledFunction;
import jsbridge.KSVerifyRealNameInfoFunction;
import jsbridge.MobileQuickAuthInfoFunction;
import jsbridge.MobileQuickLoginInfoFunction;
import jsbridge.UploadCertVideoFunction;
import jsbridge.VerifyRealNameInfoFunction;
import jsbridge.VerifyThirdPartyLoginFunction;

import app.service2.ServiceRegistry;

import util.ActivityHelper;
import util.IntentUtils2;
import util.MainThreadExecutor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * startWebViewActivity puts the launch model under the "model" extra and the per-launch id under
 * FACE_UNIQUE_ID, and onCreate reads the id back; chooser arguments and the image URI stay in
 * instance fields between a request and its result.
 */
public class FaceRecognitionActivity extends YodaWebViewActivity {

    /**
     * Appended to the package name to form the FileProvider authority on API 24 and up; package
     * a.b gives authority a.b.fileprovider, which has to match a provider declared for the app.
     */
    public static final String FILEPROVIDER_POSTFIX = ".fileprovider";
    /**
     * Compared with the launch model's layout type in onCreateYoda; only this value switches the
     * page to applyImmersiveStyle.
     */
    public static final String TYPE_IMMERSIVE = "4";
    /**
     * ARGB with zero alpha, so the page background and bottom border become fully see-through.
     */
    public static final String TRANSPARENT_COLOR = "#00000000";

    /**
     * Used for the camera capture started by openCameraActivity, and also passed to
     * activityCallback as a cancelled result when no image file can be made.
     */
    public static final int REQUESTCODE_START_CAMERA = 1;
    /**
     * Despite the name, only camera permissions are requested under this code; a full grant in
     * onRequestPermissionsResult opens the camera.
     */
    public static final int PERMISSIONS_REQUEST_STORAGE_CAMERA = 2;
    /**
     * Used for the file-chooser path, where the requested set is the camera permissions when
     * capture is true and the storage permissions otherwise.
     */
    public static final int PERMISSIONS_REQUEST_STORAGE_FILE = 3;

    // Listeners keyed by the unique id handed to each launched activity
    public static final Map<String, WeakReference<OnFaceRecognitionListener>> faceListenerRefs = new ConcurrentHashMap<>();
    /**
     * Read once when the class loads, with true as the default; when true,
     * getFaceRecognitionListener resolves the listener through faceListenerRefs by this page's id
     * instead of the shared static field, so a later launch cannot redirect an earlier page's
     * callbacks.
     */
    public static final boolean enableListenerWeakRef = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableFixFaceListenerNullIssue", true);

    /**
     * Static slots that every launch overwrites and all instances share; with two pages open,
     * these hold whatever the latest launch passed in.
     */
    public static OnFaceRecognitionListener sOnFaceRecognitionListener;
    public static OnVerifyResultListener sOnVerifyResultListener;
    /**
     * Read only in onCreateYoda, where it is handed to the controller.
     */
    public static BridgeContextCallback sBridgeContextCallBack;

    /**
     * Set from outside through setActivityCallback; receives chooser openings, permission denials
     * and forwarded activity results.
     */
    public FileChooserCallback activityCallback;
    /**
     * A second receiver of activity results, set through setActivityResultListener and nulled in
     * onDestroy.
     */
    public IActivityResultListener activityResultListener;
    /**
     * Both flags start true and are recomputed from scratch on each matching permission result.
     */
    public boolean cameraPermissionGranted = true;
    public boolean storagePermissionGranted = true;

    /**
     * Assigned by openCameraActivity just before the camera is launched; getImageUri returns it
     * after the capture comes back.
     */
    public Uri imageUri;
    /**
     * These four fields hold the arguments of a deferred chooser call while permission is
     * requested, and onRequestPermissionsResult replays them once the permission is granted.
     */
    public ValueCallback<Uri[]> fileChooserUploadCallback;
    public ValueCallback<Uri> fileChooserCallback;
    public String fileChooserAcceptType;
    public boolean fileChooserCapture;

    /**
     * Read from the intent in onCreate; if the extra is missing it stays null, and listener
     * lookups then fall back to the static field.
     */
    public String faceUniqueId;
    /**
     * Snapshot of the static face listener taken in onCreate; onDestroy compares against it so a
     * page clears the static only when no newer launch replaced it.
     */
    private OnFaceRecognitionListener launchFaceListener;

    /**
     * Key prefix for a stored per-permission flag, e.g. the prefix followed by
     * android.permission.CAMERA; the field is not final, so it can be changed at runtime.
     */
    public static String FIRST_PERMISSION_REQ_PREFIX = "face_recognition_first_permission_req_";

    public static final String FACE_UNIQUE_ID = "face_unique_id";

    public final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    public final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Rebuilt on every open attempt to hold only the permissions still missing at that moment.
     */
    public List<String> deniedCameraPermissions = new ArrayList<>();
    public List<String> deniedStoragePermissions = new ArrayList<>();
    /**
     * The rationale dialog currently shown, if any; dismissed when a permission result arrives or
     * when the page is destroyed.
     */
    public Dialog permissionDialog = null;
    /**
     * The delayed rationale task from scheduleRationale, kept so that it can be cancelled before
     * it runs.
     */
    public Runnable pendingRationaleRunnable = null;

    public static void startWebViewActivity(Context context, BridgeContextCallback bridgeContextCallBack, LaunchModel launchModel,
                                            OnFaceRecognitionListener onFaceRecognitionListener,
                                            OnVerifyResultListener listener) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoid(
                new Object[]{context, bridgeContextCallBack, launchModel, onFaceRecognitionListener, listener}, null,
                FaceRecognitionActivity.class, "1")) {
            return;
        }

        // Each launch gets its own id, so two launches never share a map entry.
        String faceUniqueId = UUID.randomUUID().toString();
        boolean enableWeak = enableListenerWeakRef;
        if (enableWeak) {
            faceListenerRefs.put(faceUniqueId, new WeakReference<>(onFaceRecognitionListener));
        }

        // The statics are set before startActivity because the new page reads them later in its
        // own onCreate and onCreateYoda.
        sOnVerifyResultListener = listener;
        sOnFaceRecognitionListener = onFaceRecognitionListener;
        sBridgeContextCallBack = bridgeContextCallBack;
        Intent intent = new Intent(context, FaceRecognitionActivity.class);
        intent.putExtra("model", launchModel);
        intent.putExtra(FACE_UNIQUE_ID, faceUniqueId);
        // NEW_TASK is needed when the context is not an activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        FaceLogger.logInfo("start face recognition " + enableWeak + " listener:" + onFaceRecognitionListener);
    }

    /**
     * Target of the delayed runnable; showPermissionRationale itself returns early when the page
     * is finishing or destroyed, so a late run does nothing.
     */
    private void retryShowRationale(String permission) {
        showPermissionRationale(permission);
    }

    /**
     * With the switch on and an id present, returns the map entry's referent and does not fall
     * back: no entry or a collected referent both give null. With the switch off or no id, returns
     * the static field. For example, after launches A then B, page A still gets A's listener from
     * the map, while the static holds B's.
     */
    @Nullable
    public final OnFaceRecognitionListener getFaceRecognitionListener() {
        Object object = PatchProxy.apply(null, this, FaceRecognitionActivity.class, "2");
        if (object != PatchProxyResult.class) {
            return (OnFaceRecognitionListener) object;
        }
        if (enableListenerWeakRef) {
            if (faceUniqueId != null) {
                WeakReference<OnFaceRecognitionListener> weakRef = faceListenerRefs.get(faceUniqueId);
                return weakRef != null ? weakRef.get() : null;
            }
        }
        return sOnFaceRecognitionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FaceRecognitionActivity.class, "3")) {
            return;
        }
        // The id and the launch snapshot are read before super.onCreate, so they are set before
        // any base-class setup runs.
        faceUniqueId = IntentUtils2.getStringExtra(getIntent(), FACE_UNIQUE_ID);
        launchFaceListener = sOnFaceRecognitionListener;

        super.onCreate(savedInstanceState);

        // Handlers are registered only when a web view exists; the listener is resolved once here
        // and every handler keeps that same instance.
        if (mYodaController.getWebView() != null) {
            OnFaceRecognitionListener listener = getFaceRecognitionListener();
            mYodaController.getWebView().getJavascriptBridge().r("component",
                    "verifyRealNameInfo", new VerifyRealNameInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
          mYodaController.getWebView().getJavascriptBridge().r("component",
                "aliyunVerifyRealNameInfo", new AliyunVerifyRealNameInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
          mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "KSVerifyRealNameInfo", new KSVerifyRealNameInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("component",
                    "aliyunIdentityManagerGetMetaInfo", new AliyunGetMetaInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "bindPhone", new BindPhoneFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "verifyThirdPartyLogin", new VerifyThirdPartyLoginFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "uploadCertVideo", new UploadCertVideoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "getNFCInfo", new GetNFCInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "startNFC", new StartNFCFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "getNFCResultInfo", new GetNFCResultInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "mobileQuickLoginInfo", new MobileQuickLoginInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai",
                    "mobileQuickAuthInfo", new MobileQuickAuthInfoFunction(this, mYodaController.getWebView(), listener, sOnVerifyResultListener));
            // Biometry, SMS and web-view handlers receive only the verify-result listener, not the
            // face listener.
            mYodaController.getWebView().getJavascriptBridge().r("Kwai", "IsBiometryEnabled",
                    new IsBiometryEnabledFunction(sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai", "EnableLocalBiometry",
                    new EnableLocalBiometryFunction(this, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai", "DisableLocalBiometry",
                    new DisableLocalBiometryFunction(this, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai", "EvaluateBiometry",
                    new EvaluateBiometryFunction(this, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("webview", "openKSWebView",
                    new OpenKSWebViewFunction(this, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("Kwai", "sendVerifySMS",
                    new SendVerifySMSFunction(this, sOnVerifyResultListener));
            mYodaController.getWebView().getJavascriptBridge().r("component",
                    "nationalElectronicIdVerify", new NationalElectronicIdVerifyFunction(this, listener, sOnVerifyResultListener));

            // An optional verifier is looked up by a numeric key; when one is registered it starts
            // with this page's bridge and the verify-result listener.
            FaceVerifier verifier = (FaceVerifier) ServiceRegistry.get(1399279644);
            if (verifier != null) {
                verifier.startVerify(mYodaController.getWebView().getJavascriptBridge(), this, sOnVerifyResultListener);
            }
        }
        FaceLogger.logInfo("onCreate with state: " + String.valueOf(savedInstanceState != null));
    }

    @Override
    public void onCreateYoda() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "4")) {
            return;
        }
        OnFaceRecognitionListener listener = getFaceRecognitionListener();
        mYodaController = new FaceRecognitionActivityController(this, sBridgeContextCallBack, listener, sOnVerifyResultListener);
        mYodaController.onCreate();

        LaunchModelInternal model = mYodaController.getLaunchModel();
        if (model != null && TYPE_IMMERSIVE.equals(model.getLayoutType())) {
            applyImmersiveStyle();
        }
        FaceLogger.logInfo("onCreateYoda called");
    }

    /**
     * Turns the theme, status bar and page style transparent, hides the divider, and moves the
     * title so that page content can extend under the status bar.
     */
    public final void applyImmersiveStyle() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "5")) {
            return;
        }
        setTheme(StyleIds.immersiveTheme);

        StatusBarParams params = new StatusBarParams();
        params.mPosition = "default";
        params.mStatusBarColorType = "dark";
        params.mBackgroundColor = "#00000000";
        mYodaController.c().a(params);

        PageStyleParams pageStyleParams = new PageStyleParams();
        pageStyleParams.mPosition = "default";
        pageStyleParams.mStatusBarColorType = "transparent";
        pageStyleParams.mBackgroundColor = TRANSPARENT_COLOR;
        pageStyleParams.mBorderBottomColor = TRANSPARENT_COLOR;
        mYodaController.b().applyPageStyle(pageStyleParams);

        View dividerView = findViewById(ViewIds.divider);
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
        View titleContainerView = findViewById(ViewIds.titleContainer);
        if (titleContainerView != null) {
            ViewGroup.LayoutParams titleParams = titleContainerView.getLayoutParams();
            if (titleParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams)titleParams).removeRule(RelativeLayout.BELOW);
                titleContainerView.setLayoutParams(titleParams);
            }
        }
        View titleView = mYodaController.b().c();
        if (titleView != null) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
                // The top margin equals the status bar height, so the title is not drawn beneath
                // the now transparent status bar.
                titleLayoutParams.topMargin = DensityUtils2.getStatusBarHeight(this);
                titleView.setLayoutParams(titleLayoutParams);
            }
        }
        ActivityHelper.setStatusBarStyle(this ,Color.TRANSPARENT, true, true);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "7")) {
            return;
        }
        // Back presses are only logged, the page is not closed here
        FaceLogger.logInfo("onBackPressed called");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, permissions, grantResults, this, FaceRecognitionActivity.class, "8")) {
            return;
        }
        FaceLogger.logInfo("permission requestCode: " + requestCode + " permission" + Arrays.toString(permissions) + " grant result: " + Arrays.toString(grantResults));
        List<String> deniedPermissions = new ArrayList<>();
        OnFaceRecognitionListener listener = getFaceRecognitionListener();
        if (requestCode == PERMISSIONS_REQUEST_STORAGE_CAMERA) {
            onPermissionHandled(permissions);
            cameraPermissionGranted = true;
            // An empty grantResults array leaves the flag true, so the camera path continues as if
            // granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    cameraPermissionGranted = false;
                    deniedPermissions.add(permissions[i]);
                }
            }

            if (cameraPermissionGranted) {
                // permission is granted, open camera
                openCameraActivity();
            } else {
                // On denial the same list goes to activityCallback, PermissionHelper and the
                // listener, in that order.
                activityCallback.onPermissionResult(deniedPermissions);

                PermissionHelper.onPermissionDenied(this,  deniedPermissions.toArray(new String[0]));
                if (listener != null) {
                    listener.onPermissionRequest(deniedPermissions);
                } else {
                    FaceLogger.logInfo("sOnFaceRecognitionListener is null, Activity: " + this);
                }
            }
        } else if (requestCode == PERMISSIONS_REQUEST_STORAGE_FILE) {
            onPermissionHandled(permissions);
            storagePermissionGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = false;
                    deniedPermissions.add(permissions[i]);
                }
            }
            // Replaying needs a granted result, a non-empty accept type and a saved upload
            // callback; if all permissions were granted but the accept type is empty, the denial
            // branch runs with an empty list.
            if (storagePermissionGranted && !TextUtils.isEmpty(fileChooserAcceptType) && fileChooserUploadCallback != null) {
                activityCallback.openFileChooser(fileChooserAcceptType, fileChooserCapture, fileChooserUploadCallback, fileChooserCallback);
            } else {
                PermissionHelper.onPermissionDenied(this, deniedPermissions.toArray(new String[0]));
                activityCallback.onPermissionResult(deniedPermissions);
                if (listener != null) {
                    listener.onPermissionRequest(deniedPermissions);
                } else {
                    FaceLogger.logInfo("sOnFaceRecognitionListener is null, Activity: " + this);
                }
            }
        }
        // super is called last, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setActivityCallback(FileChooserCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setActivityResultListener(IActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, FaceRecognitionActivity.class, "6")) {
            return;
        }
        super.onSaveInstanceState(outState);
        FaceSupportChecker faceSupportChecker = (FaceSupportChecker) ServiceRegistry.get(-19178834);
        if (faceSupportChecker != null) {
            FaceLogger.logInfo("protectActivityDestroyInLowMemory: " + faceSupportChecker.isFaceSupported(this));
        }
    }

    /**
     * Called when a permission result arrives, so the rationale shown for that request is taken
     * down.
     */
    public final void onPermissionHandled(String[] requestedPermissions) {
        if (PatchProxy.applyVoidOneRefs(requestedPermissions, this, FaceRecognitionActivity.class, "11")) {
            return;
        }

        // 仅在配置开关开启时执行
        if (!FaceConfig.enablePermissionDialogFix) {
            return;
        }

        // 记录已请求，并取消待显示的弹窗
        if (requestedPermissions != null && requestedPermissions.length > 0) {
            // Only the first requested permission is marked; for [CAMERA], the key prefix plus
            // CAMERA is stored as false.
            markPermissionRequested(requestedPermissions[0]);
        }
        cancelPendingRationale();
        // Dismissal here waits for a live activity; onDestroy dismisses without that check.
        if (permissionDialog != null && !isFinishing() && !isDestroyed()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Ignores null or empty input; the rationale is scheduled for the first permission before the
     * system request, so it can appear together with the system prompt.
     */
    public final void requestPermissionsSafely(String[] permissions, int code) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoidTwoRefs(permissions, code, this, FaceRecognitionActivity.class, "10")) {
            return;
        }
        if (permissions == null || permissions.length == 0) {
            return;
        }

        scheduleRationale(permissions[0]);
        ActivityCompat.requestPermissions(this, permissions, code);
    }

    public final void scheduleRationale(String permission) {
        if (PatchProxy.applyVoidOneRefs(permission, this, FaceRecognitionActivity.class, "12")) {
            return;
        }

        // 仅在配置开关开启时执行
        if (!FaceConfig.enablePermissionDialogFix) {
            return;
        }

        if (isFirstPermissionRequest(permission)) {
            // 首次请求：延迟 600ms 在主线程执行
            Runnable r = () -> retryShowRationale(permission);
            MainThreadExecutor.postDelayed(r, 600L);
            // Kept so that a result arriving within the 600 ms, or onDestroy, can cancel it before
            // it shows.
            pendingRationaleRunnable = r;
        } else {
            // 非首次：仅当系统建议展示拒绝解释（即“不再询问”未被勾选）
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showPermissionRationale(permission);
            }
        }
    }

    /**
     * Only camera and write-storage permissions produce a dialog; any other permission shows
     * nothing and leaves permissionDialog as it was.
     */
    public final void showPermissionRationale(String permission) {
        if (PatchProxy.applyVoidOneRefs(permission, this, FaceRecognitionActivity.class, "14")) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = null;
        if (Manifest.permission.CAMERA.equals(permission)) {
            dialog = new TipDialog(this, StringIds.cameraPermission, StringIds.cameraPermissionMessage);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            dialog = new TipDialog(this, StringIds.storagePermission, StringIds.storagePermissionMessage);
        }
        if (dialog != null) {
            dialog.show();
            permissionDialog = dialog;
        }
    }

    public final boolean isFirstPermissionRequest(String permission) {
        Object obj = PatchProxy.applyOneRefs(permission, this, FaceRecognitionActivity.class, "15");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // The default is true, so a permission with no stored flag counts as a first request.
        return AliasStorage.getBoolean(FIRST_PERMISSION_REQ_PREFIX + permission, true);
    }

    public final void markPermissionRequested(String permission) {
        if (PatchProxy.applyVoidOneRefs(permission, this, FaceRecognitionActivity.class, "16")) {
            return;
        }
        // Storing false makes later isFirstPermissionRequest calls for this permission take the
        // non-first branch.
        AliasStorage.putBoolean(FIRST_PERMISSION_REQ_PREFIX + permission, false);
    }

    public final void cancelPendingRationale() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "13")) {
            return;
        }
        if (pendingRationaleRunnable != null) {
            MainThreadExecutor.cancel(pendingRationaleRunnable);
            pendingRationaleRunnable = null;
        }
    }

    /**
     * Returns false only when the denied list is null; otherwise true, whether the chooser opened
     * at once or permission was requested.
     */
    public boolean openFileChooserActivityWithRequestPermission(String acceptType, boolean capture, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> mCapturedFile) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class)) {
            Object obj = PatchProxy.applyFourRefs(acceptType, capture, filePathCallback, mCapturedFile, this, FaceRecognitionActivity.class, "17");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }
        if (deniedStoragePermissions == null) {
            return false;
        }
        deniedStoragePermissions.clear();
        boolean isDenied;
        String[] targetHandleFaceRecognition = (capture) ? CAMERA_PERMISSIONS : STORAGE_PERMISSIONS;
        for (String permission : targetHandleFaceRecognition) {
            isDenied = (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED);
            if (isDenied) {
                deniedStoragePermissions.add(permission);
            }
        }
        // isDenied is reassigned here to true when nothing is missing, so a logged true means the
        // chooser opens directly.
        isDenied = deniedStoragePermissions.isEmpty();
        FaceLogger.logInfo("open file chooser with permission: " + isDenied);
        if (isDenied) {
            activityCallback.openFileChooser(acceptType, capture, filePathCallback, mCapturedFile);
        } else {
            // The arguments are saved before the request so onRequestPermissionsResult can replay
            // them after a grant.
            fileChooserAcceptType = acceptType;
            fileChooserCapture = capture;
            fileChooserUploadCallback = filePathCallback;
            fileChooserCallback = mCapturedFile;
            requestPermissionsSafely(deniedStoragePermissions.toArray(new String[deniedStoragePermissions.size()]), PERMISSIONS_REQUEST_STORAGE_FILE);
        }
        return true;
    }

    public void openCameraActivityWithRequestPermission() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "9")) {
            return;
        }
        boolean isDenied = false;
        deniedCameraPermissions.clear();
        for (String permission : CAMERA_PERMISSIONS) {
            isDenied = (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED);
            if (isDenied) {
                deniedCameraPermissions.add(permission);
            }
        }
        // As in the chooser path, isDenied becomes true when no permission is missing, and then
        // the camera opens without a request.
        isDenied = deniedCameraPermissions.isEmpty();
        FaceLogger.logInfo("open camera with permission: " + isDenied);
        if (isDenied) {
            openCameraActivity();
        } else {
            requestPermissionsSafely(deniedCameraPermissions.toArray(new String[deniedCameraPermissions.size()]), PERMISSIONS_REQUEST_STORAGE_CAMERA);
        }
    }

    /**
     * Starts an image capture that writes into a new temp file and records the file's URI in
     * imageUri.
     */
    public void openCameraActivity() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "18")) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        if (photoFile == null) {
            FaceLogger.logInfo("open camera failed: no image file");
            // Answered as a cancelled capture, so the page's pending file input gets no files.
            if (activityCallback != null) {
                activityCallback.onActivityResult(REQUESTCODE_START_CAMERA, RESULT_CANCELED, null);
            }
            return;
        }
        // On API 24 and up a file URI given to another app throws FileUriExposedException, so a
        // content URI from FileProvider is used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + FILEPROVIDER_POSTFIX, photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUESTCODE_START_CAMERA);
    }

    /**
     * Returns a new empty file named like JPEG_SDK_<random>.jpg, or null if creation throws
     * IOException. If getExternalFilesDir returns null, createTempFile uses the system temp
     * directory.
     */
    public final File createImageFile() {
        Object obj = PatchProxy.apply(null, this, FaceRecognitionActivity.class, "19");
        if (obj != PatchProxyResult.class) {
            return (File) obj;
        }
        String imageFileName = "JPEG_SDK_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException ex) {
            FaceLogger.logError("createImageFile error", ex);
        }
        return imageFile;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, FaceRecognitionActivity.class, "20")) {
            return;
        }
        // super runs first. A result whose data URI UriUtils marks as ignored reaches neither
        // receiver, while a null intent, which a capture written to EXTRA_OUTPUT may return, is
        // still forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && UriUtils.isIgnored(data.getData())) {
            // Neither activity callback or listener should be called
        } else {
            if (activityCallback != null) {
                activityCallback.onActivityResult(requestCode, resultCode, data);
            }
            if (activityResultListener != null) {
                activityResultListener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "22")) {
            return;
        }
        super.finish();
        // After super.finish, passes the verify-result listener to FaceLogger.reportIfNotFinished
        // with this message.
        FaceLogger.reportIfNotFinished("Unexpected finish!", sOnVerifyResultListener);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "21")) {
            return;
        }
        super.onDestroy();
        // Removes this page's map entry and clears the reference, so the id no longer resolves to
        // a listener.
        if (enableListenerWeakRef) {
            if (faceUniqueId != null) {
                WeakReference<OnFaceRecognitionListener> ref = faceListenerRefs.remove(faceUniqueId);
                if (ref != null) {
                    ref.clear();
                }
            }
        }
        // Only the face listener (when still this page's) and result listener are cleared here;
        // sOnVerifyResultListener and sBridgeContextCallBack stay set.
        if (sOnFaceRecognitionListener == launchFaceListener) {
            // Example: A launches, then B launches, then A is destroyed; the static holds B's
            // listener, which differs from A's snapshot, so B keeps it.
            sOnFaceRecognitionListener = null;
        }
        activityResultListener = null;
        // 防止待执行弹窗在页面销毁后触发
        cancelPendingRationale();
        // Dismissed without checking isFinishing, so no dialog outlives the page.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }
}
