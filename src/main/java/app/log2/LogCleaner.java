package app.log2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.collect.LogCollector;
import app.util.LogFileUtils;

/**
 * Uploads the latest finished log file and deletes older log files from the log directory.
 * 
 */
public final class LogCleaner {
    /**
     * Directory that contains the log files.
     */
    public File logDir = null;

    public LogCollector uploader = null;

    /**
     * Constructor.
     * 
     * @param logDirPath
     *            path to the directory containing the log files.
     * @param uploader
     *            collector that receives the log content.
     */
    public LogCleaner(String logDirPath, LogCollector uploader) {
        this.logDir = new File(logDirPath);
        this.uploader = uploader;
    }

    public static void runCleanup(LogCleaner cleaner) throws JSONException {
        cleaner.cleanOldLogs();
    }

    public final void startCleanup() {
        new Thread(new LogCleanTask(this)).start();
    }

    /**
     * Synchronized so a cleanup started by startCleanup cannot overlap a direct call on the same
     * cleaner.
     */
    public final synchronized void cleanOldLogs() throws JSONException {
        if (logDir == null) {
            return;
        }

        // check whether the path leads to a directory and if the dir is not
        // empty
        if (!(logDir.exists() && logDir.isDirectory() && logDir.list().length != 0)) {
            return;
        }

        // Sorting by name gives date order only for names of the form yyyyMMdd.log, the form
        // checked against below.
        List<String> fileNames = new ArrayList<String>();
        String[] fileNamesOnDisk = logDir.list();
        for (String fileName : fileNamesOnDisk) {
            fileNames.add(fileName);
        }

        // sort the file names
        Collections.sort(fileNames);

        // the newest log file is the one to upload
        String lastFileName = fileNames.get(fileNames.size() - 1);

        // deletion will happen only for files having index less than this
        int removeEndIndex = fileNames.size();

        // get the date string
        String dateString = (new SimpleDateFormat("yyyyMMdd")).format(Calendar.getInstance().getTime());
        String checkFileName = dateString + ".log";
        // With five files and today's last, index 3 is uploaded and indexes 0 to 3 are deleted, so
        // today's file stays. Without today's file, index 4 is uploaded and all five are deleted.
        if (lastFileName.equals(checkFileName)) {
            // today's file is kept; upload the one before it
            if (fileNames.size() < 2) {
                return;
            }
            lastFileName = fileNames.get(fileNames.size() - 2);
            removeEndIndex = fileNames.size() - 1;
        }

        String logFilePath = logDir.getAbsolutePath();
        String fileContent = LogFileUtils.readFile(logFilePath, lastFileName);

        String params = buildErrorJson(fileContent);

        // keep the file whose upload failed
        if (!uploader.logCollect(params)) {
            // On failure the end drops by one, so the file just read survives for the next run
            // while older files are still deleted.
            removeEndIndex = removeEndIndex - 1;
        }

        // Delete the files from disk
        for (int i = 0; i < removeEndIndex; i++) {
            String fileName = fileNames.get(i);
            File file = new File(logDir, fileName);
            file.delete();
        }
    }

    /**
     * Returns an empty string if building the JSON throws.
     */
    public static String buildErrorJson(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", msg);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

}
