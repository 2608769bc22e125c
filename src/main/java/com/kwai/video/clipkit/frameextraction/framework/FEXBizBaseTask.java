/*
 * Runs one frame-extraction task on its own HandlerThread. run() checks inputs, starts the thread
 * and posts MSG_START; handling that message asks a strategy for frame keys, drops the cached ones
 * and schedules a request on the frame source. The source answers through onReceiveFrame, onError,
 * onFinished and onRequestStart, which turn results into messages so that handleMessage handles
 * frames, final results and release one at a time on the task thread. Cancel, release and
 * run-called state live in atomic flags shared across threads, and mWaitObject lets frame handling
 * wait for all frames when mIsHandleFrameAfterFetch is set. Subclasses supply the keys, request,
 * consumer workflow, final result and task info that reportThumbRequestInfo sends with latency
 * percentiles.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framesource.FEXBaseRequest;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.log.ClipEditLogger;
import com.kwai.video.clipkit.log.ClipThumbTaskLog;
import com.kwai.video.editorsdk2.EditorSdk2Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Android Task 的基类
 * 基于Message机制
 * 注意：Run是个异步方法
 * 将单任务的流程加入pipeline的流程
 *
 */
public abstract class FEXBizBaseTask implements FEXFrameReceiverInterface, FEXCancelDecider {

    /**
     * Two kinds of business task that a subclass can report through bizType().
     */
    public enum BizType {
        BIZ_TYPE_COVER_RECO,
        BIZ_TYPE_VIDEO_QUALITY_INSPECTION,
    }

    /**
     * 填入FEXBizTask的取帧参数
     */
    public FEXFetchFrameConfig mFetchFrameConfig;

    /**
     * 业务类型
     */
    public abstract BizType bizType();

    /**
     * run之前调用，检查task中的输入是否有效
     */
    @NonNull
    public FEXError canStart() {
        // The config is checked before the source, so a task missing both reports the config
        // error; run() passes any non-OK result to handleError and never creates the handler
        // thread.
        if (mFetchFrameConfig == null) {
            return new FEXError(ERROR_INPUT_INVALID, "input invalid  mFetchFrameConfig == null");
        }

        if (mFrameSource == null) {
            return new FEXError(ERROR_INPUT_INVALID, "input invalid mFrameSource == null");
        }

        // run() checks this default-constructed error with isOK() before it creates the handler
        // thread.
        return new FEXError();
    }

    /**
     * 构建任务的消费抽帧结果workflow管道
     */
    public abstract FEXConsumerWorkflow buildConsumerWorkFlow();


    /**
     * 超过最大重试次数
     */
    public static final int CANCALTYPE_MAXRETRYCOUNT = 1;

    /**
     * 外部参数不正确
     */
    public static final int CANCALTYPE_INVAILDPARAM = 2;

    /**
     * 超时了（MSG_RECEIVE_TIMEOUT ）
     */
    public static final int CANCALTYPE_TIMEOUT = 3;

    /**
     * 被用户取消了(cancel()函数)
     */
    public static final int CANCALTYPE_USERCANCEL = 4;

    //error code
    public static final int ERROR_INPUT_INVALID = -10001;
    /**
     * ERROR_INPUT_INVALID and these codes go into FEXError: -10002 when the strategy yields no
     * keys, -10003 for an invalid or null received frame, and -10004 when handleMessage catches a
     * Throwable.
     */
    public static final int ERROR_GET_FETCH_FRAME_KEY = -10002;
    public static final int ERROR_FETCH_FRAME_ERROR = -10003;
    public static final int ERROR_CATCH_EXCEPTION = -10004;
    public static final int ERROR_TIMEOUT = -10005;


    public static final String TAG = "FEXLog-FEXBizBaseTask";

