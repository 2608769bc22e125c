// Video editor SDK's KVE AnalyzeTask (outside engine, not rebuilt here): only its listener type is referenced by the app.
package com.kwai.video.editorsdk2.kve;

/** A KVE AnalyzeTask of the editor engine; its progress and end are told to a Listener. */
public class EditorKveAnalyzeTask {

    /** Told of the AnalyzeTask's progress and end. */
    public interface Listener {
    }
}
