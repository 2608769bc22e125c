// Stand-in for the video editor engine's mutable timeline: the timeline skeleton built from a
// project; here it refers back to the project it was built from and holds its template clip, if any.
package com.kwai.video.minecraft.model;

import androidx.annotation.Nullable;

import com.kwai.video.minecraft.model.nano.Minecraft;

public class MutableTimeline {
    private final EditorSdk2V2.VideoEditorProject project;
    /** The template clip of a timeline made from a template; null otherwise. */
    @Nullable
    Minecraft.TemplateClip templateClip;

    public MutableTimeline(EditorSdk2V2.VideoEditorProject project) {
        this.project = project;
    }
}
