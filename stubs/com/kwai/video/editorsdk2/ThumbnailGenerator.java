// Stand-in for the video editor engine's thumbnail generator (native): it keeps the project and the
// options it is given; no engine renders thumbnails here.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.minecraft.model.EditorSdk2V2;

import java.util.HashMap;
import java.util.Map;

public class ThumbnailGenerator {
    /** Told when a thumbnail request has an answer (a bitmap or an error). */
    public interface RequestFinishListener {
        void onFinish(ThumbnailGenerator generator, ThumbnailGeneratorResult result);
    }

    /** Counts of what this generator was asked for, for the caller's QoS report. */
    public static final class ThumbnailDetailedStats {
        private final int requestCount;
        private final int failedCount;

        ThumbnailDetailedStats(int requestCount, int failedCount) {
            this.requestCount = requestCount;
            this.failedCount = failedCount;
        }

        public Map<String, Object> serializeToMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("request_count", requestCount);
            map.put("failed_count", failedCount);
            return map;
        }
    }

    /** Error code of every answer here: no engine renders the thumbnail. */
    public static final int ERROR_NO_ENGINE = -1;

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
    private int requestCount;
    private int failedCount;
    private boolean released;

    public ThumbnailGenerator() {
    }

    public ThumbnailGenerator(Context context) {
    }

    public ThumbnailGeneratorRequestBuilder newRequestBuilder() {
        return new ThumbnailGeneratorRequestBuilderImpl();
    }

    /** Takes the project, keeping the options. */
    public void setProject(EditorSdk2V2.VideoEditorProject project) {
        this.project = project;
    }

    /**
     * Answers the request through the listener; without an engine the answer is always an error
     * (ERROR_NO_ENGINE), and after release it says the generator was released.
     */
    public void getThumbnailAsync(ThumbnailGeneratorRequest request, RequestFinishListener listener) {
        requestCount++;
        failedCount++;
        String reason = released ? "thumbnail generator released" : "no video editor engine to render thumbnails";
        listener.onFinish(this, new ThumbnailGeneratorResult(null, ERROR_NO_ENGINE, reason));
    }

    public ThumbnailDetailedStats getThumbnailDetailedStats() {
        return new ThumbnailDetailedStats(requestCount, failedCount);
    }

    /** Drops the project; later requests are answered with an error. */
    public void release() {
        released = true;
        project = null;
    }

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
