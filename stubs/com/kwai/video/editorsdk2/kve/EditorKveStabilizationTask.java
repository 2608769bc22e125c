// Video editor SDK's KVE StabilizationTask (outside engine, not rebuilt here): only its listener type is referenced by the app.
package com.kwai.video.editorsdk2.kve;

/** A KVE StabilizationTask of the editor engine; its progress and end are told to a Listener. */
public class EditorKveStabilizationTask {

    /** Told of the StabilizationTask's progress and end. */
    public interface HomoListener {
    }
}
