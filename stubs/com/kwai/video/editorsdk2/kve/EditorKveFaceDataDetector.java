// Video editor SDK's KVE FaceDataDetector (outside engine, not rebuilt here): only its listener type is referenced by the app.
package com.kwai.video.editorsdk2.kve;

/** A KVE FaceDataDetector of the editor engine; its progress and end are told to a Listener. */
public class EditorKveFaceDataDetector {

    /** Told of the FaceDataDetector's progress and end. */
    public interface Listener {
    }
}
