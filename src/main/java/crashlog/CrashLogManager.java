/*
 * Reads crash and ANR records that were left on disk under the app's external
 * "performance/exception" folder, turns each into an ExceptionMessage, and packs native or Java
 * crash records into zip files for upload. Three inner handlers cover Java crashes, native crashes
 * and ANRs; each one names a dump folder and an upload folder and parses one record folder, and
 * the manager loops over them. A record is a child of a dump folder whose name starts with "main"
 * and holds a "message" JSON file and a "dump" text file. Parsing first deserializes the JSON,
 * then scans the dump text line by line into Backtrace objects that are serialized back to JSON on
 * the message. Most methods first hand their arguments to PatchProxy and return its value in place
 * of their own whenever that value is not the PatchProxyResult.class sentinel.
 */
package crashlog;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kuaishou.merchant.core.init.ExceptionHandler;
import com.kwai.performance.stability.crash.monitor.internal.ExceptionReporter;
import com.kwai.performance.stability.crash.monitor.internal.NativeCrashHandler;
import com.kwai.performance.stability.crash.monitor.message.AnrExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.Backtrace;
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.JavaBackTraceElement;
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.MemoryInfo;
import com.kwai.performance.stability.crash.monitor.message.NativeBackTraceElement;
import com.kwai.performance.stability.crash.monitor.message.NativeExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.RecoverMessage;
import com.kwai.performance.stability.crash.monitor.message.ThreadInfo;
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.crash.report.AnrReporter;
import app.album3.FileUtils2;
import json.GsonProvider;
import text.TextBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashLogManager {

    public static final String safeModeTag = "SafeMode";
    /**
     * Shared, nullable source of the version code; while it is null, fillVersion leaves every
     * message unchanged.
     */
    public static RecoverMessage recoverMessage;
    public static final String buildFingerprintPrefix = "Build fingerprint: ";
    public static final String revisionPrefix = "Revision: ";
    public static final String abiPrefix = "ABI: ";
    public static final String abortMessagePrefix = "Abort message: ";
    /**
     * Caps how many records loadMessages returns per handler; its result array always has this
     * length, and unused slots stay null.
     */
    public static final int maxMessages = 5;
    /**
     * Dump and upload folders are relative to exceptionDirFor, one pair per handler kind.
     */
    public static final String javaDumpDir = "java_crash_log/dump";
    public static final String javaUploadDir = "java_crash_log/upload";
    public static final String nativeDumpDir = "native_crash_log/dump";
    public static final String nativeUploadDir = "native_crash_log/upload";
    public static final String anrDumpDir = "anr_log/dump";
    public static final String anrUploadDir = "anr_log/upload";
    public static final String timestampPrefix = "Timestamp: ";
    public static final String causePrefix = "Cause: ";
    public static final String causedByPrefix = "Caused by: ";
    public static final String logcatBeginMark = "--------- beginning of";
    /**
     * Inside a native backtrace, any line shorter than this many characters ends the backtrace.
     */
    public static final int minNativeLineLength = 16;
    public static final String javaTraceEndMarker = "###### ending of java stack trace ######";
    /**
     * Group 1 is the declaring class, group 2 the method, group 4 the file and group 5 the line
     * number; groups 4 and 5 are null for "Native method". Example: "  at a.b.C.run(C.java:42)"
     * gives "a.b.C", "run", "C.java" and "42", because the greedy class group backtracks to the
     * last dot that is still followed by a method name and "(".
     */
    public static final Pattern stackTracePattern = Pattern.compile(
            ".*at\\s+(.*)\\.(.*)\\(((.*):(-?\\d+)|Native method)\\)",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    /**
     * Inner, non-static handlers in the order Java, native, ANR; clearDumps and loadAllMessages
     * walk this order, and each handler resolves its folders through this instance's
     * exceptionDirFor.
     */
    public LogHandler handlers[] = {
            new JavaLogHandler(),
            new NativeLogHandler(),
            new AnrLogHandler()
    };

    /**
     * 异常创建的文件路径
     */
    public final File exceptionDirFor(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, CrashLogManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        // All handler folders hang off an "exception" folder inside the app-specific external
        // "performance" files directory.
        return new File(context.getExternalFilesDir("performance"), "exception");
    }

    /**
     * Null is ignored, and a failed delete is passed to ExceptionHandler rather than thrown, so a
     * loop such as clearDumps goes on to the next folder.
     */
    public static void deleteFile(File file) {
        if (PatchProxy.applyVoidOneRefs(file, null, CrashLogManager.class, "6")) {
            return;
        }
        if (file == null) return;
        try {
            FileUtils2.forceDelete(file);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Writes every file of the array into one zip at zipFile, flat, each under its own name. A
     * failure on one file is printed and the loop moves on, so the zip can lack entries; a failure
     * creating the zip, or a null array, is printed and ends the whole call.
     */
    public static void zipFiles(File[] files, String zipFile) {
        if (PatchProxy.applyVoidTwoRefs(files, zipFile, null, CrashLogManager.class, "9")) {
            return;
        }
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        FileInputStream fi = null;
        FileOutputStream dest = null;
        try {
            final int BUFFER = 4096;
            // One 4096-byte buffer is reused for every entry.
            byte data[] = new byte[BUFFER];

            dest = new FileOutputStream(zipFile);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            // Each file has its own try, so one unreadable file does not stop the others.
            for (int i = 0; i < files.length; i++) {
                try {
                    fi = new FileInputStream(files[i]);
                    origin = new BufferedInputStream(fi, BUFFER);

                    String path = files[i].getAbsolutePath();
                    // The entry name is the text after the last "/", so files with the same name
                    // in different folders would collide.
                    out.putNextEntry(new ZipEntry(path.substring(path.lastIndexOf("/") + 1)));
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The input streams are closed on every pass because fi and origin are
                    // reassigned for the next file.
                    closeQuietly(origin);
                    closeQuietly(fi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the zip stream writes the archive's closing data; dest is closed afterwards
            // in case the zip stream was never created.
            closeQuietly(out);
            closeQuietly(dest);
        }
    }

    /**
     * Swallows IOException from close and skips null, so it can be used in finally blocks on
     * streams that may never have been opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.applyVoidOneRefs(closeable, null, CrashLogManager.class, "10")) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static CrashLogManager getInstance() {
        Object result = PatchProxy.apply(null, null, CrashLogManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (CrashLogManager) result;
        }
        // The holder class is initialized on first access, so the single instance is created
        // lazily and once by the JVM's class initialization.
        return InstanceHolder.getInstance();
    }

    /**
     * Deletes every handler's whole dump folder, ANR included; upload folders are left as they
     * are.
     */
    public void clearDumps(Context c) {
        if (PatchProxy.applyVoidOneRefs(c, this, CrashLogManager.class, "5")) {
            return;
        }
        LogHandler[] tmp = handlers;
        for (LogHandler h : tmp) {
            File file = h.dumpDir(c);
            if (file != null && file.exists()) {
                deleteFile(file);
            }
        }
    }

    /**
     * Packs at most one record: native dumps are checked first, then Java ones, and ANR dumps are
     * never packed. The first "main" child found is zipped into the handler's upload folder as
     * "<name>.zip", and the pair of name and zip file is returned if the zip is not empty. Null
     * means nothing was packed.
     */
    public Pair<String, File> packLogs(Context c) {
        Object result = PatchProxy.applyOneRefs(c, this, CrashLogManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Pair<String, File>) result;
        }
        List<LogHandler> list = new ArrayList<>();
        list.add(new NativeLogHandler());
        list.add(new JavaLogHandler());
        for (LogHandler h : list) {
            File file = h.dumpDir(c);
            if (file == null || !file.exists()) {
                continue;
            }

            // File.listFiles gives no order, so "first" means first in the listing, not oldest.
            for (File f : file.listFiles()) {
                if (f.getName() != null && f.getName().startsWith("main")) {
                    String name = f.getName();
                    File uploadDir = h.uploadDir(c);
                    uploadDir.mkdirs();
                    // A File placed in string concatenation gives its path, so the zip path
                    // becomes the upload folder path plus "/<name>.zip".
                    String zipPath = uploadDir + File.separator + name + ".zip";
                    //noinspection WrongThread
                    zipFiles(f.listFiles(), zipPath);
                    File zip = new File(zipPath);
                    // length() is zero both for an empty zip and for one that was never written,
                    // and either case is deleted.
                    if (zip.length() > 0) {
                        new HashMap<>().put("mLogUUID", name);
                        //noinspection WrongThread
                        return new Pair<>(name, new File(zipPath));
                    } else {
                        FileUtils2.deleteQuietly(zip);
                    }
                    // Only the first "main" child of each dump folder is tried; when its zip comes
                    // out empty, the search moves to the next handler.
                    break;
                }
            }

        }
        return null;
    }

    /**
     * 将记录到json文件里的异常信息读出来
     *
     * @param c Context
     * @return list of exception messages
     */
    public ArrayList<ExceptionMessage> loadAllMessages(Context c) {
        Object result = PatchProxy.applyOneRefs(c, this, CrashLogManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (ArrayList<ExceptionMessage>) result;
        }
        ArrayList<ExceptionMessage> res = new ArrayList<>();
        LogHandler[] tmp = handlers;
        for (LogHandler h : tmp) {
            ExceptionMessage[] msgs = loadMessages(h, c);
            if (msgs != null) {
                for (ExceptionMessage m : msgs) {
                    if (m != null) {
                        res.add(m);
                    }
                }
            }
        }
        return res;
    }

    /**
     * For each "main" child of the dump folder, passes its "dump" file, its "message" file and the
     * folder itself to the handler, then fills the version code. Neither file has to exist,
     * because the handlers fall back to empty messages. Scanning stops once maxMessages records
     * are filled.
     */
    public final ExceptionMessage[] loadMessages(LogHandler h, Context c) {
        Object resultObject = PatchProxy.applyTwoRefs(h, c, this, CrashLogManager.class, "4");
        if (resultObject != PatchProxyResult.class) {
            return (ExceptionMessage[]) resultObject;
        }
        File dir = h.dumpDir(c);
        if (dir == null || !dir.exists()) return null;
        //noinspection WrongThread
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        int curIndex = 0;
        // Filled from index 0 up; when fewer records exist, the tail stays null.
        ExceptionMessage[] result = new ExceptionMessage[maxMessages];
        File dump = null;
        for (File f : files) {
            f.getName();
            if (f.getName().startsWith("main")) {
                dump = new File(f, "dump");
                //noinspection WrongThread
                File m = new File(f, "message");
                result[curIndex] = h.parseMessage(dump, m, f);
                fillVersion(result[curIndex++]);
                if (curIndex >= maxMessages) {
                    break;
                }
            }
        }
        // dump stays null only when no child's name starts with "main", which sets "no records"
        // (null) apart from a partly filled array.
        if (dump == null) {
            return null;
        }
        return result;
    }

    public final void fillVersion(ExceptionMessage m) {
        if (PatchProxy.applyVoidOneRefs(m, this, CrashLogManager.class, "7")) {
            return;
        }
        // Only the literal "Unknown" version code is replaced; any other value, including null, is
        // kept.
        if (recoverMessage == null) return;

        if ("Unknown".equals(m.mVersionCode)) {
            m.mVersionCode = recoverMessage.mVersionCode;
        }
    }

    /**
     * Holds the instance that getInstance returns.
     */
    public static class InstanceHolder {
        public static final CrashLogManager instance = new CrashLogManager();

        public static CrashLogManager getInstance() {
            return instance;
        }

    }

    /**
     * Base handler whose methods all return null; loadMessages and clearDumps skip a null dump
     * folder, and loadAllMessages drops null messages.
     */
    public static class LogHandler {
        public File dumpDir(Context c) {
            return null;
        }

        public File uploadDir(Context c) {
            return null;
        }

        public ExceptionMessage parseMessage(@NonNull File dump, File message, File logDir) {
            return null;
        }
    }

    /**
     * Handles native crash records: the JSON holds the saved fields, and the dump text holds the
     * header, registers and native frames.
     */
    public class NativeLogHandler extends CrashLogManager.LogHandler {
        @Override
        public File dumpDir(Context c) {
            Object result = PatchProxy.applyOneRefs(c, this, NativeLogHandler.class, "1");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
            return new File(exceptionDirFor(c), nativeDumpDir);
        }

        @Override
        public File uploadDir(Context c) {
            Object result = PatchProxy.applyOneRefs(c, this, NativeLogHandler.class, "2");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
            return new File(exceptionDirFor(c), nativeUploadDir);
        }

        @Override
        public ExceptionMessage parseMessage(@NonNull File dump, File message, File logDir) {
            Object result = PatchProxy.applyThreeRefs(dump, message, logDir, this, NativeLogHandler.class, "3");
            if (result != PatchProxyResult.class) {
                return (ExceptionMessage) result;
            }
            NativeExceptionMessage m = readNativeMessage(message);
            try {
                fillNativeMessage(m, dump);
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }
            return m;
        }

        /**
         * Scans the dump text as a small state machine. A line starting with "*** ***" hands the
         * reader to parseHeader, which takes the header lines itself. After that, a "backtrace:"
         * line starts frame mode, which lasts until a short line or the Java trace end marker and
         * resets both flags, so a later "*** ***" block is parsed again. The line that ends
         * parseHeader is consumed there and never reaches this loop.
         */
        public void fillNativeMessage(NativeExceptionMessage msg, File dump) {
            if (PatchProxy.applyVoidTwoRefs(msg, dump, this, NativeLogHandler.class, "4")) {
                return;
            }

            File file = dump.getParentFile();
            // A record with no saved id takes the name of its record folder.
            if ("Unknown".equals(msg.mLogUUID)) {
                if (file != null) {
                    msg.mLogUUID = file.getName();
                }
            }
            StringBuilder crashDetail = TextBuilder.obtain();
            StringBuilder registerDetail = new TextBuilder().builder();
            boolean headerCompleted = false;
            boolean inBacktrace = false;

            // Stays empty for native records; it is still serialized so that the field holds a
            // valid empty Backtrace.
            final Backtrace javaBacktrace = new Backtrace();
            final Backtrace nativeBacktrace = new Backtrace();
            try (BufferedReader reader = new BufferedReader(new FileReader(dump))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (headerCompleted && line.startsWith("backtrace:")) {
                        inBacktrace = true;
                        headerCompleted = false;
                    } else if (inBacktrace) {
                        // the backtrace ends at a short line or at the java trace end marker
                        if (line.length() < minNativeLineLength || line.startsWith(javaTraceEndMarker)) {
                            inBacktrace = false;
                            continue;
                        }
                        // Every backtrace line goes into crashDetail, even when addNativeFrame
                        // cannot parse it into a frame.
                        addNativeFrame(line, nativeBacktrace);
                        crashDetail.append(line).append('\n');
                    } else if (!headerCompleted && line.startsWith("*** ***")) {
                        headerCompleted = true;
                        parseHeader(msg, reader, registerDetail);
                    }
                }
            } catch (FileNotFoundException e) {
                // A missing or unreadable dump leaves the JSON fields and empty backtraces in
                // place.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Gson gson = GsonProvider.gson;
            msg.mJavaBacktrace = gson.toJson(javaBacktrace);
            msg.mNativeBacktrace = gson.toJson(nativeBacktrace);

            // Drops the final newline; a builder holding one character or none leaves the field
            // unchanged.
            if (crashDetail.length() > 1) {
                msg.mCrashDetail = crashDetail.substring(0, crashDetail.length() - 1);
            }
            if (registerDetail.length() > 1) {
                msg.mRegister = registerDetail.substring(0, registerDetail.length() - 1);
            }
        }

        /**
         * Reads on from the caller's reader, setting one field for each recognized prefix, and
         * returns at the first line that matches none of them or at end of file. A timestamp with
         * too many digits for a long makes Long.parseLong throw, which is not caught here and ends
         * the parse in parseMessage's catch.
         */
        public final void parseHeader(NativeExceptionMessage msg, BufferedReader reader, StringBuilder registerDetail) throws IOException {
            if (PatchProxy.applyVoidThreeRefs(msg, reader, registerDetail, this, NativeLogHandler.class, "5")) {
                return;
            }
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(buildFingerprintPrefix)) {
                    msg.mFingerprint = line.substring(buildFingerprintPrefix.length());
                } else if (line.startsWith(revisionPrefix)) {
                    msg.mRevision = line.substring(revisionPrefix.length());
                } else if (line.startsWith(abiPrefix)) {
                    msg.mAbi = line.substring(abiPrefix.length());
                } else if (line.startsWith(timestampPrefix)) {
                    // Takes the digits after "UTC: "; for "Timestamp: x UTC: 12345 y" the field
                    // becomes 12345.
                    Matcher matcher = NativeCrashHandler.patternCache.get("Timestamp:.*UTC: (\\d+).*").matcher(line);
                    if (matcher.lookingAt()) {
                        String timestamp = matcher.group(1);
                        if (!TextUtils.isEmpty(timestamp)) {
                            msg.mCurrentTimeStamp = Long.parseLong(timestamp);
                        }
                    }
                } else if (line.startsWith("pid: ")) {
                    // Example: "pid: 123, tid: 456, name: worker  >>> com.example.app <<<" gives
                    // pid 123, tid 456, thread "worker" and process "com.example.app"; the name
                    // must be followed by exactly two spaces.
                    Matcher m = NativeCrashHandler.patternCache.get("pid: (\\d+), tid: (\\d+), name: (.*) {2}>>> (.*) <<<")
                            .matcher(line);
                    if (m.lookingAt()) {
                        String pid = m.group(1);
                        String tid = m.group(2);
                        if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(tid)) {
                            try {
                                msg.mPid = Integer.parseInt(pid);
                                msg.mTid = Integer.parseInt(tid);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Thread and process names are set whenever the line matches, even if the
                        // numbers did not parse.
                        msg.mThreadName = m.group(3);
                        msg.mProcessName = m.group(4);
                    }
                } else if (line.startsWith("uid: ")) {
                    // uid line is skipped
                } else if (line.startsWith("signal ")) {
                    // Example: "signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0" gives
                    // signal "SIGSEGV", code "SEGV_MAPERR" and fault address "0x0"; the numbers in
                    // the line are not stored.
                    Matcher m = NativeCrashHandler.patternCache.get("signal (\\d+) \\((\\w+)\\), code (-*\\d+) \\((\\w+).*\\), fault addr (.*)")
                            .matcher(line);
                    if (m.lookingAt()) {
                        msg.mSignal = m.group(2);
                        msg.mCode = m.group(4);
                        msg.mFaultAddr = m.group(5);
                        // Stored as the string "true" or "false", true only when the fault address
                        // is exactly the dashes string.
                        msg.mManuallyKill = "--------".equals(msg.mFaultAddr) ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
                    }
                } else if (line.startsWith(abortMessagePrefix)) {
                    msg.mAbortMsg = line.substring(abortMessagePrefix.length());
                } else if (line.startsWith(causePrefix)) {
                    msg.mCause = line.substring(causePrefix.length());
                } else if (line.startsWith("    x") || line.startsWith("    lr") ||
                        line.startsWith("    r") || line.startsWith("    ip")) {
                    // Register lines are four-space-indented names starting with x, lr, r or ip;
                    // they are kept in order with newlines, and fillNativeMessage trims the last
                    // newline.
                    registerDetail.append(line).append('\n');
                } else {
                    // Any other line ends the header, including the blank line that usually comes
                    // before "backtrace:".
                    break;
                }
            }
        }

        /**
         * Turns one native frame line into a NativeBackTraceElement and adds it to b. Lines that
         * do not match are dropped, and so are interpreter and ART invoke frames.
         */
        public void addNativeFrame(String line, Backtrace b) {
            if (PatchProxy.applyVoidTwoRefs(line, b, this, NativeLogHandler.class, "6")) {
                return;
            }

            // Once the frame counter is above 256, further frames are ignored.
            if (b.mFrame > 256) {
                return;
            }

            NativeBackTraceElement element = new NativeBackTraceElement(line, b.mFrame);
            ExceptionReporter.PatternCache pattern = ExceptionReporter.patternCache;
            // Group 1 is the pc, group 2 the last path segment ending in ".so", group 3 the symbol
            // before "+offset" and group 5 the build id. Example: "#00 pc 0001a2b4
            // /system/lib64/libc.so (abort+164) (BuildId: abc123)" gives "0001a2b4", "libc.so",
            // "abort" and "abc123".
            Matcher matcher = pattern.get(".*#\\d+\\s+pc\\s+(\\w+)" +
                    "\\s+.*?([^/]+\\.so)" +
                    "(?:\\s+\\(offset\\s+\\w+\\))?" +
                    "(?:\\s+\\((.*?)\\+\\d+\\))?" +
                    "(\\s+\\(BuildId:\\s+(\\b\\w+)\\))?").matcher(line);

            if (matcher.lookingAt() && matcher.groupCount() >= 5) {
                element.mPc = matcher.group(1); // 栈地址
                element.mFileName = matcher.group(2); // so 文件名
                final String str = matcher.group(3); // 符号名
                if (!TextUtils.isEmpty(str)) {
                    Matcher mterpMatcher = pattern.get(".*(Mterp|ExecuteMterp|(art::|_ZN3art11)(interpreter|.*Invoke)" +
                            "|art_?interpreter|art_?quick|ZN3art9ArtMethod6Invoke" +
                            "|art::ArtMethod::Invoke).*").matcher(str);
                    // Returns before counting or adding the element, so interpreter and ART invoke
                    // frames never appear in the backtrace.
                    if (mterpMatcher.lookingAt()) {
                        element.mNeedClustering = false;
                        return;
                    }

                    String name = null;
                    // Keeps the symbol text before the first '[', '(', '<' or ']' and then its
                    // last word; "android::Foo::bar(int)" becomes "android::Foo::bar" and then
                    // "bar".
                    Matcher m = pattern.get("[^\\[(<\\]]+").matcher(str);
                    if (m.lookingAt()) {
                        m = pattern.get(".*(\\b\\w+)").matcher(m.group());
                        if (m.lookingAt() && matcher.groupCount() >= 1) {
                            name = m.group(1);
                        }
                    }
                    if (name != null) {
                        element.mMethodName = name;
                    } else {
                        // When no word can be taken out, the whole symbol is kept as the method
                        // name.
                        element.mMethodName = str;
                    }
                }
                // Only set when the BuildId part was present; otherwise the element keeps its
                // default.
                final String buildId = matcher.group(5);
                if (buildId != null) {
                    element.mBuildId = buildId;
                }
                // Only matched frames advance the counter, so frame indexes stay contiguous.
                b.mFrame++;
                b.mBacktraces.add(element);
            }
        }

        /**
         * Never returns null: an unreadable file or bad JSON is reported, and a fresh empty
         * message is used instead. Gson also yields null for empty text, which takes the same
         * fallback.
         */
        public final NativeExceptionMessage readNativeMessage(File message) {
            Object result = PatchProxy.applyOneRefs(message, this, NativeLogHandler.class, "7");
            if (result != PatchProxyResult.class) {
                return (NativeExceptionMessage) result;
            }
            String json = null;
            try {
                json = FileUtils2.readFileToString(message);
            } catch (IOException e) {
                ExceptionHandler.handleException(e);
            }

            NativeExceptionMessage msg = null;
            if (json != null) {
                try {
                    msg = GsonProvider.gson.fromJson(json, NativeExceptionMessage.class);
                } catch (JsonSyntaxException e) {
                    ExceptionHandler.handleException(e);
                }
            }
            if (msg == null) {
                msg = new NativeExceptionMessage();
            }
            return msg;
        }
    }

    /**
     * Handles Java crash records, whose whole stack trace is stored in the JSON's crash detail
     * with '#' separators.
     */
    public class JavaLogHandler extends CrashLogManager.LogHandler {
        @Override
        public File dumpDir(Context c) {
            Object result = PatchProxy.applyOneRefs(c, this, JavaLogHandler.class, "1");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
            return new File(exceptionDirFor(c), javaDumpDir);
        }

        @Override
        public File uploadDir(Context c) {
            Object result = PatchProxy.applyOneRefs(c, this, JavaLogHandler.class, "2");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
            return new File(exceptionDirFor(c), javaUploadDir);
        }

        @Override
        public ExceptionMessage parseMessage(@NonNull File dump, File message, File logDir) {
            Object result = PatchProxy.applyThreeRefs(dump, message, logDir, this, JavaLogHandler.class, "3");
            if (result != PatchProxyResult.class) {
                return (ExceptionMessage) result;
            }
            String json = null;
            try {
                json = FileUtils2.readFileToString(message);
            } catch (IOException e) {
                ExceptionHandler.handleException(e);
            }

            JavaExceptionMessage msg = null;
            if (json != null) {
                try {
                    msg = GsonProvider.gson.fromJson(json, JavaExceptionMessage.class);
                } catch (JsonSyntaxException e) {
                    ExceptionHandler.handleException(e);
                }
            }
            if (msg == null) {
                msg = new JavaExceptionMessage();
                if (!TextUtils.isEmpty(json)) {
                    msg.mCrashDetail = json;
                }
            }
            try {
                if ("Unknown".equals(msg.mLogUUID)) {
                    if (logDir != null) {
                        msg.mLogUUID = MonitorLogger.getLogUUID(logDir.getName());
                    }
                }
                String javaTrace = msg.mCrashDetail;
                // "##" is replaced before "#", so "java.lang.X: boom##at a.B.c(B.java:1)" splits
                // into "java.lang.X: boom" and "\tat a.B.c(B.java:1)"; the first line becomes the
                // title frame and the second a parsed frame.
                String[] traces = javaTrace.replace("##", "\n\t").replace("#", "\n").split("\n");
                final Backtrace javaBacktrace = new Backtrace();
                for (String l : traces) {
                    // Every split line becomes an element, blank ones included, and isTitle is
                    // true so that index 0 can be the title.
                    addJavaFrame(l, javaBacktrace, true);
                }
                msg.mJavaBacktrace = GsonProvider.gson.toJson(javaBacktrace);
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }

            return msg;
        }

        /**
         * Adds one element for every line, parsed or not, until the counter is above 256. A
         * matching line fills class, method, file and line number; otherwise the line is a title
         * only at index 0 with isTitle set, or a cause when it starts with "Caused by: ".
         */
        public void addJavaFrame(String line, Backtrace b, boolean isTitle) {
            if (PatchProxy.isSupport(JavaLogHandler.class) && PatchProxy.applyVoidThreeRefs(line, b, isTitle, this, JavaLogHandler.class, "4")) {
                return;
            }
            if (b.mFrame > 256) {
                return;
            }
            JavaBackTraceElement element = new JavaBackTraceElement(line, b.mFrame);
            Matcher m = stackTracePattern.matcher(line);
            if (m.lookingAt()) {
                element.mDeclaringClass = m.group(1);
                element.mMethodName = m.group(2);

                if (m.groupCount() >= 5) {
                    String filename = m.group(4);
                    if (filename != null) {
                        element.mFileName = filename;
                    } else {
                        // The "Native method" branch leaves group 4 null, which is how native
                        // frames are recognized.
                        element.mIsNative = true;
                    }

                    String lineNumber = m.group(5);
                    if (lineNumber != null) {
                        long ln = 0;
                        try {
                            // Group 5 is an optional minus sign and digits, so parsing fails only
                            // on overflow, and the line number then stays 0.
                            ln = Long.parseLong(lineNumber);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        element.mLineNumber = ln;
                    }
                }
            } else if (b.mFrame == 0 && isTitle) {
                element.mIsTitle = true;
            } else if (line.startsWith(causedByPrefix)) {
                element.mIsCausedBy = true;
            }

            // Title, cause and native frames are kept out of clustering.
            if (element.mIsTitle || element.mIsCausedBy || element.mIsNative) {
                element.mNeedClustering = false;
            }

            b.mFrame++;
            b.mBacktraces.add(element);
        }
    }

    /**
     * Handles ANR records: the dump is a thread trace, from which only threads up to and including
     * "main" are collected.
     */
    public class AnrLogHandler extends CrashLogManager.LogHandler {
        /**
         * Java frame lines in the trace start with two spaces and "at ".
         */
        public static final String stackFramePrefix = "  at ";
        /**
         * Used with String.matches, so the whole line must match; any line holding "#<digits>",
         * spaces and "pc" counts as a native frame.
         */
        public static final String nativeFramePatternStr = ".*#\\d+\\s+pc.*";

        @Override
        public File dumpDir(Context c) {
            Object result = PatchProxy.applyOneRefs(c, this, AnrLogHandler.class, "1");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
            return new File(exceptionDirFor(c), anrDumpDir);
        }

        @Override
        public File uploadDir(Context c) {
            Object result = PatchProxy.applyOneRefs(c, this, AnrLogHandler.class, "2");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
            return new File(exceptionDirFor(c), anrUploadDir);
        }

        @Override
        public ExceptionMessage parseMessage(@NonNull File dump, File message, File logDir) {
            Object result = PatchProxy.applyThreeRefs(dump, message, logDir, this, AnrLogHandler.class, "3");
            if (result != PatchProxyResult.class) {
                return (ExceptionMessage) result;
            }
            AnrExceptionMessage m = readAnrMessage(message);
            try {
                m.mThreadName = "main";
                m.mReason = readAnrReason(logDir);
                fillAnrMessage(m, dump);
                m.mTid = m.mPid;
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }
            return m;
        }

        /**
         * Returns the number after the last '-', for example "abc-3" gives 3, or -1 when there is
         * no '-'. A tail that is not a number throws NumberFormatException, which reaches
         * parseMessage's catch.
         */
        public int parseIndex(String logUUID) {
            Object result = PatchProxy.applyOneRefs(logUUID, this, AnrLogHandler.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int curIndex = -1;
            if (logUUID.contains("-")) {
                curIndex = Integer.parseInt(logUUID.substring(logUUID.lastIndexOf('-') + 1));
            }
            return curIndex;
        }

        public final void fillAnrMessage(AnrExceptionMessage msg, File file) {
            if (PatchProxy.applyVoidTwoRefs(msg, file, this, AnrLogHandler.class, "6")) {
                return;
            }
            // The record folder is the dump file's parent; its name, passed through MonitorLogger,
            // replaces an "Unknown" id.
            File f = file.getParentFile();
            if ("Unknown".equals(msg.mLogUUID)) {
                if (f != null) {
                    msg.mLogUUID = MonitorLogger.getLogUUID(f.getName());
                }
            }
            msg.mIndex = parseIndex(msg.mLogUUID);

            StringBuilder crashDetail = TextBuilder.obtain();
            StringBuilder threadDetail = new TextBuilder().builder();

            // inThread is true between a thread header and the blank line that ends it;
            // isMainThread marks that the current block belongs to "main".
            boolean inThread = false;
            boolean isMainThread = false;

            Backtrace javaBacktrace = new Backtrace();
            Backtrace nativeBacktrace = new Backtrace();

            // info, java and jni are the thread block being read; they are replaced after each
            // block ends.
            List<ThreadInfo> allThreads = new ArrayList<>();
            ThreadInfo info = new ThreadInfo();
            Backtrace java = new Backtrace();
            Backtrace jni = new Backtrace();

            // threads are collected until the main thread's block ends
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The trace ends where the logcat section starts.
                    if (line.startsWith(logcatBeginMark)) {
                        break;
                    }

                    // Example: "\"main\" prio=5 tid=1 Native" gives name "main", tid 1 and status
                    // "Native".
                    Matcher threadMatcher = AnrReporter.patternCache.compilePattern("\"(.*)\".*tid=(\\d+)\\s+(\\w+)").matcher(line);
                    // Headers are only looked for outside a block, so a header-like line inside a
                    // block is treated as content.
                    if (!inThread && threadMatcher.lookingAt()) {
                        info.mName = threadMatcher.group(1);
                        // The index is the thread's position among the threads collected so far.
                        info.mIndex = allThreads.size();
                        String tid = threadMatcher.group(2);
                        if (!TextUtils.isEmpty(tid)) {
                            try {
                                info.mTid = Integer.parseInt(tid);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the main thread's header line goes into threadDetail and sets the
                        // message's thread status.
                        if ("main".equals(info.mName)) {
                            threadDetail.append(line).append('\n');
                            msg.mThreadStatus = threadMatcher.group(3);
                            isMainThread = true;
                        }
                        inThread = true;
                        continue;
                    }
                    // Lines between blocks are skipped.
                    if (!inThread) {
                        continue;
                    }

                    if (line.isEmpty()) { // thread over
                        info.mJavaBacktrace = GsonProvider.gson.toJson(java);
                        allThreads.add(info);
                        // When the main block ends, its backtraces become the message's and the
                        // scan stops, so threads after "main" are never collected.
                        if (isMainThread) {
                            nativeBacktrace = jni;
                            javaBacktrace = java;
                            break;
                        }
                        info = new ThreadInfo();
                        java = new Backtrace();
                        jni = new Backtrace();
                        inThread = false;
                        continue;
                    }

                    if (isMainThread) {
                        // Lines starting "  |" are thread attributes and go only into
                        // threadDetail; every other main-thread line goes into crashDetail and is
                        // then checked for frames.
                        if (line.startsWith("  |")) {
                            threadDetail.append(line).append('\n');
                            continue;
                        } else {
                            crashDetail.append(line).append('\n');
                        }
                    }

                    // Frames are parsed for every collected thread, but only the main thread's
                    // native frames are kept.
                    if (line.startsWith(stackFramePrefix)) {
                        addJavaFrame(line, java, false);
                    }
                    if (line.matches(nativeFramePatternStr)) {
                        addNativeFrame(line, jni);
                    }
                }
            } catch (IOException ignored) {
            }

            Gson gson = GsonProvider.gson;
            msg.mJavaBacktrace = gson.toJson(javaBacktrace);
            msg.mNativeBacktrace = gson.toJson(nativeBacktrace);

            if (crashDetail.length() > 1) {
                msg.mCrashDetail = crashDetail.substring(0, crashDetail.length() - 1); // 去掉末尾换行符
            }
            if (threadDetail.length() > 1) {
                msg.mThreadDetail = threadDetail.substring(0, threadDetail.length() - 1);
            }

            // Merges the collected thread list into the memory info JSON from the message and
            // writes it back.
            MemoryInfo memory = gson.fromJson(msg.mMemoryInfo, MemoryInfo.class);
            memory.mAllThreads = allThreads;
            msg.mMemoryInfo = gson.toJson(memory);

            // Both fields are cleared to empty strings whatever the JSON held.
            msg.mExtraInfo = "";
            msg.mMessageQueueDetail = "";
        }

        /**
         * Same classification as the Java handler's addJavaFrame; fillAnrMessage passes isTitle as
         * false, so ANR frames are never marked as titles. Example: "  at
         * android.os.MessageQueue.nativePollOnce(Native method)" gives class
         * "android.os.MessageQueue", method "nativePollOnce", and a native frame.
         */
        public void addJavaFrame(String line, Backtrace b, boolean isTitle) {
            if (PatchProxy.isSupport(AnrLogHandler.class) && PatchProxy.applyVoidThreeRefs(line, b, isTitle, this, AnrLogHandler.class, "8")) {
                return;
            }
            if (b.mFrame > 256) {
                return;
            }
            JavaBackTraceElement element = new JavaBackTraceElement(line, b.mFrame);
            Matcher m = stackTracePattern.matcher(line);
            if (m.lookingAt()) {
                element.mDeclaringClass = m.group(1);
                element.mMethodName = m.group(2);

                if (m.groupCount() >= 5) {
                    String filename = m.group(4);
                    if (filename != null) {
                        element.mFileName = filename;
                    } else {
                        element.mIsNative = true;
                    }

                    String lineNumber = m.group(5);
                    if (lineNumber != null) {
                        long ln = 0;
                        try {
                            ln = Long.parseLong(lineNumber);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        element.mLineNumber = ln;
                    }
                }
            } else if (b.mFrame == 0 && isTitle) {
                element.mIsTitle = true;
            } else if (line.startsWith(causedByPrefix)) {
                element.mIsCausedBy = true;
            }

            if (element.mIsTitle || element.mIsCausedBy || element.mIsNative) {
                element.mNeedClustering = false;
            }

            b.mFrame++;
            b.mBacktraces.add(element);
        }

        /**
         * Never returns null: an unreadable file or bad JSON falls back to a fresh empty message.
         */
        public final AnrExceptionMessage readAnrMessage(File message) {
            Object result = PatchProxy.applyOneRefs(message, this, AnrLogHandler.class, "5");
            if (result != PatchProxyResult.class) {
                return (AnrExceptionMessage) result;
            }

            String json = null;
            try {
                json = FileUtils2.readFileToString(message);
            } catch (IOException e) {
                ExceptionHandler.handleException(e);
            }

            AnrExceptionMessage msg = null;
            if (json != null) {
                try {
                    msg = GsonProvider.gson.fromJson(json, AnrExceptionMessage.class);
                } catch (JsonSyntaxException e) {
                    ExceptionHandler.handleException(e);
                }
            }
            if (msg == null) {
                msg = new AnrExceptionMessage();
            }
            return msg;
        }

        /**
         * Tries three patterns in turn, and a line that matches none is dropped without counting.
         * The first is the ".so" form used by the native handler, with the same interpreter skip
         * and name reduction. The second takes any file name but needs a symbol and a BuildId. The
         * third covers code-cache frames with an offset.
         */
        public void addNativeFrame(String line, Backtrace b) {
            if (PatchProxy.applyVoidTwoRefs(line, b, this, AnrLogHandler.class, "7")) {
                return;
            }

            if (b.mFrame > 256) {
                return;
            }

            NativeBackTraceElement element = new NativeBackTraceElement(line, b.mFrame);
            ExceptionReporter.PatternCache pattern = ExceptionReporter.patternCache;
            Matcher matcher = pattern.get(".*#\\d+\\s+pc\\s+(\\w+)" +
                    "\\s+.*?([^/]+\\.so)" +
                    "(?:\\s+\\(offset\\s+\\w+\\))?" +
                    "(?:\\s+\\((.*?)\\+\\d+\\))?" +
                    "(\\s+\\(BuildId:\\s+(\\b\\w+)\\))?").matcher(line);

            // Example: "#05 pc 00123abc  /data/app/base.odex (com.Foo.bar+40) (BuildId: ff01)"
            // fails the ".so" pattern and gives pc "00123abc", file "base.odex", method
            // "com.Foo.bar" and build id "ff01".
            Matcher javaMatcher = pattern.get(".*#\\d+\\s+pc\\s+(\\w+)" +
                    "\\s+.*?([^/]+)" +
                    "\\s+\\((.*?)\\+\\d+\\)" +
                    "\\s+\\(BuildId:\\s+(\\b\\w+)\\)").matcher(line);

            // Example: "#07 pc 00002f40  /data/jit-cache (offset 0x10) (com.Foo.run+112)" gives pc
            // "00002f40" and method "com.Foo.run"; the file name is then fixed as
            // "jit-code-cache".
            Matcher codeCacheMatcher = pattern.get(".*#\\d+\\s+pc\\s+(\\w+)\\s+.*-cache.*" +
                    "\\(offset\\s+\\w+\\)\\s+\\((.*?)\\+\\d+\\)").matcher(line);

            if (matcher.lookingAt() && matcher.groupCount() >= 5) {
                element.mPc = matcher.group(1); // 栈地址
                element.mFileName = matcher.group(2); // so 文件名
                final String str = matcher.group(3); // 符号名
                if (!TextUtils.isEmpty(str)) {
                    Matcher mterpMatcher = pattern.get(".*(Mterp|ExecuteMterp|(art::|_ZN3art11)(interpreter|.*Invoke)" +
                            "|art_?interpreter|art_?quick|ZN3art9ArtMethod6Invoke" +
                            "|art::ArtMethod::Invoke).*").matcher(str);
                    if (mterpMatcher.lookingAt()) {
                        element.mNeedClustering = false;
                        return;
                    }

                    String name = null;
                    Matcher m = pattern.get("[^\\[(<\\]]+").matcher(str);
                    if (m.lookingAt()) {
                        m = pattern.get(".*(\\b\\w+)").matcher(m.group());
                        if (m.lookingAt() && matcher.groupCount() >= 1) {
                            name = m.group(1);
                        }
                    }
                    if (name != null) {
                        element.mMethodName = name;
                    } else {
                        element.mMethodName = str;
                    }
                }
                final String buildId = matcher.group(5);
                if (buildId != null) {
                    element.mBuildId = buildId;
                }
            } else if (javaMatcher.lookingAt() && javaMatcher.groupCount() >= 4) {
                element.mPc = javaMatcher.group(1);
                element.mFileName = javaMatcher.group(2);
                final String str = javaMatcher.group(3); // 符号名
                if (str != null) {
                    element.mMethodName = str;
                }

                final String buildId = javaMatcher.group(4);
                if (buildId != null) {
                    element.mBuildId = buildId;
                }
            } else if (codeCacheMatcher.lookingAt() && codeCacheMatcher.groupCount() >= 2) {
                element.mPc = codeCacheMatcher.group(1);
                element.mFileName = "jit-code-cache";
                final String str = codeCacheMatcher.group(2); // 符号名
                if (str != null) {
                    element.mMethodName = str;
                }
            } else {
                // No pattern matched, so the line adds no frame and the counter does not move.
                return;
            }

            b.mFrame++;
            b.mBacktraces.add(element);
        }

        public final String readAnrReason(File logDir) {
            Object result = PatchProxy.applyOneRefs(logDir, this, AnrLogHandler.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Reads the "anr_reason" file in the record folder, giving "" when it is absent or
            // cannot be read.
            File file = new File(logDir, "anr_reason");
            if (file.exists()) {
                try {
                    return FileUtils2.readFileToString(file);
                } catch (IOException e) {
                    ExceptionHandler.handleException(e);
                }
            }
            return "";
        }
    }

}
