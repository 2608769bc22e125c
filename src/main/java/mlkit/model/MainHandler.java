/*
 * An Android Handler whose getMainLooper results are discarded, so it runs on the caller's looper
 * or on the one passed in.
 */
package mlkit.model;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler() {
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
