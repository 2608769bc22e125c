package utils;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Method;

/** The main thread's handler, and whether the device runs HarmonyOS. */
public final class MainThreadHandler {

    private static volatile Boolean sHarmonyOs;

    private MainThreadHandler() {
    }

    public static Handler getHandler() {
        return mainthread.MainThreadHandler.getHandler();
    }

    /** True when the system reports the "harmony" OS brand; looked up once. */
    public static boolean isHarmonyOs(Context context) {
        Boolean harmony = sHarmonyOs;
        if (harmony == null) {
            harmony = false;
            try {
                Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
                Method getOsBrand = buildEx.getMethod("getOsBrand");
                harmony = "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(null)));
            } catch (Throwable ignored) {
            }
            sHarmonyOs = harmony;
        }
        return harmony;
    }
}
