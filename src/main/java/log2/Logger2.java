/*
 * Static logging helpers gated by a process-wide level that can be changed at runtime. The
 * warning, debug and error methods return early depending on logLevel and format their message
 * with String.format only when arguments are passed; the info, trace and verbose methods have
 * empty bodies.
 */
package log2;

public class Logger2 {
    public final static int LEVEL_NONE = 0;
    public final static int LEVEL_ERROR = 1;
    public final static int LEVEL_WARN = 2;
    public final static int LEVEL_INFO = 3;
    public final static int LEVEL_DEBUG = 4;
    public final static int LEVEL_VERBOSE = 5;

    /**
     * Starts at LEVEL_NONE and, being public and static, can be reassigned by any code.
     */
    public static int logLevel = 0; //可动态调节的日志等级



    public static void logWarning(String tag , String format, Object... args ){
        // Passes this check only while logLevel is LEVEL_WARN or lower, which includes the default
        // 0.
        if(logLevel > LEVEL_WARN){
            return;
        } 
        if(args.length > 0)
            format = String.format(format, args);


    }


    public static void logDebug(String tag , String format, Object... args ){
        // Passes this check only while logLevel is exactly LEVEL_NONE.
        if(logLevel > LEVEL_NONE){
            return;
        }
        if(args.length > 0)
            format = String.format(format, args);


    }

    public static void logInfo(String tag , String msg ){

    }

    public static void logTrace(String tag , String msg ){

    }

    public static void logVerbose(String tag , String msg ){

    }




    public static void logError(String tag , String format, Object... args ){
        // Passes this check only while logLevel is LEVEL_ERROR or lower.
        if(logLevel > LEVEL_ERROR){
            return;
        }
        if(args.length > 0)
            format = String.format(format, args);


    }


}
