// Stand-in for the clip kit's frame-extraction task log: what one task reports at an event.
package com.kwai.video.clipkit.log;

import androidx.annotation.Nullable;

import com.kwai.video.minecraft.model.EditorSdk2V2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ClipThumbTaskLog {
    @Nullable
    public Map<String, Object> taskInfo;
    /** Absent at the task's start event. */
    @Nullable
    public Map<String, Object> taskStatusInfo;
    @Nullable
    public EditorSdk2V2.VideoEditorProject project;
    @Nullable
    public ClipEditExtraInfo extraInfo;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (taskInfo != null) {
                json.put("task_info", JSONObject.wrap(taskInfo));
            }
            if (taskStatusInfo != null) {
                json.put("task_status_info", JSONObject.wrap(taskStatusInfo));
            }
            if (project != null && !project.trackAssets().isEmpty()) {
                json.put("asset_path", project.trackAssets(0).assetPath());
            }
            if (extraInfo != null) {
                json.put("task_id", extraInfo.taskId);
                json.put("biz_name", extraInfo.bizName);
                json.put("extra", JSONObject.wrap(extraInfo.extras));
            }
        } catch (JSONException e) {
            // put only fails on non-finite numbers; what was added so far is kept.
        }
        return json.toString();
    }
}
