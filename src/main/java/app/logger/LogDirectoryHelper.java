/*
 * Gathers log files into a fresh temporary folder and cleans up old folders. getLogFilesBetween
 * wraps a time range in a TimeRangeFilter and copies the logger directory through
 * copyFilesToTempDir into a folder named by buildDirName. It returns that folder only if some file
 * passed the filter. The filter reads each log file's creation time from the text between
 * "FileCreateTime-" and ".V1" in its name. cleanOldTempFiles deletes entries shaped like
 * buildDirName output once, guarded by a preference flag. Most methods first let PatchProxy answer
 * and return early when it does.
 */
package app.logger;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger2;
import app.logger.io.FileOps;
import app.logger.io.PrefsHelper;

public class LogDirectoryHelper {

    public static final String TAG = "LogDirectoryHelper";
    public static final String SEPARATOR = "-";
    public static final String TIMESTAMP_PATTERN = "yyyy.MM.dd.HH.mm.ss.SSS";
    public static final String FILE_CREATE_TIME_PREFIX = "FileCreateTime-";
    public static final String VERSION_TAG = "V1";
    public static final String DOT = ".";
    public static final String CLEAN_TEMP_KEY = "clean_temp_file";

    /**
     * Copy the files into a dedicated temp directory
     *
     * @param context      context whose cache directory is used
     * @param logFiles     log files and directories to copy
     * @param startTime    start timestamp
     * @param fileAcceptor file filter for accept some specified log suffixes
     * @return file directory
     */
    @NonNull
    public static File copyFilesToTempDir(Context context, File[] logFiles, long startTime, FileAcceptor fileAcceptor) {
        if (PatchProxy.isSupport(LogDirectoryHelper.class)) {
            Object applyFour = PatchProxy.applyFourRefs(context, logFiles, Long.valueOf(startTime), fileAcceptor, null, LogDirectoryHelper.class, "1");
            if (applyFour != PatchProxyResult.class) {
                return (File) applyFour;
            }
        }
        // Example: product "shop", no user ID, version "1.0" and startTime -1 give
        // "shop-0-1.0-allTime-" followed by the current milliseconds.
        final String relativeTime  = buildDirName(startTime);
        // The base is the external cache when Velvara.get().isDebugMode() is true, else the internal cache.
        File tempDir = com.kwai.middleware.velvara.Velvara.get().isDebugMode() ? new File(context.getExternalCacheDir(), relativeTime) : new File(context.getCacheDir(), relativeTime);
        // A folder with the same name is removed first, so stale files from an earlier copy never
        // mix into this one.
        if (tempDir.exists()) {
            boolean deleted = FileOps.delete(tempDir);
            Logger2.log("ObiwanUploader", "before copy temp file, delete tempDir " + tempDir.getAbsolutePath() + " ,result:" + deleted);
        }
        tempDir.mkdirs();

        Logger2.log("ObiwanUploader", "copy file to temp dir :" + relativeTime );

        // copy files to temp dir
        for (File file : logFiles) {
            // Directories go whole to FileOps.copyDirectory along with the acceptor; plain files
            // are filtered here, and a null acceptor lets every file through.
            if (file.isDirectory()) {
                FileOps.copyDirectory(file.getAbsolutePath(), tempDir.getAbsolutePath(), fileAcceptor);
            } else if (fileAcceptor == null || fileAcceptor.accept(file)) {
                FileOps.copyFile(file.getAbsolutePath(), tempDir.getAbsolutePath() + File.separator + file.getName());
            }
        }
        return tempDir;
    }

