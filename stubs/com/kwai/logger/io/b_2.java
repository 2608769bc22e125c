// Outside code (the file logger's module writer): appends lines to the module's current log file,
// starting a new file when it is full and keeping at most the configured number of files.
package com.kwai.logger.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private static final String SUFFIX = ".log";

    private final String moduleName;
    private File dir;
    private long maxFileSize = 2L * 1024 * 1024;
    private int maxFileCount = 10;
    private File current;

    public b_2(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    /** Sets where and how large the files are; without a directory nothing is written. */
    public synchronized void configure(String logDirectory, long maxFileSize, int maxFileCount) {
        this.dir = logDirectory == null ? null : new File(logDirectory, moduleName);
        if (maxFileSize > 0) {
            this.maxFileSize = maxFileSize;
        }
        if (maxFileCount > 0) {
            this.maxFileCount = maxFileCount;
        }
        this.current = null;
    }

    public synchronized boolean write(String text) {
        if (dir == null || text == null || text.isEmpty()) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        if (current == null || current.length() >= maxFileSize) {
            current = new File(dir, moduleName + "_" + System.currentTimeMillis() + SUFFIX);
            trim();
        }
        try (OutputStream out = new FileOutputStream(current, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The module's log files, oldest first. */
    public synchronized List<File> listFiles() {
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    private void trim() {
        List<File> files = listFiles();
        for (int i = 0; i <= files.size() - maxFileCount; i++) {
            //noinspection ResultOfMethodCallIgnored
            files.get(i).delete();
        }
    }
}
