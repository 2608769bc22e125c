/*
 * Records each status 0 update in the recent-request recorder with its caller context, preferring
 * the image request over the controller's request and recording nothing when neither is set. Every
 * other status and all visibility changes are ignored.
 */
package com.velbeno.image.metrics;

import com.facebook.drawee.backends.pipeline.info.ImagePerfData;
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageManager;

public class RecentRequestDataRecoderBaseControllerListener implements ImagePerfDataListener {

    @Override
    public void onImageLoadStatusUpdated(ImagePerfData imageLoadInfo, int listenerStatus) {
        if (PatchProxy.isSupport(RecentRequestDataRecoderBaseControllerListener.class) && PatchProxy.applyVoidTwoRefs(imageLoadInfo, listenerStatus, this, RecentRequestDataRecoderBaseControllerListener.class, "1")) {
            return;
        }
        switch (listenerStatus) {
            // Only status 0 is recorded; the image request is checked first, so the controller's
            // request is used only when the image request is null.
            case 0:
                if (imageLoadInfo.getImageRequest() != null) {
                    ImageManager.getRecentRequestRecorder().record(imageLoadInfo.getImageRequest(), imageLoadInfo.getCallerContext());
                } else if (imageLoadInfo.getControllerImageRequest() != null) {
                    ImageManager.getRecentRequestRecorder().record(imageLoadInfo.getControllerImageRequest(), imageLoadInfo.getCallerContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageVisibilityUpdated(ImagePerfData imageLoadInfo, int visibility) {

    }
}
