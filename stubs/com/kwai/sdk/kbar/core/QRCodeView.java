// Stand-in for the KBar scanner SDK's scan view (camera preview plus the native QR detection engine): it shows no preview and detects nothing.
package com.kwai.sdk.kbar.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwai.sdk.kbar.qrdetection.DecodeRet;

public abstract class QRCodeView extends FrameLayout {

    /** Told what the scanner sees. */
    public interface Delegate {
        void onAmbientBrightnessChanged(boolean isDark);

        void onScanResults(DecodeRet[] decodeRets);

        void onScanFailed();

        void onScanSuccess(String result);
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private String modelPath;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Where the detection model files are; detection cannot start without them. */
    public void initModel(String modelPath) {
        this.modelPath = modelPath;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        flashOn = false;
    }

    /** Starts looking for codes in the preview; needs the camera on and a model. */
    public void startSpot() {
        spotting = cameraOn && modelPath != null;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
        flashOn = cameraOn;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
