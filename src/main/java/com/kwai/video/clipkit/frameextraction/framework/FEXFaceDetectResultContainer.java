package com.kwai.video.clipkit.frameextraction.framework;

import com.kwai.kve.FaceData;

import java.util.List;

/** Per-frame result that holds the faces found by FEXFaceDetectNode. */
public interface FEXFaceDetectResultContainer {
    FEXFrameInfo getFrameInfo();

    void clearFrameMemory();

    List<FaceData> getFaceDetectResult();

    void setFaceDetectResult(List<FaceData> faceDataList);
}
