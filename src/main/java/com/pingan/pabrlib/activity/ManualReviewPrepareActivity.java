/*
 * Declares an activity with a static start entry point and an onCreate override for the step
 * before manual review, and it holds no state of its own.
 */
package com.pingan.pabrlib.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 执行人工审核前的准备Activity。
 */
public class ManualReviewPrepareActivity extends Activity {

    /**
     * 启动人工审核流程的准备工作。
     *
     * @param activity -
     */
    public static native void start(Activity activity);

    @Override
    public native void onCreate(Bundle savedInstanceState);
}
