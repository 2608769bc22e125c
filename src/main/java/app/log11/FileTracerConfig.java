package app.log11;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where and how FileTracer writes: the log folder, files named by day and part number
 * ("20240101.0" + suffix) that roll over at maxFileSize, the buffer size and flush delay, the
 * writer thread, and how long and how many files are kept.
 */
public class FileTracerConfig {
    public final File rootDir;
    public final int maxFiles;
    public final int maxFileSize;
    public final int bufferSize;
    public final String threadName;
    public final int flushDelayMillis;
    public final int threadPriority;
    public final String suffix;
    public final long retentionMillis;
    /** The files that the last report picked, oldest first. */
    public final List<File> reportFiles = new ArrayList<>();

    public FileTracerConfig(File rootDir, int maxFiles, int maxFileSize, int bufferSize, String threadName,
            int flushDelayMillis, int threadPriority, String suffix, long retentionMillis) {
        this.rootDir = rootDir;
        this.maxFiles = maxFiles;
        this.maxFileSize = maxFileSize;
        this.bufferSize = bufferSize;
        this.threadName = threadName;
        this.flushDelayMillis = flushDelayMillis;
        this.threadPriority = threadPriority;
        this.suffix = suffix;
        this.retentionMillis = retentionMillis;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getFlushDelayMillis() {
        return flushDelayMillis;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    /** The file to write now: today's last part, or the next part once that one is full. */
    public File getLogDir() {
        if (rootDir == null) {
            return null;
        }
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int part = 0;
        File file = new File(rootDir, day + "." + part + suffix);
        while (file.exists() && file.length() >= maxFileSize) {
            part++;
            file = new File(rootDir, day + "." + part + suffix);
        }
        return file;
    }

    /** The log files in the folder, oldest first. */
    public List<File> listLogFiles() {
        File[] files = rootDir != null ? rootDir.listFiles() : null;
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> logs = new ArrayList<>();
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(suffix)) {
                logs.add(f);
            }
        }
        Collections.sort(logs, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return logs;
    }

    /** Picks the files written in the last {@code days} days (all files when days <= 0) into reportFiles. */
    public void report(int days) {
        long since = days > 0 ? System.currentTimeMillis() - days * 86400000L : Long.MIN_VALUE;
        reportFiles.clear();
        for (File f : listLogFiles()) {
            if (f.lastModified() >= since) {
                reportFiles.add(f);
            }
        }
    }

    /**
     * Deletes files older than {@code days} days (the retention time when days <= 0), then the
     * oldest ones past maxFiles.
     */
    public void clear(int days) {
        long keep = days > 0 ? days * 86400000L : retentionMillis;
        long oldest = System.currentTimeMillis() - keep;
        List<File> logs = listLogFiles();
        List<File> kept = new ArrayList<>();
        for (File f : logs) {
            if (f.lastModified() < oldest) {
                f.delete();
            } else {
                kept.add(f);
            }
        }
        for (int i = 0; i < kept.size() - maxFiles; i++) {
            kept.get(i).delete();
        }
    }

    /** Deletes the files past the retention time and past maxFiles. */
    public void cleanExpired() {
        clear(0);
    }
}
