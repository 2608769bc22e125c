package app.log2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringUtils2;

/**
 * Class that exposes static utility methods to write to the log.
 * 
 */
public final class LogWriter {

    public static String logDir = "";

    /**
     * Name of the file that stores the current log records.
     */
    public static String logFileName = "";

    public static String logHeader = "";

    /**
     * Writes the message as one line prefixed with the header.
     */
    public static synchronized void log(String message) {
        List<String> records = new ArrayList<String>();
        records.add(message);
        writeLines(records);
    }

    /**
     * Until init sets a non-empty file name and header, every write is dropped.
     */
    public static synchronized void init(String logDir, String logFileName, String logHeader) {
        LogWriter.logDir = logDir;
        LogWriter.logFileName = logFileName;
        LogWriter.logHeader = logHeader;
    }

    /**
     * Convert the Throwable to a human readable string and write it out to the
     * log file.
     * 
     * @param e
     *            object of type {@link Throwable}
     */
    public static synchronized void logThrowable(Throwable e) {

        List<String> records = new ArrayList<String>();
        // convert the Throwable to a human readable string
        String err = "";
        // A null Throwable still writes a line, holding only the header and ", ".
        if (e != null) {
            // Get the stack trace of the Throwable and write it out as a
            // string.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            err = sw.toString();
        }
        records.add(err);
        writeLines(records);
    }

    /**
     * Writes the records as one line; the file is started over once it would
     * exceed 50 KiloBytes.
     * 
     * @param records
     *            records to write
     */
    public static synchronized void writeLines(List<String> records) {
        // Header "H" with records ["a", "b"] gives the line "H, a, b\n".
        if (!(StringUtils2.isEmpty(logFileName) || StringUtils2.isEmpty(logHeader))) {
            StringBuffer recordsBuffer = new StringBuffer();
            recordsBuffer.append(logHeader);
            Iterator<String> iterator = records.iterator();
            while (iterator.hasNext()) {
                recordsBuffer.append(", " + iterator.next());
            }
            recordsBuffer.append("\n");

            // Any I/O failure is swallowed, so logging never throws to the caller.
            try {

                File logDirectory = new File(logDir);
                if (!logDirectory.exists()) {
                    logDirectory.mkdirs();
                }

                File logFile = new File(logDir, logFileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }

                long fileSize = logFile.length();

                // Append while the file stays within 50 Kilo Bytes, otherwise overwrite it.
                FileWriter logFileWriter;
                // The file size is in bytes and the line length is in chars. Past 51200 the file
                // is overwritten, leaving only the new line.
                if ((fileSize + recordsBuffer.length()) <= 50 * 1024) {
                    // Second parameter passed is true so that we write in
                    // append mode.
                    logFileWriter = new FileWriter(logFile, true);
                } else {
                    logFileWriter = new FileWriter(logFile);
                }

                try {
                    logFileWriter.write(recordsBuffer.toString());
                    logFileWriter.flush();
                } finally {
                    logFileWriter.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
