/*
 * Forwards tag and size unchanged to the factory's createWithSize.
 */
package logger;

public final class LoggerFactoryKt {
    public static Logger2 createLogger(LoggerFactory loggerFactory, String tag, int size) {
        return loggerFactory.createWithSize(tag, size);
    }
}
