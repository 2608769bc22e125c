/*
 * Resolves and caches the current process name. It first matches this pid against the
 * ActivityManager's running app processes, and otherwise reads /proc/self/cmdline. isMainProcess
 * compares the cached name with the package name once and keeps the answer in a static flag.
 */
package app.dva.plugin;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessNameHelper {
    public static String cachedProcessName;
    public static Boolean mainProcessFlag;

    /**
     * An empty or null cached name counts as unresolved, so a failed lookup is retried on the next
     * call.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
			try {
				int pid = android.os.Process.myPid();
				ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				if (manager != null) {
					final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
					if (runningAppProcesses != null) {
						for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
							if (process.pid == pid) {
								cachedProcessName = process.processName;
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// fall back to the process command line
			if (TextUtils.isEmpty(cachedProcessName)) {
				try (BufferedReader cmdlineReader = new BufferedReader(
						new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
					StringBuilder processName = new StringBuilder();
					int c;
					// read() returns 0 at the NUL that separates cmdline arguments and -1 at end
					// of stream, so only the first argument is kept. For example,
					// "com.example:push" followed by a NUL yields "com.example:push".
					while ((c = cmdlineReader.read()) > 0) {
						processName.append((char) c);
					}
					cachedProcessName = processName.toString();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

        return cachedProcessName;
    }

    /**
     * The flag is computed once, even if the name came back null. In that case equals yields
     * false, and that value is kept.
     */
    public static boolean isMainProcess(Context context) {
        if (mainProcessFlag == null) {
            String processName = getProcessName(context);
            mainProcessFlag = context.getPackageName().equals(processName);
        }
        return mainProcessFlag;
    }

    /**
     * An empty suffix gives the bare package name, and "push" gives "pkg:push", the colon form
     * Android uses for named secondary processes.
     */
    public static String getSuffixedProcessName(Context context, String suffix) {
        return suffix.isEmpty() ? context.getPackageName() : context.getPackageName() + ":" + suffix;
    }
}
