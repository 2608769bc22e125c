/*
 * Records each pipeline request start in the recent-request recorder together with its caller
 * context. Only requests with no UI component id and with a non-null image request are recorded.
 */
package com.velbeno.image.metrics;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.listener.BaseRequestListener2;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageManager;

public class RecentRequestDataRecoderBaseRequestListener extends BaseRequestListener2 {

    @Override
    public void onRequestStart(@NonNull ProducerContext producerContext) {
        if (PatchProxy.applyVoidOneRefs(producerContext, this, RecentRequestDataRecoderBaseRequestListener.class, "1")) {
            return;
        }
        if (producerContext.getUiComponentId() != null)
            return;
        if (producerContext.getImageRequest() != null) {
            ImageManager.getRecentRequestRecorder().record(producerContext.getImageRequest(), producerContext.getCallerContext());
        }
    }
}