    //消息定义
    public static final int MSG_START = 1; //开始任务指令
    /**
     * Each code is a Message.what handled by handleMessage on the task thread; MSG_UPDATE_INFO has
     * an empty case, and any other code falls to default.
     */
    public static final int MSG_ON_RECEIVE_FRAME = 2; //抽到了帧的指令
    public static final int MSG_FRAME_ALL_HANDLED = 3; //帧都处理完的指令
    public static final int MSG_RELEASE = 4; //释放任务的指令
    public static final int MSG_ON_ERROR = 5; //出现不可恢复错误的指令
    public static final int MSG_UPDATE_INFO = 6; //更新属性相关的指令
    public static final int MSG_RECEIVE_TIMEOUT = 7; //收帧超时


    /**
     * Both are created in run() and stay null until then; cancel() and release() treat a null
     * handler as a task that has not started.
     */
    public Handler mHandler = null;
    public HandlerThread mHandlerThread = null;

    /**
     * 传入的取帧数据源关系
     */
    public FEXFrameSourceInterface mFrameSource = null;

    /**
     *  真实去取的Key
     */
    public List<FEXBaseFrameKey> mFrameKeys = null;

    /**
     * 取消标志位
     */
    public final AtomicBoolean mIsCancel = new AtomicBoolean(false);

    /**
     * 任务开始时间
     */
    public long mRunStartTime = -1;

    /**
     * 请求发送的时间
     */
    public long mScheduleRequestStartTime = -1;

    /**
     * 抽帧的消耗时间
     */
    public long mFetchFrameCost = -1;

    /**
     * 任务在任务管理器中的pending消耗时间
     */
    public long mTaskPendingCost = -1;

    /**
     * 超时计时的起始时间点
     */
    public long mTimeOutTime = -1;


    /**
     * 已经收到抽取的总帧数
     */
    public int mReceivedFetchFrameCount = 0;

    /**
     * 预期要收到的总帧数（没有缓存的帧数）
     */
    public int mExpectedFetchFrameCount = 0;

    /**
     * 消费抽帧结果的workflow
     */
    public FEXConsumerWorkflow mConsumerWorkFlow;

    /**
     * 任务的错误码，未成功执行
     */
    public FEXError mFirstError = null;

    /**
     * Set only in releaseInternal on the task thread; once true, handleMessage drops every message
     * and onFinished returns at once.
     */
    public final AtomicBoolean mIsReleased = new AtomicBoolean(false);

    /**
     * Guards run() so that a second call returns without starting another thread.
     */
    public final AtomicBoolean mIsRunCalled = new AtomicBoolean(false);

    /**
     * 最后处理完所有帧消息的后，线程的同步waiting対象
     */
    public final Object mWaitObject = new Object();

    /**
     * 当前所有帧都已经拿到
     */
    public boolean mIsAllFrameFetched = false;

    /**
     * 是否等所有帧都收到后再处理帧
     */
    public boolean mIsHandleFrameAfterFetch = false;

    /**
     * Serialises cancel() with the cancel check in run(), so a cancel cannot slip between that
     * check and the posting of MSG_START.
     */
    public Object lock = new Object();

    /**
     * 取消的类型
     */
    public AtomicInteger mCancelType = new AtomicInteger(0);

    /**
     * Frames are appended in arrival order on the task thread, but getTaskStatusInfo sorts this
     * list in place by thumbnail cost, so after a report the order is by cost.
     */
    public List<FEXFrameInfo> mFrameInfoList = new ArrayList<>();
    /**
     * Holds invalid or null frames from onReceiveFrame; entries can be null, and access is
     * synchronized(this) on both write and read.
     */
    public List<FEXFrameInfo> mErrorFrameList = new ArrayList<>();

    public long mBaseTaskId = EditorSdk2Utils.getRandomID();
    public String mTaskName = "FEXBizBaseTask";

    /**
     * reportThumbRequestInfo sends nothing while the session ID is null.
     */
    public String mSessionID;
    /**
     * Incremented in onReceiveFrame for valid frames with isUsedCached, and divided by the frame
     * count for cache_hit_rate.
     */
    public int mUsedCacheFrameCount;

    public ClipEditExtraInfo mExtraInfo;

