/*
 * Workflow step that runs the editor face detector synchronously on the input frame's bitmap and
 * stores the detected faces, as a list, in the result container.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.editorsdk2.kve.EditorKveFaceData;
import com.kwai.video.editorsdk2.kve.EditorKveFaceDataDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FEXFaceDetectNode extends FEXWorkflowNode<FEXFrameInfoContainer, FEXFaceDetectResultContainer> {

    public static final String TAG = "FEXLog-FEXImgRecogNode";
    public static final int ERROR_FACE_DETECT_PROCESS_FAIL = -1301;

    @Override
    public void process(@NonNull FEXError errorIn) {
        if (PatchProxy.applyVoidOneRefs(errorIn, this, FEXFaceDetectNode.class, "1")) {
            return;
        }

        // An absent or invalid frame is reported by writing a code and message into the caller's
        // errorIn, not into mError.
        if (mInputContainer.getFrameInfo() == null || !mInputContainer.getFrameInfo().isFrameValid()) {
            errorIn.errCode = FEXImgRecogNode.ERROR_IMG_RECOG_FAIL;
            errorIn.errMsg = "FEXFaceDetectNode process frame invalid";
            return;
        }

        try {
            EditorKveFaceData[] faceDatas
                    = (new EditorKveFaceDataDetector()).startFaceDetectorSync(mInputContainer.getFrameInfo().bitmap);
            // A null array from the detector only logs; the result container is left unset and no
            // error is recorded.
            if (faceDatas != null) {
                // Copied into an ArrayList so the stored list is resizable, unlike the fixed-size
                // view Arrays.asList returns.
                List faceDataList = new ArrayList<>(Arrays.asList(faceDatas));
                mResultContainer.setFaceDetectResult(faceDataList);
            } else {
                KSClipLog.e(TAG, "EditorKveFaceDataDetector startFaceDetectorSync fail");
            }
        } catch (Exception e) {
            mError = new FEXError(ERROR_FACE_DETECT_PROCESS_FAIL,
                    "EditorKveFaceDataDetector startFaceDetectorSync fail " + e, e);
            KSClipLog.e(TAG, mError.errMsg);
        }
    }

    @Override
    public String getName() {
        return "FEXFaceDetectNode";
    }
}
