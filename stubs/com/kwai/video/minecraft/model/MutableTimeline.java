// Stand-in for the video editor engine's mutable timeline: the timeline skeleton built from a
// project; here it only refers back to the project it was built from.
package com.kwai.video.minecraft.model;

public class MutableTimeline {
    private final EditorSdk2V2.VideoEditorProject project;

    public MutableTimeline(EditorSdk2V2.VideoEditorProject project) {
        this.project = project;
    }
}
