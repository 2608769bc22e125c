/*
 * Static holder for the Application context and for shared UI and log state. init stores the
 * application and rejects null, while the context lookup, logging and overlay window attach and
 * detach are native methods.
 */
package com.pingan.pabrlib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.pingan.pabrlib.model.LogModel;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectionApplication {

    /**
     * A plain ArrayList shared through a static field, with no synchronization of its own.
     */
    public static List<LogModel> logs = new ArrayList<>();

    public static void init(Application application) {
        // A null application is rejected with a RuntimeException, and any earlier context stays in
        // place.
        if (application == null) {
            throw new RuntimeException("activity context can not be null!!!");
        } else {
            context = application;
        }
    }

    public static native Context getContext();

    public static WindowManager windowManager;
    public static BaseAdapter adapter;
    public static FrameLayout dragView;
    public static Application context;

    public static Handler handler;

    public static native void addLog(String log);

    public static native void addLog(String log, boolean isEvent);

    public static native String getLogs();

    public static native void attachWindow();

    public static native void detachWindow();
}
