/*
 * Samples frame timing for the app's newest visible DecorView about once a second on a dedicated
 * worker thread, and turns the samples into CPU and GPU time, frame-rate and view-count figures.
 * start copies config flags, and through initGpuDump it creates the worker. The worker's first
 * task grabs the window manager's view list by reflection and schedules collectTask. Each
 * collectTask round has the view's renderer dump framestats into a file, reads the file back,
 * checks that the markers pair up, and parses the CSV rows newer than the last frame seen for that
 * view. It then folds the resulting FrameSample into the shared FrameStats, which getBusyInfo
 * reads under the same lock. Malformed data and exceptions are reported as JSON events, optionally
 * with the dump text and lifecycle state attached.
 */
package com.kwai.performance.overhead.battery.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import jsonutil.JsonUtils;
import app.quavazo.MagtPerfMonitor;
import app.perf.monitor.EventReporter;
import app.perf.monitor.Logger2;

import com.kwai.performance.monitor.base.MonitorManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through INSTANCE; the dump, parse and accumulate steps run as
 * messages on workerHandler's thread, while the configuration flags are plain fields written by
 * start.
 */
public class GpuTimeStrategy {
    public static final String TAG = "GpuTimeStrategy";

    public static final String DUMP_FILE_NAME = "dump_frame_stats.txt";
    /**
     * Framestats output brackets each CSV table between two lines starting with this marker:
     * checkDumpFile counts them, and parseDumpData treats the first as the start of the header and
     * the second as the end of the rows.
     */
    public static final String PROFILE_DATA_MARKER = "---PROFILEDATA---";
    /**
     * Result codes of checkDumpFile: ZERO means the file is usable, LEVEL_NORMAL an empty file,
     * LEVEL_WARN no marker at all, and LEVEL_ERROR an odd number of markers.
     */
    public static final int ZERO = 0;
    public static final int NO_FLAG = 0;
    public static final int LEVEL_NORMAL = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    /**
     * Returned by initGpuDump in place of a thread id when neither GPU nor FPS collection can be
     * enabled.
     */
    public static final long NO_VALUE = -1L;
    /**
     * Also used twice in a row as a divisor, which scales nanosecond framestats times down to
     * whole milliseconds, and as the 1000 ms threshold in FrameStats.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int DUMP_INTERVAL_MS = 1000; // 1 s

    /**
     * Effective switches written by initGpuDump; a requested feature stays on only when the API
     * level supports it.
     */
    public boolean fpsEnabled = false;
    public boolean gpuEnabled = false;
    /**
     * Copied from the config by start; they decide what parseDumpFile adds to a sample and what
     * invalid-data reports carry.
     */
    public boolean withViewCount = false;
    public boolean gpuReportInvalid = false;
    public boolean gpuReportInvalidWithDump = false;
    public boolean gpuReportInvalidWithLifecycle = false;
    public boolean gpuDumpOnActInterActive = false;
    public boolean ignoreKnownInvalid = false;

    /**
     * Checked by getBusyInfo and getBusyData; the perf monitor is queried only while it is true.
     */
    public AtomicBoolean busyFlag = new AtomicBoolean(false);
    /**
     * True once ViewDumper.initReflection has found both reflective methods; without it
     * startMonitor, stopMonitor and the frame part of getBusyInfo do nothing.
     */
    public boolean initGfxDump = false;
    public boolean gpuBusyReadable = false;
    /**
     * Wall-clock time of the previous dump, written only by collectTask; zero means no dump has
     * happened yet, so the first interval is taken as DUMP_INTERVAL_MS.
     */
    public long lastDumpTime = 0L;

    public static final GpuTimeStrategy INSTANCE = new GpuTimeStrategy();

    public final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    public File gpuBusyFile;

    public File dumpFile;

    /**
     * The window manager's own list of root views, obtained by reflection as a reference and not a
     * copy, so it changes as windows are added and removed.
     */
    public ArrayList<View> views;

    /**
     * initGfxDump can become true only inside prepareData, which runs as a message on this
     * handler, so any path guarded by initGfxDump finds the handler already set.
     */
    public Handler workerHandler;

    /**
     * Set by startMonitor and cleared by stopMonitor, so a stop's posted cleanup keeps a later
     * start.
     */
    public volatile boolean monitoring;

    /**
     * For each view, keyed by its hashCode as text, the start time of the newest frame row already
     * consumed; rows that are not newer are skipped by the next parse.
     */
    public final Map<String, Long> lastDumpTimes = new HashMap<>();
    /**
     * Shared between the worker, which accumulates into it, and getBusyInfo; both sides lock on
     * this object.
     */
    public final FrameStats frameStats = new FrameStats();

    /**
     * Filled by the activity callbacks that start registers; collectTask reads it through
     * isDumpNow, and invalid-data reports serialize it.
     */
    public final LifecycleState lifecycleState = new LifecycleState();

    public static GpuTimeStrategy getInstance() {
        return INSTANCE;
    }

    /**
     * Runs as the worker's first message, so the reflection setup happens on the worker thread and
     * startMonitor already sees the final value of initGfxDump.
     */
    private void initAndStart() {
        prepareData();
        startMonitor();
    }

    private void deleteDumpFile() {
        if (dumpFile.exists()) {
            dumpFile.delete();
        }
    }

    public final void logInvalid(String invalidType, String invalidData) {
        // Each method here first offers the call to the PatchProxy hook; when the hook reports the
        // call as handled, the body is skipped, or for methods with a result, the hook's result is
        // returned instead.
        if (PatchProxy.applyVoidTwoRefs(invalidType, invalidData, this, GpuTimeStrategy.class, "13")) {
            return;
        }
        logInvalidWithSummary(invalidType, invalidData, null);
    }

    public final void logInvalidWithSummary(String invalidType, String invalidData, String invalidSummary) {
        if (PatchProxy.applyVoidThreeRefs(invalidType, invalidData, invalidSummary, this, GpuTimeStrategy.class, "14")) {
            return;
        }
        logInvalidData(invalidType, invalidData, invalidSummary, true);
    }

