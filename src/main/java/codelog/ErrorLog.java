package codelog;

import app.log3.ShopCodebaseLog;

/** Error lines of the shop's code log. */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void error(String tag, String message) {
        ShopCodebaseLog.e(tag, message);
    }
}
