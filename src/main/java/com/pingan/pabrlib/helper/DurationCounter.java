package com.pingan.pabrlib.helper;

/**
 * 持续时间计数器
 */
public class DurationCounter {
    /**
     * Start as 0 and false until start() changes them.
     */
    public long startTimeMillis = 0;
    public boolean started = false;

    /**
     * 开始计时
     */
    public native void start();

    public final native void stop();

    /**
     * 获取持续时间
     */
    public native long getDuration();


    /**
     * Starts counting again from now.
     */
    public void restart() {
        startTimeMillis = System.currentTimeMillis();
        started = true;
    }

    /**
     * Turns counting on or off without moving the start time.
     */
    public void setCounting(boolean counting) {
        started = counting;
    }
}
