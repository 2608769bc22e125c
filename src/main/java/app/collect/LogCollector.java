package app.collect;

/** Takes collected log content for upload; false when it could not be taken. */
public interface LogCollector {
    boolean logCollect(String params);
}
