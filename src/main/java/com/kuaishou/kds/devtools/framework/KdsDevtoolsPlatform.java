package com.kuaishou.kds.devtools.framework;

import android.os.Build;
import android.os.Process;

import androidx.annotation.Keep;

/**
 * What the native devtools backend asks of the platform: device and process facts.
 */
@Keep
public class KdsDevtoolsPlatform {

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public int getPid() {
        return Process.myPid();
    }
}
