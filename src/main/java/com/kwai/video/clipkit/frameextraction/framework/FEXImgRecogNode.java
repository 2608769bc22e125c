/*
 * Workflow step that runs the ImgRecog engine on a frame's 4-byte-per-pixel data and stores the
 * engine's JSON output in the result container. The engine is either passed in, in which case
 * release() leaves it alone, or built from a FEXModelPrepareResult, in which case this node owns
 * it and release() frees it. Construction failures go to mError and leave mImgRecog null.
 * Per-frame failures go to mError and, for invalid input, also into the caller's errorIn.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.kscnnrenderlib.ImgRecog;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public class FEXImgRecogNode extends FEXWorkflowNode<FEXFrameInfoContainer, FEXImgRecogResultContainer> {
    public static final String TAG = "FEXLog-FEXImgRecogNode";
    public static final int ERROR_IMG_RECOG_INIT_FAIL = -1101;
    public static final int ERROR_IMG_RECOG_FAIL = -1102;
    public static final int ERROR_IMG_BITMAP_INVALID = -1103;

    public ImgRecog mImgRecog;
    public boolean mNeedReleaseImgRecog = false;

    public FEXImgRecogNode(ImgRecog imgRecog) {
        mImgRecog = imgRecog;
    }

    /**
     * mNeedReleaseImgRecog is set even when createImageRecoForEdit returns null; release() then
     * skips the null engine.
     */
    public FEXImgRecogNode(FEXModelPrepareResult modelPrepareResult) {
        mImgRecog = createImageRecoForEdit(modelPrepareResult);
        mNeedReleaseImgRecog = true;
    }

    /**
     * Builds an engine from the four model paths looked up by the MAGIC_* keys; a missing map, any
     * empty path or a failed creation logs, sets mError with code -1101 and returns null. On
     * success it sets every output flag in ImgRecogParam to 1, with topN -1, and turns engine
     * logging on only when imgRecogLogOn is set.
     */
    public final ImgRecog createImageRecoForEdit(FEXModelPrepareResult modelPrepareResult) {
        Object patchResult = PatchProxy.applyOneRefs(modelPrepareResult, this, FEXImgRecogNode.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (ImgRecog) patchResult;
        }

        if (modelPrepareResult == null || modelPrepareResult.modelPaths == null) {
            KSClipLog.e(TAG, "createImageRecoForEdit modelPrepareResult invalid");
            mError = new FEXError(ERROR_IMG_RECOG_INIT_FAIL, "modelPrepareResult invalid");
            return null;
        }

        ImgRecog.ImgRecogConfig imgRecogConfig = new ImgRecog.ImgRecogConfig();
        imgRecogConfig.generalrecogModelpath =  modelPrepareResult.modelPaths.get(FEXModelPrepareResult.MAGIC_YCNN_GENERAL_RECOG);
        imgRecogConfig.landmarkModelpath = modelPrepareResult.modelPaths.get(FEXModelPrepareResult.MAGIC_YCNN_LANDMARK);
        imgRecogConfig.faceattribModelpath = modelPrepareResult.modelPaths.get(FEXModelPrepareResult.MAGIC_YCNN_FACE_ATTRIBUTES);
        imgRecogConfig.animoji_modelpath = modelPrepareResult.modelPaths.get(FEXModelPrepareResult.MAGIC_MMU_ANIMOJI);

        // TextUtils.isEmpty treats null as empty, so a key absent from modelPaths fails here too.
        if (TextUtils.isEmpty(imgRecogConfig.generalrecogModelpath) ||
                TextUtils.isEmpty(imgRecogConfig.landmarkModelpath) ||
                TextUtils.isEmpty(imgRecogConfig.faceattribModelpath) ||
                TextUtils.isEmpty(imgRecogConfig.animoji_modelpath)) {
            KSClipLog.e(TAG, "createImageRecoForEdit modelPath invalid");
            mError = new FEXError(ERROR_IMG_RECOG_INIT_FAIL, "modelPath invalid");
            return null;
        }
        imgRecogConfig.recog_mode = 1;
        imgRecogConfig.load_scene_submodel = 0;
        imgRecogConfig.load_object_submodel = 1;
        ImgRecog imgRecog = ImgRecog.createImgRecog(imgRecogConfig);
        if (imgRecog == null) {
            KSClipLog.e(TAG, "ImgRecog.createImgRecog fail");
            mError = new FEXError(ERROR_IMG_RECOG_INIT_FAIL, "ImgRecog.createImgRecog fail");
            return null;
        }

        ImgRecog.ImgRecogParam imgRecogParam = new ImgRecog.ImgRecogParam();
        imgRecogParam.sceneOut = 1;
        imgRecogParam.objectOut = 1;
        imgRecogParam.topN = -1;
        imgRecogParam.multiSinglePersonMode = 1;
        imgRecogParam.useFaceID = 1;
        imgRecogParam.subObjectOut = 1;
        imgRecogParam.subSceneOut = 1;
        imgRecogParam.enableGeneralRecog = 1;
        imgRecogParam.landmarksOut = 1;
        imgRecogParam.faceshapeOut = 1;
        imgRecogParam.glassesOut = 1;
        imgRecogParam.beautyOut = 1;
        imgRecogParam.skinSmoothOut = 1;
        imgRecogParam.facePoseOut = 1;
        imgRecogParam.ageOut = 1;
        imgRecogParam.getAnimoji = 1;
        imgRecog.setParam(imgRecogParam);

        if (modelPrepareResult.imgRecogLogOn) {
            imgRecog.setLogOn(true);
        }
        return imgRecog;
    }


    @Override
    public void process(@NonNull FEXError errorIn) {
        if (PatchProxy.applyVoidOneRefs(errorIn, this, FEXImgRecogNode.class, "2")) {
            return;
        }

        // The error is written into errorIn for the caller and copied into mError, so later edits
        // to errorIn do not change the node's own record.
        if (mInputContainer.getFrameInfo() == null || !mInputContainer.getFrameInfo().isFrameValid()) {
            errorIn.errCode = ERROR_IMG_RECOG_FAIL;
            errorIn.errMsg = "FEXImgRecogNode process frame invalid";
            mError = errorIn.copy();
            return;
        }

        long timeBegin = System.currentTimeMillis();
        Bitmap bitmap = mInputContainer.getFrameInfo().bitmap;
        // Accepts only bitmaps whose byte count is positive and equals width × height × 4; for
        // example 720×1280 needs exactly 3,686,400 bytes. Layouts with another byte count, such as
        // 2-byte-per-pixel formats, are rejected with -1103 before any copy.
        if (bitmap.getByteCount() != bitmap.getWidth() * bitmap.getHeight() * 4 || bitmap.getByteCount() <= 0) {
            KSClipLog.e(TAG, "FEXImgRecogNode bmpAnalyze: invalid bmp " + bitmap.getByteCount()
                    + " w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());
            errorIn.errCode = ERROR_IMG_BITMAP_INVALID;
            errorIn.errMsg = "FEXImgRecogNode invalid bitmap";
            mError = errorIn.copy();
            return;
        }

        try {
            // The heap buffer is sized to the byte count checked above, so copyPixelsToBuffer
            // fills it exactly and its backing array is handed to the engine as data_0.
            ByteBuffer pixBuffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(pixBuffer);
            YCNNModelInfo.YCNNModelIn modelIn = new YCNNModelInfo.YCNNModelIn();
            modelIn.colorType = 1;
            modelIn.width = bitmap.getWidth();
            modelIn.height = bitmap.getHeight();
            modelIn.data_0 = pixBuffer.array();
            modelIn.single_image = true;

            YCNNModelInfo.KSGeneralRecogOut result = new YCNNModelInfo.KSGeneralRecogOut();
            mImgRecog.run(modelIn, result);

            KSClipLog.i(TAG, "bmpAnalyze cost : " + (System.currentTimeMillis() - timeBegin) + "ms ");
            // An empty out_json does not throw: the code and message are set on the existing
            // mError object and the result container is left unset.
            if (TextUtils.isEmpty(result.out_json)) {
                mError.errCode = ERROR_IMG_RECOG_FAIL;
                mError.errMsg = "FEXImgRecogNode process result.out_json empty";
                KSClipLog.e(TAG, "FEXImgRecogNode process result.out_json empty");
            } else {
                JSONObject sceneJsonObject = new JSONObject(result.out_json);
                mResultContainer.setSceneResult(sceneJsonObject);
                KSClipLog.i(TAG, "bmpAnalyze result: " + mResultContainer.getSceneResult());
            }
        } catch (Exception e) {
            mError = new FEXError(ERROR_IMG_RECOG_FAIL, "FEXImgRecogNode process exception " + e, e);
            KSClipLog.e(TAG, mError.errMsg);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, FEXImgRecogNode.class, "3")) {
            return;
        }
        // Only an engine this node created is released; one passed to the constructor belongs to
        // the caller.
        if (mNeedReleaseImgRecog && mImgRecog != null) {
            KSClipLog.i(TAG, "ImgRecog release");
            mImgRecog.release();
        }
    }

    @Override
    public String getName() {
        return "FEXImgRecogNode";
    }
}
