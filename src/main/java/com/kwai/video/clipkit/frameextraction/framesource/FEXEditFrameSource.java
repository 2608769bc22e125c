/*
 * Frame source that hands schedule and recycle calls to a FrameExtractionManager, wrapping each
 * call in a Runnable given to Utils.runOnUiThread. The manager's addRequest and recycleRequest are
 * therefore called through the UI-thread helper rather than directly on the caller's thread.
 * setReceiver just stores the receiver in mReceiver.
 */
package com.kwai.video.clipkit.frameextraction.framesource;

import com.kwai.robust.PatchProxy;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameReceiverInterface;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameSourceInterface;
import com.kwai.video.clipkit.utils.Utils;

public class FEXEditFrameSource implements FEXFrameSourceInterface {
    public FrameExtractionManager mFetchFrameManager;
    public FEXFrameReceiverInterface mReceiver;

    public FEXEditFrameSource(FrameExtractionManager fetchFrameManager) {
        this.mFetchFrameManager = fetchFrameManager;
    }

    @Override
    public void scheduleRequest(final FEXBaseRequest request) {
        if (PatchProxy.applyVoidOneRefs(request, this, FEXEditFrameSource.class, "1")) {
            return;
        }
        // The request parameter is final so the anonymous Runnable can capture it.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                mFetchFrameManager.addRequest(request);
            }
        });
    }

    @Override
    public void recycleRequest(final FEXBaseRequest request) {

        if (PatchProxy.applyVoidOneRefs(request, this, FEXEditFrameSource.class, "2")) {
            return;
        }
        // Recycling uses the same UI-thread helper as scheduling, so both kinds of manager call go
        // through it.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                mFetchFrameManager.recycleRequest(request);
            }
        });

    }

    @Override
    public void setReceiver(FEXFrameReceiverInterface fexFrameReceiverInterface) {
        mReceiver = fexFrameReceiverInterface;
    }
}
