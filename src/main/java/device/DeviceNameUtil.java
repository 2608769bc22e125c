/*
 * Answers API-level checks and resolves the current process name. The first non-empty name found
 * is cached in a volatile field, so later calls skip the lookups. The name is tried from
 * Application.getProcessName on API 28+, then from the running-process list matched by pid, then
 * from /proc/self/cmdline. isInMainProcess compares the result with the package name.
 */
package device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Facts about the device and the running process. */
public final class DeviceNameUtil {

    @Nullable
    private static volatile String processName;

    private DeviceNameUtil() {
    }

    /** Whether the device runs at least this API level. */
    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /** Name of this process, e.g. "com.example" or "com.example:push"; "" when it can't be read. */
    public static String getProcessName(@Nullable Context context) {
        String cached = processName;
        if (cached != null) {
            return cached;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        // Reached only before API 28 or when that call returned empty, and only when a context is
        // given.
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        // An empty result is not cached, so a later call tries every source again.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        processName = name;
        return name;
    }

    /** Whether this is the app's main process (the one named after the package). */
    public static boolean isInMainProcess(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // A secondary process such as "com.example:push" differs from the package name and gets
        // false; an unreadable name ("") also gets false.
        return TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    @Nullable
    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            if (length <= 0) {
                return null;
            }
            // cmdline holds NUL-separated arguments. Only the bytes before the first NUL (the
            // process name) are kept, from at most 256 bytes read.
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
