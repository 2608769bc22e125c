package app.process;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Facts about the current process. */
public final class ProcessInfo {
    private static volatile String sProcessName;

    private ProcessInfo() {
    }

    /** Name of this process, or "" when it can't be read. */
    public static String getProcessName() {
        String name = sProcessName;
        if (name == null) {
            name = readProcessName();
            sProcessName = name;
        }
        return name;
    }

    /** Whether this process's name is known (the checks that depend on it can run). */
    public static boolean hasProcessName() {
        return !getProcessName().isEmpty();
    }

    private static String readProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int n = in.read(buffer);
            int end = 0;
            while (end < n && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
