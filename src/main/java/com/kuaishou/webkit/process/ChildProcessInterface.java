package com.kuaishou.webkit.process;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The WebView core's side of a renderer child process, hosted by ChildProcessService.
 */
public interface ChildProcessInterface {

    void setMiscMessage(int what, Bundle data);

    void onCreate(Context applicationContext, Service service);

    IBinder onBind(Intent intent);

    void onDestroy();
}
