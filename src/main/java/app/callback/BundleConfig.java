package app.callback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.Nullable;

import app.webview.FroodDetector;

/**
 * The permission processor of a face-verification web page. The page's permission requests
 * ({@link #onFinish}: camera and microphone, {@link #onStop}: camera) and its file choosers
 * ({@link #setBusy}: true for the single-file chooser, false for the multi-file one) ask for the
 * runtime permissions first; once granted the callback's onResult gets the chooser kind, else
 * onCancel runs. Activity results go to the detector that started the chooser.
 */
public class BundleConfig implements ActivityHost {

    public static final int REQUEST_CODE_PERMISSION = 0x5041;

    @Nullable
    private Activity activity;
    @Nullable
    private ScanCallback callback;
    private boolean busy;
    private int step;
    private int progress;

    public BundleConfig(Activity activity, ScanCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        step = 0;
        progress = 0;
    }

    /** The page asked for the camera only. */
    @Override
    public void onStop() {
        request(Manifest.permission.CAMERA);
    }

    /** The page asked for the camera and the microphone. */
    @Override
    public void onFinish() {
        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onStep(int step) {
        this.step = step;
    }

    @Override
    public void onProgress(int current) {
        this.progress = current;
    }

    public int getStep() {
        return step;
    }

    public int getProgress() {
        return progress;
    }

    /** A file chooser opens: true for the single-file form, false for the multi-file one. */
    @Override
    public void setBusy(boolean show) {
        busy = show;
        request(Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        FroodDetector.instance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nullable String[] permissions,
            @Nullable int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        deliver(granted);
    }

    /** Drops the page; later results are ignored. */
    public void release() {
        activity = null;
        callback = null;
        FroodDetector.instance.detach();
    }

    private void request(String... permissions) {
        Activity host = activity;
        if (host == null) {
            return;
        }
        boolean missing = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                missing = true;
                break;
            }
        }
        if (!missing) {
            deliver(true);
            return;
        }
        ActivityCompat.requestPermissions(host, permissions, REQUEST_CODE_PERMISSION);
    }

    private void deliver(boolean granted) {
        ScanCallback target = callback;
        if (target == null) {
            return;
        }
        if (granted) {
            target.onResult(busy);
        } else {
            target.onCancel();
        }
    }
}
