/*
 * Scores a video's quality by fetching frames, passing them through a consumer workflow, and
 * averaging the per-frame kvq scores into one result for a listener. onTaskStart prepares the env
 * provider, applies config overrides to timeout and batch count, and schedules the timeout
 * message. createRequestFromKeyList builds the frame request, which asks shouldReuse whether a
 * cached frame can be used. Per-frame results live in a result handler looked up by biz type, read
 * both by getNoCachedFrameKeys and by generateFinalResult, which ends in handleResult or
 * handleError; each of these fills mStats, posts the listener callback to the UI thread and calls
 * release(). Most methods first ask PatchProxy and return its value whenever that value is not
 * PatchProxyResult.class.
 */
package com.kwai.video.clipkit.frameextraction.videoquality;

import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.config.ClipKitConfigManager;
import com.kwai.video.clipkit.config.VideoQualityInspectConfig;
import com.kwai.video.clipkit.frameextraction.coverreco.FEXEnvProvider;
import com.kwai.video.clipkit.frameextraction.framesource.FEXBaseRequest;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXBizBaseTask;
import com.kwai.video.clipkit.frameextraction.framework.FEXConsumerWorkflow;
import com.kwai.video.clipkit.frameextraction.framework.FEXError;
import com.kwai.video.clipkit.frameextraction.framework.FEXFetchFrameConfig;
import com.kwai.video.clipkit.frameextraction.framework.FEXFetchFrameStrategy;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfoReuseStrategy;
import com.kwai.video.clipkit.frameextraction.framework.FEXGeneralResultListener;
import com.kwai.video.clipkit.frameextraction.framework.FEXResultHandlerManager;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.utils.Utils;
import com.kwai.video.devicepersonabenchmark.baseinfo.GetCpuInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// 提取视频质量信息 kvq 分
public class FEXVideoQualityInspectionTask
        extends FEXBizBaseTask
        implements FEXFrameInfoReuseStrategy {

    public static final String TAG = "FEXLog-FEXVideoQualityInspectionTask";

    /**
     * Task-specific codes passed to handleError; ERROR_NO_RESULT_AVAILABLE is the fallback when
     * too few results arrive and no other cause is recorded.
     */
    public static final int ERROR_VISION_ENGINE = -30001;
    public static final int ERROR_MODEL_PROVIDER_NULL = -30002;
    public static final int ERROR_TASK_INVALIDE_PARAM = -30003;
    public static final int ERROR_NO_RESULT_AVAILABLE = -30004;

    /**
     * Report stats handed to the workflow through setReportStats and filled in by makeFinalStats,
     * handleResult and handleError; getReportStats returns this same object.
     */
    public FEXVideoQualityInspectStats mStats = new FEXVideoQualityInspectStats();

    public FEXEnvProvider mVisionEngineProvider;
    public FEXGeneralResultListener<FEXVideoQualityInspectResult> mListener;

    /**
     * Set true when generateFinalResult begins, so later calls to it and to handleTimeOut return
     * early.
     */
    public AtomicBoolean mResultGenerated = new AtomicBoolean(false);
    /**
     * Weak handle to the latest request from createRequestFromKeyList, read only by handleTimeOut
     * to recycle that request.
     */
    public WeakReference<FEXForceUseCacheRequest> mWeakRequest;

    public FEXVideoQualityInspectionTask(@NonNull FEXFetchFrameConfig config,
                                         String videoPath,
                                         ClipEditExtraInfo editExtraInfo) {
        super(config, videoPath, editExtraInfo);
        mTaskName = "FEXVideoQualityInspectionTask";
    }

    @Override
    public BizType bizType() {
        return BizType.BIZ_TYPE_VIDEO_QUALITY_INSPECTION;
    }

    /**
     * A missing video quality config means the task is off.
     */
    public static boolean shouldRunTask() {
        Object patchResult = PatchProxy.apply(null, null, FEXVideoQualityInspectionTask.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        VideoQualityInspectConfig config = ClipKitConfigManager.getVideoQualityInspectConfig();
        if (config == null) {
            return false;
        }
        KSClipLog.i(TAG, "shouldRunTask is: " + config.enable);
        return config.enable;
    }

    /**
     * The config holds the threshold in thousandths, so a videoFeatureKvqThreshold of 850 gives
     * 0.85; a missing config gives 0.
     */
    public static float getVideoFeatureKvqThreshold() {
        Object patchResult = PatchProxy.apply(null, null, FEXVideoQualityInspectionTask.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).floatValue();
        }
        VideoQualityInspectConfig config = ClipKitConfigManager.getVideoQualityInspectConfig();
        if (config == null) {
            return 0.0f;
        }
        KSClipLog.i(TAG, "shouldRunTask is: " + config.enable);
        return ((float) config.videoFeatureKvqThreshold) / 1000.0f;
    }

    @Override
    public FEXConsumerWorkflow buildConsumerWorkFlow() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (FEXConsumerWorkflow) patchResult;
        }
        KSClipLog.i(TAG, "buildConsumerWorkFlow start");
        // The workflow receives the result handler and this task, and gets mStats attached before
        // build() so it can record into the same stats object.
        FEXVideoQualityInspectWorkFlow workFlow = new FEXVideoQualityInspectWorkFlow(getResultHandler(), this);
        workFlow.setReportStats(mStats);
        workFlow.build();
        KSClipLog.i(TAG, "buildConsumerWorkFlow finished");
        return workFlow;
    }

    @Override
    public FEXBaseRequest createRequestFromKeyList(List<FEXBaseFrameKey> noCachedFrameKeys) {
        Object patchResult = PatchProxy.applyOneRefs(noCachedFrameKeys, this, FEXVideoQualityInspectionTask.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (FEXBaseRequest) patchResult;
        }
        // Frames are requested at the configured target size, and the request consults this task's
        // shouldReuse before using a cached frame.
        FEXForceUseCacheRequest fullyCachedRequest =
                new FEXForceUseCacheRequest(noCachedFrameKeys, this,
                        mFetchFrameConfig.targetSize.width,
                        mFetchFrameConfig.targetSize.height);
        fullyCachedRequest.setFrameInfoReuseStrategy(this);
        fullyCachedRequest.setRequestName("VideoQualityInspectForceUseCacheRequest");
        // Kept weak so the task does not hold the request alive; handleTimeOut recycles it only if
        // it still exists.
        mWeakRequest = new WeakReference<>(fullyCachedRequest);
        return fullyCachedRequest;
    }

    @Override
    public void generateFinalResult(FEXError tmpErr) {
        if (PatchProxy.applyVoidOneRefs(tmpErr, this, FEXVideoQualityInspectionTask.class, "8")) {
            return;
        }
        if (mResultGenerated.get()) {
            KSClipLog.w(TAG, "result already generated, return");
            return;
        }
        mResultGenerated.set(true);
        KSClipLog.i(TAG, "start generatedFinalResult");
        // The incoming error is recorded as first error before any result is read, so it also
        // reaches makeFinalStats.
        recordFirstError(tmpErr);

        FEXVideoQualityInpectResultHandler resultHandler = getResultHandler();
        Map<FEXVideoQualityInspectFrameKey, FEXVideoQualityInspectSingleFrameResult> resultMap
                = new HashMap<>();
        // Collect one result per key from the handler; keys of other types and keys without a
        // result are skipped, and a repeated key keeps its first result.
        for (FEXBaseFrameKey key : mFrameKeys) {
            if (!(key instanceof FEXVideoQualityInspectFrameKey)) {
                continue;
            }
            FEXVideoQualityInspectFrameKey visionFrameKey =
                    (FEXVideoQualityInspectFrameKey)key;
            FEXVideoQualityInspectSingleFrameResult result =
                    resultHandler.getResult(visionFrameKey);
            if (result != null && !resultMap.containsKey(key)) {
                resultMap.put(visionFrameKey, result);
            }
        }
        mStats.videoFeatureFrameNum = resultMap.size();
        // The target counts distinct keys, so repeats in mFrameKeys do not raise the bar. With 7
        // keys, 7 * 0.6f is 4.2, ceiling 5: four results fail and five pass. With no keys the
        // target is 0 and the check passes.
        int targetBatchCount = getCacheReusedFrameCount();
        //至少 60% 的帧需要获取成功
        if (resultMap.size() < (int)Math.ceil(targetBatchCount * 0.6f)) {
           KSClipLog.w(TAG, "generateFinalResult targetFrameCount is: " +
                   targetBatchCount + " and receive frame count is: " + resultMap.size());
            // The cause is chosen in this order: the passed error, a recorded timeout, no frames
            // received while some were expected, the workflow's first non-OK error, then the
            // generic code.
            if (tmpErr != null) {
                handleError(tmpErr);
            } else if (mStats.isTimeOut == 1) {
                handleError(new FEXError(-10005, "timeout"));
            } else if (mReceivedFetchFrameCount == 0 && mExpectedFetchFrameCount > 0) {
                handleError(new FEXError(-10003,
                        "fetch frame all fail"));
            } else if (mConsumerWorkFlow != null &&
                    mConsumerWorkFlow.getFirstError() != null &&
                    !mConsumerWorkFlow.getFirstError().isOK()) {
                handleError(mConsumerWorkFlow.getFirstError());
            } else {
                handleError(new FEXError(ERROR_NO_RESULT_AVAILABLE,
                        "generateFinalResult no result available and code has bug for reason"));
            }
            return;
        }

        // Enough results arrived, so the average is built from every collected result, not only
        // the first target-count ones.
        FEXVideoQualityInspectResult finalResult = createVideoQualityInspectResult(resultMap);
        handleResult(finalResult);
    }

    public int getCacheReusedFrameCount() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "20");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        //判断有多少帧用了缓存帧
        Set<FEXVideoQualityInspectFrameKey> set = new HashSet<>();
        // Distinctness relies on the key's equals and hashCode; the returned size is the target
        // for the 60% rule in generateFinalResult.
        for (FEXBaseFrameKey key : mFrameKeys) {
            if (!(key instanceof FEXVideoQualityInspectFrameKey)) {
                continue;
            }
            FEXVideoQualityInspectFrameKey visionKey =
                    (FEXVideoQualityInspectFrameKey) key;
            set.add(visionKey);
        }
        return set.size();
    }

    @Override
    public long getDelayTimeMs() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).longValue();
        }
        VideoQualityInspectConfig videoQualityInspectConfig =
                ClipKitConfigManager.getVideoQualityInspectConfig();
        // A missing config or a delay of zero or less means the task starts without delay.
        if (videoQualityInspectConfig != null && videoQualityInspectConfig.delayMs > 0) {
            KSClipLog.i(TAG, "run delayTime " + videoQualityInspectConfig.delayMs);
            return videoQualityInspectConfig.delayMs;
        }
        return 0;
    }

    @Override
    public FEXFetchFrameStrategy getFetchFrameStrategy() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return (FEXFetchFrameStrategy) patchResult;
        }
        return new FEXVideoQualityInspectFetchFrameStrategy();
    }

    @Override
    public List<FEXBaseFrameKey> getNoCachedFrameKeys() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (List<FEXBaseFrameKey>) patchResult;
        }
        FEXVideoQualityInpectResultHandler resultHandler = getResultHandler();
        List<FEXBaseFrameKey> noCachedList = new ArrayList<>();

        // A null key list yields an empty list instead of a fetch for everything.
        if (mFrameKeys == null) {
            return noCachedList;
        }
        for (FEXBaseFrameKey key : mFrameKeys) {
            if (!(key instanceof FEXVideoQualityInspectFrameKey)) {
                continue;
            }
            FEXVideoQualityInspectFrameKey visionKey =
                    (FEXVideoQualityInspectFrameKey)key;
            // 没有可用结果的帧需要重新获取
            if (resultHandler.isResultAvailable(visionKey) == 0) {
                noCachedList.add(visionKey);
            } else {
                KSClipLog.i(TAG, "getNoCachedFrameKeys has cache for key " + key.getCacheKey());
            }
        }
        return noCachedList;
    }
    public FEXVideoQualityInspectStats getReportStats() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (FEXVideoQualityInspectStats) patchResult;
        }
        // Returns the live stats object itself, after logging it as JSON.
        KSClipLog.i(TAG, "getReportStats " + mStats.toJson());
        return mStats;
    }

    public final FEXVideoQualityInpectResultHandler getResultHandler() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (FEXVideoQualityInpectResultHandler) patchResult;
        }
        // The handler is looked up by biz type from the FEXResultHandlerManager singleton, not
        // held by the task; the cast requires that this biz type is registered with a
        // FEXVideoQualityInpectResultHandler.
        return (FEXVideoQualityInpectResultHandler)
                FEXResultHandlerManager.getInstance().getResultHandler(BizType.BIZ_TYPE_VIDEO_QUALITY_INSPECTION);
    }

    @Override
    public Map<String, Object> getTaskInfo() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (Map<String, Object>) patchResult;
        }
        // 先实现为空
        return new HashMap<>();
    }

    @Override
    public void handleError(@NonNull FEXError error) {
        if (PatchProxy.applyVoidOneRefs(error, this, FEXVideoQualityInspectionTask.class, "12")) {
            return;
        }
        // Logs the error, then copies its code and message into mStats before makeFinalStats
        // computes the cost fields.
        KSClipLog.e(TAG, "handleError " + error.errCode + " msg: "
                + error.errMsg);
        recordFirstError(error);
        mStats.result = error.errCode;
        mStats.errorMsg = error.errMsg;
        makeFinalStats();
        if (mListener != null) {
            // The callback is posted and release() runs right after, without waiting for the
            // posted lambda to execute.
            Utils.runOnUiThread(() -> {
                // mListener is read again when the lambda runs, because the field may change
                // between posting and running.
                if (mListener != null) {
                    mListener.onError(error.errCode, error.errMsg);
                }
            });
        }
        release();
    }

    /**
     * 返回结果给到调用方
     * @param result 视频质量检测结果
     */
    public final void handleResult(@NonNull FEXVideoQualityInspectResult result) {
        if (PatchProxy.applyVoidOneRefs(result, this, FEXVideoQualityInspectionTask.class, "14")) {
            return;
        }
        KSClipLog.i(TAG, "handleResult, average kvq is: "
                + result.getScore() + ", frame count is: " + result.getFrameCount());
        // 0 marks success in mStats.result, where handleError stores the error code instead.
        mStats.result = 0;
        // The stats keep the average score, not the per-frame list.
        mStats.videoFeatureKvqAvg = result.getScore();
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

    @Override
    public void handleTimeOut() {
        if (PatchProxy.applyVoid(null, this, FEXVideoQualityInspectionTask.class, "13")) {
            return;
        }
        if (!mResultGenerated.get()) {
            KSClipLog.i(TAG, "handleTimeOut");
            // isTimeOut is set before generateFinalResult, so a shortfall there is reported as the
            // -10005 timeout unless an error is passed in.
            mStats.isTimeOut = 1;
            generateFinalResult(null);
            // The request is recycled after the final result is produced, and only when the weak
            // reference still holds it.
            FEXForceUseCacheRequest request = mWeakRequest.get();
            if (request != null) {
                mFrameSource.recycleRequest(request); // 自然超时，需要 recycleRequest
            }
        }
    }

    public void makeFinalStats() {
        if (PatchProxy.applyVoid(null, this, FEXVideoQualityInspectionTask.class, "15")) {
            return;
        }
        // totalCost is in milliseconds of SystemClock.elapsedRealtime since mRunStartTime, and the
        // fetch counters are copied from the base task.
        mStats.totalCost = SystemClock.elapsedRealtime() - mRunStartTime;
        mStats.fetchedFrameNum = mReceivedFetchFrameCount;
        mStats.fetchFrameCost = mFetchFrameCost;
        // The first error is copied only when it is non-OK, so stats for a successful run keep
        // their defaults there.
        if (mFirstError != null && !mFirstError.isOK()) {
            mStats.firstError = mFirstError.errCode;
            mStats.firstErrorMsg = mFirstError.errMsg;
        }
    }

    public final FEXVideoQualityInspectResult createVideoQualityInspectResult(
            Map<FEXVideoQualityInspectFrameKey, FEXVideoQualityInspectSingleFrameResult> map) {
        Object patchResult = PatchProxy.applyOneRefs(map, this, FEXVideoQualityInspectionTask.class, "16");
        if (patchResult != PatchProxyResult.class) {
            return (FEXVideoQualityInspectResult) patchResult;
        }
        int successCalcFrameCount = 0;
        List<Double> individualKvqScoreList = new ArrayList<>();
        double totalKvqScore = 0.0;
        // With no frame keys the result is score 0, count 0 and an empty list, even if the map has
        // entries.
        if (mFrameKeys == null || mFrameKeys.size() <= 0) {
            return new FEXVideoQualityInspectResult(0, 0, individualKvqScoreList);
        }
        // Averages over non-null results: scores 0.8, 0.6 and 0.7 give a total of 2.1, count 3,
        // average 0.7. The list follows map iteration order, which a HashMap does not tie to frame
        // order.
        for (FEXVideoQualityInspectSingleFrameResult result : map.values()) {
            if (result != null) {
                successCalcFrameCount++;
                totalKvqScore += result.getKvqScore();
                individualKvqScoreList.add(Double.valueOf(result.getKvqScore()));
            }
        }
        return new FEXVideoQualityInspectResult(
                successCalcFrameCount > 0 ? (totalKvqScore / successCalcFrameCount) : 0,
                successCalcFrameCount,
                individualKvqScoreList);
    }

    @Override
    public boolean onTaskStart() {
        Object patchResult = PatchProxy.apply(null, this, FEXVideoQualityInspectionTask.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        KSClipLog.i(TAG, "onTaskStart start to prepare so and model");
        // The env provider must be set and must prepare successfully before anything else; either
        // failure reports ERROR_VISION_ENGINE.
        if (mVisionEngineProvider == null) {
            handleError(new FEXError(ERROR_VISION_ENGINE, "mVisionEngineProvider == null"));
            return false;
        }
        if (!mVisionEngineProvider.prepareEnv()) {
            handleError(new FEXError(ERROR_VISION_ENGINE, "mVisionEngineProvider.prepareEnv() fail"));
            return false;
        }
        KSClipLog.i(TAG, "onTaskStart vision engine prepared");

        VideoQualityInspectConfig videoQualityInspectConfig =
                ClipKitConfigManager.getVideoQualityInspectConfig();
        // A positive config timeout replaces the fetch config's value, and this runs before
        // startCheckTaskTimeOut so the scheduled message uses it.
        if (videoQualityInspectConfig != null
                && videoQualityInspectConfig.timeoutMs > 0
                && mFetchFrameConfig != null) {
            KSClipLog.i(TAG, "onTaskStart change timeout from " + mFetchFrameConfig.timeOut
                    + " to " + videoQualityInspectConfig.timeoutMs);
            mFetchFrameConfig.timeOut = videoQualityInspectConfig.timeoutMs;
        }
        // A positive extractFrameCount replaces maxBatchNum, cast to int.
        if (videoQualityInspectConfig != null
                && videoQualityInspectConfig.extractFrameCount > 0
                && mFetchFrameConfig != null) {
            KSClipLog.i(TAG, "onTaskStart change extractFrameCount from " + mFetchFrameConfig.maxBatchNum
                    + " to " + videoQualityInspectConfig.extractFrameCount);
            mFetchFrameConfig.maxBatchNum = (int)videoQualityInspectConfig.extractFrameCount;
        }

        // A null listener is reported through handleError, so it is also recorded in mStats.
        if (mListener == null) {
            KSClipLog.e(TAG, "onTaskStart mListener null");
            handleError(new FEXError(ERROR_TASK_INVALIDE_PARAM, "mVisionEngineProvider.prepareEnv() fail"));
            return false;
        }

        //check cpu 32 bit, do not support kvq算法 do not run task
        int isCpu32Bit = 0;
        // If getCPUBit throws, the flag stays 0 and the task continues as on a 64-bit CPU.
        try {
            isCpu32Bit = (GetCpuInfoUtil.getCPUBit() == 32) ? 1 : 0;
        } catch (Exception e) {
            KSClipLog.e(TAG, "onTaskStart getCPUBit exception " + e, e);
        }
        // On a 32-bit CPU the task returns false without calling handleError, so no listener
        // callback is posted and the timeout is not scheduled.
        if (isCpu32Bit != 0) {
            KSClipLog.i(TAG, "onTaskStart false cause kvq model do not support arm32");
            return false;
        }

        // The timeout is scheduled only after every check passes, as the last step before
        // returning true.
        startCheckTaskTimeOut();
        return true;
    }

    public void setResultListener(FEXGeneralResultListener<FEXVideoQualityInspectResult> listener) {
        mListener = listener;
    }

    public void setVisionEngineEnvProvider(FEXEnvProvider provider) {
        mVisionEngineProvider = provider;
    }

    // 实现 FEXFrameInfoReuseStrategy
    @Override
    public boolean shouldReuse(FEXFrameInfo frameInfo) {
        // 如果帧都不够大，则不应该重用
        Object patchResult = PatchProxy.applyOneRefs(frameInfo, this, FEXVideoQualityInspectionTask.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // Short sides are compared, so orientation does not matter: a 1280x720 frame against
        // target 360x640 compares 720 with 360 and passes, then 1280 % 4 and 720 % 2 are both 0,
        // so the frame is reused; a 1278-wide frame fails the width rule.
        if (Math.min(frameInfo.width, frameInfo.height) <
                Math.min(mFetchFrameConfig.targetSize.width, mFetchFrameConfig.targetSize.height)) {
            KSClipLog.i(TAG, "shouldReuse is false: frameInfo: " + frameInfo.width + "x" +
                    frameInfo.height + " targetSize: " + mFetchFrameConfig.targetSize.width +
                    "x" + mFetchFrameConfig.targetSize.height);
            return false;
        }
        // 宽必须是 4 的倍数，高必须是 2 的倍数
        return frameInfo.width % 4 == 0 && frameInfo.height % 2 == 0;
    }

    //子类根据自己的需要实现超时逻辑
    public void startCheckTaskTimeOut() {
        if (PatchProxy.applyVoid(null, this, FEXVideoQualityInspectionTask.class, "4")) {
            return;
        }
        // A timeOut of zero or less sends no message, so the task then has no timeout of its own.
        if (mFetchFrameConfig.timeOut > 0) {
            Message message = new Message();
            message.what = MSG_RECEIVE_TIMEOUT;
            // The message carries MSG_RECEIVE_TIMEOUT and is delayed by timeOut milliseconds on
            // mHandler.
            mHandler.sendMessageDelayed(message, mFetchFrameConfig.timeOut);
        }
    }

    /**
     * Rounds d up to a multiple of align, which must be a power of two for the mask to work:
     * align(10, 4) is (10 + 3) & ~3 = 13 & ~3 = 12, and align(12, 4) stays 12.
     */
    public final int align(int d, int align) { return (((d)+(align)-1)&~((align)-1)); }
}
