/*
 * Static shortcuts over Logger2 that always route to the three-argument tag, message and throwable
 * overloads. Variants without a tag pass an empty string as the tag, and variants without an
 * exception pass null as the throwable.
 */
package logger;

public final class LoggerExtKt {
    /**
     * The first parameter is the logger itself, despite being named debug; origin is the message.
     */
    public static void debug(Logger2 debug, String origin) {
        debug.d("", origin, null);
    }

    public static void debugWithTag(Logger2 logger2,String tag, String message) {
        logger2.d(tag, message, null);
    }

    public static void error(Logger2 logger2,String error) {
        logger2.e("", error, null);
    }

    public static void errorWithTag(Logger2 logger2,String tag, String message) {
        logger2.e(tag, message, null);
    }

    public static void errorWithThrowable(Logger2 logger2,String s, Throwable e) {
        logger2.e("", s, e);
    }

    /**
     * Both tag and message are empty strings here, so the throwable carries all the information.
     */
    public static void errorThrowable(Logger2 logger2,Throwable throwable) {
        logger2.e("", "", throwable);
    }

    public static void info(Logger2 logger2,String info) {
        logger2.i("", info, null);
    }

    public static void infoWithTag(Logger2 logger2,String tag, String message) {
        logger2.i(tag, message, null);
    }

    public static void verbose(Logger2 logger2,String verbose) {
        logger2.v("", verbose, null);
    }

    public static void verboseWithTag(Logger2 logger2,String tag, String message) {
        logger2.v(tag, message, null);
    }

    public static void warn(Logger2 logger2, String warn) {
        logger2.w("", warn, null);
    }

    public static void warnWithTag(Logger2 logger2,String tag, String message) {
        logger2.w(tag, message, null);
    }
}
