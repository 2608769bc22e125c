/*
 * Collects device and host-app facts, mostly as strings. Methods that need the host app go through
 * getAppContext and fall back to a fixed value or null when it returns null. The others read a
 * system service, sysfs, the display, the runtime or the data partition directly. Each method, and
 * CPU_FILTER's accept, returns the PatchProxy value unless it is the PatchProxyResult.class
 * sentinel, so the local logic runs only when no patch answered. No state is kept between calls.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileFilter;
import java.util.Objects;

import app.model.task.AppContextProvider;

/**
 * Static helpers for device and host app information.
 * Each method first gives a Robust hot patch the chance to supply the result.
 */
public class DeviceUtils {
    /**
     * Callers below treat a null result as having no app context and fall back to a fixed value or
     * null.
     */
    public static AppContextProvider.AppContext getAppContext() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "7");
        return apply != PatchProxyResult.class ? (AppContextProvider.AppContext) apply : AppContextProvider.getAppContext();
    }

    public static String getDeviceId() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "8");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        AppContextProvider.AppContext appContext = getAppContext();
        // Without an app context the fixed text ANDROID_UNKNOWN is returned instead of null.
        return appContext != null ? appContext.getDeviceId() : "ANDROID_UNKNOWN";
    }

    public static String getCarrierName(Activity activity) {
        Object applyOneRefs = PatchProxy.applyOneRefs(activity, (Object) null, DeviceUtils.class, "3");
        // The "phone" service is the TelephonyManager, and the name is that of the current network
        // operator. A null activity throws here.
        return applyOneRefs != PatchProxyResult.class ? (String) applyOneRefs : ((TelephonyManager) activity.getSystemService("phone")).getNetworkOperatorName();
    }

    public static Activity getActivity() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "10");
        if (apply != PatchProxyResult.class) {
            return (Activity) apply;
        }
        AppContextProvider.AppContext appContext = getAppContext();
        if (appContext != null) {
            return appContext.getActivity();
        }
        return null;
    }

    /**
     * Counts entries under /sys/devices/system/cpu whose names pass CPU_FILTER. With cpu0 to cpu7
     * plus cpufreq and cpuidle, only the eight cpuN entries match, giving "8".
     */
    public static String getCpuCount() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File[] listFiles = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER);
        // listFiles returns null when the directory cannot be listed, and this turns that case
        // into a NullPointerException instead of a count.
        Objects.requireNonNull(listFiles);
        return String.valueOf(listFiles.length);
    }

    public static String getScreenWidth(Activity activity) {
        Object applyOneRefs = PatchProxy.applyOneRefs(activity, (Object) null, DeviceUtils.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Metrics come from the activity's default display. getScreenHeight repeats these steps
        // for heightPixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return String.valueOf(displayMetrics.widthPixels);
    }

    public static String getScreenHeight(Activity activity) {
        Object applyOneRefs = PatchProxy.applyOneRefs(activity, (Object) null, DeviceUtils.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return String.valueOf(displayMetrics.heightPixels);
    }

    public static String getTotalMemory() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "5");
        // Runtime.totalMemory is the heap the current VM has reserved, in bytes, and not the
        // device's RAM. It can change between calls.
        return apply != PatchProxyResult.class ? (String) apply : String.valueOf(Runtime.getRuntime().totalMemory());
    }

    public static String getTotalStorageSize(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, (Object) null, DeviceUtils.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        File dataDirectory = Environment.getDataDirectory();
        String path = dataDirectory.getPath();
        StatFs statFs = new StatFs(path);
        // Both factors are widened to long before multiplying. For example, 1,000,000 blocks of
        // 4096 bytes give 4,096,000,000, which is past the int maximum of 2,147,483,647. The
        // result is the data partition's total size, free or not. The context is only passed to
        // the patch hook.
        return String.valueOf(((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize()));
    }

    public static String getAppVersion() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "11");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        AppContextProvider.AppContext appContext = getAppContext();
        // Unlike getDeviceId and getChannel, this returns null rather than a placeholder.
        return appContext != null ? appContext.getAppVersion() : null;
    }

    public static Context getContext() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "9");
        if (apply != PatchProxyResult.class) {
            return (Context) apply;
        }
        AppContextProvider.AppContext appContext = getAppContext();
        if (appContext != null) {
            return appContext.getContext();
        }
        return null;
    }

    public static String getChannel() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, DeviceUtils.class, "12");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        AppContextProvider.AppContext appContext = getAppContext();
        return appContext != null ? appContext.getChannel() : "unknown";
    }

    // Accepts file names made of "cpu" followed only by digits.
    public static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            Object applyOneRefs = PatchProxy.applyOneRefs(file, this, getClass(), "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
            String name = file.getName();
            // The digit loop starts at index 3, just past "cpu". A bare "cpu" passes because the
            // loop never runs, and "cpu12" passes. "cpufreq" fails at 'f', and "possible" fails
            // the prefix test.
            if (name.startsWith("cpu")) {
                for (int i = 3; i < name.length(); i++) {
                    if (name.charAt(i) < '0' || name.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };
}
