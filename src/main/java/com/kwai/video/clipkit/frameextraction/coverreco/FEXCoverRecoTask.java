/*
 * Picks one cover frame for a video from the frames the base task extracts, scoring each frame
 * locally and, when possible, asking a server to choose among them. onTaskStart prepares the
 * vision environment and models and settles mDegradeMode, which then decides which cached results
 * count, how the consumer workflow is built and which final path runs. When frames are done or
 * time runs out, generateFinalResult collects per-frame results from the shared result handler. It
 * then either sends them to mApiService or picks the highest local score. Either way it ends in
 * exactly one handleResult or handleError, which posts to mListener on the UI thread and releases
 * the task.
 */
package com.kwai.video.clipkit.frameextraction.coverreco;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.config.ClipKitConfigManager;
import com.kwai.video.clipkit.config.FrameExtractionConfig;
import com.kwai.video.clipkit.frameextraction.framesource.FEXBaseRequest;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXBizBaseTask;
import com.kwai.video.clipkit.frameextraction.framework.FEXConsumerWorkflow;
import com.kwai.video.clipkit.frameextraction.framework.FEXError;
import com.kwai.video.clipkit.frameextraction.framework.FEXFetchFrameConfig;
import com.kwai.video.clipkit.frameextraction.framework.FEXGeneralResultListener;
import com.kwai.video.clipkit.frameextraction.framework.FEXModelPrepareResult;
import com.kwai.video.clipkit.frameextraction.framework.FEXResultHandlerManager;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.utils.Utils;
import com.kwai.video.devicepersonabenchmark.baseinfo.GetCpuInfoUtil;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FEXCoverRecoTask extends FEXBizBaseTask {
    public static final String TAG = "FEXLog-FEXCoverRecoTask";

    // 降级策略
    // 不降级
    public static final int DEGRADE_MODE_NONE = 1;
    // 人脸检测可初始化，其他都没初始化
    public static final int DEGRADE_MODE_LOCAL_WITH_FACE = 2;
    // 人脸检测也没初始化
    public static final int DEGRADE_MODE_LOCAL_WITHOUT_FACE = 3;

    /**
     * Task-specific error codes: -20001 when the vision environment is missing or fails to
     * prepare, -20002 when no frame result can be chosen, and -20003 / -20004 when the model
     * provider is null or returns no prepare result.
     */
    public static final int ERROR_VISION_ENGINE = -20001;
    public static final int ERROR_NO_RESULT_AVAILABLE = -20002;
    public static final int ERROR_MODEL_PROVIDER_NULL = -20003;
    public static final int ERROR_MODEL_PREPARE_ERROR = -20004;

    /**
     * Required by canStart; its prepareEnv() must succeed in onTaskStart or the task fails with
     * ERROR_VISION_ENGINE.
     */
    public FEXEnvProvider mVisionEngineProvider;
    public FEXCoverRecoModelProvider mModelProvider;
    public FEXGeneralResultListener<FEXCoverScoreResult> mListener;

    /**
     * Set in onTaskStart and handed to the consumer workflow; stays null if the provider is null
     * or its prepareModel() returns null.
     */
    public FEXModelPrepareResult mModelPrepareResult;
    /**
     * Non-null enables the server path: without it, DEGRADE_MODE_NONE is never kept past
     * onTaskStart or generateFinalResult.
     */
    public FEXCoverRecoApiService mApiService;

    /**
     * 降级模式
     */
    public int mDegradeMode = DEGRADE_MODE_NONE;

    /**
     * Passed unchanged to the server request together with mTaskId.
     */
    public int mSourceType = 0;

    public String mTaskId = "unknown";

    /**
     * 过程统计打点
     */
    public FEXCoverRecoStats mCoverRecoStats = new FEXCoverRecoStats();

    /**
     * mTaskName set here is what getTaskInfo reports as "task_name".
     */
    public FEXCoverRecoTask(@NonNull FEXFetchFrameConfig fetchFrameConfig,
                            int sourceType,
                            String bizTaskId,
                            ClipEditExtraInfo clipEditExtraInfo) {
        super(fetchFrameConfig, bizTaskId, clipEditExtraInfo);
        mSourceType = sourceType;
        mTaskName = "IntellectCover";
    }

    public void setResultListener(FEXGeneralResultListener<FEXCoverScoreResult> listener) {
        mListener = listener;
    }

    public void setVisionEngineEnvProvider(FEXEnvProvider visionEngineEnvProvider) {
        mVisionEngineProvider = visionEngineEnvProvider;
    }

    public void setModelProvider(FEXCoverRecoModelProvider modelProvider) {
        mModelProvider = modelProvider;
    }

    public void openServerReco(FEXCoverRecoApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public BizType bizType() {
        return BizType.BIZ_TYPE_COVER_RECO;
    }

    @Override
    @NonNull
    public FEXError canStart() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is
        // returned in place of the method body; every method below follows the same pattern.
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (FEXError) proxyResult;
        }
        // Checks run in order listener, vision engine, model provider, and the first missing one
        // is reported with -10001; only if all three are set do the base-class checks run.
        if (mListener == null) {
            return new FEXError(-10001, "input invalid mListener == null");
        }
        if (mVisionEngineProvider == null) {
            return new FEXError(-10001, "input invalid mVisionEngineProvider == null");
        }
        if (mModelProvider == null) {
            return new FEXError(-10001, "input invalid mModelProvider == null");
        }
        return super.canStart();
    }

    @Override
    public List<FEXBaseFrameKey> getNoCachedFrameKeys() {
        // Returns the keys that still need frames, judged against the shared cover result handler
        // and the current degrade mode.
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (List<FEXBaseFrameKey>) proxyResult;
        }
        FEXCoverResultHandler resultHandler = getResultHandler();
        List<FEXBaseFrameKey> noCachedKeys = new ArrayList<>();
        for (FEXBaseFrameKey key : mFrameKeys) {
            int cacheResult = resultHandler.isResultAvailable(key);
            // A status of 0 always means fetch again. In DEGRADE_MODE_NONE only status 1 counts as
            // cached, while degraded modes accept any nonzero status. So a key with status 2 is
            // refetched in mode 1 but skipped in modes 2 or 3.
            if (cacheResult == 0 || (mDegradeMode == DEGRADE_MODE_NONE && cacheResult != 1)) {
                noCachedKeys.add(key);
            } else {
                KSClipLog.i(TAG, "getNoCachedFrameKeys has cache for key " + key.getCacheKey());
            }
        }
        return noCachedKeys;
    }

    @Override
    public FEXBaseRequest createRequestFromKeyList(List<FEXBaseFrameKey> cachedFrameKeyList) {
        Object proxyResult = PatchProxy.applyOneRefs(cachedFrameKeyList, this, FEXCoverRecoTask.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (FEXBaseRequest) proxyResult;
        }
        // The request carries this task and the configured target width and height, so frames are
        // produced at that size.
        return new FEXCoverRecoRequest(cachedFrameKeyList, this, mFetchFrameConfig.targetSize.width, mFetchFrameConfig.targetSize.height);
    }

    @Override
    public FEXConsumerWorkflow buildConsumerWorkFlow() {
        // Uses mModelPrepareResult and mDegradeMode as onTaskStart left them. If built earlier, it
        // would get null and DEGRADE_MODE_NONE.
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (FEXConsumerWorkflow) proxyResult;
        }
        KSClipLog.i(TAG, "buildConsumerWorkFlow start");
        FEXCoverRecoConsumerWorkFlow consumerWorkFlow = new FEXCoverRecoConsumerWorkFlow(getResultHandler(), this, mModelPrepareResult);
        consumerWorkFlow.setReportStats(mCoverRecoStats);
        consumerWorkFlow.setDegradeMode(mDegradeMode);
        consumerWorkFlow.build();
        KSClipLog.i(TAG, "buildConsumerWorkFlow finished");
        return consumerWorkFlow;
    }

    /**
     * The handler is looked up from the global manager by biz type, so every cover task shares the
     * same cached per-frame results.
     */
    public final FEXCoverResultHandler getResultHandler() {
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (FEXCoverResultHandler) proxyResult;
        }
        return (FEXCoverResultHandler) FEXResultHandlerManager.getInstance()
                .getResultHandler(BizType.BIZ_TYPE_COVER_RECO);
    }

    @Override
    public boolean onTaskStart() {
        // Returns false only when the vision environment is missing or fails to prepare. Model
        // problems never stop the task and only raise the degrade mode.
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        KSClipLog.i(TAG, "onTaskStart start to prepare so and model");
        if (mVisionEngineProvider == null) {
            handleError(new FEXError(ERROR_VISION_ENGINE, "mVisionEngineProvider == null"));
            return false;
        }
        if (!mVisionEngineProvider.prepareEnv()) {
            handleError(new FEXError(ERROR_VISION_ENGINE, "mVisionEngineProvider.prepareEnv() fail"));
            return false;
        }
        // A positive coverRecoTimeout from config overrides the caller's timeout. Zero or negative
        // keeps the original value.
        FrameExtractionConfig config = ClipKitConfigManager.getFrameExtractionConfig();
        if (config != null && config.coverRecoTimeout > 0 && mFetchFrameConfig != null) {
            KSClipLog.i(TAG, "onTaskStart change timeout from " + mFetchFrameConfig.timeOut + " to " + config.coverRecoTimeout);
            mFetchFrameConfig.timeOut = config.coverRecoTimeout;
        }
        if (config != null && config.coverRecoHandleFrameAfterFetch > 0) {
            mIsHandleFrameAfterFetch = true;
            KSClipLog.i(TAG, "onTaskStart isHandleFrameAfterFetch true");
        } else {
            mIsHandleFrameAfterFetch = false;
            KSClipLog.i(TAG, "onTaskStart isHandleFrameAfterFetch false");
        }
        KSClipLog.i(TAG, "onTaskStart vision engine prepared");
        if (mModelProvider == null) {
            mDegradeMode = DEGRADE_MODE_LOCAL_WITHOUT_FACE;
            mCoverRecoStats.degradeReason = 1;
            KSClipLog.e(TAG, "onTaskStart mModelProvider null");
            recordFirstError(new FEXError(ERROR_MODEL_PROVIDER_NULL, "onTaskStart mModelProvider null"));
        } else {
            mModelPrepareResult = mModelProvider.prepareModel();
            if (mModelPrepareResult == null) {
                KSClipLog.e(TAG, "prepareModel return null");
                recordFirstError(new FEXError(ERROR_MODEL_PREPARE_ERROR, "prepareModel return null"));
                mDegradeMode = DEGRADE_MODE_LOCAL_WITHOUT_FACE;
                mCoverRecoStats.degradeReason = 1;
            } else {
                // ALL_SUCCESS keeps full mode only with a server service, otherwise drops to
                // local-with-face (reason 3). LANDMARK_SUCCESS_BUT_NOT_ALL gives local-with-face
                // (reason 2), and any other type gives local-without-face (reason 1).
                switch (mModelPrepareResult.resultType) {
                    case ALL_SUCCESS:
                        if (mApiService != null) {
                            mDegradeMode = DEGRADE_MODE_NONE;
                            mCoverRecoStats.degradeReason = 0;
                        } else {
                            mDegradeMode = DEGRADE_MODE_LOCAL_WITH_FACE;
                            mCoverRecoStats.degradeReason = 3;
                        }
                        break;
                    case LANDMARK_SUCCESS_BUT_NOT_ALL:
                        mDegradeMode = DEGRADE_MODE_LOCAL_WITH_FACE;
                        mCoverRecoStats.degradeReason = 2;
                        break;
                    default:
                        mDegradeMode = DEGRADE_MODE_LOCAL_WITHOUT_FACE;
                        mCoverRecoStats.degradeReason = 1;
                        break;
                }
                KSClipLog.i(TAG, "onTaskStart ycnn model prepared, result " + mModelPrepareResult.resultType + ", degradeMode " + mDegradeMode);
            }
        }
        // 1 equals DEGRADE_MODE_NONE, so without a config the forced mode can never raise the
        // computed one.
        int forceDegradeMode = 1;
        boolean isArm32 = false;
        if (config != null) {
            // The CPU bit width is only queried when the arm32 and general forced modes differ,
            // because otherwise both branches give the same value. A failed query leaves isArm32
            // false.
            if (config.coverRecoArm32DegradeMode != config.coverRecoForceDegradeMode) {
                try {
                    isArm32 = GetCpuInfoUtil.getCPUBit() == 32;
                } catch (Exception e) {
                    KSClipLog.e(TAG, "onTaskStart getCPUBit exception " + e, e);
                }
            }
            forceDegradeMode = isArm32 ? config.coverRecoArm32DegradeMode : config.coverRecoForceDegradeMode;
            KSClipLog.i(TAG, "onTaskStart forceDegradeMode " + forceDegradeMode + " isArm32 " + isArm32);
        }
        // Higher mode numbers mean more degradation, so the larger of computed and forced modes
        // wins. For example, computed 2 with forced 3 becomes 3 and degradeReason 8, while forced
        // 1 never lowers it.
        if (forceDegradeMode > mDegradeMode) {
            mDegradeMode = forceDegradeMode;
            mCoverRecoStats.degradeReason = 8;
        }
        return true;
    }

    @Override
    public long getDelayTimeMs() {
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        }
        // Delay comes from config only when it is positive, otherwise the task starts with no
        // delay.
        FrameExtractionConfig config = ClipKitConfigManager.getFrameExtractionConfig();
        if (config != null && config.coverRecoTaskDelayTimeMs > 0) {
            KSClipLog.i(TAG, "run delayTime " + config.coverRecoTaskDelayTimeMs);
            return config.coverRecoTaskDelayTimeMs;
        }
        return 0;
    }

    @Override
    public void handleTimeOut() {
        if (PatchProxy.applyVoid(null, this, FEXCoverRecoTask.class, "9")) {
            return;
        }
        // The flag lets generateFinalResult report a timeout (-10005) when it has no frame
        // results, and it is kept in the stats.
        mCoverRecoStats.isTimeOut = 1;
        generateFinalResult(null);
    }

    @Override
    public void generateFinalResult(FEXError error) {
        if (PatchProxy.applyVoidOneRefs(error, this, FEXCoverRecoTask.class, "10")) {
            return;
        }
        KSClipLog.i(TAG, "start generatedFinalResult");
        // Results are read in mFrameKeys order. Keys with no stored result are skipped, so
        // positions in frameResultList need not match positions in mFrameKeys.
        recordFirstError(error);
        List<FEXCoverRecoSingleFrameResult> frameResultList = new ArrayList<>();
        FEXCoverResultHandler resultHandler = getResultHandler();

        for (FEXBaseFrameKey key : mFrameKeys) {
            if (key == null) {
                KSClipLog.e(TAG, "generateFinalResult key is null");
                continue;
            }
            FEXCoverRecoSingleFrameResult coverRecoSingleFrameResult = resultHandler.getResult(key);
            if (coverRecoSingleFrameResult != null) {
                if (mDegradeMode == DEGRADE_MODE_NONE && coverRecoSingleFrameResult.getDegradeLevel() != DEGRADE_MODE_NONE) {
                    KSClipLog.e(TAG, "generateFinalResult result degrade mode not match for key " + key.getCacheKey());
                }
                frameResultList.add(coverRecoSingleFrameResult);
            } else {
                KSClipLog.e(TAG, "generateFinalResult result not find for key " + key.getCacheKey());
            }
        }
        KSClipLog.i(TAG, "generateFinalResult valid result size " + frameResultList.size());
        mCoverRecoStats.targetFrameNum = mFrameKeys.size();
        // With no results the error is chosen by priority: the passed-in error, then timeout
        // (-10005), then all fetches failed (-10003), then the workflow's first non-OK error. Only
        // if none apply is it ERROR_NO_RESULT_AVAILABLE.
        if (frameResultList.size() == 0) {
            mCoverRecoStats.realFrameNum = 0;
            if (error != null) {
                handleError(error);
            } else if (mCoverRecoStats.isTimeOut == 1) {
                handleError(new FEXError(-10005, "timeout"));
            } else if (mReceivedFetchFrameCount == 0 && mExpectedFetchFrameCount > 0) {
                handleError(new FEXError(-10003, "fetch frame all fail"));
            } else if (mConsumerWorkFlow != null && mConsumerWorkFlow.getFirstError() != null && !mConsumerWorkFlow.getFirstError().isOK()) {
                handleError(mConsumerWorkFlow.getFirstError());
            } else {
                handleError(new FEXError(ERROR_NO_RESULT_AVAILABLE, "generateFinalResult no result available and code has bug for reason"));
            }
        } else {
            // 简单给个策略，有服务端、读到结果很多帧才走
            if (mDegradeMode == DEGRADE_MODE_NONE) {
                // Full mode reaches the server only with a service and at least 3 results, of
                // which at least 3 have a non-empty scene result. For example, 5 results with 2
                // scene results degrade with reason 6 and keep all 5 for local scoring.
                if (mApiService == null) {
                    mDegradeMode = DEGRADE_MODE_LOCAL_WITH_FACE;
                    mCoverRecoStats.degradeReason = 3;
                } else if (frameResultList.size() < 3) {
                    mDegradeMode = DEGRADE_MODE_LOCAL_WITH_FACE;
                    mCoverRecoStats.degradeReason = 7;
                } else {
                    List<FEXCoverRecoSingleFrameResult> imgRecogResultList = new ArrayList<>();
                    for (FEXCoverRecoSingleFrameResult frameResult : frameResultList) {
                        if (frameResult.getSceneResult() != null && frameResult.getSceneResult().length() > 0) {
                            imgRecogResultList.add(frameResult);
                        }
                    }
                    KSClipLog.i(TAG, "generateFinalResult valid ImgRecogResult size " + imgRecogResultList.size());
                    if (imgRecogResultList.size() < 3) {
                        mDegradeMode = DEGRADE_MODE_LOCAL_WITH_FACE;
                        mCoverRecoStats.degradeReason = 6;
                    } else {
                        // In full mode only frames with scene results are sent to the server, so
                        // frames lacking them are dropped from the list.
                        frameResultList.clear();
                        frameResultList.addAll(imgRecogResultList);
                    }
                    mCoverRecoStats.recogFrameNum = imgRecogResultList.size();
                }
            }
            // realFrameNum is the count after any filtering, that is, the frames actually used for
            // the final choice.
            mCoverRecoStats.realFrameNum = frameResultList.size();

            // mDegradeMode may have been lowered just above, so this test decides between the
            // server request and the local pick.
            if (mDegradeMode == DEGRADE_MODE_NONE && mApiService != null) {
                JSONArray dataArray = new JSONArray();
                for (FEXCoverRecoSingleFrameResult frameResult : frameResultList) {
                    dataArray.put(frameResult.toJson());
                }
                // The computed project duration is multiplied by 1000 and truncated, so 12.3456
                // becomes 12345.
                long videoDuration = (long)(1000 * EditorSdk2UtilsV2.getComputedDuration(mFetchFrameConfig.videoEditorProject));
                KSClipLog.i(TAG, "request server, sourceType: " + mSourceType + ", taskId: " + mTaskId + ", duration: " + videoDuration + ", frameAnalyseResult: " + dataArray);
                mApiService.getCoverRecoResult(mSourceType, mTaskId, videoDuration, dataArray.toString(),
                        new FEXGeneralResultListener<FEXCoverRecoResponse>() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // A server error falls back to the local highest-score pick in
                                // local-without-face mode with reason 4, using the same list that
                                // was sent.
                                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                                    return;
                                }
                                KSClipLog.e(TAG, "mApiService.getCoverRecoResult onError " + errorCode + " msg: " + errorMsg);
                                mDegradeMode = DEGRADE_MODE_LOCAL_WITHOUT_FACE;
                                mCoverRecoStats.degradeReason = 4;
                                generateDegradeResult(frameResultList);
                            }

                            @Override
                            public void onResult(FEXCoverRecoResponse result) {
                                if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                                    return;
                                }
                                // The returned index is range-checked against mFrameKeys and used
                                // to pick a key there. Null or out-of-range responses take the
                                // same local fallback as onError.
                                if (result != null && result.index >= 0 && result.index < mFrameKeys.size()) {
                                    KSClipLog.i(TAG, "request server response index: " + result.index);
                                    FEXCoverScoreResult finalResult = createFEXCoverScoreResult(mFrameKeys.get(result.index));
                                    handleResult(finalResult);
                                } else {
                                    KSClipLog.e(TAG, "request server onResult response invalid");
                                    mDegradeMode = DEGRADE_MODE_LOCAL_WITHOUT_FACE;
                                    mCoverRecoStats.degradeReason = 4;
                                    generateDegradeResult(frameResultList);
                                }
                            }
                        });
            } else {
                generateDegradeResult(frameResultList);
            }
        }
    }

    /**
     * Chooses the frame with the highest image score from the given list and reports it, or
     * reports ERROR_NO_RESULT_AVAILABLE.
     */
    public final void generateDegradeResult(@NonNull List<FEXCoverRecoSingleFrameResult> frameResultList) {
        if (PatchProxy.applyVoidOneRefs(frameResultList, this, FEXCoverRecoTask.class, "11")) {
            return;
        }
        KSClipLog.i(TAG, "generateDegradeResult frameResultList size " + frameResultList.size());
        FEXCoverRecoSingleFrameResult finalFrameInfo = null;
        // The start value means a score must exceed -10000 to be chosen. Null entries are skipped,
        // and ties keep the earlier frame, so scores [0.2, 0.7, 0.7] pick index 1.
        double maxScore = -10000.0;
        int finalResultIndex = -1;
        if (frameResultList.size() == 0) {
            handleError(new FEXError(ERROR_NO_RESULT_AVAILABLE, "generateDegradeResult no result available"));
            return;
        }
        for (int i = 0; i < frameResultList.size(); ++i) {
            if (frameResultList.get(i) != null && frameResultList.get(i).getImgScore() > maxScore) {
                finalFrameInfo = frameResultList.get(i);
                maxScore = finalFrameInfo.getImgScore();
                finalResultIndex = i;
            }
        }
        // Fails if no entry beat the start value or the winner lacks frame info or a key.
        if (finalFrameInfo != null && finalFrameInfo.getFrameInfo() != null && finalFrameInfo.getFrameInfo().key != null) {
            KSClipLog.i(TAG, "generateDegradeResult finalResult index " + finalResultIndex + "," + finalFrameInfo.getFrameInfo().key.frameIndex + " score: " + maxScore);
            FEXCoverScoreResult finalResult = createFEXCoverScoreResult(finalFrameInfo.getFrameInfo().key);
            handleResult(finalResult);
        } else {
            handleError(new FEXError(ERROR_NO_RESULT_AVAILABLE, "generateDegradeResult after compute no result available"));
        }
    }

    /**
     * Builds the listener result from the key's position, progress, path, picture flag and cache
     * key, always with score 1.0 whichever path chose it.
     */
    public final FEXCoverScoreResult createFEXCoverScoreResult(@NonNull FEXBaseFrameKey frameKey) {
        Object proxyResult = PatchProxy.applyOneRefs(frameKey, this, FEXCoverRecoTask.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (FEXCoverScoreResult) proxyResult;
        }
        // The chosen frame's own image score is not carried over; the result always holds 1.0.
        return new FEXCoverScoreResult(frameKey.projectPos, frameKey.progress, frameKey.path, 1.0, frameKey.isPic, frameKey.getCacheKey());
    }

    @Override
    public void handleError(@NonNull FEXError error) {
        if (PatchProxy.applyVoidOneRefs(error, this, FEXCoverRecoTask.class, "3")) {
            return;
        }
        // Records the error as the first error if none was set, fills result and message in the
        // stats, then finalizes timing.
        KSClipLog.e(TAG, "handleError " + error.errCode + " msg: " + error.errMsg);
        recordFirstError(error);
        mCoverRecoStats.result = error.errCode;
        mCoverRecoStats.errorMsg = error.errMsg;
        makeFinalStats();
        if (mListener != null) {
            // The callback is posted to the UI thread, and mListener is read again when it runs
            // because the field can change between posting and running.
            Utils.runOnUiThread(() -> {
                if (mListener != null) {
                    mListener.onError(error.errCode, error.errMsg);
                }
            });
        }
        // release() runs on the calling thread right after posting, so the listener may be called
        // after the task is released.
        release();
    }

    /**
     * Success counterpart of handleError: result code 0, final stats, a UI-thread onResult, then
     * release.
     */
    public final void handleResult(@NonNull FEXCoverScoreResult result) {
        if (PatchProxy.applyVoidOneRefs(result, this, FEXCoverRecoTask.class, "4")) {
            return;
        }
        KSClipLog.i(TAG, "handleResult " + result.key);
        mCoverRecoStats.result = 0;
        makeFinalStats();
        if (mListener != null) {
            Utils.runOnUiThread(() -> {
                if (mListener != null) {
                    mListener.onResult(result);
                }
            });
        }
        release();
    }

    public void makeFinalStats() {
        if (PatchProxy.applyVoid(null, this, FEXCoverRecoTask.class, "5")) {
            return;
        }
        // Total cost is measured from mRunStartTime with the monotonic elapsed clock, so
        // wall-clock changes do not affect it.
        mCoverRecoStats.totalCost = SystemClock.elapsedRealtime() - mRunStartTime;
        mCoverRecoStats.fetchedFrameNum = mReceivedFetchFrameCount;
        // The first error is copied only if it exists and is not OK; otherwise the stats keep
        // their previous values.
        if (mFirstError != null && !mFirstError.isOK()) {
            mCoverRecoStats.firstError = mFirstError.errCode;
            mCoverRecoStats.firstErrorMsg = mFirstError.errMsg;
        }
    }

    /**
     * Fills the remaining report fields at read time and returns the live stats object, not a
     * copy, so later changes to the task show up in it.
     */
    public FEXCoverRecoStats getReportStats() {
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (FEXCoverRecoStats) proxyResult;
        }
        mCoverRecoStats.optVersion = 1;
        mCoverRecoStats.fetchFrameCost = mFetchFrameCost;
        mCoverRecoStats.degradeCase = convertDegradeModeForReport();
        KSClipLog.i(TAG, "getReportStats " + mCoverRecoStats.toJson());
        return mCoverRecoStats;
    }

    /**
     * Maps the internal modes 1, 2, 3 to report values 0, 1, 2. Any other mode is logged and
     * reported as -1.
     */
    public final int convertDegradeModeForReport() {
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int result = -1;
        switch (mDegradeMode) {
            case DEGRADE_MODE_NONE:
                result = 0;
                break;
            case DEGRADE_MODE_LOCAL_WITH_FACE:
                result = 1;
                break;
            case DEGRADE_MODE_LOCAL_WITHOUT_FACE:
                result = 2;
                break;
            default:
                KSClipLog.e(TAG, "convertDegradeModeForReport invalid mDegradeMode " + mDegradeMode);
        }
        return result;
    }

    @Override
    public Map<String, Object> getTaskInfo() {
        // Describes the task as nested maps: the task id at the top and request settings plus one
        // entry per frame key under "request_info".
        Object proxyResult = PatchProxy.apply(null, this, FEXCoverRecoTask.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (Map<String, Object>) proxyResult;
        }
        // Without frame keys or fetch config, an empty map is returned instead of partial info.
        if (mFrameKeys == null || mFetchFrameConfig == null) {
            return new HashMap<>();
        }
        Map<String, Object> frameExtractionTaskInfo = new HashMap<>();
        frameExtractionTaskInfo.put("task_id", mBaseTaskId);
        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("task_name", mTaskName);
        requestInfo.put("width", mFetchFrameConfig.targetSize.width);
        requestInfo.put("height", mFetchFrameConfig.targetSize.height);
        requestInfo.put("ignore_cache", Boolean.FALSE);
        requestInfo.put("timeout_interval", mFetchFrameConfig.timeOut);
        requestInfo.put("postion_count", mFetchFrameConfig.frameNum);
        requestInfo.put("use_batch_opt", Boolean.TRUE);
        requestInfo.put("priority", 500);

        List<Map<String, Object>> positionInfo = new ArrayList<>();
        for (FEXBaseFrameKey key : mFrameKeys) {
            Map<String, Object> position = new HashMap<>();
            position.put("asset_id", key.asset_id);
            position.put("index", key.frameIndex);
            position.put("project_pts_s", key.projectPos);
            // The key position is divided by 1000 to give seconds, so 2500 becomes 2.5.
            position.put("asset_pts_s", (double)key.pos / 1000);
            position.put("position_method", mFetchFrameConfig.fetchMode);
            positionInfo.add(position);
        }
        requestInfo.put("position_info", positionInfo);
        frameExtractionTaskInfo.put("request_info", requestInfo);
        return frameExtractionTaskInfo;
    }
}
