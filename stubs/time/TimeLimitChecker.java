// Stand-in for the message time-window rules under this package's name; the rules are app.msgutil's.
package time;

public final class TimeLimitChecker {
    private TimeLimitChecker() {
    }

    public static boolean isWithinLimit(long sentTime) {
        return app.message.util.TimeLimitChecker.isWithinLimit(sentTime);
    }

    public static boolean isWithinTimeLimit(long sentTime) {
        return app.message.util.TimeLimitChecker.isWithinTimeLimit(sentTime);
    }
}
