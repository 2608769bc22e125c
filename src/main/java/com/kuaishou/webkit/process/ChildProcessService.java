/*
 * Hosts a child-process implementation behind an Android bound service. On the first bind that
 * finds no implementation, it obtains one from WebViewFactory using the binding intent. It then
 * passes that implementation the application, service-create and bind timestamps and starts it.
 * Binding and destruction are forwarded to it. If it cannot be created, a failure event with
 * loader diagnostics is reported and the bind returns no binder.
 */
package com.kuaishou.webkit.process;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.kuaishou.webkit.WebViewFactory;
import com.kuaishou.webkit.extension.KsEventFlow;
import com.kuaishou.webkit.extension.KsEventFlowManager;
import com.kuaishou.webkit.internal.KsWebViewUtils;

import common.Logger2;

public class ChildProcessService extends Service {
    /**
     * Null until creation succeeds in onBind; while it stays null, every later bind tries creation
     * again.
     */
    public ChildProcessInterface mChildProcess;
    public long mOnCreateTime;
    public long mOnBindTime;
    /**
     * Written only by onApplicationCreate, so it stays 0 if that is never called before the first
     * bind.
     */
    public static long sApplicatinOnCreateTime;

    public static void onApplicationCreate() {
        sApplicatinOnCreateTime = System.currentTimeMillis();
    }

    @Override
    public IBinder onBind(Intent intent) {
        mOnBindTime = System.currentTimeMillis();
        if (mChildProcess == null) {
            long processImplStartTime = System.currentTimeMillis();
            mChildProcess = WebViewFactory.getChildProcessInterface(intent);
            long processImplFinishTime = System.currentTimeMillis();
            if (mChildProcess != null) {
                // The timestamps ride in the intent's own extras bundle, which is handed over as
                // message 101 before onCreate, so the implementation already has them when it
                // starts.
                Bundle bundle = intent.getExtras();
                bundle.putLong("com.kuaishou.webkit.process.extra.app_on_create_time", sApplicatinOnCreateTime);
                bundle.putLong("com.kuaishou.webkit.process.extra.service_on_create_time", mOnCreateTime);
                bundle.putLong("com.kuaishou.webkit.process.extra.service_on_bind_time", mOnBindTime);
                bundle.putLong("com.kuaishou.webkit.process.extra.process_impl_create_start_time", processImplStartTime);
                bundle.putLong("com.kuaishou.webkit.process.extra.process_impl_create_finish_time", processImplFinishTime);
                mChildProcess.setMiscMessage(101, bundle);
                mChildProcess.onCreate(getApplicationContext(), this);
                Logger2.i("kwv","child process ok");
            } else {
                // Collects the loader step, the stored exception and the load error from
                // KsWebViewUtils into one string for the failure report and the log.
                String info = "step" + KsWebViewUtils.getLoaderStep() + ";exp:" + KsWebViewUtils.getException() + "le:" + KsWebViewUtils.getLoadError();
                KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CHILD_PROCESS_EVENTS).dotWithEventReport(KsEventFlow.EventType.CORE_RENDERER_PROCESS_FAILED, new String[]{"info", info});
                // After the failure event is recorded, notifyTiming is called for the same
                // child-process flow.
                KsEventFlowManager.notifyTiming(KsEventFlowManager.FlowType.CHILD_PROCESS_EVENTS);
                Logger2.i("kwv","child process failed info:"+info);
            }
        }
        // A null return gives the binding client no interface; a later bind repeats the creation
        // attempt.
        return mChildProcess != null ? mChildProcess.onBind(intent) : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mOnCreateTime = System.currentTimeMillis();
        // Tags events raised from this process with its name before any bind arrives.
        KsEventFlow.setProcessName(KsWebViewUtils.getProcessName(KsWebViewUtils.getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChildProcess != null) {
            // For one specific manufacturer and model, the implementation's onDestroy runs on a
            // new thread so this method returns without waiting for it; on every other device it
            // runs inline.
            if (Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("M2104K10AC")) {
                //on this device model, destroy on a separate thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mChildProcess.onDestroy();
                    }
                }).start();
            } else {
                mChildProcess.onDestroy();
            }
        }
    }
}
