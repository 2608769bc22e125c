/*
 * Routes log records to one of three mmap-backed writers and exposes the module's log files for
 * listing and deletion. The constructor first appends whatever the previous run left in the
 * module's .mmap file to the newest .log file in the log directory. It then creates the writer
 * chosen by the encrypt and useMmapWriter flags, on that same mmap path. flush() queues a zip of
 * that newest .log file on a background thread, and only the first call does so, because this
 * class never clears dumping.
 */
package com.kwai.logger.io;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log4.LogInfo;
import app.log4.LogStore;
import eq0.FlushCallback;
import eq0.LogWriterConfig;
import app.diagnostics.FileUtils2;
import wq0.ThreadUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoggerEngine implements LogStore {
    /**
     * Mapping sizes are 163840 bytes for plain logs and 512000 bytes for encrypted ones. The dump
     * step only reads an mmap file whose length equals the size for the current encrypt setting.
     */
    public static final int SMALL_BUFFER_SIZE = 1024 * 160;
    public static final int LARGE_BUFFER_SIZE = 1024 * 500;
    /**
     * Byte length of the big-endian int at the start of the mapped file, which holds the byte
     * count of the log data that follows it.
     */
    public static final int HEADER_SIZE = 4;
    public static final String MMAP_SUFFIX = ".mmap";
    /**
     * Set by dumpMmapToLastLaunchLog to the newest .log file, or to null when none is found;
     * zipLastLaunchLog reads it later on a pool thread.
     */
    public File lastLaunchFile = null;
    @VisibleForTesting
    public MmapTraceLogger impl;
    public LogFileWriter logSession;
    /**
     * Set by the first flush() and never cleared in this class, so the zip of the last launch file
     * is queued once per instance.
     */
    public boolean dumping = false;
    public LogWriterConfig config;

    public LoggerEngine(LogWriterConfig config, LogFileWriter logWriter) {
        new StringBuilder().append("ObiwanLoggerImpl:new instance. moduleName:").append(logWriter.getModuleConfig().moduleName).append(";sync:").append(config.sync)
                .append(";encrypt:").append(config.encrypt);
        logSession = logWriter;
        this.config = config;
        String mmapfilePath = buildMmapPath(logWriter.getLogDir(), logWriter.getModuleConfig().moduleName);
        int mmapBufferSize;
        if (config.encrypt) {
            mmapBufferSize = LARGE_BUFFER_SIZE;
        } else {
            mmapBufferSize = SMALL_BUFFER_SIZE;
        }
        // Runs before impl is created, so the previous run's mmap contents are moved out and the
        // header zeroed before a writer is handed the same path.
        dumpMmapToLastLaunchLog(config, logWriter);
        if (config.encrypt) {
            impl = new EncryptedLogWriter(config, logWriter, mmapfilePath, mmapBufferSize);
        } else {
            if (config.useMmapWriter) {
                impl = new MmapTraceWriter(config, logWriter, mmapfilePath, mmapBufferSize);
            } else {
                impl = new MmapTraceLogger(config, logWriter, mmapfilePath, mmapBufferSize);
            }
        }
        // With auto-zip enabled, the last launch file is zipped right after construction instead
        // of waiting for an explicit flush.
        if (KwaiLog.autoZipLastLog) {
            flush();
        }
    }

    /**
     * new instance, zip last launch file
     */
    private void zipLastLaunchLog() {
        if (lastLaunchFile == null || !lastLaunchFile.exists()) {
            return;
        }
        new StringBuilder().append("ObiwanLoggerImpl:new instance, zip:").append(lastLaunchFile.getAbsolutePath());
        FileUtils2.zipAndRemove(lastLaunchFile);
    }

    @Override
    public void write(LogInfo record) {
        // When PatchProxy handles the call, the method returns without touching the writer or the
        // listener.
        if (PatchProxy.applyVoidOneRefs(record, this, LoggerEngine.class, "1")) {
            return;
        }
        // When bufferOnly is set the record is not handed to the writer, yet the global log
        // listener, if one is set, still receives it.
        if (!config.bufferOnly) {
            impl.submit(record);
        }
        if (KwaiLog.getLogListener() != null) {
            KwaiLog.getLogListener().onLog(record);
        }
    }

    /**
     * delete specific files
     */
    @Override
    public List<Boolean> deleteFiles(List<File> fileList) {
        Object apply = PatchProxy.applyOneRefs(fileList, this, LoggerEngine.class, "5");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        // Without a session writer, deletion reports an empty list rather than one result per
        // file.
        if (logSession != null) {
            return logSession.deleteFiles(fileList);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * list files which can be uploaded
     */
    @Override
    public List<File> listFiles() {
        Object apply = PatchProxy.apply(null, this, LoggerEngine.class, "4");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        // Without a session writer there is nothing to list, so an empty list is returned.
        if (logSession != null) {
            return logSession.listFiles();
        } else {
            return Collections.emptyList();
        }
    }

    @WorkerThread
    @Override
    public synchronized void flush() {
        if (PatchProxy.applyVoid(null, this, LoggerEngine.class, "3")) {
            return;
        }
        // Only the first call queues the zip, and the work runs on a pool thread, so flush()
        // returns before the file is zipped.
        if (dumping) {
            return;
        }
        dumping = true;
        ThreadUtils2.execute(LoggerEngine.this::zipLastLaunchLog);
    }

    @Override
    public void writeWithCallback(LogInfo record, FlushCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(record, callback, this, LoggerEngine.class, "2")) {
            return;
        }
        if (!config.bufferOnly) {
            impl.submit(record);
        }
        // The callback is installed and a flush requested even in bufferOnly mode, so it can fire
        // for data that is already buffered.
        impl.setFlushCallback(callback);
        impl.requestFlush();
    }

    // 读取上次启动的 MMAP 日志，追加到日志文件中
    public final void dumpMmapToLastLaunchLog(LogWriterConfig config, LogFileWriter logWriter) {
        if (PatchProxy.applyVoidTwoRefs(config, logWriter, this, LoggerEngine.class, "6")) {
            return;
        }
        // get last launch log
        lastLaunchFile = findLatestLogFile(logWriter.getLogDir());
        // Nothing is dumped when no writable .log file exists, and the mmap file is then left
        // untouched for the writer.
        if (lastLaunchFile == null || !lastLaunchFile.exists() || !lastLaunchFile.canWrite()) {
            return;
        }
        String mmapfilePath = buildMmapPath(logWriter.getLogDir(), logWriter.getModuleConfig().moduleName);
        int mmapBufferSize;
        if (config.encrypt) {
            mmapBufferSize = LARGE_BUFFER_SIZE;
        } else {
            mmapBufferSize = SMALL_BUFFER_SIZE;
        }

        // mmap log file
        File mmapFile = new File(mmapfilePath);
        // A length mismatch skips the dump entirely: for example, a 163840-byte file when encrypt
        // now asks for 512000.
        if (mmapFile.exists() && mmapFile.length() == mmapBufferSize) {
            // move mmap log file content to last launch log file and reset mmap log file
            byte[] buffer = readMmapLog(mmapFile);
            if (buffer == null) {
                return;
            }

            new StringBuilder().append("ObiwanLoggerImpl:dumpMMapFileLogToLastLaunchLog:write ").append(buffer.length).append(" to ").append(lastLaunchFile.getAbsolutePath());
            // Opened in append mode so the recovered bytes go after the file's current end; a
            // write failure is only printed.
            try (FileOutputStream outputStream = new FileOutputStream(lastLaunchFile, true)) {
                outputStream.write(buffer, 0, buffer.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 读取 MMAP 日志数据并清空
    public final byte[] readMmapLog(File file) {
        Object apply = PatchProxy.applyOneRefs(file, this, LoggerEngine.class, "7");
        if (apply != PatchProxyResult.class) {
            return (byte[]) apply;
        }
        byte[] buffer = null;
        RandomAccessFile mmapFile = null;
        long fileLength = file.length();
        try {
            mmapFile = new RandomAccessFile(file, "rw");
            // Maps the whole file read-write so the header can be zeroed through the same buffer
            // after reading.
            ByteBuffer byteBuffer = mmapFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, fileLength);
            int logLength = byteBuffer.getInt();
            // Accepts a length from 1 to fileLength-4. For a 163840-byte file, a header of 1000
            // copies the bytes after the 4-byte header, while 0, a negative value or anything
            // above 163836 returns null and leaves the header as it was.
            if (logLength > fileLength - HEADER_SIZE || logLength <= 0) {
                new StringBuilder().append("ObiwanLoggerImpl:dumpMMapFileLogToLastLaunchLog:mmap log length is:").append(logLength);
                return null;
            }
            buffer = new byte[logLength];
            byteBuffer.get(buffer, 0, logLength);

            // clear mmap log file
            byteBuffer.clear();
            byteBuffer.putInt(0);
        } catch (IOException ignored) {
            // ignored
        } finally {
            if (mmapFile != null) {
                try {
                    mmapFile.close();
                } catch (IOException ignored) {
                   // ignored
                }
            }
        }

        // Null when the header is invalid or an I/O error occurred before the copy.
        return buffer;
    }

    // 构建 MMAP 文件路径
    public final String buildMmapPath(String logDir, String module) {
        Object apply = PatchProxy.applyTwoRefs(logDir, module, this, LoggerEngine.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // For a logDir of /data/logs and a module of app, this yields /data/logs/app.mmap on
        // Android.
        return logDir + File.separator + module + MMAP_SUFFIX;
    }

    // 查找指定目录下最新的日志文件
    public final File findLatestLogFile(String dirName) {
        Object apply = PatchProxy.applyOneRefs(dirName, this, LoggerEngine.class, "8");
        if (apply != PatchProxyResult.class) {
            return (File) apply;
        }
        File dir = new File(dirName);
        if (!dir.exists() || !dir.isDirectory()) {
            return null;
        }
        List<File> logFileList = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        // Only names ending in .log count, so the mmap file and other files are ignored.
        for (File file : files) {
            if (file.getName().endsWith(".log")) {
                logFileList.add(file);
            }
        }
        if (logFileList.isEmpty()) {
            return null;
        }
        // File ordering compares path strings, so the result is the .log file whose name sorts
        // last in the directory.
        Collections.sort(logFileList);
        return logFileList.get(logFileList.size() - 1);
    }
}