    /**
     * The frame source is not taken here; setFrameSource must be called before run(), or canStart
     * fails with ERROR_INPUT_INVALID.
     */
    public FEXBizBaseTask(@NonNull FEXFetchFrameConfig fetchFrameConfig, String sessionId, ClipEditExtraInfo extraInfo) {
        mFetchFrameConfig = fetchFrameConfig;
        mSessionID = sessionId;
        mExtraInfo = extraInfo;
    }

    /**
     * 取消任务
     */
    public void cancel() {
        KSClipLog.i(TAG, "cancel");
        // Under lock, so run() either sees the flag before posting MSG_START or has already
        // created a handler that can be cleared. Removing every pending message drops queued
        // frames and results; release() then posts MSG_RELEASE, which handleMessage still lets
        // through despite the cancel flag, and event 9 gets reported.
        synchronized (lock) {
            mIsCancel.set(true);
            mCancelType.set(CANCALTYPE_USERCANCEL);
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                release();
            }
        }
    }

    /**
     * 设置抽帧的数据源
     *
     * @param source 传入抽帧的数据源
     */
    public void setFrameSource(FEXFrameSourceInterface source) {
        mFrameSource = source;
    }

    /**
     * 抽帧的策略的实现的策略模式的抽象：注意：抽帧的策略，就决定了抽帧的数量，例如首帧和均匀取帧，这两种出来的抽帧的数量是不一样
     * 有了抽帧的策略之后需要，然后构建成FEXBaseRequest
     */
    public FEXFetchFrameStrategy getFetchFrameStrategy() {
        // The default strategy is FEXUniformStrategy; subclasses override this to change which
        // keys, and so how many frames, are requested.
        return new FEXUniformStrategy();
    }

    /**
     * 建立发送请求的request
     *
     * @param noCache 没有缓存的帧的keyList
     */
    public abstract FEXBaseRequest createRequestFromKeyList(List<FEXBaseFrameKey> noCache);

    /**
     * 抽帧的处理过程，交给消费workflow处理
     */
    public void handleFrame(FEXFrameInfo frameInfo){
        // Runs on the task thread; when mIsHandleFrameAfterFetch is set, this blocks until
        // notifyFrameAllFetched, which onFinished, onError and release call.
        waitForFetchFinishIfNeeded();

        // Checked again because a cancel can arrive while the thread is waiting.
        if (mIsCancel.get()) {
            KSClipLog.w(TAG, "handleFrame after waitForFetchFinishIfNeeded already canceled, return");
            return;
        }

        // The timeout runs from mTimeOutTime, set when MSG_START is handled, and is checked only
        // when a frame arrives. Example: with timeOut 3000, a frame handled 3500 ms after start
        // gives timeCost 3500 > 3000, so the task is cancelled as CANCALTYPE_TIMEOUT and
        // handleTimeOut runs instead of the workflow.
        if (mFetchFrameConfig.timeOut > 0) {
            if (mTimeOutTime > 0) {
                long timeCost = SystemClock.elapsedRealtime() - mTimeOutTime;
                if (timeCost > mFetchFrameConfig.timeOut) {
                    KSClipLog.w(TAG, "handleFrame, timeout, curCost " + timeCost + " timeOutLimit " + mFetchFrameConfig.timeOut);
                    mIsCancel.set(true);
                    mCancelType.set(CANCALTYPE_TIMEOUT);
                    handleTimeOut();
                    return;
                }
            }
        }

        // The workflow is built lazily on the first frame; if its first error is not OK, the task
        // reports it through handleError and cancels itself.
        if (mConsumerWorkFlow == null) {
            mConsumerWorkFlow = buildConsumerWorkFlow();
            if (!mConsumerWorkFlow.getFirstError().isOK()) {
                KSClipLog.e(TAG, "mConsumerWorkFlow init fail, handler error and cancel");
                handleError(mConsumerWorkFlow.getFirstError());
                cancel();
                return;
            }
        }
        KSClipLog.i(TAG, "start handle frame for index " + frameInfo.key.frameIndex);

        // A workflow error does not stop the task; only the first non-OK error is kept, through
        // recordFirstError.
        mConsumerWorkFlow.handleOneFrame(frameInfo.key, frameInfo);
        if (!mConsumerWorkFlow.getFirstError().isOK()) {
            recordFirstError(mConsumerWorkFlow.getFirstError());
        }
    }

    /**
     * Called on the task thread after mIsCancel and CANCALTYPE_TIMEOUT are set, either from
     * handleFrame or from MSG_RECEIVE_TIMEOUT.
     */
    public abstract void handleTimeOut();

    /**
     * 释放任务：通知等待的线程，发送MSG_RELEASE，并退出handler线程
     */
    public void release() {
        // Returns if the task is already released or never started. Waking waiters first frees a
        // handleFrame blocked in waitForFetchFinishIfNeeded; MSG_RELEASE is queued before
        // quitSafely, which still delivers messages that are already due, so releaseInternal runs.
        KSClipLog.i(TAG, "release");
        if (mIsReleased.get() || mHandler == null || mHandlerThread == null) {
            return;
        }
        notifyFrameAllFetched();

        mHandler.sendEmptyMessage(MSG_RELEASE);
        mHandlerThread.quitSafely();
    }

    /**
     * 处理MSG_RELEASE时真正释放资源
     */
    public void releaseInternal() {
        // Runs from MSG_RELEASE on the task thread; mIsReleased is set last, and from then on
        // every later message is a no-op.
        KSClipLog.i(TAG, "releaseInternal");

        if (mConsumerWorkFlow != null) {
            mConsumerWorkFlow.release();
        }

        mIsReleased.set(true);
    }

    /**
     * Task开始执行的回调
     *
     * @return false则不发送取帧请求
     */
    public abstract boolean onTaskStart();

    /**
     * 发送请求，如果传入的KeyList中所有帧已经有cache了，则直接发送MSG_FRAME_ALL_HANDLED，不走真正的发送请求的地方
     */
    public final void sendRequestToFrameSource() {
        // Called from MSG_START on the task thread. The keys are stored in mFrameKeys, which
        // reportThumbRequestInfo needs; a null or empty list ends in ERROR_GET_FETCH_FRAME_KEY.
        FEXFetchFrameStrategy frameStrategy = getFetchFrameStrategy();
        List<FEXBaseFrameKey> frameKeys = frameStrategy.getFetchFrameKeys(mFetchFrameConfig);
        mFrameKeys = frameKeys;

        if (frameKeys != null && frameKeys.size() != 0) {
            KSClipLog.i(TAG, "sendRequestToFrameSource frameKey size " + mFrameKeys.size());

            // Only uncached keys are expected and requested. Example: 10 keys with 4 cached give
            // mExpectedFetchFrameCount 6 and a request for those 6; with all 10 cached, no request
            // is made and MSG_FRAME_ALL_HANDLED is posted at once.
            mReceivedFetchFrameCount = 0;

            List<FEXBaseFrameKey> NoCachedFrameKeys = getNoCachedFrameKeys();
            mExpectedFetchFrameCount = NoCachedFrameKeys.size();

            if (NoCachedFrameKeys.size() > 0) {

                FEXBaseRequest fetchFrameRequest = createRequestFromKeyList(NoCachedFrameKeys);
                fetchFrameRequest.setRequestName(mTaskName);

                KSClipLog.i(TAG, "sendRequestToFrameSource NoCachedFrameKeys size " + NoCachedFrameKeys.size());

                // The receiver is set before scheduling so the callbacks reach this task; the
                // schedule time is taken after scheduleRequest returns and is the base for the
                // pending, fetch and total costs.
                if (mFrameSource != null) {
                    //赋值自己为结果的消费者
                    mFrameSource.setReceiver(this);
                    //开始schedule抽帧请求
                    mFrameSource.scheduleRequest(fetchFrameRequest);
                    mScheduleRequestStartTime = SystemClock.elapsedRealtime();
                } else {
                    handleError(new FEXError(ERROR_INPUT_INVALID, "mFrameSource is null"));
                }
            } else {
                //缓存全部命中了，就不再需要向Source请求
                KSClipLog.i(TAG, "sendRequestToFrameSource all frame has cache, just send MSG_FRAME_ALL_HANDLED");
                mHandler.sendEmptyMessage(MSG_FRAME_ALL_HANDLED);
            }
        } else {
            handleError(new FEXError(ERROR_GET_FETCH_FRAME_KEY, "getFetchFrameKeys fail"));
        }
    }

    /**
     * 计算没有缓存的帧
     *
     * @return 没有缓冲的帧的keyList
     */
    public abstract List<FEXBaseFrameKey> getNoCachedFrameKeys();


    /**
     * 等待抽帧接受完毕，根据传入的mIsHandleFrameAfterFetch状态
     */
    public final void waitForFetchFinishIfNeeded() {
        // Loops on mIsAllFrameFetched to survive spurious wakeups; an interrupt is logged and the
        // wait goes on, so only notifyFrameAllFetched ends it.
        if (mIsHandleFrameAfterFetch) {
            synchronized (mWaitObject) {
                KSClipLog.i(TAG, "waitForFetchFinishIfNeeded start");
                while (!mIsAllFrameFetched) {
                    try {
                        mWaitObject.wait();
                    } catch (InterruptedException e) {
                        KSClipLog.e(TAG, "waitForFetchFinishIfNeeded error " + e, e);
                    }
                }
                KSClipLog.i(TAG, "waitForFetchFinishIfNeeded end");
            }
        }
    }

    /**
     * 通知等待的线程，抽帧已经完成
     */
    public final void notifyFrameAllFetched() {
        // Does nothing unless mIsHandleFrameAfterFetch is set; the flag is set under mWaitObject
        // so a waiter cannot miss the notify, and it is never reset here, so later waits return at
        // once.
        if (mIsHandleFrameAfterFetch) {
            synchronized (mWaitObject) {
                KSClipLog.i(TAG, "notifyFrameAllFetched");
                mIsAllFrameFetched = true;
                mWaitObject.notifyAll();
            }
        }
    }

    /**
     * 生成任务的最终结果的结果：子类子定义
     */
    public abstract void generateFinalResult(FEXError error);

    /**
     * task 开始,启动handler机制
     */
    public void run() {
        KSClipLog.i(TAG, "run");
        // Checking and setting mIsRunCalled under synchronized(this) makes them one step, even
        // across threads.
        synchronized (this) {
            if (mIsRunCalled.get()) {
                KSClipLog.w(TAG, "run already called, return");
                return;
            }
            mIsRunCalled.set(true);
        }

        // The start time is recorded even when canStart then fails.
        mRunStartTime = SystemClock.elapsedRealtime();

        FEXError error = canStart();
        if (!error.isOK()) {
            handleError(error);
            return;
        }
        // Each task owns one HandlerThread, and its looper runs all of this task's messages one
        // after another.
        mHandlerThread = new HandlerThread("FEXTaskThread");
        mHandlerThread.start();
        mHandler = new FEXTaskHandler(mHandlerThread.getLooper(), this);
        // The delay comes from getDelayTimeMs, which is zero unless a subclass overrides it; a
        // positive delay posts MSG_START later, and cancel() removes it if the cancel comes first.
        long delay = getDelayTimeMs();
        synchronized (lock) {
            if (mIsCancel.get()) {
                KSClipLog.e(TAG, "run canceled");
                mHandlerThread.quitSafely();
            } else {
                if (delay > 0) {
                    KSClipLog.i(TAG, "run delay " + delay);
                    mHandler.sendEmptyMessageDelayed(MSG_START, delay);
                } else {
                    mHandler.sendEmptyMessage(MSG_START);
                }
            }
        }
    }


    /**
     * 任务的延时执行时间：子类可定义
     */
    public long getDelayTimeMs(){
        return 0;
    }

    /**
     * 当任务遇到外部参数等错误时的处理
     *
     * @param error 错误
     */
    public abstract void handleError(@NonNull FEXError error);


    /**
     * Both overloads ignore any ID and return the task-wide cancel flag.
     */
    @Override
    public boolean shouldCancel(String cancelID) {
        return mIsCancel.get();
    }

    @Override
    public boolean shouldCancel() {
        return mIsCancel.get();
    }

    /**
     * 收到帧情况，会发送MSG_ON_RECEIVE_FRAME
     *
     * @param sender 抽帧请求发送对象
     * @param info   帧信息
     */
    @Override
    public void onReceiveFrame(Object sender, FEXFrameInfo info) {
        // mFetchFrameCost is overwritten on each callback, so it ends up as the time to the last
        // callback. A valid frame is counted and forwarded as MSG_ON_RECEIVE_FRAME; an invalid or
        // null frame goes to mErrorFrameList and is recorded as ERROR_FETCH_FRAME_ERROR, but the
        // task goes on.
        mFetchFrameCost = SystemClock.elapsedRealtime() - mScheduleRequestStartTime;

        if (info != null && info.isFrameValid() && info.key != null) {
            mReceivedFetchFrameCount++;

            KSClipLog.i(TAG, "onReceiveFrame (" + info.bitmap.getWidth() + "," + info.bitmap.getHeight() + ") for index: " + info.key.frameIndex + " key: " + info.key.getCacheKey());
            Message message = new Message();
            message.what = MSG_ON_RECEIVE_FRAME;
            message.obj = info;
            mHandler.sendMessage(message);
            if (info.isUsedCached) {
                mUsedCacheFrameCount++;
            }
        } else {
            if (info != null && info.key != null) {
                KSClipLog.e(TAG, "onReceiveFrame frame invalid for index: " + info.key.frameIndex + " key: " + info.key.getCacheKey());
            } else {
                KSClipLog.e(TAG, "onReceiveFrame frame null");
            }
            synchronized (this) {
                mErrorFrameList.add(info);
            }
            recordFirstError(new FEXError(ERROR_FETCH_FRAME_ERROR, "onReceiveFrame frame invalid"));
        }
    }

    /**
     * 抽帧请求失败时，发送MSG_ON_ERROR
     */
    @Override
    public void onError(FEXError error) {
        // Forwards the error as MSG_ON_ERROR, which leads to generateFinalResult(error) and event
        // 8, and wakes any handleFrame that is waiting for frames.
        mFetchFrameCost = SystemClock.elapsedRealtime() - mScheduleRequestStartTime;
        KSClipLog.e(TAG, "fetch frame error: " + error.errCode + " msg: " + error.errMsg);

        Message message = new Message();
        message.what = MSG_ON_ERROR;
        message.obj = error;
        mHandler.sendMessage(message);
        notifyFrameAllFetched();
    }

    /**
     * 收到完成的消息时，如果任务还没有释放，发送MSG_FRAME_ALL_HANDLED
     */
    @Override
    public void onFinished() {
        // Skipped after release, because release() has already quit the handler thread.
        if(mIsReleased.get()){
            return;
        }
        mFetchFrameCost = SystemClock.elapsedRealtime() - mScheduleRequestStartTime;
        KSClipLog.i(TAG, mTaskName + " frame source onFinished fetchFrameCost " + mFetchFrameCost + "ms");
        mHandler.sendEmptyMessage(MSG_FRAME_ALL_HANDLED);
        notifyFrameAllFetched();
    }

    /**
     * 请求开始执行时回调，记录pending耗时
     */
    @Override
    public void onRequestStart() {
        // Time from scheduling the request until the source reports it has started.
        mTaskPendingCost = SystemClock.elapsedRealtime() - mScheduleRequestStartTime;
        KSClipLog.i(TAG, "task pending cost :" + mTaskPendingCost + "ms");
    }

    /**
     * 在消费的过程中，记录Feature的Error，当前错误码不是OK情况下
     */
    public void recordFirstError(FEXError error) {

        // Keeps only the earliest non-OK error; null or OK errors are ignored, and later errors
        // never replace the first one. It is synchronized because both the source callbacks and
        // the task thread record errors.
        synchronized (this) {
            if (mFirstError != null) {
                return;
            }

            if (error != null && !error.isOK()) {
                mFirstError = error;
            }
        }
    }

    /**
     * 把消息转发给task，task以弱引用持有
     */
    public static class FEXTaskHandler extends Handler {
        /**
         * The handler holds the task only weakly, so messages for a task that has been
         * garbage-collected are dropped.
         */
        public WeakReference<FEXBizBaseTask> mTask;

        public FEXTaskHandler(Looper looper, FEXBizBaseTask task) {
            super(looper);
            mTask = new WeakReference<>(task);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            FEXBizBaseTask task = mTask.get();
            if (task != null) {
                task.handleMessage(msg);
            }
        }
    }

    /**
     * Runs on the task thread. After release every message is dropped; after cancel only
     * MSG_RELEASE gets through, so a cancelled task still releases its workflow.
     */
    public final void handleMessage(@NonNull Message msg) {
        try {
            if (mIsReleased.get()) {
                KSClipLog.w(TAG, "handleMessage " + msg.what + " already released, return");
                return;
            }

            if (mIsCancel.get()) {
                if (msg.what != MSG_RELEASE) {
                    KSClipLog.w(TAG, "handleMessage " + msg.what + " already cancel, return");
                    return;
                }
            }

            switch (msg.what) {
                case MSG_START: {
                    // When onTaskStart returns false, the task stays idle: no timeout start, no
                    // request and no start report.
                    if (onTaskStart()) {
                        mTimeOutTime = SystemClock.elapsedRealtime();
                        sendRequestToFrameSource();
                        reportThumbRequestInfo(1); // 任务开始
                    }
                }
                break;
                case MSG_ON_RECEIVE_FRAME: {
                    FEXFrameInfo info = (FEXFrameInfo) msg.obj;
                    // Only frames that reach this case enter mFrameInfoList, which feeds the qos
                    // percentiles.
                    mFrameInfoList.add(info);
                    handleFrame(info);
                }
                break;
                case MSG_FRAME_ALL_HANDLED: {
                    // Reached both when the source finishes and when every key was cached; a null
                    // error marks success, and event 7 is reported.
                    generateFinalResult(null);
                    reportThumbRequestInfo(7); // 任务成功
                }
                break;

                case MSG_RELEASE: {
                    releaseInternal();
                    if (mIsCancel.get()) {
                        reportThumbRequestInfo(9); // 任务取消
                    }
                }
                break;
                case MSG_ON_ERROR: {
                    FEXError error = (FEXError) msg.obj;
                    generateFinalResult(error);
                    reportThumbRequestInfo(8); // 任务失败
                }
                break;
                case MSG_RECEIVE_TIMEOUT: {
                    if (mIsCancel.get()) {
                        return;
                    }

                    KSClipLog.w(TAG, "handleMessage MSG_RECEIVE_TIMEOUT, " + mTaskName + " is timeout");
                    // The task is marked cancelled as CANCALTYPE_TIMEOUT before handleTimeOut
                    // runs, so later messages other than MSG_RELEASE are dropped.
                    mIsCancel.set(true);
                    mCancelType.set(CANCALTYPE_TIMEOUT);
                    handleTimeOut();
                }
                break;
                case MSG_UPDATE_INFO: {
                }
                break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any Throwable, including one from a subclass callback, cancels the task with
            // CANCALTYPE_INVAILDPARAM and goes to handleError as ERROR_CATCH_EXCEPTION.
            mIsCancel.set(true);
            mCancelType.set(CANCALTYPE_INVAILDPARAM);
            //外部的回调的Exception也会捕获
            handleError(new FEXError(ERROR_CATCH_EXCEPTION, e.toString(), e));
        }
    }

    @MainThread
    public final void reportThumbRequestInfo(int event){
        if (mSessionID == null || mFrameKeys == null) {
            KSClipLog.e(TAG, "reportThumbRequestInfo: need to set sessionId or mFrameKeys != null");
            return;
        }

        ClipThumbTaskLog thumbTaskLog = new ClipThumbTaskLog();

        thumbTaskLog.taskInfo = getTaskInfo();

        // 任务开始时不带状态信息
        if (event != 1) {
            // Only the start event leaves out the status map.
            thumbTaskLog.taskStatusInfo = getTaskStatusInfo();
        }

        if (mFetchFrameConfig != null) {
            thumbTaskLog.project = mFetchFrameConfig.videoEditorProject;
        }

        thumbTaskLog.extraInfo = mExtraInfo;

        ClipEditLogger.reportThumbnailTaskLog(event, mSessionID, thumbTaskLog.toJson());
    }

    public abstract Map<String, Object> getTaskInfo();

    public final Map<String, Object> getTaskStatusInfo() {
        Map<String, Object> taskStatusInfo = new HashMap<>();
        taskStatusInfo.put("cancel_type", mCancelType.get());

        Map<String, Object> qosInfo = new HashMap<>();
        qosInfo.put("total_cost_ms", SystemClock.elapsedRealtime() - mScheduleRequestStartTime);
        qosInfo.put("pending_cost_ms", mTaskPendingCost);
        int frameCount = mFrameInfoList.size();
        qosInfo.put("total_frame", frameCount);

        // retry_count is always reported as 1.
        int retryCount = 1;
        // With no frames, the qos map holds only the total cost, the pending cost and total_frame.
        if (frameCount > 0) {
            //排序 计算p9x 和 耗时
            Collections.sort(mFrameInfoList, (o1, o2) -> Long.compare(o1.getThumbCostTime(), o2.getThumbCostTime()));
            qosInfo.put("thumbnail_cost_p5_ms", mFrameInfoList.get((int) (frameCount * 0.05)).getThumbCostTime());
            qosInfo.put("thumbnail_cost_p50_ms", mFrameInfoList.get((int) (frameCount * 0.5)).getThumbCostTime());
            qosInfo.put("thumbnail_cost_p95_ms", mFrameInfoList.get((int) (frameCount * 0.95)).getThumbCostTime());

            long totalFetchFrameTime = 0;
            qosInfo.put("used_cached_frame_count", mUsedCacheFrameCount);

            for (FEXFrameInfo frameInfo : mFrameInfoList) {
                totalFetchFrameTime += frameInfo.getThumbCostTime();
            }

            qosInfo.put("thumbnail_total_cost_ms", totalFetchFrameTime);
            // The average uses long division and the hit rate uses double division. Example: a
            // total of 1005 ms over 10 frames gives an average of 100, and 4 cached frames give a
            // rate of 0.4.
            qosInfo.put("thumbnail_cost_avg_ms", totalFetchFrameTime / frameCount);
            qosInfo.put("cache_hit_rate", (double) mUsedCacheFrameCount / frameCount);
            qosInfo.put("retry_count", retryCount);
        }

        taskStatusInfo.put("qos", qosInfo);

        List<Map<String, Object>> errorFrameInfoList = new ArrayList<>();
        // Read under the same lock as the writes in onReceiveFrame. A null entry, or one without
        // an error or key, is reported with position_index -1 and a generic
        // ERROR_FETCH_FRAME_ERROR message.
        synchronized (this) {
            for (FEXFrameInfo frameInfo : mErrorFrameList) {
                Map<String, Object> errorMap = new HashMap<>();
                FEXError error = new FEXError(ERROR_FETCH_FRAME_ERROR, "received bad data for mErrorFrameList");
                int frameIndex = -1;
                if (frameInfo != null && frameInfo.error != null && frameInfo.key != null) {
                    frameIndex = frameInfo.key.frameIndex;
                    error = frameInfo.error;
                }
                errorMap.put("error_code", error.errCode);
                errorMap.put("error_msg", error.errMsg);
                errorMap.put("position_index", frameIndex);
                errorFrameInfoList.add(errorMap);
            }
        }

        taskStatusInfo.put("error_info", errorFrameInfoList);
        return taskStatusInfo;
    }
}
