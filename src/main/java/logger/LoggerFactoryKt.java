package logger;

public final class LoggerFactoryKt {
    public static Logger2 createLogger(LoggerFactory loggerFactory, String tag, int size) {
        // The size argument is ignored; create(tag) on the factory decides the size.
        return loggerFactory.create(tag);
    }
}
