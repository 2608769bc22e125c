package app.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads log files. */
public final class LogFileUtils {
    private LogFileUtils() {
    }

    /** The whole text of the named file in the folder; "" when it is missing or unreadable. */
    public static String readFile(String dirPath, String fileName) {
        if (dirPath == null || fileName == null) {
            return "";
        }
        File file = new File(dirPath, fileName);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