    /**
     * Clean up all old temporary files
     */
    public static void cleanOldTempFiles(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, LogDirectoryHelper.class, "7")) return;
        // A stored 0, the default, means cleanup has not run; after a pass, 1 is stored so later
        // calls return at once.
        if (PrefsHelper.getInt(context, CLEAN_TEMP_KEY, 0) != 0) {
            return;
        }
        String path = Environment.getDataDirectory().getPath();
        File[] list = new File(path + "/data/" + context.getPackageName()).listFiles();
        // A null listing returns before the flag is written, so cleanup is tried again on the next
        // call.
        if (list == null) {
            return;
        }
        String productName = com.kwai.middleware.velvara.Velvara.get().getCommonParams().getProductName();
        for (File file : list) {
            // Only names with exactly five dash-separated parts qualify; a product name, user ID
            // or version containing a dash yields more parts, and the entry is kept.
            String[] split = file.getName().split("-");
            if (split.length != 5) {
                continue;
            }
            if (!TextUtils.isEmpty(split[0]) && split[0].equals(productName)) {
                // Thirteen digits matches the millisecond suffix buildDirName appends for current
                // times, so differently named entries are left alone.
                if (!TextUtils.isEmpty(split[4]) && split[4].matches("\\d{13}")) {
                    FileOps.delete(file);
                }
            }
        }
        PrefsHelper.putInt(context, CLEAN_TEMP_KEY, 1);
    }

    /**
     * Generate a directory based on rules, and the file will be copied to this directory for processing.
     */
    public static String buildDirName(long startTime) {
        if (PatchProxy.isSupport(LogDirectoryHelper.class)) {
            Object result = PatchProxy.applyOneRefs(Long.valueOf(startTime), null, LogDirectoryHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        String userId = com.kwai.middleware.velvara.Velvara.get().getCommonParams().getUserId();
        String time;
        // A startTime of -1 is written as "allTime"; any other value keeps only the day, formatted
        // in Locale.US with the default time zone.
        if (-1 == startTime) {
            time = "allTime";
        } else {
            time = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(startTime));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(com.kwai.middleware.velvara.Velvara.get().getCommonParams().getProductName()).append(SEPARATOR);
        // A null or empty user ID is written as "0", so the user slot is never empty.
        sb.append(TextUtils.isEmpty(userId) ? "0" : userId).append(SEPARATOR);
        sb.append(com.kwai.middleware.velvara.Velvara.get().getCommonParams().getAppVersion()).append(SEPARATOR);
        sb.append(time).append(SEPARATOR);
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * parse create time
     *
     * @param absolutePath log file name
     */
    public static long parseCreateTime(String absolutePath) {

        Object result = PatchProxy.applyOneRefs(absolutePath, null, LogDirectoryHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }

        // Names without the prefix yield 0, which TimeRangeFilter then compares like any other
        // creation time.
        if (TextUtils.isEmpty(absolutePath) || !absolutePath.contains(FILE_CREATE_TIME_PREFIX)) {
            return 0;
        }

        int startIndex = absolutePath.indexOf(FILE_CREATE_TIME_PREFIX) + FILE_CREATE_TIME_PREFIX.length();
        // The name must also contain ".V1" after the prefix: in
        // "FileCreateTime-<yyyy.MM.dd.HH.mm.ss.SSS>.V1.log" the bracketed text is taken, and a
        // missing ".V1" makes substring throw.
        int endIndex = absolutePath.indexOf(DOT + VERSION_TAG);
        String substring = absolutePath.substring(startIndex, endIndex);
        if (TextUtils.isEmpty(substring)) {
            return 0;
        }
        // Text that does not fit TIMESTAMP_PATTERN yields 0 instead of an exception.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US);
        try {
            Date parse = simpleDateFormat.parse(substring);
            return parse.getTime();
        } catch (ParseException e2) {
            e2.printStackTrace();
            return 0;
        }
    }


    /**
     * Retrieve the Log file of the specified time interval
     *
     * @param startTime start timestamp
     * @param endTime   end timestamp
     * @return target file
     */
    public static File getLogFilesBetween(long startTime, long endTime) {
        if (PatchProxy.isSupport(LogDirectoryHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(Long.valueOf(startTime), Long.valueOf(endTime), null, LogDirectoryHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
        }
        // Returns null without copying when com.kwai.logger.upload.a_2.c is null; otherwise the
        // single path from its b() is copied, with a_2.d as the Context.
        if (com.kwai.logger.upload.a_2.c == null) {
            return null;
        }
        TimeRangeFilter timeRangeFilter = new TimeRangeFilter(startTime, endTime);
        File file = new File(com.kwai.logger.upload.a_2.c.b());
        File copyFilesToTempDir = copyFilesToTempDir(com.kwai.logger.upload.a_2.d, new File[]{file}, startTime, timeRangeFilter);
        // matched turns true once the filter accepts any file during the copy; when none was
        // accepted the caller gets null rather than the folder.
        if (TimeRangeFilter.hasMatched(timeRangeFilter)) {
            return copyFilesToTempDir;
        }
        return null;
    }

    public static boolean isLogFile(File file) {
        Object applyOneRefs = PatchProxy.applyOneRefs(file, null, LogDirectoryHelper.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return file.getName().endsWith(".log") || file.getName().endsWith(".log.zip");
    }


    /**
     * Stateful acceptor over an inclusive time window; matched only goes from false to true, so
     * each copy whose outcome is checked needs a fresh instance.
     */
    public static class TimeRangeFilter implements FileAcceptor {
        public final long startTime;
        public final long endTime;
        public boolean matched = false;

        public TimeRangeFilter(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public static boolean hasMatched(TimeRangeFilter timeRangeFilter) {
            return timeRangeFilter.matched;
        }

        @Override
        public boolean accept(File file) {
            Object result = PatchProxy.applyOneRefs(file, this, TimeRangeFilter.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
            boolean isMatchTimeRange = false;
            if (LogDirectoryHelper.isLogFile(file)) {
                long parseCreateTime = LogDirectoryHelper.parseCreateTime(file.getName());
                // With window 1000–2000, times 1000 and 2000 pass and 2001 does not; an
                // unparseable name gives 0, which passes whenever startTime is at most 0, such as
                // -1.
                if (parseCreateTime >= this.startTime && parseCreateTime <= this.endTime) {
                    isMatchTimeRange = true;
                }
            }
            if (isMatchTimeRange) {
                this.matched = true;
            }
            return isMatchTimeRange;
        }
    }

}
