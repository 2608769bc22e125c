// Stand-in for the vision engine's (KVE) cover-scoring task. The scoring model is native code that
// is not rebuilt here, so analyze answers with an error record saying the engine is missing and
// no score.
package com.kwai.kve;

import android.graphics.Bitmap;

public class SmartCoverTask {
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;
    public boolean released;

    public SmartCoverResult analyze(Bitmap bitmap, FaceData[] faceDatas) {
        if (released) {
            return new SmartCoverResult(0, new ErrorInfo(ERROR_ENGINE_UNAVAILABLE, "task released"));
        }
        return new SmartCoverResult(0, new ErrorInfo(ERROR_ENGINE_UNAVAILABLE, "vision engine not loaded"));
    }

    public void release() {
        released = true;
    }
}