    public final void logInvalidData(String invalidType, String invalidData, String invalidSummary, boolean withDump) {
        if (PatchProxy.isSupport(GpuTimeStrategy.class)
                && PatchProxy.applyVoidFourRefs(invalidType, invalidData, invalidSummary, withDump, this, GpuTimeStrategy.class, "15")) {
            return;
        }

        // Nothing is reported unless invalid-data reporting is on in the config; this gate also
        // covers every logInvalid and logInvalidWithSummary call.
        if (!gpuReportInvalid) {
            return;
        }

        // invalid types that are already known are not reported
        if (ignoreKnownInvalid) {
            // With ignoreKnownInvalid set, failed marker checks and the four invalid-frame kinds
            // from parseDumpData are dropped, while csvLengthInvalid, viewSizeInvalid and
            // lastViewInvalid are still sent.
            if ("isValidDumpFile".equals(invalidType)) {
                return;
            }
            if ("invalidFrameType0".equals(invalidType) || "invalidFrameType1".equals(invalidType)
                    || "invalidFrameType2".equals(invalidType) || "invalidFrameType3".equals(invalidType)) {
                return;
            }
        }

        // Dump text is attached only when the caller asks for it and the config allows it;
        // collectTask passes false for its view-list problems.
        boolean withDumpInfo = withDump && gpuReportInvalidWithDump;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "GPU_INVALID_DATA");
            jsonObject.put("invalid_type", invalidType);
            jsonObject.put("invalid_summary", invalidSummary);
            jsonObject.put("invalid_data", invalidData);

            if (gpuReportInvalidWithLifecycle) {
                // The lifecycle state is embedded as a JSON string produced by Gson, not as a
                // nested object.
                jsonObject.put("life_cycle_state", JsonUtils.GSON.toJson(lifecycleState));
            }

            if (withDumpInfo) {
                if (dumpFile != null && dumpFile.exists()) {
                    // Attaches the full text of the latest framestats dump, as read by
                    // readDumpContent.
                    jsonObject.put("dump_info", readDumpContent());
                } else {
                    jsonObject.put("dump_info", "dump file (" + dumpFile + ") not exists");
                }
            }

