/*
 * Runs a Looper on its own thread and accepts tasks from any thread. Tasks posted before run has
 * created the Handler are buffered in mTasks. The thread runs them in order once it is ready, and
 * later posts go straight to the Handler. exitThread quits the looper, and isRunning reports
 * whether setup finished without an exit request.
 */
package com.kwai.video.westeros.helpers;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import java.util.ArrayList;

import org.wysaid.nativePort.CGERegisterCallback;

@AnyThread
public class LocalAIThread extends Thread {

    public static final String TAG = "LocalAIThread";
    public boolean mRunning = false;
    public boolean mExited = false;
    public Handler mHandler;
    public final Object mLock = new Object();
    /**
     * Tasks posted before the Handler exists, kept in arrival order.
     */
    public ArrayList<Runnable> mTasks = new ArrayList<Runnable>();

    @MainThread
    public LocalAIThread() {
        setName("LocalAIThread");
        CGERegisterCallback.warn("LocalAIThread create");
    }

    /**
     * Runs the buffered tasks directly on this thread before the loop starts, then empties the
     * list.
     */
    public final void prepareComplete() {
        if (mTasks.size() > 0) {
            for (Runnable task : mTasks) {
                task.run();
            }
            mTasks.clear();
        }
    }

    @Override
    public void run() {
        CGERegisterCallback.warn("LocalAIThread run");
        // The no-argument Handler binds to the calling thread's Looper, so prepare must come
        // first.
        Looper.prepare();

        synchronized (mLock) {
            mHandler = new Handler();
            mRunning = true;
            mExited = false;
        }
        prepareComplete();
        Looper.loop();
    }

    public void exitThread() {
        synchronized (mLock) {
            // Marks the exit even before the looper stops; if this runs before run, only the flag
            // is set, and run later resets it to false.
            mExited = true;
            if (mHandler != null) {
                if (mHandler.getLooper() != null) {
                    mHandler.getLooper().quit();
                    CGERegisterCallback.warn("LocalAIThread exitThread");
                }
            }
        }
    }

    public @AnyThread boolean isRunning() {
        synchronized (mLock) {
            // True only after run has created the Handler and before exitThread is called.
            return  mRunning && (!mExited);
        }
    }

    @AnyThread
    public Handler getHandler() {
        synchronized (mLock) {
            return mHandler;
        }
    }

    @AnyThread
    public void post(Runnable task) {
        CGERegisterCallback.warn("LocalAIThread post");

        // Checking the Handler under the same lock that run uses to publish it means each task is
        // either buffered or handed to the Handler.
        synchronized (mLock) {
            if (mHandler != null) {
                if (mHandler != null) {
                    mHandler.post(task);
                }
            } else {
                mTasks.add(task);
            }
        }
    }
}
