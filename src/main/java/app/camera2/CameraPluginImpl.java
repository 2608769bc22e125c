/*
 * Starts a camera activity for a result after permission checks, builds its launch intent, and
 * sets up native library loading with retries. startPage and startPageForResult go through
 * PermissionRequester, then RxPermissions, then launchCameraIfGranted. That method starts
 * MerchantCameraActivity with a CameraConfig and forwards a successful result Intent into the
 * caller's PublishSubject. init installs the retrying loader before loadLibraries. Remaining
 * lifecycle and login callbacks pass this instance on to AppLifecycleHelper and LoginNotifier.
 * Several methods first let PatchProxy handle the call and return early if it does.
 */
package app.camera2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.camera.CameraConfig;
import com.kuaishou.merchant.camera.MerchantCameraActivity;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velbeno.utility.SystemUtil;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.account.PageLauncher;

import camera2.AlbumStrings;

import app.activityresult.ActivityResultHelper;

import app.nativelib.NativeLibLoader;

import io.reactivex.subjects.PublishSubject;

import java.util.ConcurrentModificationException;

import app.permission.PermissionRequester;

import app.libloader.NativeLibraryLoader;

public class CameraPluginImpl implements PageLauncher {
    /**
     * Counts total attempts, not extra retries: loadLibraryWithRetry tries attempts 0 to 4 and
     * rethrows on the fifth failure.
     */
    public static final int MAX_RETRY = 5;
    public static final String LOG_TAG = "ICameraPluginImpl";

    /**
     * Forwards data only when requestCode is 0x16f and resultCode is -1 (Activity.RESULT_OK); any
     * other result, including a cancel, emits nothing to the subject.
     */
    public static void handleCameraResult(PublishSubject<Intent> subject, int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x16f && resultCode == -1) {
            subject.onNext(data);
        }
    }

    /**
     * Logs failures reported by ActivityResultHelper; nothing is emitted to the subject in that
     * case.
     */
    public static void handleCameraError(Throwable throwable) {
        ShopErrorLog.logError(LOG_TAG, "return error, from camera activity", throwable);
    }

    /**
     * On true, packs cameraMode into a fresh CameraConfig under the same extra key buildIntent
     * uses and starts the camera for a result; on false, shows the denied tip instead.
     */
    public static void launchCameraIfGranted(int cameraMode, Activity activity,
            PublishSubject<Intent> subject, Boolean granted) throws Exception {
        if (granted) {
            CameraConfig config = new CameraConfig();
            config.mCameraMode = cameraMode;
            Intent intent = new Intent(activity, MerchantCameraActivity.class);
            intent.putExtra("merchant_start_camera_params", config);
            ActivityResultHelper.startForResult(activity, intent,
                    (requestCode, resultCode, data) -> handleCameraResult(subject, requestCode, resultCode, data),
                    throwable -> handleCameraError(throwable));
        } else {
            ToastUtils.show(AlbumStrings.permissionDeniedTip);
        }
    }

    public static void requestCameraPermissions(RxPermissions rxPermissions, int cameraMode,
            Activity activity, PublishSubject<Intent> subject) {
        // Requests the same four permissions as startPageForResult, and each emitted Boolean is
        // routed to launchCameraIfGranted.
        rxPermissions.request(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO")
                .subscribe(granted -> launchCameraIfGranted(cameraMode, activity, subject, granted));
    }

    public static void showPermissionDenied() {
        ToastUtils.show(AlbumStrings.permissionDeniedTip);
    }

    // Retries loading when the loader fails with a concurrent modification
    public static void loadLibraryWithRetry(String name) {
        // When PatchProxy handles the call, the library is not loaded here at all.
        if (PatchProxy.applyVoidOneRefs(name, null, CameraPluginImpl.class, "2")) {
            return;
        }
        int attempt = 0;
        while (attempt < MAX_RETRY) {
            try {
                NativeLibLoader.loadLibrary(name);
                return;
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
                if (attempt == MAX_RETRY - 1) {
                    throw e;
                }
                try {
                    // The 100 ms pause is skipped on the main thread, so retries there run back to
                    // back.
                    if (!SystemUtil.isInMainThread()) {
                        Thread.sleep(100L);
                    }
                } catch (InterruptedException e2) {
                    // An interrupted sleep is logged, and the loop still moves on to the next
                    // attempt.
                    e2.printStackTrace();
                    ShopCodebaseLog.error("CameraSafelyLibraryLoader", "loadLibrary", e2);
                }
                attempt++;
            }
        }
    }

    @Override
    public void startPageForResult(Activity activity, int cameraMode, @NonNull PublishSubject<Intent> subject) {
        if (PatchProxy.isSupport(CameraPluginImpl.class) &&
                PatchProxy.applyVoidThreeRefs(activity, cameraMode, subject, this, CameraPluginImpl.class, "4")) {
            return;
        }
        // Created once, bound to the activity, and captured by the first callback for the later
        // request.
        RxPermissions rxPermissions = new RxPermissions(activity);
        String[] permissions = {
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
        };
        // The first callback continues into the RxPermissions request, and the second only shows
        // the denied tip.
        PermissionRequester.requestPermissions(activity,
                () -> requestCameraPermissions(rxPermissions, cameraMode, activity, subject),
                () -> showPermissionDenied(),
                permissions);
    }

    @Override
    public void startPage(Activity activity, @NonNull PublishSubject<Intent> subject) {
        // Defaults cameraMode to 0 unless PatchProxy handled the call.
        if (!PatchProxy.applyVoidTwoRefs(activity, subject, this, CameraPluginImpl.class, "3")) {
            startPageForResult(activity, 0, subject);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, CameraPluginImpl.class, "1")) {
            return;
        }
        // The loader must be installed before loadLibraries so that those loads get the retry
        // logic.
        NativeLibraryLoader.setLibraryLoader(name -> loadLibraryWithRetry(name));
        NativeLibraryLoader.loadLibraries();
    }

    @Override
    public Intent buildIntent(Activity activity, int cameraMode, boolean allowFullLength) {
        if (PatchProxy.isSupport(CameraPluginImpl.class)) {
            Object applied = PatchProxy.applyThreeRefs(activity, cameraMode, allowFullLength, this, CameraPluginImpl.class, "5");
            if (applied != PatchProxyResult.class) {
                return (Intent) applied;
            }
        }
        CameraConfig config = new CameraConfig();
        config.mCameraMode = cameraMode;
        // Here withAlbumType is forced to 0, while launchCameraIfGranted leaves it at the
        // CameraConfig default.
        config.withAlbumType = 0;
        // Without allowFullLength, mVideoMaxDuration keeps the CameraConfig default; with it, the
        // value is Integer.MAX_VALUE.
        if (allowFullLength) {
            config.mVideoMaxDuration = Integer.MAX_VALUE;
        }
        Intent intent = new Intent(activity, MerchantCameraActivity.class);
        intent.putExtra("merchant_start_camera_params", config);
        return intent;
    }

    @Override
    public void onLowMemory() {
        // This and the following callbacks delegate to helpers, passing this plugin as the first
        // argument.
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }

    @Override
    public void onLoginInfoChange(AccountInfo info) {
        LoginNotifier.notifyLogin(this, info);
    }

    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onAppCreate(this, application);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppLifecycleHelper.onConfigChanged(this, newConfig);
    }
}
