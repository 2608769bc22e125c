// Stand-in for the camera engine's focus/exposure control contract: what a camera session offers for AF and AE.
package com.kwai.camerasdk.videoCapture.cameras;

import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;

public interface AFAEController {

    enum AFAEMode {
        Auto,
        Tap
    }

    float getExposureValueStep();

    int getMinAECompensation();

    int getMaxAECompensation();

    float getAECompensation();

    void setAECompensation(float value);

    boolean setAutoExposureLock(boolean lock);

    void setAFAEMeteringRegions(Rect[] regions, int[] weights, int rotationDegrees, int screenWidth,
            DisplayLayout layout);

    void setAFAEAutoMode(boolean enableFaceDetectAutoExposure);

    void setAFAETapMode();

    AFAEMode getAFAEMode();

    void reset();
}
