package app.im.log;

import app.log3.ShopCodebaseLog;

/** Log lines of the IM setup. */
public final class Logger2 {

    private Logger2() {
    }

    public static void i(String tag, String message) {
        ShopCodebaseLog.i(tag, message);
    }

    public static void e(String tag, String message) {
        ShopCodebaseLog.e(tag, message);
    }
}
