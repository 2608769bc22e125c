package monitor;

import java.util.Map;

import app.bowl.log.SuperBowlLog;

/**
 * Reports errors of the dynamic pages that must be looked at, with their data and the owner to
 * look at them; the report goes through the pages' log ({@link SuperBowlLog}).
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void criticalWithData(String message, Map<String, Object> data, String owner) {
        SuperBowlLog.criticalWithData(message, data, owner);
    }
}
