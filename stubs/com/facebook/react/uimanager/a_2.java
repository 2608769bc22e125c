// React-Native UI manager's clock (outside code): the time base its layout and paint timings are taken in, milliseconds of uptime.
package com.facebook.react.uimanager;

import android.os.SystemClock;

public final class a_2 {

    private a_2() {
    }

    /** Now, in the UI manager's clock. */
    public static long l() {
        return SystemClock.uptimeMillis();
    }
}
