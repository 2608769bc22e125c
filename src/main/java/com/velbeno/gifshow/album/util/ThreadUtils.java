/*
 * Gives shared access to two Handler-backed executors, one on the main looper and one on a single
 * background HandlerThread, and checks whether the caller is on the main thread. Holder classes
 * create both executors lazily and wrap each in a HandlerWrapper, which ignores null runnables and
 * otherwise forwards to its Handler. Work posted to the background executor runs one task at a
 * time on that one thread.
 */
package com.velbeno.gifshow.album.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ThreadUtils {

    /**
     * 主线程
     */
    public static HandlerWrapper mainThread() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value replaces the normal result. The void methods below skip their body when their
        // guard returns true.
        Object o = PatchProxy.apply(null, null, ThreadUtils.class, "1");
        if (o != PatchProxyResult.class) {
            return (HandlerWrapper) o;
        }
        return MainThreadHolder.sHandler;
    }
    /**
     * 工作线程
     */
    public static HandlerWrapper workThread() {
        Object o = PatchProxy.apply(null, null, ThreadUtils.class, "2");
        if (o != PatchProxyResult.class) {
            return (HandlerWrapper) o;
        }
        return WorkThreadHolder.sHandler;
    }

    public static boolean isMainThread() {
        Object o = PatchProxy.apply(null, null, ThreadUtils.class, "3");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Looper.myLooper() is null on a thread that has no looper, so such a thread reports
        // false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static class HandlerWrapper {
        public final Handler mHandler;

        private HandlerWrapper(@NonNull Handler handler) {
            mHandler = handler;
        }

        /**
         * @see android.os.Handler#post(Runnable)
         */
        public void post(Runnable runnable) {
            if (PatchProxy.applyVoidOneRefs(runnable, this, HandlerWrapper.class, "1")) {
                return;
            }
            // A null runnable is dropped silently and never reaches the Handler; postDelayed and
            // removeCallBack do the same.
            if (runnable == null) {
                return;
            }
            mHandler.post(runnable);
        }

        /**
         * @see android.os.Handler#postDelayed(Runnable, long)
         */
        public void postDelayed(Runnable runnable, long delayMillis) {
            if (PatchProxy.isSupport(HandlerWrapper.class) && PatchProxy.applyVoidTwoRefs(runnable, delayMillis, this, HandlerWrapper.class, "2")) {
                return;
            }
            if (runnable == null) {
                return;
            }
            mHandler.postDelayed(runnable, delayMillis);
        }

        /**
         * @see android.os.Handler#removeCallbacks(Runnable)
         */
        public void removeCallBack(Runnable runnable) {
            if (PatchProxy.applyVoidOneRefs(runnable, this, HandlerWrapper.class, "3")) {
                return;
            }
            if (runnable == null) {
                return;
            }
            mHandler.removeCallbacks(runnable);
        }
    }

    public static final class MainThreadHolder {
        public static final HandlerWrapper sHandler = new HandlerWrapper(new Handler(Looper.getMainLooper()));
    }

    public static final class WorkThreadHolder {
        /**
         * The holder class is initialized on first access, so the thread named ks-album starts
         * only when the worker executor is first requested. JVM class initialization makes that
         * happen once.
         */
        public static final HandlerWrapper sHandler;
        static {
            HandlerThread workerThread = new HandlerThread("ks-album");
            workerThread.start();
            sHandler = new HandlerWrapper(new Handler(workerThread.getLooper()));
        }
    }
}
