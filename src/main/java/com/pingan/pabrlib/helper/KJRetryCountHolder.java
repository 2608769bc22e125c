/*
 * Singleton tracking how many retries remain, along with a catch-timeout number copied from
 * FaceInitiator and flags for a glare retry and a server origin. init sets these values and
 * returns the holder for chaining. Counting, limit checks and return codes are native.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.util.Log;

public class KJRetryCountHolder {
    public static final String TAG = "KJRetryCountHolder";

    public static final KJRetryCountHolder instance = new KJRetryCountHolder();
    public int availableCount;
    public int catchTimeoutNum;
    public boolean retryGlare = false;
    public boolean fromServer = false;

    public static KJRetryCountHolder getInstance(){
        return instance;
    }

    public native void setCount(int count);

    public native void decrementCount();

    public native String getReturnCode();

    public KJRetryCountHolder init(int count){
        catchTimeoutNum = FaceInitiator.getInstance().getCatchTimeoutNum();
        this.availableCount = count;
        return this;
    }

    /**
     * Delegates to init(count), so catchTimeoutNum is reloaded from FaceInitiator on every call.
     */
    public KJRetryCountHolder init(boolean retryGlare, int count){
        this.retryGlare = retryGlare;
        init(count);
        // Logs, for example, "retryCount : 3, retry from glare true".
        Log.w(TAG, "retryCount : %d, retry from glare %s", count, retryGlare ? "true" : "false");
        return this;
    }

    public native boolean getRetryGlare();

    public native String getOverLimitText();

    public native void fromServer(boolean fromServer);

    public native boolean available();
}
