/*
 * Collects millisecond stamps of a fetch's stages in public fields and turns pairs of adjacent
 * stamps into durations through the calc methods. Callers run these methods once the stamps they
 * need are set.
 */
package com.velbeno.image.network;

/**
 * Wall-clock stamps (ms) of one image fetch through the download engine, and the durations between
 * them. A duration is only computed when both of its stamps are set; durations the engine reports
 * itself are kept.
 */
public class HodorTimeStampInfo {
    public long mProducerStartTime;
    public long mStartFetchTime;
    public long mCallEnqueueTime;
    public long mRequestStartTime;
    public long mRequestEndTime;
    public long mResponseReturnTime;
    public long mOnResponseTime;
    public long mProducerFinishTime;

    /**
     * Durations reported by the download engine; no calc method writes them.
     */
    public long mHodorBeforeNetDur;
    public long mHodorDLNetDur;
    public long mHodorAfterNetDur;
    public long mHodorDLNetProgressDur;
    public long mHodorDLNetCallbackDur;

    public long mProducerStartToFetchTime;
    public long mFetchToEnqueueTime;
    public long mEnqueueToDoRequestTime;
    public long mDoRequestToTaskFinishTime;
    public long mTaskFinishToReturnResponseTime;
    public long mReturnResponseToOnResponseTime;
    public long mOnResponseToProducerFinishTime;

    private static long between(long start, long end, long current) {
        // A start of 1000 and an end of 1250 give 250; a start of 0, or an end before the start,
        // keeps the field's current value, so a duration set earlier survives.
        return start > 0 && end >= start ? end - start : current;
    }

    public void calcProducerStartToFetchTime() {
        mProducerStartToFetchTime = between(mProducerStartTime, mStartFetchTime, mProducerStartToFetchTime);
    }

    public void calcFetchToEnqueueTime() {
        mFetchToEnqueueTime = between(mStartFetchTime, mCallEnqueueTime, mFetchToEnqueueTime);
    }

    public void calcEnqueueToDoRequestTime() {
        mEnqueueToDoRequestTime = between(mCallEnqueueTime, mRequestStartTime, mEnqueueToDoRequestTime);
    }

    public void calcDoRequestToTaskFinishTime() {
        mDoRequestToTaskFinishTime = between(mRequestStartTime, mRequestEndTime, mDoRequestToTaskFinishTime);
    }

    public void calcTaskFinishToReturnResponseTime() {
        // Computes two spans at once, so the span from returned response to onResponse needs no
        // call of its own.
        mTaskFinishToReturnResponseTime = between(mRequestEndTime, mResponseReturnTime, mTaskFinishToReturnResponseTime);
        mReturnResponseToOnResponseTime = between(mResponseReturnTime, mOnResponseTime, mReturnResponseToOnResponseTime);
    }

    public void calcOnResponseToProducerFinishTime() {
        // An unset finish stamp is replaced by the current time, so calling this before the
        // producer finishes measures up to now.
        long finish = mProducerFinishTime > 0 ? mProducerFinishTime : System.currentTimeMillis();
        mOnResponseToProducerFinishTime = between(mOnResponseTime, finish, mOnResponseToProducerFinishTime);
    }
}
