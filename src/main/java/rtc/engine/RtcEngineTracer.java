package rtc.engine;

/**
 * Every method body here is empty, so calls have no side effect.
 */
public final class RtcEngineTracer {

    public static void logRelease(RtcChannel channel) {
        // do nothing
    }

    public static void logDisconnect(RtcChannel channel) {
        // do nothing
    }

    public static void logEvent(RtcChannel channel, String category, String action, int value) {
        // do nothing
    }

    public static void logMessage(RtcChannel channel, String message) {
        // do nothing
    }

    public static void logEngineStopped(RtcChannel channel) {
        // do nothing
    }

    public static void logEngineStarted(RtcChannel channel) {
        // do nothing
    }

    public static void logLatency(RtcChannel channel, long latency) {
        // do nothing
    }

}
