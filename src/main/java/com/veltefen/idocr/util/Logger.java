/*
 * Static logger configured through public fields. log sends a non-empty message to the
 * EidLogCallBack when callbackLogging is on, a callback is set and the level is non-negative. It
 * also appends the message to a text file in a fixed external-storage directory when fileLogging
 * and SdkParams.logToFile are both set. logException reaches only the callback, and each file
 * write opens, appends to and closes the file.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.listener.EidLogCallBack;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    public static int logIndex = 0;
    public static boolean fileLogging = false;
    public static boolean callbackLogging = false;
    /**
     * Callers pass this field as the level, so with its default of -1 no message reaches the
     * callback.
     */
    public static int logLevel = -1;
    public static EidLogCallBack  logCallback =null;

    /**
     * Passes the message to the log callback (only for level >= 0) and, if enabled, to the log file.
     */
    public static void log(String msg, int level) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (callbackLogging && logCallback != null) {
            if (level >= 0) {
                logCallback.onLog(msg);
            }
        }
        if (fileLogging) {
            // leading 1994-char chunks are written one by one, then the remainder
            while (msg.length() > 1994) {
                try {
                    // A failure in one chunk is swallowed, so the remaining chunks are still
                    // written.
                    if (SdkParams.logToFile) {
                        writeLogFile(msg.substring(0, 1994));
                    }
                } catch (Exception e) {

                }
                // For example, a 4000-character message is written as characters 0 to 1993, then
                // 1994 to 3987, then the last 12.
                msg = msg.substring(1994);
            }
            try {
                if (SdkParams.logToFile) {
                    writeLogFile(msg);
                }
            } catch (Exception e) {

            }
        }
    }

    public static void logException(Exception e) {
        if (callbackLogging && logCallback != null) {
            logCallback.onException(e);
        }
    }

    public static void writeLogFile(String msg) {
        String filePath = "/sdcard/veltefen";
        ensureDirectory(filePath);
        filePath = filePath + "/" + "veltefenLog" + ".txt";
        FileWriter fileWriter = null;
        try {
            // hh gives a 12-hour clock, and the pattern has no AM/PM marker.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
            String logTime = format.format(new Date());
            fileWriter = new FileWriter(filePath, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            // Each entry is the timestamp, "[]" and the message, followed by "\n" and newLine(),
            // so two line breaks.
            String logText = logTime + "[]" + msg;
            bufferedWriter.write(logText + "\n");
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException e) {

        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last directory and its result is ignored; if the directory is
            // still missing, opening the file throws an IOException that writeLogFile swallows.
            file.mkdir();
        }
    }
}
