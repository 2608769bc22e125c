package com.kuaishou.krn;

import android.app.Application;
import android.content.Context;

/**
 * Entry of the KRN container for code outside it: the application the container was initialised
 * with (through {@link KrnBridge2#init}), else the one the host installed at KRN init
 * ({@link app.krn3.GsonHolder#setContext}).
 */
public final class KrnBridge {

    private static final KrnBridge INSTANCE = new KrnBridge();

    private KrnBridge() {
    }

    public static KrnBridge getInstance() {
        return INSTANCE;
    }

    /** The application, or null before the container was initialised. */
    public Application getApplication() {
        Context context = KrnBridge2.get().getContext();
        if (context == null && app.krn3.GsonHolder.context != null) {
            context = app.krn3.GsonHolder.context.getApplicationContext();
        }
        return context instanceof Application ? (Application) context : null;
    }
}
