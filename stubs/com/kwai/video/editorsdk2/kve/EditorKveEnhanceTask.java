// Video editor SDK's KVE EnhanceTask (outside engine, not rebuilt here): only its listener type is referenced by the app.
package com.kwai.video.editorsdk2.kve;

/** A KVE EnhanceTask of the editor engine; its progress and end are told to a Listener. */
public class EditorKveEnhanceTask {

    /** Told of the EnhanceTask's progress and end. */
    public interface Listener {
    }
}