            EventReporter.INSTANCE.report("battery_monitor_extra", jsonObject.toString(), false);
        } catch (JSONException e) {
            Logger2.error(TAG, "logInvalidData() | exception: " + e);
        }
    }

    /**
     * Fetches the WindowManagerGlobal singleton by reflection and keeps its mViews list, places
     * the dump file in the app's files directory, and prepares ViewDumper's reflection. Any
     * failure, including one thrown from initReflection, is reported and leaves initGfxDump
     * unchanged from before, so startMonitor will not schedule collection.
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public final void prepareData() {
        if (PatchProxy.applyVoid(null, this, GpuTimeStrategy.class, "8")) {
            return;
        }
        Context context = MonitorManager.getApplication().getBaseContext();
        try {
            Class<?> wmGlobalClz = Class.forName("android.view.WindowManagerGlobal");
            Method wmGlobalGetMethod = wmGlobalClz.getMethod("getInstance");
            Object windowManagerGlobal = wmGlobalGetMethod.invoke(null);

            Field windowGlobalFiled = wmGlobalClz.getDeclaredField("mViews");
            windowGlobalFiled.setAccessible(true);
            this.views = (ArrayList<View>) windowGlobalFiled.get(windowManagerGlobal);

            dumpFile = new File(context.getFilesDir(), DUMP_FILE_NAME);

            initGfxDump = ViewDumper.initReflection();
        } catch (Throwable t) {
            logException("prepareData", t, false);
        }
    }

    public void startMonitor() {
        if (PatchProxy.applyVoid(null, this, GpuTimeStrategy.class, "3")) {
            return;
        }

        Logger2.info(TAG, "startGpuTimeMonitor() | initGfxDump = " + initGfxDump);

        // Removing before posting keeps a single chain of collectTask messages even when
        // startMonitor is called twice in a row.
        if (initGfxDump) {
            monitoring = true;
            workerHandler.removeCallbacks(collectTask);
            workerHandler.post(collectTask);
        }
    }

    public void stopMonitor() {
        if (PatchProxy.applyVoid(null, this, GpuTimeStrategy.class, "4")) {
            return;
        }

        Logger2.info(TAG, "stopGpuTimeMonitor() | initGfxDump = " + initGfxDump);

        if (initGfxDump) {
            // Clearing the flag and dropping pending rounds takes effect at once; the posted block
            // below finishes the cleanup on the worker.
            monitoring = false;
            workerHandler.removeCallbacks(collectTask);
            // Posted so removal, deletion and reset run on the worker thread after the message in
            // progress, never during a dump. A startMonitor call made since then gets one chain
            // back.
            workerHandler.post(() -> {
                workerHandler.removeCallbacks(collectTask);
                deleteDumpFile();
                resetStats();
                if (monitoring) {
                    workerHandler.post(collectTask);
                }
            });
        }
    }

    /**
     * Loads the whole dump file into memory, rejects it unless its markers pair up, parses it for
     * the dumped view, and adds the result to frameStats. The timestamp argument is the number of
     * milliseconds since the previous dump, since that is what collectTask passes. It becomes the
     * sample's startTime, which FrameStats treats as the sample's duration. Returns null when the
     * file is rejected.
     */
    public final FrameSample parseDumpFile(ViewDumper dumper, long timestamp) {
        if (PatchProxy.isSupport(GpuTimeStrategy.class)) {
            Object o = PatchProxy.applyTwoRefs(dumper, timestamp, this, GpuTimeStrategy.class, "10");
            if (o != PatchProxyResult.class) {
                return (FrameSample) o;
            }
        }

        DumpLines dumpLines = new DumpLines();
        try (BufferedReader bis = new BufferedReader(new InputStreamReader(new FileInputStream(dumper.dumpFile)))) {
            String line = "";
            while (line != null) {
                line = bis.readLine();
                if (line != null) {
                    dumpLines.addLine(line);
                }
            }
        } catch (IOException e) {
            // A read failure is reported with the dump attached and leaves dumpLines holding
            // whatever was read; checkDumpFile then decides whether that is usable.
            logException("readDumpFile", e, true);
        }

        // 数据为异常数据，记录到线上分析，本次忽略
        int dumpFileStatus = checkDumpFile(dumpLines);
        if (dumpFileStatus != ZERO) {
            logInvalid("isValidDumpFile", "code=" + dumpFileStatus);
            return null;
        }

        // Keying by the view's hashCode gives each root view its own last-frame mark in
        // lastDumpTimes.
        FrameSample frameSample = parseDumpData(dumpLines, String.valueOf(dumper.view.hashCode()));
        frameSample.startTime = timestamp;
        if (withViewCount) {
            // With view counting on, swapCost carries the number of views in the dumped tree
            // rather than a time.
            frameSample.swapCost = dumper.getViewCount();
        }

        frameStats.accumulate(frameSample);
        return frameSample;
    }

    /**
     * Scans from the cursor: lines before the first marker are skipped, the line after it is the
     * header whose comma count sets fieldCount, and each line after that is a frame row until the
     * second marker ends the scan. Only rows whose start time is later than this view's saved mark
     * are counted, so rows already consumed by an earlier dump are not counted twice. Example on
     * API 30: with a saved mark of 500 and valid rows starting at 400, 600 and 700, the scan gives
     * frameCount 2, startTime 600 and a new mark of 700.
     */
    public final FrameSample parseDumpData(DumpLines dumpLines, String viewCode) {
        Object o = PatchProxy.applyTwoRefs(dumpLines, viewCode, this, GpuTimeStrategy.class, "17");
        if (o != PatchProxyResult.class) {
            return (FrameSample) o;
        }
        // This local is a framestats frame time for one view, unlike the wall-clock field of the
        // same name.
        long lastDumpTime = 0L;
        Long saveTime = lastDumpTimes.get(viewCode);
        if (saveTime != null) {
            lastDumpTime = saveTime;
        }

        int fieldCount = 0;
        int jankyFrameCount = 0;
        long frameCount = 0L;
        long startTime = 0L;
        long cpuCost = 0L;
        long gpuCost = 0L;

        boolean fieldNameFetched = false;

        // These offsets only feed the csvLengthInvalid summary.
        int startOffset = dumpLines.getPosition();
        int curOffset = 0;
        int firstOffset = 0;

        String curStr = dumpLines.nextLine();
        while (curStr != null) {
            // nextLine has already advanced the cursor, so subtracting one gives the index of
            // curStr in lineList.
            curOffset = dumpLines.getPosition() - 1;

            if (!curStr.startsWith(PROFILE_DATA_MARKER)) {
                if (!fieldNameFetched) {
                    curStr = dumpLines.nextLine();
                    continue;
                }

                if (viewCode == null) {
                    curStr = dumpLines.nextLine();
                    continue;
                }

                // Recorded once: the position just after the first data row.
                if (firstOffset == 0) {
                    firstOffset = dumpLines.getPosition();
                }

                String[] csvData = curStr.split(",");

                // A row shorter than FIELD_COUNT is rejected only when the header gave a
                // different, nonzero column count and the row is shorter than that as well. For
                // example, with FIELD_COUNT 17, a 15-column header and a 12-column row, the row is
                // logged and counted as invalid. In any other case the row is parsed as it is.
                if (csvData.length < FIELD_COUNT) {
                    boolean invalid = false;
                    if (fieldCount != 0 && fieldCount != FIELD_COUNT && csvData.length < fieldCount) {
                        invalid = true;
                    }
                    if (invalid) {// 线上日志收集
                        logInvalidWithSummary(
                                "csvLengthInvalid",
                                JsonUtils.GSON.toJson(dumpLines),
                                "curStr = ["
                                        + curStr
                                        + "], except = "
                                        + FIELD_COUNT
                                        + "("
                                        + fieldCount
                                        + ")"
                                        + ", actual = "
                                        + csvData.length
                                        + ", curOffset = "
                                        + curOffset
                                        + ", firstOffset = "
                                        + firstOffset
                                        + ", startOffset = "
                                        + startOffset
                        );

                        jankyFrameCount++;
                        curStr = dumpLines.nextLine();
                        continue;
                    }
                }

                long time = Long.parseLong(csvData[START_TIME_INDEX]);

                // Rows at or before the saved mark are ignored entirely and do not count as
                // invalid either.
                if (time > lastDumpTime) {
                    if (startTime == 0L) {
                        startTime = time;
                    }

                    // A nonzero first column (the frame flags) marks the frame invalid; it is
                    // counted in jankyFrameCount, not in frameCount, but still moves the mark
                    // forward.
                    if (!csvData[0].equals("0")) {
                        logInvalidWithSummary("invalidFrameType0", curStr, "flag=" + csvData[0]);
                        lastDumpTime = time;
                        jankyFrameCount++;
                    } else {
                        // Valid frames are counted even when GPU timing is off; gpuEnabled only
                        // controls the timing sums.
                        frameCount++;

                        if (gpuEnabled) {
                            // If frameComplete has more than one digit more than swapBuffers, the
                            // row is treated as invalid before any parsing; for example, a 9-digit
                            // swap time against an 11-digit completion time differs by 2.
                            if (csvData[FRAME_COMPLETE_INDEX].length() - csvData[SWAP_BUFFERS_INDEX].length() > 1) {
                                logInvalidWithSummary("invalidFrameType1", curStr,
                                        "frameComplete=" + csvData[FRAME_COMPLETE_INDEX] + "(" + csvData[FRAME_COMPLETE_INDEX].length() + ")"
                                                + ", swapBuffers=" + csvData[SWAP_BUFFERS_INDEX] + "(" + csvData[SWAP_BUFFERS_INDEX].length() + ")"
                                );

                                lastDumpTime = time;
                                jankyFrameCount++;
                            } else {
                                long swapBuffers, frameComplete, gpuComplete;
                                swapBuffers = Long.parseLong(csvData[SWAP_BUFFERS_INDEX]);
                                frameComplete = Long.parseLong(csvData[FRAME_COMPLETE_INDEX]);
                                // When the completion time is not after the swap time, the row is
                                // logged and counted as invalid but stays in frameCount, and its
                                // GPU time is still examined.
                                if (frameComplete > swapBuffers) {
                                    // Two divisions by 1000 turn the nanosecond difference into
                                    // whole milliseconds, truncated per frame before summing:
                                    // 3,700,000 adds 3, and anything under 1,000,000 adds 0.
                                    cpuCost += (frameComplete - swapBuffers) / MILLIS_PER_SECOND / MILLIS_PER_SECOND;
                                } else {// 线上日志收集
                                    logInvalidWithSummary("invalidFrameType2", curStr,
                                            "frameComplete=" + frameComplete
                                                    + ",swapBuffers=" + swapBuffers
                                                    + ",diff=" + (frameComplete - swapBuffers)
                                    );

                                    jankyFrameCount++;
                                }

                                // Same digit-length check as above, applied to the GPU completion
                                // column.
                                if (csvData[GPU_COMPLETE_INDEX].length() - csvData[SWAP_BUFFERS_INDEX].length() > 1) {
                                    logInvalidWithSummary("invalidFrameType3", curStr,
                                            "gpuComplete=" + csvData[GPU_COMPLETE_INDEX] + "(" + csvData[GPU_COMPLETE_INDEX].length() + ")"
                                                    + ", swapBuffers=" + csvData[SWAP_BUFFERS_INDEX] + "(" + csvData[SWAP_BUFFERS_INDEX].length() + ")"
                                    );

                                    lastDumpTime = time;
                                    jankyFrameCount++;
                                } else {
                                    gpuComplete = Long.parseLong(csvData[GPU_COMPLETE_INDEX]);
                                    // A GPU completion that is not after the swap time adds
                                    // nothing and is not logged.
                                    if (gpuComplete > swapBuffers) {
                                        gpuCost += (gpuComplete - swapBuffers) / MILLIS_PER_SECOND / MILLIS_PER_SECOND;
                                    }
                                }
                            }
                        }
                        // Every row that passed the time check moves the mark to its own start
                        // time, so the last such row's time is the one saved for this view.
                        lastDumpTime = time;
                    }
                }
            }// if-else end
            else {
                // On the first marker, the very next line is consumed as the header, so its column
                // count becomes fieldCount and it is never parsed as a row; a second marker stops
                // the scan.
                if (!fieldNameFetched) {
                    fieldNameFetched = true;
                    String fieldName = dumpLines.nextLine();
                    fieldCount = fieldName.split(",").length;
                } else {
                    break;
                }
            }

            curStr = dumpLines.nextLine();
        }// end while

        // 一个 View 只需要缓存当前最后 dump 的值即可
        lastDumpTimes.put(viewCode, lastDumpTime);

        FrameSample frameSample = new FrameSample();
        // invalidFrames counts every invalid row of this scan, whichever check rejected it.
        frameSample.invalidFrames = jankyFrameCount;

        if (fpsEnabled) {
            // frameCost carries the number of valid new frames, and gpuFrameTime the span in ms
            // between the first and last new row's start time: 600,000,000 to 1,100,000,000 gives
            // 500. The span is zero when no new row was seen, and both fields stay 0 while FPS
            // collection is off.
            frameSample.frameCost = frameCount;
            frameSample.gpuFrameTime = startTime != 0 ? (lastDumpTime - startTime) / MILLIS_PER_SECOND / MILLIS_PER_SECOND : 0;
        }
        if (gpuEnabled) {
            frameSample.cpuCost = cpuCost;
            frameSample.gpuCost = gpuCost;
        }

        return frameSample;
    }

    public final void resetStats() {
        if (PatchProxy.applyVoid(null, this, GpuTimeStrategy.class, "9")) {
            return;
        }
        frameStats.reset();
    }

    /**
     * Builds one snapshot for callers. It takes the sysfs GPU busy percentage when that file is
     * readable, and the CPU and GPU busy values from the perf monitor when busyFlag is set. It
     * also copies the derived frame figures from frameStats under its lock. Fields that are not
     * filled keep the -1 defaults of BusyInfo.
     */
    public BusyInfo getBusyInfo() {
        Object o = PatchProxy.apply(null, this, GpuTimeStrategy.class, "7");
        if (o != PatchProxyResult.class) {
            return (BusyInfo) o;
        }

        BusyInfo busyInfo = new BusyInfo();

        if (gpuBusyReadable) {
            busyInfo.gpuUsage = readGpuUsage();
        }

        if (busyFlag.get()) {
            int[] busy = MagtPerfMonitor.getInstance().getPerfStatus();
            // The perf status is used only when it holds at least two values: CPU first, then GPU.
            if (busy.length >= 2) {
                busyInfo.cpuBusy = busy[0];
                busyInfo.gpuBusy = busy[1];
            }
            Logger2.debug(TAG, "got busy data: CPU = " + busyInfo.cpuBusy + ", GPU = " + busyInfo.gpuBusy);
        }

        if (initGfxDump) {
            synchronized (frameStats) {
            // gpuFrameUsage takes the GPU share and gpuSwapUsage the CPU share of the dumped
            // interval. frameTotal takes the frames per second over the current window, swapTotal
            // the average view count and threadTime the summed valid frame count, with the (long)
            // casts truncating the floats.
            if (gpuEnabled) {
                busyInfo.gpuFrameUsage = frameStats.gpuPercent;
                busyInfo.gpuSwapUsage = frameStats.cpuPercent;
            }
            if (fpsEnabled) {
                busyInfo.frameTotal = (long) frameStats.gpuFrameCost;
                busyInfo.swapTotal = (long) frameStats.frameRate;
                busyInfo.threadTime = frameStats.gpuBusyTotal;
            }
            // sampleFlag is the number of invalid rows since the counters were last reset.
            busyInfo.sampleFlag = frameStats.invalidCount;
            }
        }

        // currentThreadTimeMillis is the calling thread's CPU time in milliseconds, not wall-clock
        // time.
        busyInfo.timestamp = SystemClock.currentThreadTimeMillis();

        return busyInfo;
    }

    /**
     * Returns the dump file's text with a newline after each line; after an IOException, the stack
     * trace follows whatever was already read.
     */
    public final String readDumpContent() {
        Object o = PatchProxy.apply(null, this, GpuTimeStrategy.class, "16");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        StringBuilder dumpContent = new StringBuilder();
        try (BufferedReader bis = new BufferedReader(new InputStreamReader(new FileInputStream(dumpFile)))) {
            String line = bis.readLine();
            while (line != null) {
                dumpContent.append(line);
                dumpContent.append("\n");
                line = bis.readLine();
            }
        } catch (IOException e) {
            dumpContent.append(Log.getStackTraceString(e));
        }
        return dumpContent.toString();
    }

    /**
     * Only counts the lines that start with the marker; it does not check their order. A table
     * read in full has two markers and returns ZERO, while three markers return LEVEL_ERROR.
     */
    public final int checkDumpFile(DumpLines dumpLines) {
        Object o = PatchProxy.applyOneRefs(dumpLines, this, GpuTimeStrategy.class, "11");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        List<String> lines = dumpLines.lineList;
        if (lines.size() == 0) {
            // the dump file is empty
            return LEVEL_NORMAL;
        }

        int profileDataCount = 0;
        for (int i = lines.size() - 1; i >= 0; i--) {
            // 简单的校验 PROFILE_DATA_MARKER 成对出现，起始标记和结束标记
            if (lines.get(i).startsWith(PROFILE_DATA_MARKER)) {
                profileDataCount++;
            }
        }
        if (profileDataCount == 0) {
            return LEVEL_WARN;
        }
        if (profileDataCount % 2 == 0) {
            return ZERO;
        }
        return LEVEL_ERROR;
    }

    /**
     * Logs the failure, then reports it as a JSON event, optionally with the dump file's text or a
     * note that the file is missing.
     */
    public final void logException(String action, Throwable t, boolean withDump) {
        if (PatchProxy.isSupport(GpuTimeStrategy.class)
                && PatchProxy.applyVoidThreeRefs(action, t, withDump, this, GpuTimeStrategy.class, "12")) {
            return;
        }

        String e = t + "\n" + Log.getStackTraceString(t);
        Logger2.error(TAG, action + " | error by " + e);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("exception", e);
            jsonObject.put("exception_action", action);

            if (withDump) {
                if (dumpFile != null && dumpFile.exists()) {
                    jsonObject.put("dump_info", readDumpContent());
                } else {
                    jsonObject.put("dump_info", "dump file (" + dumpFile + ") not exists");
                }
            }

            EventReporter.INSTANCE.report("battery_monitor_gpu_exception", jsonObject.toString(), false);
        } catch (JSONException jsonException) {
            Logger2.error(TAG, "logExceptionInfo() | exception: " + jsonException);
        }
    }

    /**
     * Reads the first line of the gpubusy file as two whitespace-separated numbers and returns
     * busy divided by total as a percentage, so "40 200" gives 20.0. A total of 0, or a line that
     * does not split into exactly two tokens, gives 0; an IOException is reported and also gives
     * 0.
     */
    public final float readGpuUsage() {
        Object o = PatchProxy.apply(null, this, GpuTimeStrategy.class, "18");
        if (o != PatchProxyResult.class) {
            return ((Number) o).floatValue();
        }
        float usage = 0.0f;

        if (gpuBusyReadable) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(gpuBusyFile)));
                String[] sb = WHITESPACE_PATTERN.split(br.readLine().trim());
                if (sb.length == 2 && !sb[1].trim().equals(String.valueOf(ZERO))) {
                    float busy = Float.parseFloat(sb[0].trim());
                    usage = busy / Float.parseFloat(sb[1].trim()) * 100;
                }
            } catch (IOException e) {
                logException("getKgslSysGpuUsage", e, false);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return usage;
    }

    /**
     * Returns the perf monitor's version string when busyFlag is set and the version is non-null,
     * otherwise "unknown".
     */
    public String getBusyData() {
        Object o = PatchProxy.apply(null, this, GpuTimeStrategy.class, "6");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        String busyData = "unknown";

        if (busyFlag.get()) {
            String version = MagtPerfMonitor.getInstance().getMagtVersion();
            busyData = version != null ? version : busyData;
        }

        return busyData;
    }

    /**
     * initGpuDump creates the worker and returns its thread id, or NO_VALUE, before the other
     * config flags are copied here. With lifecycle reporting on, it also registers callbacks that
     * record the latest resumed and paused activity class names and their wall-clock times.
     * isDumpNow and the invalid-data reports read those values.
     */
    public long start(BatteryMonitorConfig config) {
        Object o = PatchProxy.applyOneRefs(config, this, GpuTimeStrategy.class, "1");
        if (o != PatchProxyResult.class) {
            return ((Number) o).longValue();
        }
        long threadId = initGpuDump(config.enableCollectGpuInfo, config.enableCollectFpsInfo);

        withViewCount = config.isWithViewCount();
        gpuReportInvalid = config.isGpuReportInvalid();
        gpuReportInvalidWithDump = config.isGpuReportInvalidWithDump();
        gpuReportInvalidWithLifecycle = config.isGpuReportInvalidWithLifecycle();
        gpuDumpOnActInterActive = config.isGpuDumpOnActInterActive();
        ignoreKnownInvalid = config.isIgnoreKnownInvalid();

        if (gpuReportInvalidWithLifecycle) {
            MonitorManager.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "1")) {
                        return;
                    }
                    lifecycleState.resumeAct = activity.getClass().getName();
                    lifecycleState.resumeTime = System.currentTimeMillis();
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "2")) {
                        return;
                    }
                    lifecycleState.pauseAct = activity.getClass().getName();
                    lifecycleState.pauseTime = System.currentTimeMillis();
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
        return threadId;
    }

    /**
     * GPU timing needs API 30 (R) and frame counting needs API 23 (M); with neither enabled, no
     * worker is created and NO_VALUE is returned. Otherwise it starts the worker thread, installs
     * the handler, posts initAndStart as the first message and returns the thread's id.
     */
    public long initGpuDump(boolean gpu, boolean fps) {
        if (PatchProxy.isSupport(GpuTimeStrategy.class)) {
            Object o = PatchProxy.applyTwoRefs(gpu, fps, this, GpuTimeStrategy.class, "2");
            if (o != PatchProxyResult.class) {
                return ((Number) o).longValue();
            }
        }

        // The gpubusy file is probed once here; readGpuUsage and getBusyInfo rely on the resulting
        // flag.
        gpuBusyFile = new File("/sys/class/kgsl/kgsl-3d0/gpubusy");
        if (gpuBusyFile.exists() && gpuBusyFile.canRead()) {
            gpuBusyReadable = true;
        }

        gpuEnabled = gpu && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        fpsEnabled = fps && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        boolean success = gpuEnabled || fpsEnabled;

        Logger2.info(TAG, "initDumpGfx4Gpu: " + success + ", appGpuEnable: " + gpu + ", fpsEnable: " + fps);

        if (!success) {
            return NO_VALUE;
        }

        HandlerThread workerThread = new HandlerThread("GPUTimeWorker");
        workerThread.start();
        // Overriding dispatchMessage catches anything a posted task throws and reports it with the
        // dump attached, so a throwing task does not end the worker's looper.
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                    return;
                }
                try {
                    super.dispatchMessage(msg);
                } catch (Throwable t) {
                    logException("dispatchMessage", t, true);
                }
            }
        };
        workerHandler.post(this::initAndStart);

        return workerThread.getId();
    }

    /**
     * One collection round, which reposts itself every DUMP_INTERVAL_MS, also after a caught
     * failure. When dumping is tied to activity state and isDumpNow says no, it retries after 500
     * ms without dumping. Otherwise it truncates the dump file, picks the last DecorView in the
     * window list, dumps that view's framestats into the file and parses them.
     */
    public final Runnable collectTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            if (gpuDumpOnActInterActive && !lifecycleState.isDumpNow()) {
                Logger2.debug(
                        TAG, "dumpNextTime, state | " + lifecycleState.dump()
                );
                workerHandler.postDelayed(this, 500L);
                return;
            }

            // FileOutputStream without append truncates the file, so after each round it holds
            // only that round's dump.
            try (FileOutputStream stream = new FileOutputStream(dumpFile)) {
                FileDescriptor outputFd = stream.getFD();

                // The size is kept so the error message can show it next to the size at the time
                // of a failure.
                int viewsSize = views.size();
                if (viewsSize != 0) {
                    View view = null;
                    try {
                        // Searching from the end means the most recently added DecorView in the
                        // list wins.
                        for (int i = views.size() - 1; i >= 0; i--) {
                            View itemView = views.get(i);
                            if (itemView.getClass().getName().contains("DecorView")) {
                                view = itemView;
                                break;
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        logInvalidData(
                                "viewSizeInvalid",
                                "viewSize = "
                                        + viewsSize
                                        + ", mViews.count = "
                                        + views.size()
                                        + ", "
                                        + e.getMessage(),
                                null,
                                false
                        );
                    }

                    // Only a visible view is dumped; a missing or hidden view is reported as
                    // lastViewInvalid without dump text.
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        ViewDumper dumper = new ViewDumper(view, dumpFile);
                        dumper.dumpTo(outputFd);

                        long currentTime = System.currentTimeMillis();
                        // Dumps at 10,000 and 11,020 give a delta of 1020; the first dump uses
                        // 1000.
                        long deltaTime = lastDumpTime == ZERO ? DUMP_INTERVAL_MS : (currentTime - lastDumpTime);
                        lastDumpTime = currentTime;

                        parseDumpFile(dumper, deltaTime);
                    } else {// 线上日志收集
                        logInvalidData(
                                "lastViewInvalid",
                                "mViews.count = " + views.size(),
                                null,
                                false
                        );
                    }
                }// if end
            } catch (Throwable t) {
                // An InvocationTargetException comes from the reflective renderer calls, and such
                // reports carry no dump text.
                boolean withDump = !(t instanceof InvocationTargetException);
                logException("collectGpuDataInterval", t, withDump);
            }
            workerHandler.postDelayed(this, DUMP_INTERVAL_MS);
        }
    };

    /**
     * Keeps running totals over at most two samples, plus rates derived from them. accumulate and
     * reset are synchronized, and getBusyInfo reads under the same lock. totalFrameTime sums
     * startTime (interval ms) and frameCount sums gpuFrameTime (frame spans). gpuBusyTotal sums
     * frameCost (frame counts), and jankTotal sums swapCost (view counts).
     */
    public static class FrameStats {
        public long sampleCount;
        public long totalFrameTime;
        public long totalCpuTime;
        public long totalGpuTime;
        public long gpuBusyTotal;
        public long frameCount;
        public long jankTotal;
        public int invalidCount;
        public float cpuPercent;
        public float gpuPercent;
        public float gpuFrameCost;
        public float frameRate;
        public float jankRate;
        public float swapRate;
        public float lastFrameTime;
        public float lastSwapTime;

        /**
         * For each sample, lastFrameTime is frames per second, using the frame span when it
         * exceeds 1000 ms and the interval otherwise: 60 frames, a span of 900 and an interval of
         * 1000 give 60. jankRate and swapRate are the CPU and GPU ms as a percentage of the
         * interval, so 250 ms of CPU in 1000 gives 25.
         */
        public synchronized void accumulate(FrameSample sample) {
            if (PatchProxy.applyVoidOneRefs(sample, this, FrameStats.class, "1")) {
                return;
            }
            sampleCount++;
            totalFrameTime += sample.startTime;
            totalCpuTime += sample.cpuCost;
            totalGpuTime += sample.gpuCost;
            gpuBusyTotal += sample.frameCost;
            frameCount += sample.gpuFrameTime;
            jankTotal += sample.swapCost;
            invalidCount += sample.invalidFrames;

            long totalTime = sample.gpuFrameTime > MILLIS_PER_SECOND ? sample.gpuFrameTime : sample.startTime;
            long rate = (int) (sample.frameCost * 1.0f / (totalTime) * MILLIS_PER_SECOND);
            rate = (sample.frameCost > 0 && rate == 0) ? 1 : rate;
            jankRate = 100 * 1.0f * sample.cpuCost / sample.startTime;
            swapRate = 100 * 1.0f * sample.gpuCost / sample.startTime;
            lastFrameTime = rate;
            // Across the window, frames are divided by the summed spans when those exceed 1000 ms,
            // and by the summed intervals otherwise. For example, 60 plus 58 frames over a summed
            // span of 1980 gives 59.6, truncated to 59. A positive frame count that rounds down to
            // 0 is raised to 1.
            long entireRefreshTime = frameCount > 1000 ? frameCount : totalFrameTime;
            long presentFrameRate = (int) (gpuBusyTotal * 1.0f / (entireRefreshTime) * MILLIS_PER_SECOND);
            gpuFrameCost = (gpuBusyTotal > 0 && presentFrameRate == 0) ? 1 : presentFrameRate;
            // Summed CPU or GPU ms as a percentage of the summed intervals; 250 plus 150 over 2000
            // gives 20.
            cpuPercent = 100 * 1.0f * totalCpuTime / totalFrameTime;
            gpuPercent = 100 * 1.0f * totalGpuTime / totalFrameTime;
            lastSwapTime = sample.swapCost;
            frameRate = jankTotal * 1.0f / sampleCount;
            // counters start over every two samples
            if (sampleCount != 0 && sampleCount % 2 == 0) {
                // Figures derived on an even-numbered sample cover that sample and the one before
                // it; the totals then restart, while the float results stay readable until the
                // next sample.
                resetCounters();
            }
        }

        /**
         * Clears only the totals and keeps the last derived figures for readers; both callers
         * invoke it while holding this object's lock.
         */
        public void resetCounters() {
            sampleCount = 0;
            totalFrameTime = 0L;
            totalCpuTime = 0L;
            totalGpuTime = 0L;
            gpuBusyTotal = 0L;
            frameCount = 0L;
            jankTotal = 0L;
            invalidCount = 0;
        }

        /**
         * Clears the totals and every derived figure, which stopMonitor's cleanup relies on before
         * collection starts again.
         */
        public synchronized void reset() {
            if (PatchProxy.applyVoid(null, this, FrameStats.class, "2")) {
                return;
            }
            resetCounters();

            cpuPercent = 0.0f;
            gpuPercent = 0.0f;
            gpuFrameCost = 0.0f;
            frameRate = 0.0f;
            jankRate = 0.0f;
            swapRate = 0.0f;
            lastFrameTime = 0.0f;
            lastSwapTime = 0.0f;
        }
    }

    /**
     * Holds every line of one dump file in memory with a read cursor; parseDumpData consumes it
     * through nextLine, and nothing here rewinds the cursor.
     */
    public static class DumpLines {
        public final List<String> lineList = new ArrayList<>();
        public int cursor = 0;

        public void addLine(String line) {
            if (PatchProxy.applyVoidOneRefs(line, this, DumpLines.class, "1")) {
                return;
            }
            lineList.add(line);
        }

        public int getPosition() {
            return cursor;
        }

        /**
         * Returns null once the cursor reaches the end, which is how parseDumpData's loop ends
         * when a second marker is missing.
         */
        public String nextLine() {
            Object o = PatchProxy.apply(null, this, DumpLines.class, "2");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            if (cursor < lineList.size()) {
                return lineList.get(cursor++);
            }
            return null;
        }
    }

    /**
     * As filled by parseDumpFile: startTime is the interval since the previous dump in ms, cpuCost
     * and gpuCost are summed ms, frameCost is the valid frame count, gpuFrameTime the frame span
     * in ms, swapCost the view count and invalidFrames the invalid row count.
     */
    public static class FrameSample {
        public long startTime;
        public long cpuCost;
        public long gpuCost;
        public long frameCost;
        public long gpuFrameTime;
        public long swapCost;
        public int invalidFrames;

        public FrameSample() {
        }

        public FrameSample(long startTime) {
            this.startTime = startTime;
        }
    }

    @Keep
    public static class LifecycleState {
        public String resumeAct;
        public long resumeTime;
        public String pauseAct;
        public long pauseTime;

        public LifecycleState() {
        }

        /**
         * Allows a dump when the last pause was at most 1000 ms ago, or when a resume came at or
         * after it. A pause at 10,000 followed by a resume at 10,200 allows it. A pause at 10,000
         * with no later resume, checked at 12,000, does not. With both times still 0, the result
         * is true.
         */
        public boolean isDumpNow() {
            Object o = PatchProxy.apply(null, this, LifecycleState.class, "1");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
            long currentTime = System.currentTimeMillis();
            // reduce checkTask threashold
            boolean pauseOutofChecking = currentTime - pauseTime <= 1000;
            // resumed after the last pause
            boolean rawResumeFirst = resumeTime - pauseTime >= 0L;
            return pauseOutofChecking || rawResumeFirst;
        }

        /**
         * Text form for debug logs, including the resume-minus-pause gap that isDumpNow tests.
         */
        public String dump() {
            Object o = PatchProxy.apply(null, this, LifecycleState.class, "2");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            return "resume = "
                    + resumeAct + "(" + resumeTime
                    + "), pause = "
                    + pauseAct + "(" + pauseTime
                    + "), resume-pause = "
                    + (resumeTime - pauseTime);
        }
    }

    /**
     * A value of -1 in any field with that default means the source was not collected for this
     * snapshot.
     */
    public static class BusyInfo {
        public long timestamp;
        public float gpuUsage = -1.0f;
        public int sampleFlag;
        public int cpuBusy = -1;
        public int gpuBusy = -1;

        public float gpuFrameUsage = -1.0f;
        public long frameTotal = -1L;
        public float gpuSwapUsage = -1.0f;
        public long swapTotal = -1L;

        public long threadTime;
    }


    public static class ViewDumper {

        /**
         * The "framestats" argument asks the renderer's gfxinfo dump for the per-frame timing
         * table that parseDumpData reads.
         */
        public static final String[] dumpArgs = new String[]{"framestats"};
        /**
         * Text written to this PrintWriter is discarded; the data is read back from the file
         * behind the descriptor passed to dumpGfxInfo.
         */
        public static final PrintWriter nullWriter = new PrintWriter(new Writer() {
            @Override
            public void write(char[] cbuf, int off, int len) {
                // ignore debug log
            }

            @Override
            public void flush() {
                // not-implement
            }

            @Override
            public void close() {
                // not-implement
            }
        });

        /**
         * Cached once by initReflection and shared by every dumper instance.
         */
        public static Method rendererMethod;
        public static Method dumpGfxInfoMethod;

        public final View view;
        public final File dumpFile;

        public ViewDumper(View view, File dumpFile) {
            this.view = view;
            this.dumpFile = dumpFile;
        }

        /**
         * Takes the first View method named getThreadedRenderer or getHardwareRenderer, then looks
         * up and opens ThreadedRenderer.dumpGfxInfo. It returns false when no renderer getter
         * exists; a missing class or dumpGfxInfo method throws instead, and prepareData catches
         * and reports that.
         */
        @SuppressLint("PrivateApi")
        public static boolean initReflection() throws Exception {
            Object o = PatchProxy.apply(null, null, ViewDumper.class, "1");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }

            Method method = null;
            for (Method m : View.class.getDeclaredMethods()) {
                String name = m.getName();
                if (name.equals("getThreadedRenderer") || name.equals("getHardwareRenderer")) {
                    method = m;
                    break;
                }
            }

            if (method == null) {
                return false;
            }
            rendererMethod = method;

            Method gfxInfoMethod = Class.forName("android.view.ThreadedRenderer").getDeclaredMethod(
                    "dumpGfxInfo", PrintWriter.class, FileDescriptor.class, String[].class
            );
            dumpGfxInfoMethod = gfxInfoMethod;
            gfxInfoMethod.setAccessible(true);

            return true;
        }

        public long getViewCount() {
            Object o = PatchProxy.apply(null, this, ViewDumper.class, "3");
            if (o != PatchProxyResult.class) {
                return ((Number) o).longValue();
            }
            return countViews(view);
        }

        /**
         * Counts a view and, for a ViewGroup, all of its descendants recursively, so a group with
         * two leaf children gives 3.
         */
        public final int countViews(View v) {
            Object o = PatchProxy.applyOneRefs(v, this, ViewDumper.class, "4");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            if (!(v instanceof ViewGroup)) {
                return 1;
            }

            ViewGroup viewGroup = (ViewGroup) v;
            int viewCount = 1;
            int childCount = viewGroup.getChildCount();

            for (int ii = 0; ii < childCount; ++ii) {
                viewCount += countViews(viewGroup.getChildAt(ii));
            }

            return viewCount;
        }

        /**
         * Gets the view's renderer reflectively; when there is none, nothing is written. Otherwise
         * dumpGfxInfo writes into outputFd. It returns false on both paths, and collectTask
         * ignores the result.
         */
        public boolean dumpTo(FileDescriptor outputFd) throws Exception {
            Object o = PatchProxy.applyOneRefs(outputFd, this, ViewDumper.class, "2");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
            Object hardwareRenderer = rendererMethod.invoke(view);
            if (hardwareRenderer == null) {
                return false;
            }

            dumpGfxInfoMethod.invoke(hardwareRenderer, nullWriter, outputFd, dumpArgs);
            return false;
        }
    }

    // column layout of the framestats csv depends on the API level
    static {
        int fieldCount;
        int frameCompleteIndex;
        int swapBuffersIndex;
        int startTimeIndex;
        // API 31 expects 22 columns, with the start time in column 2, swap and completion in 15
        // and 16, and GPU completion in 19.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.S:
                GPU_COMPLETE_INDEX = 19;
                fieldCount = 22;
                frameCompleteIndex = 15 + 1;
                swapBuffersIndex = 15;
                startTimeIndex = 2;
                break;
            // API 30 expects 17 columns, with the start time in column 1, swap and completion in
            // 12 and 13, and GPU completion in 16.
            case 30:
                GPU_COMPLETE_INDEX = 16;
                fieldCount = 17;
                frameCompleteIndex = 12 + 1;
                swapBuffersIndex = 12;
                startTimeIndex = 1;
                break;
            default:
                // Levels 25 to 29 expect 16 columns and other levels 14, unless the level is 32 or
                // above, which uses the API 31 layout with 23 columns. Below 30 the GPU index is
                // -1, but gpuEnabled needs API 30, so that index is never read there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    fieldCount = 16;
                } else {
                    fieldCount = 14;
                }
                if (Build.VERSION.SDK_INT >= 32) {
                    GPU_COMPLETE_INDEX = 19;
                    fieldCount = 23;
                    frameCompleteIndex = 15 + 1;
                    swapBuffersIndex = 15;
                    startTimeIndex = 2;
                } else {
                    GPU_COMPLETE_INDEX = -1;
                    frameCompleteIndex = 12 + 1;
                    swapBuffersIndex = 12;
                    startTimeIndex = 1;
                }
                break;
        }

        START_TIME_INDEX = startTimeIndex;// gfx-info-profile
        SWAP_BUFFERS_INDEX = swapBuffersIndex;
        FRAME_COMPLETE_INDEX = frameCompleteIndex;
        FIELD_COUNT = fieldCount;
    }

    /**
     * Column positions and expected width of a framestats row for the running API level, assigned
     * once by the static block above.
     */
    public static int GPU_COMPLETE_INDEX;
    public static final int START_TIME_INDEX;
    public static final int SWAP_BUFFERS_INDEX;
    public static final int FRAME_COMPLETE_INDEX;
    public static final int FIELD_COUNT;
}
