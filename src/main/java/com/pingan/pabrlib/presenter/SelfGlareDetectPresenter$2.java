/*
 * Timer callback that keeps its SelfGlareDetectPresenter for a TimersTask; scheduled(int) is
 * declared native.
 */
package com.pingan.pabrlib.presenter;

import com.pingan.pabrlib.util.TimersTask;

/**
 * 自光检测计时器回调
 */
public class SelfGlareDetectPresenter$2 implements TimersTask.TimerCallback {
    public final SelfGlareDetectPresenter this$0;

    public SelfGlareDetectPresenter$2(SelfGlareDetectPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public native void scheduled(int time);
}
