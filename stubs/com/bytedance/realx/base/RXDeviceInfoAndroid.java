// RealX RTC SDK's device facts (outside code): model, brand and CPU as the platform reports them.
package com.bytedance.realx.base;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class RXDeviceInfoAndroid {

    private RXDeviceInfoAndroid() {
    }

    public static String GetDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String GetDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** The "Hardware" line of /proc/cpuinfo, else the board's hardware name. */
    public static String GetCpuModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    int colon = line.indexOf(':');
                    if (colon >= 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }
}
