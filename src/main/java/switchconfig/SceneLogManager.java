/*
 * Writes a snapshot of switch configs, from memory and from preferences, as one JSON file into a
 * scene log directory and then trims old log files there. writeSceneLog makes sure the directory
 * exists, builds the memory and disk objects with createMemoryLogJson and createDiskLogJson,
 * writes the file, and ends by calling cleanExpiredLogs. Cleanup removes crash_ entries not ending
 * in .zip, then keeps only the first 10 crash_ and first 1 interim_ files in newest-first name
 * order. Each method first calls PatchProxy and returns its result instead when it is not the
 * PatchProxyResult.class marker.
 */
package switchconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.SwitchConfigConstant;
import com.velbeno.utility.Log;

import app.album3.FileUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SceneLogManager {
    public static final String LOG_TAG = "ISwitchStreamLog";
    public static final String INTERIM_PREFIX = "interim_";
    public static final String CRASH_PREFIX = "crash_";
    public static final int MAX_CRASH_LOGS = 10;
    public static final int MAX_INTERIM_LOGS = 1;
    /**
     * File names embed this timestamp with fixed-width fields from year down to millisecond, so
     * sorting names lexicographically also sorts them by creation time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss.SSS");
    /**
     * NEWEST_FIRST reverses name order so that, with the timestamped names, the newest file comes
     * first in sorted lists.
     */
    public static final FileOrderComparator NEWEST_FIRST = new FileOrderComparator(true);
    public static final FileOrderComparator OLDEST_FIRST = new FileOrderComparator(false);

    @SuppressWarnings("unchecked")
    public void writeSceneLog(@Nullable final Map<String, SwitchConfig> memoryData, @Nullable Map<String, String> prefData) {
        if (PatchProxy.applyVoidTwoRefs(memoryData, prefData, this, SceneLogManager.class, "1")) {
            return;
        }
        // Nothing is written when both sources are null or empty; one non-empty source is enough,
        // and the other then shows as an empty object.
        if (isNullOrEmpty(memoryData) && isNullOrEmpty(prefData)) {
            return;
        }
        // A null or empty result means the directory could not be prepared, in which case no file
        // is written and no cleanup runs.
        String targetDir = this.ensureLogDir();
        if (TextUtils.isEmpty(targetDir)) {
            return;
        }
        String logPath = targetDir + INTERIM_PREFIX + DATE_FORMAT.format(new Date()) + ".kswitch.log";
        try {
            Log.g(LOG_TAG, "场景日志存储地址：" + logPath);
            File file = new File(logPath);
            // An existing file with the same name is reused; if createNewFile returns false
            // without throwing, nothing is written but cleanup still runs.
            if (file.exists() || file.createNewFile()) {
                long startTime = System.currentTimeMillis();
                JsonObject memoryArray = createMemoryLogJson(memoryData);
                JsonObject prefArray = createDiskLogJson(prefData);
                // Resulting shape: {"kpf":"Android","memory":{...},"disk":{...}}, with every
                // memory and disk value stored as a string.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("kpf", "Android");
                jsonObject.add("memory", memoryArray);
                jsonObject.add("disk", prefArray);
                FileUtils2.writeStringToFile(file, jsonObject.toString());
                long timeCost = System.currentTimeMillis() - startTime;
                Log.g(LOG_TAG, "场景日志写文件耗时：" + timeCost + "ms");
            }
        } catch (Exception e) {
            // Any failure while building or writing removes the partial file so a broken log isn't
            // left behind.
            FileUtils2.delete(new File(logPath));
            ActivityHolder.getInstance().getLogger().e(LOG_TAG, "SceneLogManager:" + e.getMessage());
        } finally {
            // Cleanup runs on success and failure alike; if cleanup itself throws, the whole log
            // directory is deleted and the error logged.
            try {
                cleanExpiredLogs(targetDir);
            } catch (Exception e) {
                FileUtils2.delete(new File(targetDir));
                ActivityHolder.getInstance().getLogger().e(LOG_TAG, "SceneLogManager:清理过期场景日志失败，" + e.getMessage());
            }
        }
    }

    @NonNull
    public final JsonObject createMemoryLogJson(@Nullable Map<String, SwitchConfig> memoryData) {
        Object result = PatchProxy.applyOneRefs(memoryData, this, SceneLogManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (JsonObject) result;
        }
        JsonObject memoryJson = new JsonObject();
        if (memoryData == null || memoryData.isEmpty()) {
            return memoryJson;
        }
        // A config with its own JSON stores that JSON's text, otherwise its toString(); a null
        // config stores the text "null". Depending on SwitchConfigConstant.b(), an exception for
        // one key is either rethrown or logged and that key left out.
        for (String key : memoryData.keySet()) {
            SwitchConfig config = memoryData.get(key);
            if (config != null) {
                try {
                    if (config.getSwitchConfigJson() != null) {
                        memoryJson.addProperty(key, config.getSwitchConfigJson().toString());
                    } else {
                        memoryJson.addProperty(key, config.toString());
                    }
                } catch (Exception e) {
                    if (SwitchConfigConstant.b()) {
                        throw e;
                    }
                    ActivityHolder.getInstance().getLogger().e(LOG_TAG, "createMemoryLogJson：" + key + "，" + e.getMessage());
                }
            } else {
                memoryJson.addProperty(key, "null");
            }
        }
        return memoryJson;
    }

    @NonNull
    public final JsonObject createDiskLogJson(@Nullable Map<String, String> prefData) {
        Object result = PatchProxy.applyOneRefs(prefData, this, SceneLogManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (JsonObject) result;
        }
        JsonObject prefJson = new JsonObject();
        if (prefData == null || prefData.isEmpty()) {
            return prefJson;
        }
        for (String key : prefData.keySet()) {
            String jsonStr = prefData.get(key);
            // TextUtils.isEmpty is true for null too, so both null and empty values become ""; all
            // other values are copied as they are.
            if (TextUtils.isEmpty(jsonStr)) {
                prefJson.addProperty(key, "");
            } else {
                prefJson.addProperty(key, jsonStr);
            }
        }
        return prefJson;
    }

    public final void cleanExpiredLogs(String targetDir) {
        if (PatchProxy.applyVoidOneRefs(targetDir, this, SceneLogManager.class, "7")) {
            return;
        }
        File logFile = new File(targetDir);
        if (!logFile.exists()) {
            return;
        }
        if (logFile.isFile()) {
            FileUtils2.delete(logFile);
            return;
        }
        deleteCrashFiles(logFile);
        // The listing is taken after deleteCrashFiles so the removed entries aren't counted toward
        // the crash limit.
        File[] files = logFile.listFiles();
        if (files == null) {
            return;
        }
        // 按文件名倒序保留最近 10 个崩溃日志
        List<File> crashLogFiles = filterAndSortLogs(files, CRASH_PREFIX, NEWEST_FIRST);
        deleteOldLogs(crashLogFiles, MAX_CRASH_LOGS);
        // With a limit of 1, only the first interim_ file in newest-first order is kept.
        List<File> interimLogFiles = filterAndSortLogs(files, INTERIM_PREFIX, NEWEST_FIRST);
        deleteOldLogs(interimLogFiles, MAX_INTERIM_LOGS);
    }

    public final void deleteCrashFiles(File logFile) {
        if (PatchProxy.applyVoidOneRefs(logFile, this, SceneLogManager.class, "8")) {
            return;
        }
        // 删除所有 startWith("crash") && !endWith(".zip")
        File[] zipFiles = logFile.listFiles();
        if (zipFiles == null) {
            return;
        }
        for (File file : zipFiles) {
            if (file.getName().startsWith(CRASH_PREFIX) && !file.getName().endsWith(".zip")) {
                FileUtils2.delete(file);
            }
        }
    }

    @NonNull
    public final List<File> filterAndSortLogs(@NonNull File[] files, String prefix, Comparator<File> comparator) {
        Object proxyResult = PatchProxy.applyThreeRefs(files, prefix, comparator, this, SceneLogManager.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (List<File>) proxyResult;
        }
       List<File> result = new ArrayList<>();
       for (File file : files) {
           if (file.getName().startsWith(prefix)) {
               result.add(file);
           }
       }
        Collections.sort(result, comparator);
        return result;
    }

    public final void deleteOldLogs(List<File> logs, int retainCount) {
        if (PatchProxy.isSupport(SceneLogManager.class)) {
            if (PatchProxy.applyVoidTwoRefs(logs, retainCount, this, SceneLogManager.class, "10")) {
                return;
            }
        }
        // Entries from index retainCount onward are deleted, e.g. 13 crash logs with a limit of 10
        // lose indices 10 to 12, the three oldest; a list no longer than retainCount is left
        // alone. A failed delete is logged and the loop moves on.
        for (int i = retainCount; i < logs.size(); i++) {
            File f = logs.get(i);
            try {
                FileUtils2.forceDelete(f);
            } catch (Exception e) {
                ActivityHolder.getInstance().getLogger().e(LOG_TAG, "SceneLogManager:" + e.getMessage());
            }
        }
    }

    public final String getLogDir() {
        Object stringResult = PatchProxy.apply(null, this, SceneLogManager.class, "3");
        if (stringResult != PatchProxyResult.class) {
            return (String)stringResult;
        }
        return ActivityHolder.getInstance().getConfig().getSceneLogDir();
    }

    public final String ensureLogDir() {
        Object stringResult = PatchProxy.apply(null, this, SceneLogManager.class, "2");
        if (stringResult != PatchProxyResult.class) {
            return (String)stringResult;
        }
        // Returns null when no directory is configured or mkdirs fails; otherwise the configured
        // path string is returned unchanged.
        String targetDir = getLogDir();
        if (TextUtils.isEmpty(targetDir)) {
            return null;
        }
        File logKSwitchDirFile = new File(targetDir);
        // clear file with the same name
        if (logKSwitchDirFile.isFile()) {
            FileUtils2.delete(logKSwitchDirFile);
        }
        if (!logKSwitchDirFile.exists()) {
            boolean bMakeDirSuccess = logKSwitchDirFile.mkdirs();
            if (!bMakeDirSuccess) {
                return null;
            }
        }
        return targetDir;
    }

    public final <T> boolean isNullOrEmpty(Map<String, T> map) {
        Object result = PatchProxy.applyOneRefs(map, this, SceneLogManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return map == null || map.size() == 0;
    }
}
