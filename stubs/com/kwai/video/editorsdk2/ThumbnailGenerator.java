// Stand-in for the video editor engine's thumbnail generator (native): it keeps the project and the
// options it is given; no engine renders thumbnails here.
package com.kwai.video.editorsdk2;

import com.kwai.video.minecraft.model.EditorSdk2V2;

public class ThumbnailGenerator {
    /** How thumbnails of a project are drawn. */
    public static final class ProjectThumbnailOptions {
        public final boolean ignoreAEEffects;

        ProjectThumbnailOptions(boolean ignoreAEEffects) {
            this.ignoreAEEffects = ignoreAEEffects;
        }
    }

    public static final class ProjectThumbnailOptionsBuilder {
        private boolean ignoreAEEffects;

        /** Draws thumbnails without the project's AE effects. */
        public ProjectThumbnailOptionsBuilder setIgnoreAEEffects(boolean ignoreAEEffects) {
            this.ignoreAEEffects = ignoreAEEffects;
            return this;
        }

        public ProjectThumbnailOptions build() {
            return new ProjectThumbnailOptions(ignoreAEEffects);
        }
    }

    private EditorSdk2V2.VideoEditorProject project;
    private ProjectThumbnailOptions options = new ProjectThumbnailOptions(false);

    public static ProjectThumbnailOptionsBuilder newProjectThumbnailOptionsBuilder() {
        return new ProjectThumbnailOptionsBuilder();
    }

    public void setProject(EditorSdk2V2.VideoEditorProject project, ProjectThumbnailOptions options) {
        this.project = project;
        this.options = options;
    }

    /** Takes the changed project, keeping the options. */
    public void updateProject(EditorSdk2V2.VideoEditorProject project) {
        this.project = project;
    }

    public void updateProject(EditorSdk2V2.VideoEditorProject project, ProjectThumbnailOptions options) {
        this.project = project;
        this.options = options;
    }

    public EditorSdk2V2.VideoEditorProject getProject() {
        return project;
    }

    public ProjectThumbnailOptions getOptions() {
        return options;
    }
}
