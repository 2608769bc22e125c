// Stand-in for the clip kit's camera video quality evaluation log: the run's stage, costs, sizes
// and last error.
package com.kwai.video.clipkit.log;

import androidx.annotation.Nullable;

import com.kwai.video.clipkit.videoevaluate.CameraTaskType;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraVideoQualityEvaluateLog {
    @Nullable
    public String business;
    public int fileType;
    @Nullable
    public CameraTaskType taskType;
    public boolean useFaceMagic;
    public int frameCount;
    public long convertFrameTotalTime;
    public long convertFrameMaxTime;
    public long encodeTotalTime;
    public long encodeMaxTime;
    @Nullable
    public String jpegParams;
    public long fileSizeTotal;
    public long fileSizeMax;
    public long uploadTotalTime;
    public long uploadMaxTime;
    public int errorType;
    public int errorCode;
    @Nullable
    public String errorMsg;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("business", business);
            json.put("file_type", fileType);
            json.put("task_type", taskType == null ? null : taskType.name());
            json.put("use_face_magic", useFaceMagic);
            json.put("frame_count", frameCount);
            json.put("convert_frame_total_time", convertFrameTotalTime);
            json.put("convert_frame_max_time", convertFrameMaxTime);
            json.put("encode_total_time", encodeTotalTime);
            json.put("encode_max_time", encodeMaxTime);
            json.put("jpeg_params", jpegParams);
            json.put("file_size_total", fileSizeTotal);
            json.put("file_size_max", fileSizeMax);
            json.put("upload_total_time", uploadTotalTime);
            json.put("upload_max_time", uploadMaxTime);
            json.put("error_type", errorType);
            json.put("error_code", errorCode);
            json.put("error_msg", errorMsg);
        } catch (JSONException e) {
            // put only fails on non-finite numbers; what was added so far is kept.
        }
        return json.toString();
    }
}
