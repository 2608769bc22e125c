package codelog;

import app.log3.ShopCodebaseLog;

/** Info lines of the shop's code log. */
public final class InfoLog {

    private InfoLog() {
    }

    public static void i(String tag, String message) {
        ShopCodebaseLog.i(tag, message);
    }
}
