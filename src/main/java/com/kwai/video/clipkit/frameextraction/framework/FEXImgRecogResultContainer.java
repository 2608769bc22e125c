package com.kwai.video.clipkit.frameextraction.framework;

import org.json.JSONObject;

/** Per-frame result that holds the scene recognition JSON written by FEXImgRecogNode. */
public interface FEXImgRecogResultContainer {
    FEXFrameInfo getFrameInfo();

    void clearFrameMemory();

    JSONObject getSceneResult();

    void setSceneResult(JSONObject sceneResult);
}
