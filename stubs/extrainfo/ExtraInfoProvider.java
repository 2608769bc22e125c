// Stand-in for the crash monitor's extra-info collector: gathers the process facts sent along with a crash.
package extrainfo;

import android.os.Build;
import android.os.Process;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExtraInfoProvider {

    private static final ExtraInfoProvider INSTANCE = new ExtraInfoProvider();

    private ExtraInfoProvider() {
    }

    public static ExtraInfoProvider getInstance() {
        return INSTANCE;
    }

    /** A fresh snapshot on every call: memory use, thread count, process id and device. */
    public Map<String, String> collect() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, String> info = new LinkedHashMap<>();
        info.put("pid", String.valueOf(Process.myPid()));
        info.put("threadCount", String.valueOf(Thread.activeCount()));
        info.put("javaMaxMemory", String.valueOf(runtime.maxMemory()));
        info.put("javaTotalMemory", String.valueOf(runtime.totalMemory()));
        info.put("javaFreeMemory", String.valueOf(runtime.freeMemory()));
        info.put("availableProcessors", String.valueOf(runtime.availableProcessors()));
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("model", String.valueOf(Build.MODEL));
        return info;
    }
}
