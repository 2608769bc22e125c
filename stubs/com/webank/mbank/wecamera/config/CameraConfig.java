// Stand-in for the WeCamera engine's camera settings (facing, preview size, focus and flash mode).
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class CameraConfig {
    public CameraFacing facing;
    public int previewWidth;
    public int previewHeight;
    public String focusMode;
    public String flashMode;
}
