// Stand-in for the camera engine's flash control contract: what a camera session offers for its flash.
package com.kwai.camerasdk.videoCapture.cameras;

public interface FlashController {

    enum FlashMode {
        FLASH_MODE_OFF,
        FLASH_MODE_AUTO,
        FLASH_MODE_ON,
        FLASH_MODE_RED_EYE,
        FLASH_MODE_TORCH
    }

    void setFlashMode(FlashMode flashMode);

    FlashMode getFlashMode();

    FlashMode[] getSupportedFlashModes();

    boolean hasFlash();

    void reset();
}
