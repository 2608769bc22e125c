/*
 * Single-method callback interface that hands a consumer one LogInfo record at a time.
 */
package app.log4;

public interface LogConsumer {
    void accept(LogInfo info);
}
