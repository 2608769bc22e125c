package logger;

import app.bowl.log.SuperBowlLog;

/** The dynamic page's log: lines go to the page engine's log. */
public final class Logger {

    private Logger() {
    }

    public static void info(String message) {
        SuperBowlLog.info(message);
    }
}
