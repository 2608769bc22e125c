// Outside code (the IM SDK's components): holds the application context for code without one.
package com.kwai.chat.components.clogic.data;

import android.app.Application;

public final class GlobalData {
    private static volatile Application sApp;

    private GlobalData() {
    }

    public static void setApplication(Application app) {
        sApp = app;
    }

    public static Application app() {
        return sApp;
    }
}
