// Stand-in for the AMap location SDK's client (the SDK's location engine is not rebuilt here): it
// keeps the privacy consent, the option and the listeners the caller registers, and starts and
// stops; no fix is produced here.
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static boolean privacyAgreed;
    private static boolean privacyShown;

    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyAgreed || !privacyShown) {
            throw new Exception("AMap privacy terms are not agreed and shown");
        }
        this.context = context;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
        privacyShown = shown && contains;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Registers a listener (once). */
    public void b(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts locating. */
    public void d() {
        started = true;
    }

    /** Stops locating. */
    public void e() {
        started = false;
    }

    /** Unregisters a listener. */
    public void f(AMapLocationListener listener) {
        listeners.remove(listener);
    }
}
