// Video editor SDK's KVE FaceDataDetector (outside engine, not rebuilt here): its listener type,
// and a synchronous detection that always fails (null), as the detection model is native code not loaded here.
package com.kwai.video.editorsdk2.kve;

import android.graphics.Bitmap;

/** A KVE FaceDataDetector of the editor engine; its progress and end are told to a Listener. */
public class EditorKveFaceDataDetector {

    /** Faces found in the bitmap, or null when detection fails: here it always fails, no model is loaded. */
    public EditorKveFaceData[] startFaceDetectorSync(Bitmap bitmap) {
        return null;
    }

    /** Told of the FaceDataDetector's progress and end. */
    public interface Listener {
    }
}
