/*
 * Holds everything known about one extracted frame for cover recommendation: the frame and its
 * bitmap, a scene-recognition JSON, a face list and an image score. The face list can be filled
 * directly, or derived from the scene JSON by reading "scene_objects.objects" entries that carry
 * landmarks and a full yaw/pitch/roll/confidence set. Call order matters: setSceneResult derives
 * faces and strips landmarks from the JSON only if no face list exists yet, while
 * getFaceDetectResult derives them lazily without stripping. getDegradeLevel ranks how complete
 * the frame's data is, and toJson gives a compact record for logging.
 */
package com.kwai.video.clipkit.frameextraction.coverreco;

import com.kwai.kve.FaceData;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framework.FEXFaceDetectResultContainer;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.framework.FEXImgRecogResultContainer;
import com.kwai.video.clipkit.frameextraction.framework.FEXImgScoreResultContainer;
import com.kwai.video.editorsdk2.kve.EditorKveFaceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FEXCoverRecoSingleFrameResult implements FEXImgRecogResultContainer,
        FEXFaceDetectResultContainer,
        FEXImgScoreResultContainer {
    public static final String TAG = "FEXLog-FEXCoverRecoSingleFrameResult";
    public FEXFrameInfo mFrameInfo;
    public JSONObject mSceneResult = null;
    public List<FaceData> mFaceDataList;
    /**
     * Stays -1 until setImgScore is called.
     */
    public double mImgScore = -1.f;

    public FEXCoverRecoSingleFrameResult(FEXFrameInfo frameInfo) {
        mFrameInfo = frameInfo;
    }

    @Override
    public FEXFrameInfo getFrameInfo() {
        return mFrameInfo;
    }

    @Override
    public void clearFrameMemory() {
        // Recycles the bitmap and nulls the field, so a second call is a no-op; a missing key only
        // skips the log line.
        if (mFrameInfo != null && mFrameInfo.bitmap != null) {
            if (mFrameInfo.key != null) {
                KSClipLog.i(TAG, "clearFrameMemory for index " + mFrameInfo.key.frameIndex);
            }

            mFrameInfo.bitmap.recycle();
            mFrameInfo.bitmap = null;
        }
    }

    // 1:有场景识别结果
    // 2:无场景识别结果，但有人脸数据
    // 3:两者都没有
    public int getDegradeLevel() {
        // Scene data wins even when a face list is also present; an empty JSON object counts as no
        // scene result.
        if (mSceneResult != null && mSceneResult.length() > 0) {
            return 1;
        }

        if (mFaceDataList != null && mFaceDataList.size() > 0) {
            return 2;
        }

        return 3;
    }

    // 设置为true时将landmark从输入数据中移除，降低内存压力
    public final List<FaceData> extractFaceDataFromSceneResult(JSONObject sceneResult, boolean removeMarks) {
        // Returns null for a missing structure but an empty list when objects exist and none
        // qualify, which matters to the null checks in getFaceDetectResult and setSceneResult.
        if (sceneResult == null) {
            KSClipLog.e(TAG, "extractFaceDataFromSceneResult sceneResult null");
            return null;
        }

        JSONObject sceneObjects = sceneResult.optJSONObject("scene_objects");
        if (sceneObjects == null) {
            KSClipLog.e(TAG, "extractFaceDataFromSceneResult sceneResult not contain scene_objects");
            return null;
        }

        JSONArray objects = sceneObjects.optJSONArray("objects");
        if (objects == null) {
            KSClipLog.e(TAG, "extractFaceDataFromSceneResult sceneResult not contain objects");
            return null;
        }

        List<FaceData> faceDataList = new ArrayList<>();

        for (int i = 0; i < objects.length(); i++) {
            JSONObject object = objects.optJSONObject(i);
            if (object == null) {
                KSClipLog.e(TAG, "extractFaceDataFromSceneResult objects[" + i + "] is null");
                continue;
            }

            JSONArray landmarks = object.optJSONArray("landmarks");
            if (landmarks == null || landmarks.length() == 0) {
                KSClipLog.i(TAG, "extractFaceDataFromSceneResult landmarks is empty");
                continue;
            }

            // Because each key is checked with has(), the 0 defaults below only apply to values
            // that are present but not numeric.
            if (!object.has("yaw") || !object.has("pitch") || !object.has("roll") || !object.has("confidence")) {
                KSClipLog.i(TAG, "extractFaceDataFromSceneResult objects yaw pitch roll confidence not complete");
                continue;
            }

            EditorKveFaceData faceData = new EditorKveFaceData();

            faceData.yaw = (float) object.optDouble("yaw", 0.f);
            faceData.pitch = (float) object.optDouble("pitch", 0.f);
            faceData.roll = (float) object.optDouble("roll", 0.f);
            faceData.confidence = (float) object.optDouble("confidence", 0.f);

            // 每3个值取前2个: x,y,z,x,y,z => x,y,x,y
            faceData.landmark = new float[(landmarks.length() / 3) * 2];
            for (int j = 0; j < faceData.landmark.length; j++) {
                // j / 2 * 3 + j % 2 picks x and y of each triple and skips z; with 7 landmark
                // values the array gets (7 / 3) * 2 = 4 slots, read from indices 0, 1, 3 and 4,
                // and the trailing value is ignored.
                faceData.landmark[j] = (float) landmarks.optDouble(j / 2 * 3 + j % 2, 0.f);
            }

            faceDataList.add(faceData);

            // This mutates the caller's JSON in place, so the scene result stored afterwards no
            // longer carries landmarks, only their point count.
            if (removeMarks) {
                // 置空landmarks减少内存压力
                object.remove("landmarks");

                try {
                    // Records the point count, e.g. 4 floats give 2 points.
                    object.put("landmarksPointLength", faceData.landmark.length / 2);
                } catch (JSONException e) {
                    KSClipLog.e(TAG, "extractFaceDataFromSceneResult object.put(landmarksPointLength) error " + e);
                }
            }
        }

        return faceDataList;
    }

    @Override
    public double getImgScore() {
        return mImgScore;
    }

    @Override
    public void setImgScore(double score) {
        mImgScore = score;
    }

    @Override
    public List<FaceData> getFaceDetectResult() {
        // An empty list from an earlier extraction is kept, but a null result is retried on every
        // call; extraction here keeps landmarks in the JSON.
        if (mFaceDataList == null) {
            if (mSceneResult != null) {
                mFaceDataList = extractFaceDataFromSceneResult(mSceneResult, false);
            }
        }

        return mFaceDataList;
    }

    @Override
    public void setFaceDetectResult(List<FaceData> faceDataList) {
        mFaceDataList = faceDataList;
    }

    @Override
    public JSONObject getSceneResult() {
        return mSceneResult;
    }

    @Override
    public void setSceneResult(JSONObject sceneResult) {
        // Extraction runs before the field is assigned and is skipped when faces were already set,
        // in which case the landmarks stay in the JSON.
        if (mFaceDataList == null) {
            if (sceneResult != null) {
                mFaceDataList = extractFaceDataFromSceneResult(sceneResult, true);
            }
        }

        mSceneResult = sceneResult;
    }

    /**
     * pts and index come from the frame key; any exception, such as a null frame or key, is logged
     * and the fields added so far are returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pts", mFrameInfo.key.projectPos);
            jsonObject.put("index", mFrameInfo.key.frameIndex);
            jsonObject.put("score", mImgScore);
            if (mSceneResult != null && mSceneResult.length() > 0) {
                jsonObject.put("sceneResult", mSceneResult);
            } else {
                KSClipLog.w(TAG, "toJson error sceneResult null");
            }
        } catch (Exception e) {
            KSClipLog.e(TAG, " toJson error " + e);
        }
        return jsonObject;
    }
}
